/*
 * Provides shared easing curves as Interpolator3 constants: three cubic Bezier curves built from
 * fixed control values, and a linear curve that returns its input unchanged.
 */
package unnamed;

public abstract class Easings {

    public static final Interpolator3 getFastOutSlowIn() {
        return FastOutSlowInEasing;
    }

    public static final Interpolator3 FastOutSlowInEasing = new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F);

    public static final Interpolator3 getLinear() {
        return LinearEasing;
    }

    /**
     * Delegates to linear, so an input of 0.25 yields 0.25.
     */
    public static final Interpolator3 LinearEasing = f -> linear(f);

    public static final Interpolator3 AccelerateInterpolator = new CubicBezierInterpolator(0.4F, 0.0F, 1.0F, 1.0F);

    public static final Interpolator3 DecelerateEasing = new CubicBezierInterpolator(0.0F, 0.0F, 0.2F, 1.0F);

    // Identity easing: the output equals the input fraction.
    public static final float linear(float fraction) {
        return fraction;
    }
}
