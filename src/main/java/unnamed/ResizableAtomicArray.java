/*
 * Holds an atomic reference array that grows when set is called past its end; reads past the end
 * return null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class ResizableAtomicArray {
    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public ResizableAtomicArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        // Reads the field once, so the length check and the read use the same array.
        AtomicReferenceArray<Object> snapshot = this.array;
        if (index < snapshot.length()) {
            return snapshot.get(index);
        }
        return null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> snapshot = this.array;
        int oldSize = snapshot.length();
        if (index < oldSize) {
            snapshot.set(index, value);
            return;
        }
        // The new length is computed from index + 1 and twice the old length. The old elements are
        // copied over before the new array is published through the volatile field.
        AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(kotlin.ranges.f.f(index + 1, oldSize * 2));
        for (int i = 0; i < oldSize; i++) {
            newArray.set(i, snapshot.get(i));
        }
        newArray.set(index, value);
        this.array = newArray;
    }
}
