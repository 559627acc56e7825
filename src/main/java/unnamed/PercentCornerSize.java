/*
 * Corner size given as a percentage of a shape's smaller dimension, checked against the inclusive
 * range [0, 100] on construction and compared by value.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public final class PercentCornerSize implements RoundedShape {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        if (percent < 0.0f || percent > 100.0f) {
            ArgumentChecks.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float resolve(long cc, Density density) {
        // Scales PackedSize.minDimension(cc) by percent/100; for example a minimum of 80 at 25
        // percent gives 20.
        return PackedSize.minDimension(cc) * (this.percent / 100f);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PercentCornerSize)) return false;
        return Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
