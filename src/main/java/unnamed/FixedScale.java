/*
 * Content scale that ignores the source and destination sizes and always returns one fixed factor
 * for both axes, with equality and hashing based on that factor.
 */
package unnamed;

public final class FixedScale implements ContentScale {
    public final float value;

    public FixedScale(float f) {
        this.value = f;
    }

    @Override
    public long computeScale(long srcSize, long dstSize) {
        // The mask stops a negative low half from sign-extending over the high half; for example,
        // 2f has raw bits 0x40000000, so the packed result is 0x4000000040000000.
        float value = this.value;
        // The same scale is packed into both the horizontal and the vertical half
        return ScaleFactor.constructor_impl((long) Float.floatToRawIntBits(value) << 32 | 0xffffffffL & Float.floatToRawIntBits(value));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedScale)) {
            return false;
        }
        // Float.compare counts NaN as equal to itself and 0f as different from -0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(this.value, ((FixedScale) obj).value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "FixedScale(value=" + this.value + ")";
    }
}
