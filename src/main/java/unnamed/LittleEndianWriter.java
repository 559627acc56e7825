/*
 * Abstract byte sink that routes whole-array writes to an abstract ranged writeBytes, which
 * subclasses implement.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class LittleEndianWriter extends CodedOutputSink {
  /**
   * Eight little-endian bytes, enough for one long or double.
   */
  public final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

  @Override
  public final ByteSink putBytes(byte[] bytes) {
    // getClass() throws NullPointerException for a null array before writeBytes is reached.
    bytes.getClass();
    writeBytes(bytes, 0, bytes.length);
    return this;
  }

  public abstract void writeBytes(byte[] value, int offset, int length);
}
