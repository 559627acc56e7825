/*
 * Animates integer values between keyframes. For a keyframe and a progress it returns a custom
 * interpolator's result when the keyframe has a tangent and the interpolator returns non-null.
 * Otherwise it blends the start and end values through ColorEvaluator, with progress clamped to
 * 0..1.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation {
    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    public int getCurrentValue() {
        return getValue(getCurrentKeyframe(), getProgress());
    }

    public int getValue(Keyframe keyframe, float progress) {
        // Both ends are required even when an interpolator would supply the value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        KeyframeInterpolator interpolator = this.interpolator;
        if (interpolator != null) {
            Float tangent = keyframe.tangent;
            if (tangent != null) {
                Integer numB = (Integer) interpolator.interpolate(keyframe.frameKey, tangent, (Integer) keyframe.startValue, (Integer) keyframe.endValue, progress, getStartProgress(), getEndProgress());
                if (numB != null) {
                    return numB;
                }
            }
        }
        // Clamping stops overshooting progress from extrapolating: a progress of 1.3 is evaluated
        // as 1.0, and -0.2 as 0.0.
        return ColorEvaluator.evaluate(MathUtils3.clamp(progress, 0.0f, 1.0f), (Integer) keyframe.startValue, (Integer) keyframe.endValue);
    }

    @Override
    public Integer getKeyframeValue(Keyframe keyframe, float progress) {
        return getValue(keyframe, progress);
    }
}
