/*
 * Deserializes a value into an AtomicInteger, reports it as a logical integer type, and uses a
 * fresh zero-valued AtomicInteger as the empty value.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerDeserializer extends ScalarDeserializer {
    private static final long serialVersionUID = 1;

    public AtomicIntegerDeserializer() {
        super((Class<?>) AtomicInteger.class);
    }

    @Override
    public LogicalKind logicalType() {
        return LogicalKind.Integer;
    }

    @Override
    public AtomicInteger deserialize(TokenParser parser, DeserializeContext context) throws IOException {
        // An integer token is read directly. Any other token goes through _parseInteger, and a
        // null result stays null rather than becoming zero.
        if (parser.isIntToken()) {
            return new AtomicInteger(parser.getIntValue());
        }
        Integer value = _parseInteger(parser, context, AtomicInteger.class);
        if (value == null) {
            return null;
        }
        return new AtomicInteger(value.intValue());
    }

    @Override
    public Object getEmptyValue(DeserializeContext context) throws MappingException {
        return new AtomicInteger();
    }
}
