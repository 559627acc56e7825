/*
 * Calls ensureValid on the stream, then wraps the byte buffer in a new ByteStreamImpl.
 */
package unnamed;

public abstract class ByteStreamFactory {
    public static final BaseKey create(Stream field, byte[] buffer) {
        field.ensureValid();
        return new ByteStreamImpl(buffer);
    }
}
