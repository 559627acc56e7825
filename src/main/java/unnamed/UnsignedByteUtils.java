/*
 * Converts between long or int values and bytes read as unsigned 0 to 255.
 */
package unnamed;

public abstract class UnsignedByteUtils {
    public static byte checkedCast(long j) {
        // j >> 8 is 0 only for 0 to 255; negative values shift to -1 and fail.
        Assertions.checkArgument(j >> 8 == 0L, "out of range: %s", j);
        return (byte) ((int) j);
    }

    public static int toInt(byte b) {
        return b & 255;
    }
}
