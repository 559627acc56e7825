/*
 * Byte output contract extending RawByteSink with buffer access, pending-data emission, ranged
 * array writes, single bytes, shorts and reader transfers.
 */
package unnamed;

public interface ByteSink2 extends RawByteSink {
    @Override
    void flush();

    IoBuffer getBuffer();

    void emitPending();

    void write(byte[] source, int startIndex, int endIndex);

    void writeByte(byte b);

    void writeFrom(DataReader source, long byteCount);

    void writeShort(short value);

    long transferFrom(DataReader source);
}
