/*
 * Walks the groups of a ModifiableList from start up to end, yielding one ListRange per group and
 * jumping ahead by the value stored at each group's start. It fails fast if the list is being
 * written when iteration begins, or if its version changes during iteration.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator, KMarkers {

    public final ModifiableList source;
    /**
     * The version is captured once at construction and handed to every ListRange created, so those
     * ranges check against the same snapshot.
     */
    public final int expectedModCount;
    public final int end;
    public int cursor;

    public ElementIterator(ModifiableList source, int start, int end) {
        this.source = source;
        this.end = end;
        this.cursor = start;
        this.expectedModCount = source.getVersion();

        if (source.isWriting()) {
            PackedRangeUtilKt.throwConcurrentModification();
        }
    }

    @Override
    public boolean hasNext() {
        return cursor < end;
    }

    @Override
    public ListLike next() {
        checkForComodification();
        int start = cursor;
        // The cursor moves by the value getSlotTagAt reads at start; for example, from 0 with a
        // value of 3, the next group starts at 3, and hasNext stops once the cursor reaches end.
        cursor = start + PackedRangeUtilKt.getSlotTagAt(source.getGroups(), start);
        return new ListRange(source, start, expectedModCount);
    }

    public final void checkForComodification() {
        if (source.getVersion() != expectedModCount) {
            PackedRangeUtilKt.throwConcurrentModification();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
