/*
 * Jackson scalar deserializer that turns a JSON value into an AtomicBoolean. Literal true and
 * false tokens are handled directly. Every other token goes through
 * StdScalarDeserializer._parseBoolean, which applies the context's coercion settings. Because
 * logicalType reports Boolean, coercion settings for booleans govern this type.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.type.LogicalType;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;

public class AtomicBooleanDeserializer extends StdScalarDeserializer
{
    private static final long serialVersionUID = 1L;

    public AtomicBooleanDeserializer() {
        super(AtomicBoolean.class);
    }

    @Override
    public Object getEmptyValue(final DeserializationContext ctxt) throws JsonMappingException {
        // A new instance is built on each call because AtomicBoolean is mutable, so one shared
        // empty value could be changed through another result.
        return new AtomicBoolean(false);
    }

    @Override
    public LogicalType logicalType() {
        return LogicalType.Boolean;
    }

    @Override
    public AtomicBoolean deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
        JsonToken t = p.currentToken();
        if (t == JsonToken.VALUE_TRUE) {
            return new AtomicBoolean(true);
        }
        if (t == JsonToken.VALUE_FALSE) {
            return new AtomicBoolean(false);
        }
        // Non-literal tokens, such as a string or number, come here. When coercion gives null, for
        // example for a JSON null, the method returns null rather than an AtomicBoolean.
        Boolean b = this._parseBoolean(p, ctxt, (Class<?>)AtomicBoolean.class);
        if (b == null) {
            return null;
        }
        return new AtomicBoolean(b.booleanValue());
    }
}
