/*
 * Reads one 8-byte long of table entry i into value, using the byte order the config selects. The
 * field lies 44 bytes into the entry, at tableOffset + i * entrySize + 44; with tableOffset 64,
 * entrySize 56 and i 2 that is 64 + 112 + 44 = 220.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongValueReader extends TableEntry {
    public LongValueReader(ByteSource3 source, ByteOrderConfig config, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(config.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        value = source.readLong(allocate, config.tableOffset + i * config.entrySize + 44L);
    }
}
