/*
 * Small array helpers: a range check that treats toIndex as exclusive, and a factory for arrays of
 * another array's runtime type.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils3 {
    public static final void checkToIndex(int toIndex, int size) {
        // With size 5, a toIndex of 5 passes and a toIndex of 6 throws.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static final Object[] newArrayOfSameType(Object[] array, int size) {
        return (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
    }
}
