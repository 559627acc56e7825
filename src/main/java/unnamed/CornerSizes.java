/*
 * Supplies corner sizes: one shared instance that is zero for any shape size and density, plus
 * factories that wrap a percentage or an absolute value in a new object on each call.
 */
package unnamed;

import com.google.android.material.shape.AbsoluteCornerSize;

public abstract
class CornerSizes {

    public static final RoundedShape ZERO = new RoundedShape() {
        @Override
        public float toPx(long shapeSize, ScreenDensity density) {
            return 0.0F;
        }

        @Override
        public String toString() {
            return "ZeroCornerSize";
        }
    };
    public static final RoundedShape ofPercent(int percent) {
        return new PercentCornerSize(percent);
    }
    public static final RoundedShape ofAbsolute(float absolute) {
        return new AbsoluteCornerSize(absolute, null);
    }
}
