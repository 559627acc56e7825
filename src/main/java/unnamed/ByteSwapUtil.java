/*
 * Reverses the byte order of a 16-bit value, e.g. 0x1234 becomes 0x3412.
 */
package unnamed;

public abstract class ByteSwapUtil {
   public static final short swapBytes(short value) {
      return Short.reverseBytes(value);
   }
}
