/*
 * Presents a map's entries as an immutable set backed by a shared array and a count. Iteration and
 * copying go through the EntryListView created by createAsList, while membership is answered by
 * looking the key up in the owning map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableMapEntrySet extends ImmutableSetBase {
    public final transient Object[] entries;
    public final transient ImmutableMapBase map;
    public final transient int size;

    // The offset argument is accepted but not stored.
    public ImmutableMapEntrySet(ImmutableMapBase map, Object[] entries, int offset, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    public static int sizeOf(ImmutableMapEntrySet entrySet) {
        return entrySet.size;
    }

    public static Object[] entriesOf(ImmutableMapEntrySet entrySet) {
        return entrySet.entries;
    }

    @Override
    public final ImmutableListBase createAsList() {
        return new EntryListView(this);
    }

    @Override
    public final UnmodifiableIteratorBase createIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int copyIntoArray(Object[] target, int offset) {
        return asList().copyIntoArray(target, 0);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        // An entry is contained only if its value is non-null and equals the map's value for its
        // key. An entry with a null value never matches, and the entries array is not scanned.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }
}
