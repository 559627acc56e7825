/*
 * Wraps another iterator and passes each element from next through transform; hasNext and remove
 * go straight to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformIterator implements Iterator {
    public final Iterator delegate;

    public abstract Object transform(Object obj);

    public TransformIterator(Iterator it) {
        // A null iterator throws NullPointerException here, not on first use.
        this.delegate = Objects.requireNonNull(it);
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return transform(this.delegate.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
    }
}
