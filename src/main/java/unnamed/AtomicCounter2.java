/*
 * Thin wrapper around an AtomicInteger, so several threads can count up and down without locks,
 * starting from the value given to the constructor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter2 {

    public final AtomicInteger counter;

    public AtomicCounter2(int initialValue) {
        this.counter = new AtomicInteger(initialValue);
    }

    public final int decrement() {
        return counter.decrementAndGet();
    }

    public final int getValue() {
        return counter.get();
    }

    public final int getAndIncrement() {
        return counter.getAndIncrement();
    }

    public final int increment() {
        return counter.incrementAndGet();
    }

}
