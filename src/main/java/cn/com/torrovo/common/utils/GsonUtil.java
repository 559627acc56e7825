/*
 * Builds one shared Gson that tolerates loosely typed JSON. Numeric fields given as "" or "null"
 * become zero, and string fields accept any JSON element, turning objects into their JSON text.
 * The three numeric adapters share one pattern: read the element as a string, return zero on the
 * two sentinel texts, otherwise parse. Each serializer just wraps the value in a JsonPrimitive.
 */
package cn.com.torrovo.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class GsonUtil {
    /**
     * Singleton instance; the cached Gson lives in the static field below, so every caller of
     * getGson shares one configured object.
     */
    public static final GsonUtil INSTANCE = new GsonUtil();
    public static Gson gson;

    /**
     * Reads a double leniently: the texts "" and "null" map to 0.0, and anything else goes through
     * getAsDouble, so "12.5" and 12.5 both give 12.5.
     */
    public static final class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
        @Override // com.google.gson.JsonDeserializer
        public Double deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            Intrinsics.checkNotNullParameter(jsonElement, "json");
            Intrinsics.checkNotNullParameter(type, "typeOfT");
            Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
            // getAsString throws for elements with no string form, such as objects. The catch
            // sends them on to getAsDouble, whose own exception is not caught and reaches the
            // caller.
            try {
                String asString = jsonElement.getAsString();
                // Only these two exact texts count as empty; "NULL" or " null" falls through to
                // parsing and throws NumberFormatException.
                if (Intrinsics.areEqual("", asString) || Intrinsics.areEqual("null", asString)) {
                    return 0.0;
                }
            } catch (Exception unused) {
                // not readable as a string; fall through to numeric parsing
            }
            return jsonElement.getAsDouble();
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(Double value, Type type, JsonSerializationContext jsonSerializationContext) {
            Intrinsics.checkNotNullParameter(type, "typeOfSrc");
            Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
            return new JsonPrimitive(value);
        }
    }

    /**
     * Same lenient scheme, ending in getAsInt: "42" or 42 gives 42, while a decimal string like
     * "4.2" fails to parse and throws.
     */
    public static final class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
        @Override // com.google.gson.JsonDeserializer
        public Integer deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            Intrinsics.checkNotNullParameter(jsonElement, "json");
            Intrinsics.checkNotNullParameter(type, "typeOfT");
            Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
            try {
                String asString = jsonElement.getAsString();
                if (Intrinsics.areEqual("", asString) || Intrinsics.areEqual("null", asString)) {
                    return 0;
                }
            } catch (Exception unused) {
                // not readable as a string; fall through to numeric parsing
            }
            return jsonElement.getAsInt();
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(Integer num, Type type, JsonSerializationContext jsonSerializationContext) {
            Intrinsics.checkNotNullParameter(type, "typeOfSrc");
            Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
            return new JsonPrimitive(num);
        }
    }

    /**
     * Same scheme, ending in getAsLong, so values beyond the int range, e.g. 3000000000, still
     * read exactly; "" and "null" give 0L.
     */
    public static final class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
        @Override // com.google.gson.JsonDeserializer
        public Long deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            Intrinsics.checkNotNullParameter(jsonElement, "json");
            Intrinsics.checkNotNullParameter(type, "typeOfT");
            Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
            try {
                String asString = jsonElement.getAsString();
                if (Intrinsics.areEqual("", asString) || Intrinsics.areEqual("null", asString)) {
                    return 0L;
                }
            } catch (Exception unused) {
                // not readable as a string; fall through to numeric parsing
            }
            return jsonElement.getAsLong();
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(Long value, Type type, JsonSerializationContext jsonSerializationContext) {
            Intrinsics.checkNotNullParameter(type, "typeOfSrc");
            Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
            return new JsonPrimitive(value);
        }
    }

    /**
     * Lets a String field receive any JSON element. Primitives give their text (12 becomes "12",
     * true becomes "true"), and objects or arrays give their compact JSON, e.g. {"a":1}.
     */
    public static final class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
        @Override // com.google.gson.JsonDeserializer
        public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
            String str;
            Intrinsics.checkNotNullParameter(jsonElement, "json");
            Intrinsics.checkNotNullParameter(type, "typeOfT");
            Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
            if (jsonElement instanceof JsonPrimitive) {
                str = jsonElement.getAsString();
                Intrinsics.checkNotNull(str);
            } else {
                str = jsonElement.toString();
                Intrinsics.checkNotNull(str);
            }
            return str;
        }

        @Override // com.google.gson.JsonSerializer
        public JsonElement serialize(String str, Type type, JsonSerializationContext jsonSerializationContext) {
            Intrinsics.checkNotNullParameter(type, "typeOfSrc");
            Intrinsics.checkNotNullParameter(jsonSerializationContext, "context");
            // Wraps the string as a JSON string primitive, so text that holds JSON is written
            // quoted and escaped, not expanded back into an object.
            return new JsonPrimitive(str);
        }
    }

    /**
     * Returns the shared instance, creating it on the first call; later calls skip the builder and
     * return the same object.
     */
    public final Gson getGson() {
        if (gson == null) {
            // HTML escaping is off, so characters like < > & and = are written literally instead
            // of as unicode escapes. The numeric adapters are registered under the primitive int,
            // double and long classes, so they apply to fields declared with those primitive
            // types.
            gson = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(String.class, new StringAdapter()).registerTypeAdapter(Integer.TYPE, new IntegerDefault0Adapter()).registerTypeAdapter(Integer.TYPE, new IntegerDefault0Adapter()).registerTypeAdapter(Double.TYPE, new DoubleDefault0Adapter()).registerTypeAdapter(Double.TYPE, new DoubleDefault0Adapter()).registerTypeAdapter(Long.TYPE, new LongDefault0Adapter()).registerTypeAdapter(Long.TYPE, new LongDefault0Adapter()).create();
        }
        Gson gson2 = gson;
        Intrinsics.checkNotNull(gson2);
        return gson2;
    }
}
