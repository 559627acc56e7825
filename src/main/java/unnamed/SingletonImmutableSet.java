/*
 * Immutable set holding exactly one element; membership, hashing, text, iteration, array copy and
 * the list view are all derived from that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {

    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        // contains, hashCode and toString dereference element, so it must be non-null.
        this.element = IndexChecks2.checkNotNull(obj);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        // A set's hash is the sum of its elements' hashes, which for one element is that element's
        // own hash.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return elementIterator();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }

    @Override
    public final int copyToArray(Object[] objArr, int i) {
        // Writes the element at offset i and returns the next free offset; for example, i = 3
        // returns 4.
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final ImmutableSequence asList() {
        return ImmutableSequence.of(this.element);
    }

    @Override
    public final BaseIterator elementIterator() {
        Object obj = this.element;
        return new SingleValueIterator(obj);
    }
}
