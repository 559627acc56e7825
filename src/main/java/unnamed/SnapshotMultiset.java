/*
 * Counts repeated elements and keeps an immutable snapshot list of every added element. Each add
 * or remove builds a new list, and a new distinct-element set when that set changes, all under the
 * lock. Readers take the current reference under the same lock and then iterate or query it
 * without holding the lock, so later writes never disturb an iteration already in progress.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SnapshotMultiset implements Iterable {
    public final Object lock = new Object();
    /**
     * Maps each element to its current count, which is always at least 1; an element with no entry
     * has count 0.
     */
    public final Map counts = new HashMap();
    public Set elements = Collections.EMPTY_SET;
    public List snapshot = Collections.EMPTY_LIST;

    public void add(Object obj) {
        synchronized (this.lock) {
            // The list is copied rather than modified in place, so iterators from earlier iterator
            // calls keep seeing the old contents.
            ArrayList arrayList = new ArrayList(this.snapshot);
            arrayList.add(obj);
            this.snapshot = Collections.unmodifiableList(arrayList);
            Integer num = (Integer) this.counts.get(obj);
            // The distinct-element set is rebuilt only when the element's count goes from 0 to 1.
            if (num == null) {
                HashSet hashSet = new HashSet(this.elements);
                hashSet.add(obj);
                this.elements = Collections.unmodifiableSet(hashSet);
            }
            Map map = this.counts;
            Integer newCount;
            if (num != null) {
                newCount = Integer.valueOf(num.intValue() + 1);
            } else {
                newCount = 1;
            }
            map.put(obj, newCount);
        }
    }

    public int count(Object obj) {
        int result;
        synchronized (this.lock) {
            // Elements that were never added, or that have been fully removed, report 0.
            result = this.counts.containsKey(obj) ? ((Integer) this.counts.get(obj)).intValue() : 0;
        }
        return result;
    }

    public Set elementSet() {
        Set set;
        synchronized (this.lock) {
            set = this.elements;
        }
        return set;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        Iterator iterator;
        synchronized (this.lock) {
            // The iterator covers an unmodifiable list, so it reflects the contents at this moment
            // and its remove throws UnsupportedOperationException.
            iterator = this.snapshot.iterator();
        }
        return iterator;
    }

    public void remove(Object obj) {
        synchronized (this.lock) {
            Integer num = (Integer) this.counts.get(obj);
            // Removing an element that is not present does nothing.
            if (num != null) {
                ArrayList arrayList = new ArrayList(this.snapshot);
                // Only the first occurrence in the list is removed; for example, after adding a,
                // b, a, one remove of a leaves [b, a] with a's count at 1.
                arrayList.remove(obj);
                this.snapshot = Collections.unmodifiableList(arrayList);
                // When the last copy goes, the map entry and the set membership are dropped
                // together, so elementSet and count stay consistent.
                if (num.intValue() == 1) {
                    this.counts.remove(obj);
                    HashSet hashSet = new HashSet(this.elements);
                    hashSet.remove(obj);
                    this.elements = Collections.unmodifiableSet(hashSet);
                    return;
                }
                this.counts.put(obj, Integer.valueOf(num.intValue() - 1));
            }
        }
    }
}
