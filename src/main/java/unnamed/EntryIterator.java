/*
 * Wraps another iterator and passes each call through. next() reads each entry's value before
 * returning the entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class EntryIterator implements Iterator {
    public Iterator delegate;

    public EntryIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map.Entry next() {
        // Elements must be Map.Entry objects, or the cast throws ClassCastException.
        Map.Entry entryNext = (Map.Entry) this.delegate.next();
        entryNext.getValue();
        return entryNext;
    }

    @Override
    public void remove() {
        this.delegate.remove();
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }
}
