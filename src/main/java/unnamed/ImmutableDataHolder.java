/*
 * Holds a stored value with a hash captured when it was stored, plus a version passed to
 * StoreState.
 */
package unnamed;

public final class ImmutableDataHolder extends StoreState {
    public final Object value;
    public final int valueHash;

    public ImmutableDataHolder(Object value, int valueHash, int version) {
        super(version, null);
        this.value = value;
        this.valueHash = valueHash;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * Recomputes the hash, using 0 for null, and throws if it differs from the stored one, which
     * catches in-place changes that alter the hash.
     */
    public final void verifyUnmutated() {
        Object obj = this.value;
        int currentHash = obj != null ? obj.hashCode() : 0;
        if (currentHash != this.valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
        }
    }
}
