/*
 * Iterator base that forwards next to nextElement and rejects remove with
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class ReadOnlyIterator implements ElementIterator {
    @Override
    public final Object next() {
        return nextElement();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
