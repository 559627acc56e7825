/*
 * Adapts a Separator to SplitStrategy: split computes the sequence's Separation and returns an
 * iterator that walks the separated parts.
 */
package unnamed;

import java.util.Iterator;

public final class SplitStrategyAdapter implements SplitStrategy {
    public Separator separator;

    public SplitStrategyAdapter(Separator separator) {
        this.separator = separator;
    }

    @Override
    public final Iterator split(qas sp, CharSequence sequence) {
        Separation separation = this.separator.separate(sequence);
        return new SeparatedPartsIterator(sp, sequence, separation);
    }
}
