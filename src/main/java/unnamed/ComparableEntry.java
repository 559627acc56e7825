/*
 * A mutable map entry with a Comparable key, ordered by that key and tied to an owning yiq.
 * Equality and hashing follow the Map.Entry rules, so it equals any Map.Entry with equal key and
 * value.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry implements Map.Entry, Comparable {
    /**
     * Passed to yiq.n before each value replacement.
     */
    public final yiq owner;
    public final Comparable key;
    public Object value;

    public ComparableEntry(yiq owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null compared with a non-null is not.
     */
    public static final boolean equalsNullable(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a ComparableEntry, and NullPointerException
        // when this entry's key is null.
        Comparable key = ((ComparableEntry)obj).key;
        return this.key.compareTo(key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        return equalsNullable(this.getKey(), ((Map.Entry)obj).getKey()) && equalsNullable(this.getValue(), ((Map.Entry)obj).getValue());
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable key = this.key;
        // Key hash XOR value hash, with 0 for null; for example a key hashing to 5 with a null
        // value gives 5.
        int iHashCode = key == null ? 0 : key.hashCode();
        Object value = this.value;
        return iHashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // yiq.n receives the owner before the value changes; the previous value is returned.
        yiq.n(this.owner);
        Object value = this.value;
        this.value = obj;
        return value;
    }

    @Override
    public final String toString() {
        return this.getKey() + "=" + this.getValue();
    }
}
