/*
 * Finds the emoji metadata block in a big-endian table directory and gives
 * EmojiMetadataList.getRoot the buffer positioned at that block. readMetadataRange walks the
 * directory through the ByteReader interface. It scans table records for the meta tag, seeks to
 * that table, then scans its records for an Emji or emji tag and returns an absolute OffsetLength.
 * BufferByteReader adapts a ByteBuffer to that interface and widens unsigned fields with the two
 * masking helpers.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BoxParser {

    public static EmojiMetadataList parse(ByteBuffer buffer) throws IOException {
        // Works on a duplicate so the caller's buffer keeps its own position; every read and the
        // later seek move only the copy.
        ByteBuffer byteBuffer = buffer.duplicate();
        BufferByteReader bufferByteReader = new BufferByteReader(byteBuffer);
        OffsetLength offsetLength = readMetadataRange(bufferByteReader);
        // The offset is already absolute from the buffer start, so it becomes the position
        // directly.
        int offset = (int) offsetLength.getOffset();
        ((Buffer) byteBuffer).position(offset);
        return EmojiMetadataList.getRoot(byteBuffer);
    }

    public static OffsetLength readMetadataRange(ByteReader byteReader) throws IOException {
        int metadataNum;
        long metadataOffset = -1;
        // Skips the 4 leading header bytes; the record count comes next.
        byteReader.skip(4);
        metadataNum = byteReader.readUnsignedShort();
        // More than 100 records is treated as unreadable input.
        if (metadataNum > 100) {
            throw new IOException("Cannot read metadata.");
        }
        byteReader.skip(6);

        // Each record is 16 bytes (tag, 4 skipped bytes, offset, length); the loop stops at the
        // first meta record.
        for (int metadataIdx = 0; metadataIdx < metadataNum; metadataIdx++) {
            int type;
            long offset;
            type = byteReader.readInt(); // item type
            byteReader.skip(4);
            offset = byteReader.readUnsignedInt(); // item offset
            byteReader.skip(4); // item length

            if ((0x6d657461 /* meta */) == type) {
                metadataOffset = offset;
                break;
            }
        }

        if (metadataOffset != -1) {
            // Moves from wherever the reader is to the meta table's absolute offset with a
            // relative skip.
            byteReader.skip((int) (metadataOffset - byteReader.getPosition()));
            byteReader.skip(12);
            // Used as the count of 12-byte records that follow, each a tag, an offset and a
            // length.
            long primaryItemId = byteReader.readUnsignedInt();
            for (int primaryItemIdIdx = 0; primaryItemIdIdx < primaryItemId; ++primaryItemIdIdx) {
                int type = byteReader.readInt();
                long offset = byteReader.readUnsignedInt();
                long length = byteReader.readUnsignedInt();
                // Record offsets are relative to the meta table, so its offset is added: a table
                // at 200 with a record offset of 40 gives 240.
                if ((0x456d6a69 /* Emji */) == type || 0x656d6a69 /* emji */ == type) {
                    return new OffsetLength(metadataOffset + offset, length);
                }
            }
        }

        // Reached when no meta record exists or none of its records carries either emoji tag.
        throw new IOException("Cannot read metadata.");
    }


    public static int unsignedShort(short value) {
        // Example: a short of -1 becomes 65535.
        return value & 0xFFFF;
    }

    public static long unsignedInt(int value) {
        return value & 0xFFFFFFFFL;
    }


    public interface ByteReader {
        /**
         * unsigned short is 2 bytes.
         */
        int readUnsignedShort();

        /**
         * signed int is 4 bytes.
         */
        int readInt();

        /**
         * unsigned int is 4 bytes.
         */
        long readUnsignedInt();

        void skip(int size);

        long getPosition();
    }

    public static class BufferByteReader implements ByteReader {

        public final ByteBuffer buffer;

        public BufferByteReader(ByteBuffer buffer) {
            this.buffer = buffer;
            // Sets big-endian order on the given buffer itself, so all multi-byte reads through
            // this reader are big-endian.
            buffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public void skip(int size) {
            ((Buffer) buffer).position(buffer.position() + size);
        }

        @Override
        public int readInt() {
            return buffer.getInt();
        }

        @Override
        public long readUnsignedInt() {
            return unsignedInt(buffer.getInt());
        }

        @Override
        public long getPosition() {
            return buffer.position();
        }

        @Override
        public int readUnsignedShort() {
            return BoxParser.unsignedShort(buffer.getShort());
        }
    }

    public static class OffsetLength {

        public final long offset;
        public final long length;

        public OffsetLength(long offset, long length) {
            this.offset = offset;
            this.length = length;
        }

        public long getOffset() {
            return offset;
        }

    }
}
