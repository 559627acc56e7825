/*
 * Shared empty sequence: iterating it yields nothing, and drop or take with any count returns this
 * same singleton.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, SliceableSequence {

    @NotNull
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public EmptySequence drop(int n) {
        return EMPTY;
    }

    @Override
    public EmptySequence take(int n) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
