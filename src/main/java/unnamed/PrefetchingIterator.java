/*
 * Fetches one element ahead, lazily. Subclasses return each element from computeNext and call
 * endOfData once exhausted. hasNext caches the fetched value, and next hands it out and resets the
 * state.
 */
package unnamed;

import java.util.NoSuchElementException;

public abstract class PrefetchingIterator extends ReadOnlyIterator {
    public State state = State.NOT_READY;
    public Object nextValue;

    public abstract Object computeNext();

    public final Object endOfData() {
        this.state = State.DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        Assertions.checkState(state != State.FAILED);
        // Cases use ordinals, so 0 is READY and 2 is DONE, and reordering State would break this
        // switch.
        switch (state.ordinal()) {
            case 0: // READY
                return true;
            case 2: // DONE
                return false;
            default:
                return tryToComputeNext();
        }
    }

    public final boolean tryToComputeNext() {
        // Marking FAILED first means an exception from computeNext leaves the iterator FAILED, so
        // later hasNext calls fail the state check.
        state = State.FAILED;
        nextValue = computeNext();
        if (state != State.DONE) {
            state = State.READY;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = State.NOT_READY;
        Object result = UncheckedCasts.cast(nextValue);
        nextValue = null;
        return result;
    }

    public enum State {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }
}
