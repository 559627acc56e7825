/*
 * Reads one 8-byte table entry as two 32-bit ints, in the configured byte order, into first and
 * second.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexedWordPair extends IndexedEntry {
    public IndexedWordPair(ByteSource3 byteSource, ByteOrderConfig byteOrderConfig, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(byteOrderConfig.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // With offset 100 and index 3, first is read at 124 and second at 128.
        long pairOffset = offset + index * 8;

        first = byteSource.readInt(buffer, pairOffset);
        second = byteSource.readInt(buffer, pairOffset + 4);
    }
}
