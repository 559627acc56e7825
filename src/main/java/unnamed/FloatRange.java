/*
 * Closed float interval from start to endInclusive. g() and b() expose the bounds, and f() tests
 * whether any Number falls inside after converting it with floatValue(). A range whose start is
 * not at or below its end is empty; all empty ranges are equal to one another and hash to -1.
 */
package unnamed;

public final class FloatRange implements hm3 {
    public final float endInclusive;
    public final float start;

    public FloatRange(final float start, final float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(final float value) {
        return value >= this.start && value <= this.endInclusive;
    }

    @Override
    public Float g() {
        return this.endInclusive;
    }

    @Override
    public Float b() {
        return this.start;
    }

    public boolean isEmpty() {
        // The negated comparison also marks a NaN bound as empty, because any comparison with NaN
        // is false.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean equals(final Object o) {
        // Empty ranges match regardless of their bounds, so 2..1 equals 5..0, which keeps equals
        // consistent with the shared -1 hash.
        return o instanceof FloatRange && (this.isEmpty() && ((FloatRange)o).isEmpty() || (this.start == ((FloatRange)o).start && this.endInclusive == ((FloatRange)o).endInclusive));
    }

    @Override
    public boolean f(final Comparable comparable) {
        return this.contains(((Number)comparable).floatValue());
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : (Float.hashCode(this.start) * 31 + Float.hashCode(this.endInclusive));
    }

    @Override
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
