/*
 * Entry-set view over a multimap's map view: membership is checked against the backing submap's
 * entries, iteration uses an entry iterator over the same map, and removal passes the entry's key
 * to the owner's removeValuesForKey.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySet extends MapBackedCollection {

    public final MultimapAsMap backingMap;

    public MapEntrySet(MultimapAsMap map) {
        this.backingMap = map;
    }

    @Override
    public final Map getMap() {
        return this.backingMap;
    }

    @Override
    public final boolean contains(Object obj) {
        Collection entries = this.backingMap.submap.entrySet();
        entries.getClass();
        // A ClassCastException or NullPointerException from the submap's contains is treated as
        // absent, so a null or wrongly typed argument gives false.
        try {
            return entries.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final Iterator iterator() {
        return new AsMapEntryIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object obj) {
        // Membership is checked first, so a null, a non-entry or an absent entry returns false
        // before the cast and before anything is removed.
        if (!contains(obj)) {
            return false;
        }
        Objects.requireNonNull(obj);
        Map.Entry entry = (Map.Entry) obj;
        ListOwner.removeValuesForKey(this.backingMap.owner, entry.getKey());
        return true;
    }
}
