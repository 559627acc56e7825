/*
 * Map entry held by a SortedArrayMap, ordered by its Comparable key, whose value can only be
 * changed after the owner's mutability check. Its equals and hashCode follow the Map.Entry
 * contract, so it equals any entry with the same key and value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ComparableEntry2 implements Map.Entry, Comparable {
    public final SortedArrayMap owner;
    public final Comparable key;
    public Object value;

    public ComparableEntry2(SortedArrayMap map, Comparable comparable, Object obj) {
        Objects.requireNonNull(map);
        this.owner = map;
        this.key = comparable;
        this.value = obj;
    }

    public static final boolean equalsNullSafe(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be another ComparableEntry2, or the cast throws. Ordering looks only
        // at keys, so entries with equal keys compare as 0 whatever their values.
        Comparable otherKey = ((ComparableEntry2) obj).key;
        return this.key.compareTo(otherKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return equalsNullSafe(this.key, entry.getKey()) && equalsNullSafe(this.value, entry.getValue());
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
        Comparable comparable = this.key;
        return (comparable == null ? 0 : comparable.hashCode()) ^ (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // Runs before the write, so if checkMutable throws, the old value stays in place.
        this.owner.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.key) + "=" + String.valueOf(this.value);
    }
}
