/*
 * Adapts a BufferImageDecoder to the SourceDecoder interface for ByteBuffer sources. It casts the
 * generic source and forwards both the capability check and the decoding to the wrapped decoder.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferDecoder implements SourceDecoder {
    public final BufferImageDecoder decoder;

    public ByteBufferDecoder(BufferImageDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(Object source, LoadOptions options) {
        // The cast throws ClassCastException if source is not a ByteBuffer, and canDecode does not
        // consult options.
        return canDecode((ByteBuffer) source, options);
    }

    @Override
    public DecodedResource decode(Object source, int width, int height, LoadOptions options) throws IOException {
        return decode((ByteBuffer) source, width, height, options);
    }

    public DecodedResource decode(ByteBuffer source, int width, int height, LoadOptions options) throws IOException {
        return this.decoder.decode(source, width, height, options);
    }

    public boolean canDecode(ByteBuffer source, LoadOptions options) {
        return this.decoder.handles(source);
    }
}
