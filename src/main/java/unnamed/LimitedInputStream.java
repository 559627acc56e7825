/*
 * Wraps an input stream so that, after mark(n), reads and skips stop at n bytes until reset lifts
 * the limit. limit caps each request by the remaining count, and consume subtracts what was
 * actually read or skipped. With no mark, both pass requests through unchanged.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no mark is active and reads are not limited
    public int remaining;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.remaining = Integer.MIN_VALUE;
    }

    public final long limit(long requested) {
        int current = this.remaining;
        // Zero remaining is reported as -1, so callers treat the marked span as ended.
        if (current == 0) {
            return -1L;
        }
        // Example: after mark(10) and eight single-byte reads, remaining is 2, so a request for 5
        // is cut to 2.
        return (current == Integer.MIN_VALUE || requested <= ((long) current)) ? requested : current;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        int current = this.remaining;
        return current == Integer.MIN_VALUE ? super.available() : Math.min(current, super.available());
    }

    public final void consume(long count) {
        int current = this.remaining;
        // A count of -1 means the underlying stream reached its end, so nothing is subtracted.
        if (current == Integer.MIN_VALUE || count == -1) {
            return;
        }
        this.remaining = (int) (current - count);
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        // The read limit given to mark becomes the byte budget, matching how far reset can return.
        this.remaining = readLimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        if (limit(1L) == -1) {
            return -1;
        }
        int result = super.read();
        consume(1L);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long count) throws IOException {
        long allowed = limit(count);
        if (allowed == -1) {
            return 0L;
        }
        long skipped = super.skip(allowed);
        consume(skipped);
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        long requested = length;
        long allowed = limit(requested);
        if (allowed == -1) {
            return -1;
        }
        int count = super.read(buffer, offset, (int) allowed);
        consume(count);
        return count;
    }
}
