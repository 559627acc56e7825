/*
 * Lazy Kotlin Sequence that applies transform to each element of source only as iteration reaches
 * it. Every iterator() call opens a fresh source iterator wrapped in a MappedIterator, so the
 * sequence can be walked again whenever source allows it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class MappedSequence implements Sequence {
    public final Function1 transform;
    public final Sequence source;

    @Override
    public Iterator iterator() {
        return new MappedIterator(this.source.iterator(), this.transform);
    }

    public MappedSequence(Sequence sequence, Function1 function1) {
        this.source = sequence;
        this.transform = function1;
    }
}
