package unnamed;

import java.lang.reflect.Array;

public abstract class ArrayUtils2 {
    // Returns an array of at least the given size; a larger one gets a null terminator at that index
    public static Object[] resizeArray(Object[] array, int size) {
        if (array.length < size) {
            // The new array has the same component type, but none of the old contents are copied.
            return (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        if (array.length > size) {
            // A null just past the last slot marks where the data ends, as Collection.toArray
            // does.
            array[size] = null;
        }
        return array;
    }
}
