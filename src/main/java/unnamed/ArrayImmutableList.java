/*
 * Immutable list over the first length slots of a backing array, keeping the given array reference
 * and exposing it with offset 0 for bulk copies.
 */
package unnamed;

import java.util.Objects;

public final class ArrayImmutableList extends ImmutableCollection {
    /**
     * Shared empty list with zero length, so every get on it fails the index check.
     */
    static final ImmutableCollection EMPTY = new ArrayImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ArrayImmutableList(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final Object get(int i) {
        // Checked against length, not the array size, so slots past length can't be read.
        IndexChecks2.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot inside the range throws rather than being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int copyInto(Object[] objArr, int i) {
        System.arraycopy(this.elements, 0, objArr, i, this.length);
        // Returns the next free index in the target, e.g. i = 3 with length 4 returns 7.
        return i + this.length;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalLength() {
        return this.length;
    }
}
