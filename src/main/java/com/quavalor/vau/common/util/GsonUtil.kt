/*
 * Builds and caches a Gson whose adapters read strings leniently and turn blank numbers into zero,
 * and offers extension helpers that parse and serialise through it. getGson returns a Gson stored
 * under "delegateGson" in cache if one exists. Otherwise it lazily creates the default one and
 * stores it under "defaultGson". parseOrNull, parseSafely and toJson log failures and return null
 * or "". parseAs and parseOfType let exceptions reach the caller.
 */
package com.quavalor.vau.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import unnamed.Logger4
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object GsonUtil {

    /**
     * Any code that puts a Gson under "delegateGson" changes what every helper here uses.
     */
    val cache: MutableMap<String, Any?> = ConcurrentHashMap()

    /**
     * Builds a new instance on each call. Int, Double and Long are registered under both their
     * boxed and primitive classes, so fields of either kind go through the adapters.
     */
    fun createGson(): Gson {
        return GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(String::class.java, StringAdapter())
            .registerTypeAdapter(Int::class.java, IntegerDefault0Adapter())
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            .registerTypeAdapter(Double::class.java, DoubleDefault0Adapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongDefault0Adapter())
            .registerTypeAdapter(Long::class.java, LongDefault0Adapter())
            .create()
    }

    fun <T> parseElement(gson: Gson, element: JsonElement, type: Type): T? {
        return gson.fromJson(element, type)
    }

    fun <T> parseString(gson: Gson, jsonString: String, clazz: Class<T>): T? {
        return gson.fromJson(jsonString, clazz)
    }

    fun <T> parseStringWithType(gson: Gson, jsonString: String, type: Type): T? {
        return gson.fromJson(jsonString, type)
    }

    fun <T> JsonElement.parseAs(clazz: Class<T>): T? {
        return parseElement(getGson(), this, clazz)
    }

    fun <T> String.parseOrNull(clazz: Class<T>): T? {
        return try {
            parseString(getGson(), this, clazz)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            null
        }
    }

    fun <T> String.parseOfType(type: Type): T? {
        val gson = getGson()

        return parseStringWithType(gson, this, type)
    }

    // 优先使用 delegateGson，否则使用缓存的默认 Gson
    fun getGson(): Gson {
        val delegateGson = cache["delegateGson"] as Gson?
        if (delegateGson != null) {
            return delegateGson
        }
        // Two threads that both see null will each build one, and the later put replaces the
        // earlier. Both instances are built the same way.
        var defaultGson = cache["defaultGson"] as Gson?
        if (defaultGson == null) {
            defaultGson = createGson()
            cache["defaultGson"] = defaultGson
        }
        return defaultGson
    }

    /**
     * For example, String::class.java.listOf() gives the List<String> type to pass to parseOfType.
     */
    fun Type.listOf(): Type {
        return TypeToken.getParameterized(List::class.java, this).type
    }

    fun <T> String.parseSafely(clazz: Class<T>): T? {
        return try {
            parseOrNull(clazz)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            null
        }
    }

    fun Gson.toJsonWith(obj2Json: Any?): String {
        return this.toJson(obj2Json)
    }

    /**
     * Any serialisation error is logged and yields "" instead of throwing.
     */
    fun Any?.toJson(): String {
        return try {
            getGson().toJsonWith(this)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            ""
        }
    }

    class StringAdapter : JsonSerializer<String?>, JsonDeserializer<String?> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): String? {
            // Primitives give their text, so the number 12 becomes "12" and true becomes "true".
            // Objects and arrays give their JSON text, so {"a":1} becomes the string {"a":1}.
            return if (json is JsonPrimitive) json.asString else json.toString()
        }

        override fun serialize(
            src: String?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return JsonPrimitive(src)
        }
    }

    class IntegerDefault0Adapter : JsonSerializer<Int?>, JsonDeserializer<Int> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Int {
            // The text "" or "null" gives 0. If asString throws, for example on an object, the
            // catch falls through to asInt. For example, "42" and 42 both give 42, while "abc"
            // makes asInt throw.
            try {

                val jp = json.asString

                if ("" == jp || "null" == jp) {
                    return 0
                }
            } catch (ignore: Exception) {
            }
            return json.asInt
        }

        override fun serialize(
            src: Int?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return JsonPrimitive(src)
        }
    }

    class DoubleDefault0Adapter : JsonSerializer<Double?>, JsonDeserializer<Double> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Double {
            // The same rule applies as for Int: "" or "null" gives 0.0, and "3.5" gives 3.5.
            try {
                val jp = json.asString
                if ("" == jp || "null" == jp) {
                    return 0.0
                }
            } catch (_: Exception) {
            }
            return json.asDouble
        }

        override fun serialize(
            src: Double?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return JsonPrimitive(src)
        }
    }

    class LongDefault0Adapter : JsonSerializer<Long?>, JsonDeserializer<Long> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Long {
            // The text "" or "null" gives 0L. Anything else goes through asLong.
            try {
                val jp = json.asString
                if ("" == jp || "null" == jp) {
                    return 0
                }
            } catch (_: Exception) {
            }
            return json.asLong //Long 使用这个，Double使用asDouble
        }

        override fun serialize(
            src: Long?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return JsonPrimitive(src)
        }
    }

}
