/*
 * The default method wraps the given adapter in a new ItemExpandResult on every call.
 */
package unnamed;

public interface CacheEntryFactory {
    default ItemExpandResult createEntry(BaseItemAdapter baseItemAdapter) {
        return new ItemExpandResult(baseItemAdapter);
    }
}
