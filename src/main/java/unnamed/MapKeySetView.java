/*
 * Live set view of a KeyedMap's keys; every change goes straight to the map. clear, contains and
 * size forward to it. Iteration and removal use the map's backingMap key set when one exists and
 * otherwise go through KeyedMap's own entry handling.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapKeySetView extends AbstractSet {
    public final KeyedMap map;

    public MapKeySetView(KeyedMap keyedMap) {
        this.map = keyedMap;
    }

    @Override // java.util.Set, java.util.Collection
    public final void clear() {
        this.map.clear();
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override // java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        KeyedMap keyedMap = this.map;
        Map mapBackingMap = keyedMap.backingMap();
        if (mapBackingMap != null) {
            return mapBackingMap.keySet().iterator();
        }
        return new ItemSource2(keyedMap);
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean remove(Object obj) {
        Map mapBackingMap = this.map.backingMap();
        if (mapBackingMap != null) {
            return mapBackingMap.keySet().remove(obj);
        }
        // Removal counts as successful whenever removeEntry returns anything other than the
        // notFound sentinel.
        return KeyedMap.removeEntry(this.map, obj) != KeyedMap.notFound();
    }

    @Override // java.util.Set, java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.map.size();
    }
}
