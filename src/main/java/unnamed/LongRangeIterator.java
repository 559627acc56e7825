/*
 * Iterates a long arithmetic progression from first toward last by step, returning the final
 * element exactly once before reporting exhaustion.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends PrimitiveLongIterator {
    public final long finalElement;
    public boolean hasNext;
    public final long step;
    public long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean z = false;
        // The range starts out empty when first lies beyond last in the step's direction; for
        // example, first 5, last 1, step 1 yields nothing.
        if (step > 0 ? first <= last : first >= last) {
            z = true;
        }
        this.hasNext = z;
        this.next = !z ? last : first;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Iteration ends only on an exact match with finalElement, so last must be reachable from
        // first in whole steps.
        if (value != this.finalElement) {
            this.next = this.step + value;
        } else {
            if (!this.hasNext) throw new NoSuchElementException();
            this.hasNext = false;
        }
        return value;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNext;
    }
}
