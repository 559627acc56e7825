/*
 * Array helpers plus lazily created factories for seven primitive array types. Each getter creates
 * its ArrayFactory subclass on first use, stores it in the matching field and returns that same
 * instance afterwards, so factories belong to one PrimitiveArrays object. The static helpers work
 * on object arrays: toSet copies an array into a HashSet, wrapArray wraps an array in an object
 * with element-wise equals, and prependToArray moves or inserts an element at index 0.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.HashSet;

public final class PrimitiveArrays {
    /**
     * Every factory field starts null and is filled only by its getter.
     */
    public BooleanArrayFactory booleanFactory = null;
    public ByteArrayFactory byteFactory = null;
    public ShortArrayFactory shortFactory = null;
    public IntArrayFactory intFactory = null;
    public LongArrayFactory longFactory = null;
    public FloatArrayFactory floatFactory = null;
    public DoubleArrayFactory doubleFactory = null;

    /**
     * Each nested factory returns a new default-filled array of length i; a negative i throws
     * NegativeArraySizeException.
     */
    public static final class BooleanArrayFactory extends ArrayFactory {
        @Override
        public final boolean[] newArray(int i) {
            return new boolean[i];
        }
    }

    public static final class ByteArrayFactory extends ArrayFactory {
        @Override
        public final byte[] newArray(int i) {
            return new byte[i];
        }
    }

    public static final class DoubleArrayFactory extends ArrayFactory {
        @Override
        public final double[] newArray(int i) {
            return new double[i];
        }
    }

    public static final class FloatArrayFactory extends ArrayFactory {
        @Override
        public final float[] newArray(int i) {
            return new float[i];
        }
    }

    public static final class IntArrayFactory extends ArrayFactory {
        @Override
        public final int[] newArray(int i) {
            return new int[i];
        }
    }

    public static final class LongArrayFactory extends ArrayFactory {
        @Override
        public final long[] newArray(int i) {
            return new long[i];
        }
    }

    public static final class ShortArrayFactory extends ArrayFactory {
        @Override
        public final short[] newArray(int i) {
            return new short[i];
        }
    }

    public static HashSet toSet(Object[] objArr) {
        // A null array yields a new empty set. Otherwise duplicates collapse, so {"a", "b", "a"}
        // gives two elements, and null elements are kept as one null entry.
        if (objArr != null) {
            int length = objArr.length;
            HashSet hashSet = new HashSet(length);
            for (int i = 0; i < length; i++) {
                hashSet.add(objArr[i]);
            }
            return hashSet;
        }
        return new HashSet();
    }

    /**
     * obj must be an array, because Array.getLength rejects null and non-array arguments. The
     * returned object's equals takes a raw array and compares it with the captured one.
     */
    public static Object wrapArray(final Object obj) {
        final int length = Array.getLength(obj);
        final Class<?> cls = obj.getClass();
        return new Object() {
            @Override
            public boolean equals(Object other) {
                if (other == this) {
                    return true;
                }
                // Rejects other unless TypeChecks.isOfClass matches the captured class, then
                // rejects a length mismatch before any element is read.
                if (!TypeChecks.isOfClass(other, cls)) {
                    return false;
                }
                if (Array.getLength(other) != length) {
                    return false;
                }
                for (int i = 0; i < length; i++) {
                    // Array.get boxes primitive elements, so int arrays compare as Integer
                    // objects; wrapping {1, 2} and passing an int array {1, 2} yields true.
                    Object obj2 = Array.get(obj, i);
                    Object obj3 = Array.get(other, i);
                    if (obj2 != obj3 && obj2 != null && !obj2.equals(obj3)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    /**
     * Finds obj by identity (==), not equals, and only the first identical occurrence counts. At
     * index 0 the same array is returned without copying. At index i, a copy of equal length holds
     * obj first, elements 0..i-1 shifted right and the tail after i unchanged: [a, b, c, d] with c
     * gives [c, a, b, d]. If obj is absent, a copy one longer puts obj first: [a, b] with x gives
     * [x, a, b], and an empty array gives [x].
     */
    public static Object[] prependToArray(Object[] objArr, Object obj) {
        int length = objArr.length;
        int i = 0;
        while (i < length) {
            if (objArr[i] == obj) {
                if (i == 0) {
                    return objArr;
                }
                Object[] objArr2 = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), length);
                System.arraycopy(objArr, 0, objArr2, 1, i);
                objArr2[0] = obj;
                int i2 = i + 1;
                // i3 counts the elements after i; for length 4 and i 2, i2 is 3 and i3 is 1, so
                // only d is copied.
                int i3 = length - i2;
                if (i3 > 0) {
                    System.arraycopy(objArr, i2, objArr2, i2, i3);
                }
                return objArr2;
            }
            i++;
        }
        // The copy keeps the runtime component type, so a String[] stays a String[]; an obj that
        // does not fit that type throws ArrayStoreException at the store below.
        Object[] objArr3 = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), length + 1);
        if (length > 0) {
            System.arraycopy(objArr, 0, objArr3, 1, length);
        }
        objArr3[0] = obj;
        return objArr3;
    }

    public BooleanArrayFactory getBooleanFactory() {
        if (this.booleanFactory == null) {
            this.booleanFactory = new BooleanArrayFactory();
        }
        return this.booleanFactory;
    }

    public ByteArrayFactory getByteFactory() {
        if (this.byteFactory == null) {
            this.byteFactory = new ByteArrayFactory();
        }
        return this.byteFactory;
    }

    public DoubleArrayFactory getDoubleFactory() {
        if (this.doubleFactory == null) {
            this.doubleFactory = new DoubleArrayFactory();
        }
        return this.doubleFactory;
    }

    public FloatArrayFactory getFloatFactory() {
        if (this.floatFactory == null) {
            this.floatFactory = new FloatArrayFactory();
        }
        return this.floatFactory;
    }

    public IntArrayFactory getIntFactory() {
        if (this.intFactory == null) {
            this.intFactory = new IntArrayFactory();
        }
        return this.intFactory;
    }

    public LongArrayFactory getLongFactory() {
        if (this.longFactory == null) {
            this.longFactory = new LongArrayFactory();
        }
        return this.longFactory;
    }

    public ShortArrayFactory getShortFactory() {
        if (this.shortFactory == null) {
            this.shortFactory = new ShortArrayFactory();
        }
        return this.shortFactory;
    }
}
