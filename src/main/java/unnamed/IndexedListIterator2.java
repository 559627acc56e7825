/*
 * Bidirectional list iterator whose cursor sits between elements, with subclasses supplying
 * elementAt. Example: with size 3 and index 3, hasNext is false. previous returns elementAt(2) and
 * leaves index 2, after which nextIndex is 2 and previousIndex is 1.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator2 extends BaseListIterator {
    public final int size;
    public int index;

    public abstract Object elementAt(int i);

    public IndexedListIterator2(int size, int position) {
        IndexChecks2.checkPositionIndex(position, size);
        this.size = size;
        this.index = position;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the element at the cursor, then moves past it.
        return elementAt(this.index++);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Pre-decrement moves back first, so next and previous called in turn return the same
        // element.
        return elementAt(--this.index);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }
}
