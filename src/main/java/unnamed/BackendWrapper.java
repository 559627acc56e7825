/*
 * Final wrapper around one long-keyed store of long values, created per instance, that forwards
 * put, get and clear and also exposes the store itself.
 */
package unnamed;

public final class BackendWrapper {

    public final LongValueStore backend = LongValueStores.create();

    public final void setRange(long l, long l2) {
        this.backend.put(l, l2);
    }

    public final long query(long l) {
        return this.backend.get(l);
    }

    public final LongValueStore getBackend() {
        return this.backend;
    }

    public final void reset() {
        this.backend.clear();
    }
}
