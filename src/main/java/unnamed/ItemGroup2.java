/*
 * An immutable group of entries with an id string, a timestamp and optional metadata, plus a
 * lookup of an entry's position by its numeric id.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ItemGroup2 {
    public final ItemMeta meta;
    public final String indexOfItemId;
    public final long timestamp;
    public final List items;
    public final List extras;

    public ItemGroup2(String indexOfItemId, long timestamp, List items, List extras) {
        this(indexOfItemId, timestamp, items, extras, null);
    }

    public ItemGroup2(String indexOfItemId, long timestamp, List items, List extras, ItemMeta meta) {
        this.indexOfItemId = indexOfItemId;
        this.timestamp = timestamp;
        // These are read-only views: callers cannot change the lists through these fields, but
        // later changes to the lists passed in still show through.
        this.items = Collections.unmodifiableList(items);
        this.extras = Collections.unmodifiableList(extras);
        this.meta = meta;
    }

    /**
     * A linear scan that casts each item to ItemEntry. With ids [5, 7, 7] and i = 7 it returns 1,
     * the first match; a missing id gives -1.
     */
    public int indexOfEntry(int i) {
        int size = this.items.size();
        for (int index = 0; index < size; index++) {
            if (((ItemEntry) this.items.get(index)).id == i) {
                return index;
            }
        }
        return -1;
    }
}
