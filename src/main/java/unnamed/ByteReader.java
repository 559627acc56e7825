/*
 * Reads a block of bytes from a ByteSource, with a variant that can default the size.
 */
package unnamed;

public abstract class ByteReader {
    public static final byte[] readBytes(ByteSource source, int size) {
        return ByteSourceReads.read(source, size);
    }

    public static byte[] readBytes$default(ByteSource source, int size, int mask, Object unused) {
        // Bit 1 of mask means size was omitted, so size becomes remaining() cast to int; with 10
        // bytes left, 10 are read.
        if ((mask & 1) != 0) {
            size = (int) source.remaining();
        }
        return readBytes(source, size);
    }
}
