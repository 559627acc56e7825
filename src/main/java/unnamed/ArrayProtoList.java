/*
 * Array-backed BaseProtoList that keeps elements at the front of a growable Object array, with the
 * used length held separately in elementCount so slots past it are spare capacity. Each mutator
 * first calls ensureMutable, checks the index against elementCount where one is given, shifts the
 * array with System.arraycopy and bumps modCount. emptyList hands out one shared empty instance
 * built over a shared zero-length array with the constructor flag false. copyWithCapacity makes
 * independent copies with the flag true.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ArrayProtoList extends BaseProtoList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY;
    public static final ArrayProtoList EMPTY_LIST;
    public Object[] elements;
    /**
     * Count of live elements; get, set and remove check indices against this, not against the
     * array length.
     */
    public int elementCount;

    static {
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        EMPTY_LIST = new ArrayProtoList(objArr, 0, false);
    }

    public ArrayProtoList(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.elementCount = i;
    }

    private static int newCapacity(int currentLength) {
        // Grows by half plus one with a floor of 10; e.g. length 0 gives 10, 4 gives 7 then 10, 10
        // gives 16, 16 gives 25.
        return Math.max((currentLength * 3) / 2 + 1, 10);
    }

    public static ArrayProtoList emptyList() {
        return EMPTY_LIST;
    }

    private final void checkIndex(int i) {
        if (i < 0 || i >= this.elementCount) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // An index equal to elementCount is allowed and appends.
        if (i < 0 || i > this.elementCount) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        Object[] objArr2 = this.elements;
        int i2 = this.elementCount;
        // With spare room, the tail [i, size) shifts right by one in place.
        if (i2 < objArr2.length) {
            System.arraycopy(objArr2, i, objArr2, i + 1, i2 - i);
        } else {
            // When full, a larger array is built with a one-slot gap at i; e.g. size 3 in a
            // length-3 array, add(1, x) allocates 10 slots, copies element 0, moves elements 1..2
            // to 2..3, then stores x at 1.
            Object[] objArr = new Object[newCapacity(objArr2.length)];
            System.arraycopy(this.elements, 0, objArr, 0, i);
            System.arraycopy(this.elements, i, objArr, i + 1, this.elementCount - i);
            this.elements = objArr;
        }
        this.elements[i] = obj;
        this.elementCount++;
        modCount++;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Lists without RandomAccess are compared by the superclass equals rather than by indexed
        // get.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        int i = this.elementCount;
        List list = (List) obj;
        if (i != list.size()) {
            return false;
        }
        // Another ArrayProtoList is compared array to array, skipping get's bounds check; every
        // comparison calls equals on this list's element, so elements here must be non-null.
        if (obj instanceof ArrayProtoList) {
            ArrayProtoList other = (ArrayProtoList) obj;
            for (int i2 = 0; i2 < this.elementCount; i2++) {
                if (!this.elements[i2].equals(other.elements[i2])) {
                    return false;
                }
            }
            return true;
        }
        for (int i3 = 0; i3 < this.elementCount; i3++) {
            if (!this.elements[i3].equals(list.get(i3))) {
                return false;
            }
        }
        return true;
    }

    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.elementCount;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final int hashCode() {
        int i = 1;
        // Same 31-based formula as List.hashCode, so equal lists of other types hash alike; an
        // empty list gives 1 and [a] gives 31 + a.hashCode(). Elements must be non-null.
        for (int i2 = 0; i2 < this.elementCount; i2++) {
            i = (i * 31) + this.elements[i2].hashCode();
        }
        return i;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.elementCount;
        // Removing the last element needs no shift; otherwise the elements after i move left by
        // one.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.elementCount--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }

    @Override
    public final ProtoList copyWithCapacity(int i) {
        // The capacity must hold every live element. Capacity 0, possible only when empty, reuses
        // EMPTY_ARRAY; otherwise Arrays.copyOf pads the copy with nulls up to i, and the new list
        // owns that array.
        if (i < this.elementCount) {
            throw new IllegalArgumentException();
        }
        return new ArrayProtoList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.elements, i), this.elementCount, true);
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.elementCount;
        Object[] objArr = this.elements;
        // A full array, including the zero-length EMPTY_ARRAY, is regrown before the write; e.g. 0
        // slots become 10.
        if (i == objArr.length) {
            this.elements = Arrays.copyOf(this.elements, newCapacity(objArr.length));
        }
        Object[] objArr2 = this.elements;
        int i2 = this.elementCount;
        this.elementCount = i2 + 1;
        objArr2[i2] = obj;
        modCount++;
        return true;
    }
}
