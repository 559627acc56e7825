/*
 * Atomically replaces an AtomicReference's value with a function's result and returns the value it
 * replaced; under contention the function can run several times.
 */
package j$.util.concurrent.atomic;

import j$.util.function.UnaryOperator;

import java.util.concurrent.atomic.AtomicReference;

public class DesugarAtomicReference {

    public static <V> V getAndUpdate(AtomicReference<V> reference, UnaryOperator<V> unaryOperator) {
        V current;
        V updated;
        boolean done;
        do {
            current = reference.get();
            updated = unaryOperator.apply(current);
            done = false;
            // Retry the swap while the value is unchanged; recompute once it has changed
            while (true) {
                if (reference.compareAndSet(current, updated)) {
                    done = true;
                    break;
                }
                // Identity check, matching compareAndSet, so an equal but distinct object forces a
                // recompute.
                if (reference.get() != current) {
                    break;
                }
            }
        } while (!done);
        // This is the value the successful swap replaced, not the new one.
        return current;
    }
}
