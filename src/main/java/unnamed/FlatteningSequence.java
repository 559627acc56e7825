/*
 * Lazily flattens a Kotlin Sequence. Each outer element goes through transform, and the result
 * goes through the iterator function to get an Iterator; that inner iterator's items are yielded
 * in order, and empty ones are skipped. Every iterator() call starts a fresh FlatteningIterator
 * over a new outer iterator, and the static getters let the inner class read the three fields.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FlatteningSequence implements Sequence {
    public final Sequence sequence;
    public final Function1 iterator;
    public final Function1 transform;

    private final class FlatteningIterator implements Iterator, MappedMarker {
        private final Iterator iterator;
        private Iterator itemIterator;
        // 0: not yet computed, 1: next item ready, 2: exhausted
        private int state;

        public FlatteningIterator() {
            this.iterator = FlatteningSequence.getSequence(FlatteningSequence.this).iterator();
        }

        /**
         * Keeps the current inner iterator while it has items; otherwise it pulls outer elements
         * until one maps to a non-empty iterator. Example: with outer [a, b], where a maps to
         * empty and b to [1, 2], itemIterator becomes b's iterator and the method returns true;
         * once everything is used it sets state 2 and drops the inner iterator.
         */
        public final boolean computeNext() {
            Iterator iterator = this.itemIterator;
            if (iterator != null && iterator.hasNext()) {
                this.state = 1;
                return true;
            }
            while (this.iterator.hasNext()) {
                Iterator it = (Iterator) FlatteningSequence.getIteratorFunction(FlatteningSequence.this).invoke(FlatteningSequence.getTransform(FlatteningSequence.this).invoke(this.iterator.next()));
                if (it.hasNext()) {
                    this.itemIterator = it;
                    this.state = 1;
                    return true;
                }
            }
            this.state = 2;
            this.itemIterator = null;
            return false;
        }

        @Override
        public boolean hasNext() {
            int i = this.state;
            if (i == 1) {
                return true;
            }
            if (i == 2) {
                return false;
            }
            return computeNext();
        }

        @Override
        public Object next() {
            // State 1 means computeNext already positioned itemIterator, so only state 0 needs
            // computing; resetting to 0 makes the following hasNext look again.
            if (this.state != 2) {
                if (this.state != 0 || computeNext()) {
                    this.state = 0;
                    return this.itemIterator.next();
                }
                throw new NoSuchElementException();
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public static final Sequence getSequence(FlatteningSequence object) {
        return object.sequence;
    }

    public static final Function1 getIteratorFunction(FlatteningSequence object) {
        return object.iterator;
    }

    public static final Function1 getTransform(FlatteningSequence object) {
        return object.transform;
    }

    public FlatteningSequence(Sequence sequence, Function1 transform, Function1 iterator) {
        this.sequence = sequence;
        this.transform = transform;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return new FlatteningIterator();
    }
}
