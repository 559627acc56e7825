/*
 * InputStream wrapper that forwards every call to the delegate and records timing and byte counts
 * into ybd metrics. Reads and skips stamp the first-byte time once, add to the byte total, and
 * push it through l(). The first end of stream stamps the end time through n(), and reads then
 * call a(). close fills in an end time if none was set, pushes the byte total and first-byte time,
 * then calls a(). Any IOException from the delegate records the current timer value through n(),
 * hands the metrics to zbd.d, and is rethrown.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

public final class InstrumentedInputStream extends InputStream {
    public final InputStream delegate;
    public final Timer timer;
    public final ybd metrics;
    // -1 marks a value that has not been recorded yet.
    public long bytesRead = -1L;
    /**
     * Stays -1 until the end of stream is seen or close runs, so the end time is stamped only
     * once.
     */
    public long responseEndTime = -1L;
    public long firstByteTime;

    public InstrumentedInputStream(InputStream delegate, ybd metrics, Timer timer) {
        this.timer = timer;
        this.delegate = delegate;
        this.metrics = metrics;
        // Seeded from the metrics; the first read or skip replaces it only while it still equals
        // -1.
        this.firstByteTime = metrics.c();
    }

    public final void addBytesRead(long bytesRead) {
        // The first addition replaces the -1 sentinel instead of adding to it: reading 100 and
        // then 50 bytes gives 100 and then 150, not 99 and 149.
        if (this.bytesRead == -1L) {
            this.bytesRead = bytesRead;
        } else {
            this.bytesRead += bytesRead;
        }

    }

    @Override
    public int available() throws IOException {
        try {
            return this.delegate.available();
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        long now = this.timer.c();
        // An end time already stamped at end of stream is kept; close uses its own timestamp only
        // when the stream was not read to the end.
        if (this.responseEndTime == -1L) {
            this.responseEndTime = now;
        }

        try {
            this.delegate.close();
            // Values still at their -1 sentinel are not pushed to the metrics.
            if (this.bytesRead != -1L) {
                this.metrics.l(this.bytesRead);
            }

            if (this.firstByteTime != -1L) {
                this.metrics.p(this.firstByteTime);
            }

            this.metrics.n(this.responseEndTime);
            this.metrics.a();
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }

    @Override
    public void mark(int readLimit) {
        this.delegate.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            int value = this.delegate.read();
            long now = this.timer.c();
            if (this.firstByteTime == -1L) {
                this.firstByteTime = now;
            }

            // -1 from the delegate is end of stream. Only the first one stamps the end time and
            // calls a(); a regular byte adds 1 to the total.
            if (value == -1 && this.responseEndTime == -1L) {
                this.responseEndTime = now;
                this.metrics.n(now);
                this.metrics.a();
            } else {
                this.addBytesRead(1L);
                this.metrics.l(this.bytesRead);
            }

            return value;
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            this.delegate.reset();
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }

    @Override
    public long skip(long count) throws IOException {
        try {
            long skipped = this.delegate.skip(count);
            long now = this.timer.c();
            if (this.firstByteTime == -1L) {
                this.firstByteTime = now;
            }

            // A skip that moves 0 bytes for a nonzero request is treated as end of stream, but
            // unlike read this path does not call a(). A request of 0 falls to the else branch and
            // adds nothing.
            if (skipped == 0L && count != 0L && this.responseEndTime == -1L) {
                this.responseEndTime = now;
                this.metrics.n(now);
            } else {
                this.addBytesRead(skipped);
                this.metrics.l(this.bytesRead);
            }

            return skipped;
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int count = this.delegate.read(buffer, offset, length);
            long now = this.timer.c();
            if (this.firstByteTime == -1L) {
                this.firstByteTime = now;
            }

            // Same end-of-stream rule as the single-byte read, except that a regular read adds the
            // returned count.
            if (count == -1 && this.responseEndTime == -1L) {
                this.responseEndTime = now;
                this.metrics.n(now);
                this.metrics.a();
            } else {
                this.addBytesRead((long) count);
                this.metrics.l(this.bytesRead);
            }

            return count;
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            int count = this.delegate.read(buffer);
            long now = this.timer.c();
            if (this.firstByteTime == -1L) {
                this.firstByteTime = now;
            }

            if (count == -1 && this.responseEndTime == -1L) {
                this.responseEndTime = now;
                this.metrics.n(now);
                this.metrics.a();
            } else {
                this.addBytesRead((long) count);
                this.metrics.l(this.bytesRead);
            }

            return count;
        } catch (IOException e) {
            this.metrics.n(this.timer.c());
            zbd.d(this.metrics);
            throw e;
        }
    }
}
