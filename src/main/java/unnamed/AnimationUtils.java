/*
 * Shared time interpolators plus linear interpolation helpers that turn a progress fraction into a
 * value between a start and an end.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN_INTERPOLATOR = new EaseInterpolator();
    public static final TimeInterpolator EASE_OUT_INTERPOLATOR = new EaseOutInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new EaseInOutInterpolator();

    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Not clamped, so fractions outside 0..1 extrapolate; for example, lerp(10, 20, 0.25) gives 10
     * + 0.25 * 10 = 12.5, and a fraction of 1.5 gives 25.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * The fraction is remapped from startFraction..endFraction onto 0..1. For example, values 0
     * and 100 with a window of 0.2 to 0.6 and fraction 0.4 give (0.4 - 0.2) / 0.4 = 0.5, so 50.
     * When both window ends are equal, the first two branches always return, so the division is
     * never reached.
     */
    public static float clampedLerp(float startValue, float endValue, float startFraction,
            float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        } else if (fraction >= endFraction) {
            return endValue;
        } else {
            return lerp(startValue, endValue, (fraction - startFraction)
                    / (endFraction - startFraction));
        }
    }

    /**
     * Only the delta is rounded, so the result stays an int near the start; for example,
     * lerpInt(0, 3, 0.5) gives 0 + round(1.5) = 2.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
