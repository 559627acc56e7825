/*
 * Presents a series of ByteBuffers as one InputStream, reading them in order through its own
 * cursor, currentPosition. advanceBuffer loads the next buffer and caches either its backing array
 * and offset, or an address offset for buffers without an array. read and skipBytes move the
 * cursor and step to the next buffer when the cursor reaches the current limit. currentIndex
 * counts buffers consumed, and the stream ends once it equals bufferCount.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public class ByteBufferInputStream extends InputStream {
    public ByteBuffer currentBuffer;
    public int currentIndex = 0;
    public int bufferCount = 0;
    public int currentPosition = 0;
    public boolean hasArray = false;
    public byte[] array = null;
    public int arrayOffset = 0;
    public long address = 0;
    public Iterator buffers = null;

    public ByteBufferInputStream(Iterable iterable) {
        this.buffers = iterable.iterator();
        this.bufferCount = 0;
        // The iterable is walked a second time only to count buffers, so it must yield the same
        // buffers as the iterator taken above.
        for (ByteBuffer buffer : (Iterable<ByteBuffer>) iterable) {
            this.bufferCount++;
        }
        // Starts at -1 so the first advanceBuffer call brings it to 0.
        this.currentIndex = -1;
        if (advanceBuffer()) {
            return;
        }
        // With no buffers, the cursor fields are reset to zero. currentIndex 0 then equals
        // bufferCount 0, so every read returns -1 at once.
        this.currentBuffer = androidx.datastore.preferences.protobuf.n.e_3;
        this.currentIndex = 0;
        this.currentPosition = 0;
        this.address = 0L;
    }

    /**
     * The index is incremented even when no buffer remains. With 2 buffers it goes from -1 to 0,
     * then 1, then 2, and at 2 it equals bufferCount, so reads report end of stream.
     */
    public final boolean advanceBuffer() {
        this.currentIndex++;
        if (!this.buffers.hasNext()) {
            return false;
        }
        ByteBuffer byteBuffer = (ByteBuffer) this.buffers.next();
        this.currentBuffer = byteBuffer;
        // Reading begins at the buffer's own position, not at zero.
        this.currentPosition = byteBuffer.position();
        if (this.currentBuffer.hasArray()) {
            this.hasArray = true;
            this.array = this.currentBuffer.array();
            this.arrayOffset = this.currentBuffer.arrayOffset();
        } else {
            this.hasArray = false;
            this.address = UnsafeUtil.addressOffset(this.currentBuffer);
            this.array = null;
        }
        return true;
    }

    public final void skipBytes(int count) {
        int size = this.currentPosition + count;
        this.currentPosition = size;
        // Only an exact match with the limit switches buffers. Both read methods never move the
        // cursor past the remaining bytes, so the limit is hit exactly.
        if (size == this.currentBuffer.limit()) {
            advanceBuffer();
        }
    }

    @Override
    public int read() {
        if (this.currentIndex == this.bufferCount) {
            return -1;
        }
        if (this.hasArray) {
            // Masking with 255 maps the signed byte into 0..255 (for example -1 becomes 255), so a
            // data byte is never confused with the -1 end marker.
            int i = this.array[this.currentPosition + this.arrayOffset] & 255;
            skipBytes(1);
            return i;
        }
        int value = UnsafeUtil.getByte(this.currentPosition + this.address) & 255;
        skipBytes(1);
        return value;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (this.currentIndex == this.bufferCount) {
            return -1;
        }
        // One call never spans two buffers. For example, with 3 bytes left and length 10 it copies
        // and returns 3, and the next call continues in the next buffer.
        int count = Math.min(this.currentBuffer.limit() - this.currentPosition, length);
        int position = this.currentBuffer.position();
        if (this.hasArray) {
            System.arraycopy(this.array, this.currentPosition + this.arrayOffset, bytes, offset, count);
            skipBytes(count);
        } else {
            // A buffer without an array is read by moving its position to the cursor for a bulk
            // get, then restoring the position saved above.
            BufferUtil.setPosition(this.currentBuffer, this.currentPosition);
            this.currentBuffer.get(bytes, offset, count);
            BufferUtil.setPosition(this.currentBuffer, position);
            skipBytes(count);
        }
        return count;
    }
}
