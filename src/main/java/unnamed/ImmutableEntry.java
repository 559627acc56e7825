/*
 * A read-only map entry holding a key and a value, either of which may be null.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableEntry extends BaseMapEntry implements Serializable {
    /**
     * Both fields are final and set only in the constructor.
     */
    final Object key;
    final Object value;

    public ImmutableEntry(Object nullableKey, Object nullableValue) {
        this.key = nullableKey;
        this.value = nullableValue;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        // Always throws, so the entry's value cannot change after construction.
        throw new UnsupportedOperationException();
    }
}
