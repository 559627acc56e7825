/*
 * Exposes the values of map's entries as a read-only view ordered like entrySet(). Iteration and
 * asList read each Map.Entry's value on demand, size comes from map, and contains scans the
 * values. Serialization writes only map, and reading it back yields map.values().
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.a0;
import com.google.common.collect.c0;
import com.google.common.collect.e0;

import java.io.Serializable;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class MapValuesList extends a0 {

    private final e0 map;

    public MapValuesList(e0 map) {
        this.map = map;
    }

    @Override
    public c0 asList() {
        // The list is positional over the entry list, so get(i) returns the value of the i-th
        // entry. For entries a=1, b=2, get(0) returns 1.
        final c0 entryList = map.entrySet().asList();

        return new c0() {
            @Override
            public Object get(int i) {
                return ((Map.Entry) entryList.get(i)).getValue();
            }

            @Override
            public boolean isPartialView() {
                return true;
            }

            @Override
            public int size() {
                return entryList.size();
            }

            @Override
            @J2ktIncompatible
            @GwtIncompatible
            public Object writeReplace() {
                return super.writeReplace();
            }
        };
    }

    @Override
    public boolean contains(@CheckForNull Object o) {
        // Null is never contained. Other objects are compared by walking every value, so the cost
        // grows linearly with the map's size.
        return (o != null) && IteratorUtils.contains(iterator(), o);
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    @GwtIncompatible
    public Object writeReplace() {
        // Only map is written, and the view is rebuilt when read back.
        return new SerializedForm(map);
    }

    @Override
    public ReadOnlyIterator iterator() {
        return new ReadOnlyIterator() {
            public final ReadOnlyIterator delegate = map.entrySet().iterator();

            @Override
            public boolean hasNext() {
                return delegate.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) delegate.next()).getValue();
            }
        };
    }

    public static class SerializedForm implements Serializable {

        private static final long serialVersionUID = 0L;

        final e0 map;

        public SerializedForm(e0 map) {
            this.map = map;
        }

        public Object readResolve() {
            // Returns map.values(), so deserialization hands back that view instead of a
            // SerializedForm.
            return map.values();
        }
    }
}
