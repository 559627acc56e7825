package unnamed;

import java.io.OutputStream;

/**
 * An {@link OutputStream} that calculates the size of the output but discards the bytes.
 */
public final class ByteCountingStream extends OutputStream {
  public long count = 0;

  public final long getCount() {
    return this.count;
  }

  @Override
  public final void write(int b) {
    this.count += (long)1;
  }

  @Override
  public final void write(byte[] b) {
    this.count += (long)b.length;
  }

  @Override
  public final void write(byte[] b, int off, int len) {
    if (!((off >= 0) && (off <= b.length) && (len >= 0) && (off + len <= b.length) && (off + len >= 0))) {
      throw new IndexOutOfBoundsException();
    }
    this.count += (long) len;
  }
}
