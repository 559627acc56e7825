/*
 * Base for read-only sets. Equality follows the Set contract through size and containsAll, hashing
 * is delegated to SetHashing, and iteration comes from the subclass's createIterator. asList
 * builds a list from toArray on first use and caches it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableSetBase extends FrozenCollection implements Set {
    /**
     * Transient, so it is left out of serialization; asList rebuilds it on demand when it is null.
     */
    public transient FrozenList asListCache;

    @Override
    public final boolean equals(@CheckForNull Object other) {
        if (other != this) {
            if (other == this) {
                return true;
            } else if (other instanceof Set) {
                Set set = (Set) other;
                try {
                    // Equal sizes plus containing every element of the other set mean both sets
                    // hold the same elements.
                    if (size() == set.size()) {
                        if (!containsAll(set)) {
                            return false;
                        }
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return SetHashing.hashCodeOf(this);
    }

    @Override
    public Iterator iterator() {
        return this.createIterator();
    }

    @Override
    public abstract ReadOnlyIterator createIterator();

    public final FrozenList asList() {
        FrozenList list = this.asListCache;
        if (list == null) {
            // Built on the first call and cached in the field; later calls return the same list.
            list = this.createAsList();
            this.asListCache = list;
        }

        return list;
    }

    public FrozenList createAsList() {
        Object[] elements = this.toArray();
        ListCursor emptyCursor = FrozenList.EMPTY_CURSOR;
        return FrozenList.fromArray(elements, elements.length);
    }
}
