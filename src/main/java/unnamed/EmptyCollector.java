/*
 * Collector that always stays empty: write emits nothing, size is zero and getEmptySet returns the
 * shared immutable empty set from Collections.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptyCollector extends AbstractCollector {
    public EmptyCollector() {
        super(null);
    }

    @Override
    public final void write(CollectionWriter collectionWriter, Object writerContext) {
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final Set getEmptySet() {
        Set set = Collections.EMPTY_SET;
        return set;
    }
}
