/*
 * Byte-array reader that decodes both signed and unsigned 32-bit fields by reading a raw varint
 * through the base reader.
 */
package unnamed;

public final class ByteArrayCodedReader extends CodedReader {

    public ByteArrayCodedReader(byte[] data,
                         int outerLimit,
                         int pos,
                         boolean isFromParentStream,
                         byte[] bufferBytes) {
        super(data, 0, 0, false, null);
    }

    @Override
    public final int readInt32() throws ProtocolDecodeException {
        return super.readRawVarint32();
    }

    /**
     * The unsigned read uses the same path as the signed one; the caller treats the returned int's
     * bits as unsigned.
     */
    @Override
    public final int readUInt32() throws ProtocolDecodeException {
        return super.readRawVarint32();
    }
}
