/*
 * Holds one optional non-null object: empty() and the no-argument constructor give an absent
 * value, of() requires a value, and ofNullable() chooses between them.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalValue {

    public final Object value;

    public OptionalValue() {
        this.value = null;
    }

    public static OptionalValue empty() {
        return new OptionalValue();
    }

    public static OptionalValue ofNullable(Object value) {
        return value == null ? empty() : of(value);
    }

    public static OptionalValue of(Object value) {
        return new OptionalValue(value);
    }

    public Object get() {
        final Object value = this.value;
        // Absence is stored as null, so get() on an empty instance throws NoSuchElementException.
        if (value == null) throw new NoSuchElementException("No value present");
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public OptionalValue(Object value) {
        if (value == null) throw new NullPointerException("value for optional is empty.");
        this.value = value;
    }
}
