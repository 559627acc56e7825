/*
 * Wraps one int of packed keyboard modifier state, with equals, hashCode and toString routed
 * through static helpers that take the raw int.
 */
package unnamed;

public final class PointerKeyboardModifiers {

    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    public static final PointerKeyboardModifiers fromPacked(int packedValue) {
        return new PointerKeyboardModifiers(packedValue);
    }

    public static int packValue(int packedValue) {
        return packedValue;
    }

    public static boolean equalsImpl(int $this, Object other) {
        // Two wrappers are equal exactly when their packed ints match; any other type, or null, is
        // unequal.
        if (!(other instanceof PointerKeyboardModifiers)) return false;
        return $this == ((PointerKeyboardModifiers) other).getPackedValue();
    }

    public static int hashCodeImpl(int $this) {
        // Integer.hashCode returns the int itself, so the hash is the packed value.
        return Integer.hashCode($this);
    }

    /**
     * For example, 5 renders as PointerKeyboardModifiers(packedValue=5).
     */
    public static String toStringImpl(int $this) {
        return "PointerKeyboardModifiers(packedValue=" + $this + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.packedValue, other);
    }

    public final int getPackedValue() {
        return this.packedValue;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.packedValue);
    }

    @Override
    public String toString() {
        return toStringImpl(this.packedValue);
    }

}
