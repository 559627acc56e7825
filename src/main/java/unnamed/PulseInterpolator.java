package unnamed;

import android.animation.TimeInterpolator;

public final class PulseInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float input) {
        float scale = 6.0f;
        float t = input * scale;
        double value;
        // first third: rises from 0 to 1 along a sine curve
        if (t >= 0.0f && t < (1.0f - (1.0f - 0.33333334f)) * scale) {
            float riseLength = scale * 0.33333334f;
            value = Math.sin((t - riseLength / 2 - 0) * (3.1416f / riseLength)) * 0.5d + 0.5d;
            return (float) value;
        }
        float fallFraction = 1.0f - 0.33333334f;
        if (!(t >= (1.0f - fallFraction) * scale) || !(t < scale)) {
            return 0.0f;
        }
        // remaining part: falls back to 0 along a squared sine curve
        value = Math.pow(Math.sin((t - (3 - 0.33333334f) * scale / 2 - 0) * (3.1416f / (fallFraction * scale))) * 0.5d + 0.5d, 2.0d);
        return (float) value;
    }
}
