/*
 * Collection view whose size, emptiness and clearing all go straight to the map returned by
 * getMap, while subclasses decide membership. Bulk removal and retention first try the general
 * paths. If those throw UnsupportedOperationException, they fall back to routes that work through
 * iteration or through the map's key set.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class MapBackedCollection extends BaseCollection {
    @Override
    public final void clear() {
        getMap().clear();
    }

    @Override
    public abstract boolean contains(Object objToSearch);

    @Override
    public final boolean isEmpty() {
        return getMap().isEmpty();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            // Null is rejected inside the try, so the fallback in the catch never receives a null
            // collection.
            if (collection == null) {
                throw new NullPointerException();
            }
            return CollectionHelper.removeAllByCollection(this, collection);
        } catch (UnsupportedOperationException unused) {
            return CollectionHelper.removeAllByIterator(this, collection.iterator());
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            if (collection == null) {
                throw new NullPointerException();
            }
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Capacity for a set holding the retained keys
            int size = collection.size();
            // Sizes the HashSet to hold the whole collection without rehashing at the 0.75 load
            // factor. For example, 2 becomes 3, 12 becomes ceil(12/0.75)=16, and any size at or
            // above 2^30 becomes Integer.MAX_VALUE.
            if (size < 3) {
                CheckUtils.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(((double) size) / 0.75d);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(size);
            for (Object next : collection) {
                // Only elements this view contains that are also Map.Entry objects count, and only
                // their keys are collected for retention.
                if (contains(next) && (next instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) next).getKey());
                }
            }
            return ((MapHolder) getMap()).delegate.zzw().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return getMap().size();
    }

    public abstract Map getMap();
}
