/*
 * A Guava multiset whose counts live in a CountMap: newBackingMap returns a CountMap with the
 * requested capacity n. create() uses a hint of 3. create(Iterable) sizes from
 * Multisets.inferDistinctElements and then adds every element through MultisetHelper.addAll.
 */
package unnamed;

import com.google.common.collect.AbstractMapBasedMultiset;
import com.google.common.collect.Multisets;
import com.google.common.collect.ObjectCountHashMap;

public final class CompactMultiset<E> extends AbstractMapBasedMultiset<E> {
    public CompactMultiset(int size) {
        super(size);
    }

    public static <E> CompactMultiset<E> create() {
        return CompactMultiset.create(3);
    }

    @Override
    public ObjectCountHashMap<E> newBackingMap(int n) {
        return new CountMap(n);
    }

    public static <E> CompactMultiset<E> create(int distinctElementsHint) {
        return new CompactMultiset<>(distinctElementsHint);
    }

    public static <E> CompactMultiset<E> create(Iterable<? extends E> elements) {
        CompactMultiset<E> multiset = CompactMultiset.create(Multisets.inferDistinctElements(elements));
        MultisetHelper.addAll(multiset, elements);
        return multiset;
    }
}
