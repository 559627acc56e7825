/*
 * Iterator over exactly one value: hasNext is true until next returns it, and after that next
 * throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleValueIterator extends BaseIterator {
    /**
     * Starts out false, and a null value is still yielded once.
     */
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        if (consumed)
            throw new NoSuchElementException();
        consumed = true;
        return value;
    }
}
