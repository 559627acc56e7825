/*
 * Treats a long as a float in its upper 32 bits plus flag bits 0 and 1, and orders such values.
 */
package unnamed;

public abstract class PackedFloatBits {
    /**
     * A set bit 0 sorts first. Otherwise the float difference decides, except when both floats are
     * non-negative and bit 1 differs; then the value with bit 1 set sorts first.
     */
    public static final int compare(long first, long second) {
        boolean firstFlag = isFirstFlagSet(first);
        if (firstFlag != isFirstFlagSet(second)) {
            return firstFlag ? -1 : 1;
        } else {
            int sign = (int)Math.signum(getFloatValue(first) - getFloatValue(second));
            return Math.min(getFloatValue(first), getFloatValue(second)) < 0.0F || isSecondFlagSet(first) == isSecondFlagSet(second) ? sign : (isSecondFlagSet(first) ? -1 : 1);
        }
    }

    public static long toRawBits(long bits) {
        return bits;
    }

    public static final float getFloatValue(long bits) {
        return Float.intBitsToFloat((int)(bits >> 32));
    }

    public static final boolean isSecondFlagSet(long bits) {
        return (bits & 2/*0x2*/) != 0L;
    }

    public static final boolean isFirstFlagSet(long bits) {
        return (bits & 1/*0x1*/) != 0L;
    }
}
