/*
 * Exposes a DataOutput as an OutputStream so stream-based writers can target it. Each write
 * overload forwards straight to the wrapped output; the whole-array form passes offset 0 and the
 * full length. Flush and close are inherited from OutputStream.
 */
package unnamed;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

public class DataOutputStreamAdapter extends OutputStream {
  public final DataOutput output;

  public DataOutputStreamAdapter(DataOutput output) {
    this.output = output;
  }

  @Override
  public void write(int value) throws IOException {
    this.output.write(value);
  }

  @Override
  public void write(byte[] b) throws IOException {
    this.output.write(b, 0, b.length);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    this.output.write(b, off, len);
  }
}
