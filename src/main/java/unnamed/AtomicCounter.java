/*
 * Counts calls to increment atomically through one AtomicInteger, so concurrent increments are not
 * lost.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    public final AtomicInteger counter = new AtomicInteger();
    public final int getCount() {
        return this.counter.get();
    }
    public final void increment() {
        this.counter.incrementAndGet();
    }
}
