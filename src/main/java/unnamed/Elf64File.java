/*
 * Reads the fixed fields of a 64-bit ELF file header in the constructor, using the byte order it
 * is given. It then creates readers for section headers, segment headers and program headers, and
 * each one shares this object and its byte source.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64File extends ByteOrderConfig {
    public final ByteSource3 reader;

    public Elf64File(boolean bigEndian, ByteSource3 reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // One 8-byte buffer is passed to every read. Its byte order must be set before the first
        // read so that multi-byte fields decode with the file's endianness.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offsets follow the ELF64 header layout: type at 16, program and section header table
        // offsets at 32 and 40, then entry sizes, counts and the section-name string table index
        // from 54 to 62.
        this.type = reader.readShort(buffer, 16L);
        this.programHeaderOffset = reader.readLong(buffer, 32L);
        this.sectionHeaderOffset = reader.readLong(buffer, 40L);
        this.programHeaderEntrySize = reader.readShort(buffer, 54L);
        this.programHeaderCount = reader.readShort(buffer, 56L);
        this.sectionHeaderEntrySize = reader.readShort(buffer, 58L);
        this.sectionHeaderCount = reader.readShort(buffer, 60L);
        this.sectionNameIndex = reader.readShort(buffer, 62L);
    }

    @Override
    public IndexedEntry readSectionHeader(long offset, int subSectionIdx) throws IOException {
        return new Elf64IndexedEntry(this.reader, this, offset, subSectionIdx);
    }

    @Override
    public SegmentHeader readSegmentHeader(long offset) throws IOException {
        return new Elf64SegmentHeader(this.reader, this, offset);
    }

    @Override
    public ProgramHeader readProgramHeader(int segmentIdx) throws IOException {
        return new LongValueReader(this.reader, this, segmentIdx);
    }
}
