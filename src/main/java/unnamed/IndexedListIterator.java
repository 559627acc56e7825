/*
 * Read-only list iterator over a fixed size that keeps a cursor and delegates element lookup to
 * the subclass's get(int). next returns get(index) and then advances, while previous steps back
 * first, so alternating next and previous return the same element.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends ReadOnlyListIterator {

    public final int size;
    public int index;

    public IndexedListIterator(int size, int position) {
        // The position may equal size, which starts the iterator at the end.
        IndexPreconditions.checkPositionIndex(position, size, "index");
        this.size = size;
        index = position;
    }

    public abstract Object get(int i);

    public final boolean hasNext() {
        return index < size;
    }

    public final boolean hasPrevious() {
        return index > 0;
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else return get(index++);
    }

    public final int nextIndex() {
        return index;
    }

    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        } else return get(--index);
    }

    public final int previousIndex() {
        return index - 1;
    }
}
