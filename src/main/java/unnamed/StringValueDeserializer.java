/*
 * Jackson deserializer that turns most JSON tokens into a String, trying cheap cases first. The
 * order is a string token, then array unwrapping, then embedded objects, then objects through the
 * context, then other scalars as their text. Anything left is reported through
 * handleUnexpectedToken.
 */
package unnamed;

import java.io.IOException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.type.LogicalType;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;

public class StringValueDeserializer extends StdScalarDeserializer {
    private static final long serialVersionUID = 1;
    public static final StringValueDeserializer instance = new StringValueDeserializer();

    public StringValueDeserializer() { super(String.class); }

    @Override
    public Object getEmptyValue(DeserializationContext ctxt) throws JsonMappingException {
        return "";
    }

    @Override
    public boolean isCachable() {
        // Holds no instance state, so a single instance can be cached and reused.
        return true;
    }

    @Override
    public LogicalType logicalType() {
        return LogicalType.Textual;
    }

    @Override
    public String deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        if (p.hasToken(JsonToken.VALUE_STRING)) {
            return p.getText();
        }
        JsonToken token = p.currentToken();
        if (token == JsonToken.START_ARRAY) {
            return (String) _deserializeFromArray(p, ctxt);
        }
        if (token == JsonToken.VALUE_EMBEDDED_OBJECT) {
            Object embedded = p.getEmbeddedObject();
            if (embedded == null) {
                return null;
            } else if (embedded instanceof byte[]) {
                // Binary embedded values become Base64 text in the context's variant, without
                // surrounding quotes.
                return ctxt.getBase64Variant().encode((byte[]) embedded, false);
            } else {
                return embedded.toString();
            }
        } else if (token == JsonToken.START_OBJECT) {
            return ctxt.extractScalarFromObject(p, this, _valueClass);
        } else if (token.isScalarValue()) {
            String text = p.getValueAsString();
            if (text != null) {
                return text;
            }
        }
        return (String) ctxt.handleUnexpectedToken(_valueClass, p);
    }

    @Override
    public String deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer) throws IOException {
        // Any type id is ignored, and the value is read exactly as deserialize reads it.
        return deserialize(p, ctxt);
    }
}
