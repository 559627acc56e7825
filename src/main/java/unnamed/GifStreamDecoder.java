/*
 * Checks whether an input stream holds a GIF and, if so, reads it fully into memory and passes the
 * bytes, wrapped in a ByteBuffer, to another decoder. accepts first checks the disable-animation
 * option, then asks the Glide header parsers for the image type, using the shared byte-array pool.
 * decode casts the source to InputStream and goes through decodeStream, so both entry points
 * expect an InputStream source.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class GifStreamDecoder implements DataDecoder {
    public final DataDecoder byteBufferDecoder;
    public final ArrayBufferPool byteArrayPool;
    public final List parsers;

    public GifStreamDecoder(List parsers, DataDecoder byteBufferDecoder, ArrayBufferPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public DecodedResource decode(Object source, int width, int height, LoadOptions loadOptions) throws IOException {
        return decodeStream((InputStream) source, width, height, loadOptions);
    }

    @Override
    public boolean accepts(Object source, LoadOptions loadOptions) throws IOException {
        return isGifStream((InputStream) source, loadOptions);
    }

    public boolean isGifStream(InputStream inputStream, LoadOptions loadOptions) throws IOException {
        // With animation disabled, this decoder refuses the stream even when it is a GIF.
        if (((Boolean) loadOptions.get(GifDecodeOptions.DISABLE_ANIMATION)).booleanValue()) {
            return false;
        }
        return ImageHeaderParserUtils.getType(this.parsers, inputStream, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    public DecodedResource decodeStream(InputStream inputStream, int width, int height, LoadOptions loadOptions) throws IOException {
        byte[] data = readAllBytes(inputStream);
        // A read failure comes back from readAllBytes as null and is passed on as a null result
        // instead of an exception.
        if (data == null) {
            return null;
        }
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, loadOptions);
    }

    /**
     * Copies the stream in 16384-byte chunks until read returns -1. Any IOException drops the data
     * read so far and returns null. The stream is not closed here.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ignored) {
            return null;
        }
    }
}
