/*
 * Growable float list that takes the given array as its initial contents and capacity, grows to at
 * least double its length when more room is needed, and returns only the used prefix from toArray.
 */
package unnamed;

import java.util.Arrays;

import kotlin.ranges.RangesKt;

public final class FloatArrayList extends ByteWriter {

    public float[] values;
    public int size;

    public FloatArrayList(float[] backingArray) {
        this.values = backingArray;
        this.size = backingArray.length;
        // Reserves room for at least 10 elements; a length-3 array becomes max(10, 6) = 10 slots
        // while size stays 3.
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int i) {
        if (this.values.length < i) {
            this.values = Arrays.copyOf(this.values, RangesKt.coerceAtLeast(i, this.values.length * 2));
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public final void add(float f) {
        ByteWriter.ensureCapacity$default(this, 0, 1, null);
        float[] fArr = this.values;
        int size = getSize();
        this.size = size + 1;
        fArr[size] = f;
    }

    @Override
    public float[] toArray() {
        return Arrays.copyOf(this.values, getSize());
    }
}
