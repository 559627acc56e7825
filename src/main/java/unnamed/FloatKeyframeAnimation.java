/*
 * Float keyframe animation that produces the value for a keyframe and progress fraction. A value
 * callback, when set, may supply the value; if it is absent or returns null, the value comes from
 * PathUtils.lerp between the keyframe's start and end floats.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation {
    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    public float getCurrentValue() {
        // Uses the current keyframe with the interpolated progress, not the linear progress.
        return getKeyframeValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    @Override
    public Float getValue(Keyframe keyframe, float f) {
        return Float.valueOf(getKeyframeValue(keyframe, f));
    }

    public float getKeyframeValue(Keyframe keyframe, float f) {
        // Both ends must be present before either the callback or lerp is tried.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (this.valueCallback != null) {
            // The callback also receives the frame range and the linear and overall progress, in
            // addition to the keyframe progress f.
            Float callbackValue = (Float) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, (Float) keyframe.startValue, (Float) keyframe.endValue, f, getLinearProgress(), getProgress());
            if (callbackValue != null) {
                return callbackValue.floatValue();
            }
        }
        return PathUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), f);
    }
}
