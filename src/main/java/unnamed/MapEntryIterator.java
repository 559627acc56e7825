/*
 * Wraps an Iterator and returns its elements cast to Map.Entry, calling getValue on each one and
 * discarding the result; hasNext and remove are forwarded unchanged.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MapEntryIterator implements Iterator<Map.Entry> {
    public Iterator iterator;

    public MapEntryIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Map.Entry next() {
        // An element that is not a Map.Entry throws ClassCastException here.
        Map.Entry next = (Map.Entry) iterator.next();
        next.getValue();
        return next;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }
}
