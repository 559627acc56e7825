/*
 * Iterates over the characters of a wrapper's value, returning each one as a new single-character
 * StringWrapper.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class StringCharIterator implements Iterator {
    public final StringWrapper source;
    public int index;

    public StringCharIterator(StringWrapper source) {
        Objects.requireNonNull(source);
        this.source = source;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Reads the current value's length on every call rather than caching it.
        return this.index < this.source.getValue().length();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Past the end, next throws NoSuchElementException, and the index advances only when a
        // character is returned.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        StringWrapper stringWrapper = this.source;
        int i = this.index;
        this.index = i + 1;
        char charAt = stringWrapper.getValue().charAt(i);
        return new StringWrapper(String.valueOf(charAt));
    }
}
