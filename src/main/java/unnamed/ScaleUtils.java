/*
 * Computes scale factors between two sizes, each packed into a long with the width's float bits in
 * the high 32 bits and the height's in the low 32. The max ratio scales the source to cover the
 * target, and the min ratio scales it to fit inside. Example: going from 100x50 to 200x200 gives
 * ratios 2 and 4, so the max is 4 and the min is 2.
 */
package unnamed;

public abstract class ScaleUtils {
    public static final float computeMaxScale(long sizeFrom, long sizeTo) {
        return maxScaleRatio(sizeFrom, sizeTo);
    }

    public static final float computeMinScale(long sizeFrom, long sizeTo) {
        return minScaleRatio(sizeFrom, sizeTo);
    }

    public static final float maxScaleRatio(long sizeFrom, long sizeTo) {
        // A zero source dimension gives Infinity, or NaN if the target is also zero, and Math.max
        // passes NaN on.
        float fromWidth = Float.intBitsToFloat((int) (sizeFrom >> 32));
        float fromHeight = Float.intBitsToFloat((int) (sizeFrom & 0xFFFFFFFFL));

        float toWidth = Float.intBitsToFloat((int) (sizeTo >> 32));
        float toHeight = Float.intBitsToFloat((int) (sizeTo & 0xFFFFFFFFL));

        return Math.max(toWidth / fromWidth, toHeight / fromHeight);
    }

    public static final float minScaleRatio(long sizeFrom, long sizeTo) {
        // The unpacking is the same as in maxScaleRatio; only the final comparison differs.
        float fromWidth = Float.intBitsToFloat((int) (sizeFrom >> 32));
        float fromHeight = Float.intBitsToFloat((int) (sizeFrom & 0xFFFFFFFFL));

        float toWidth = Float.intBitsToFloat((int) (sizeTo >> 32));
        float toHeight = Float.intBitsToFloat((int) (sizeTo & 0xFFFFFFFFL));

        return Math.min(toWidth / fromWidth, toHeight / fromHeight);
    }
}
