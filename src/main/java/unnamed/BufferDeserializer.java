/*
 * Deserializes into a BufferValue by creating one bound to the parser and letting it read the
 * current value. It reports an untyped logical type.
 */
package unnamed;

import java.io.IOException;
import com.fasterxml.jackson.databind.type.LogicalType;

public class BufferDeserializer extends ScalarDeserializerBase {
    private static final long serialVersionUID = 1;

    public BufferDeserializer() {
        super(BufferValue.class);
    }

    public BufferValue createBufferInstance(Parser parser) {
        return new BufferValue(parser);
    }

    @Override
    public LogicalType logicalType() {
        return LogicalType.Untyped;
    }

    @Override
    public BufferValue deserialize(Parser parser, DeserializeContext context) throws IOException {
        // Each call builds a new instance, so no buffer is shared between deserialized values.
        return createBufferInstance(parser).readValue(parser, context);
    }
}
