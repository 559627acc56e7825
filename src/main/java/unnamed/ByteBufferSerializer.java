/*
 * Reads binary token values into ByteBuffer objects, either by wrapping a new buffer around the
 * decoded bytes or by writing into a buffer the caller supplies.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ByteBufferSerializer extends ScalarDeserializerBase<ByteBuffer> {
    private static final long serialVersionUID = 1L;

    public ByteBufferSerializer() {
        super(ByteBuffer.class);
    }

    @Override
    public ValueKind logicalType() {
        return ValueKind.Binary;
    }

    @Override
    public ByteBuffer deserialize(TokenReader p, ReadContext ctxt) throws IOException {
        return ByteBuffer.wrap(p.getBinaryValue());
    }

    @Override
    public ByteBuffer deserialize(TokenReader p, ReadContext ctxt, ByteBuffer intoValue) throws IOException {
        // Decoded bytes are streamed into intoValue with the context's Base64 variant, and the
        // stream is closed before that same buffer is returned.
        OutputStream os = new BufferOutputStream(intoValue);
        p.readBinaryValue(ctxt.getBase64Variant(), os);
        os.close();
        return intoValue;
    }
}
