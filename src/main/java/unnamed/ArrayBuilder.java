/*
 * Collects objects into a growable backing array, counted by size. add grows the array when it is
 * full, and copies it first when isShared is set, so that a shared array is never written in
 * place.
 */
package unnamed;

import java.util.Arrays;

public abstract class ArrayBuilder extends CollectionBuilder {
    public Object[] elements;
    public boolean isShared;
    public int size;

    public ArrayBuilder(int capacity) {
        this.elements = new Object[4];
        this.size = 0;
    }

    /**
     * Rejects null through getClass(), which throws NullPointerException, then appends the element
     * at index size and returns this for chaining.
     */
    public final ArrayBuilder add(Object element) {
        element.getClass();
        Object[] current = this.elements;
        int length = current.length;
        int oldSize = this.size;
        int required = oldSize + 1;
        // If size is already Integer.MAX_VALUE, the addition overflows to a negative number, which
        // is caught here.
        if(required < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        // Grow by half plus one, or to the next power of two if that is still too small
        int capacity = length;
        // Example: with length 4 and size 4, required is 5, so capacity becomes 4 + 2 + 1 = 7.
        if(required > length) {
            capacity = length + (length >> 1) + 1;
            if(capacity < required) {
                capacity = Integer.highestOneBit(oldSize);
                capacity += capacity;
            }
            // A doubled capacity that overflows goes negative and is clamped to Integer.MAX_VALUE.
            if(capacity < 0) {
                capacity = 0x7FFFFFFF;
            }
        }
        // A shared array is copied even when it has room, and the flag is then cleared.
        if(capacity > length || this.isShared) {
            this.elements = Arrays.copyOf(current, capacity);
            this.isShared = false;
        }
        Object[] target = this.elements;
        int index = this.size;
        this.size = index + 1;
        target[index] = element;
        return this;
    }
}
