/*
 * Converts between an int whose bits are read as unsigned and a long.
 */
package unnamed;

public abstract class UnsignedInts {
    public static long toUnsignedLong(int value) {
        // Example: -1 masks to 4294967295.
        return (long) value & 4294967295L;
    }

    public static int checkedCast(long value) {
        // Accepts only 0 to 4294967295. For example, 4294967296 shifts to 1 and fails, and values
        // above 2147483647 cast to negative ints.
        Assertions.checkArgument(value >> 32 == 0, "out of range: %s", value);
        return (int) value;
    }
}
