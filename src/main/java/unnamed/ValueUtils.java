/*
 * Float and colour helpers. floatOrElse replaces NaN with the fallback's value. scaleAlpha
 * multiplies the colour's ColorUtilsKt.m() component by factor through ColorUtilsKt.j, and returns
 * the colour unchanged when factor is NaN or at least 1.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class ValueUtils {
    public static final float orElse(final float value, final Function0 fallback) {
        return floatOrElse(value, fallback);
    }

    public static final long scaleAlpha(final long color, final float factor) {
        long alpha;
        // A factor of 1 or more, or NaN, leaves the colour untouched; 0.5 halves the m()
        // component.
        if (Float.isNaN(factor) || factor >= 1.0f) {
            alpha = color;
        }
        else {
            alpha = ColorUtilsKt.j(color, ColorUtilsKt.m(color) * factor, 0.0f, 0.0f, 0.0f, 14, null);
        }
        return alpha;
    }

    public static final float floatOrElse(final float value, final Function0 fallback) {
        if (Float.isNaN(value)) {
            // The fallback is invoked only for NaN; for 2.5f it is never called and 2.5f is
            // returned.
            return ((Number)fallback.invoke()).floatValue();
        }
        return value;
    }
}
