/*
 * Growable short array whose contents start as the given array.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuffer extends ByteWriter {
    public short[] data;
    public int size;

    public ShortArrayBuffer(short[] initial) {
        this.data = initial;
        // The whole initial array counts as content. ensureCapacity(10) may then replace it with a
        // longer copy.
        this.size = initial.length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        short[] current = this.data;
        if (current.length < requiredCapacity) {
            this.data = Arrays.copyOf(current, kotlin.ranges.f.f(requiredCapacity, current.length * 2));
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public final void append(short s) {
        ByteWriter.ensureCapacityDefault(this, 0, 1, null);
        short[] current = this.data;
        int position = getSize();
        this.size = position + 1;
        current[position] = s;
    }

    @Override
    public short[] getArray() {
        // Returns a copy trimmed to size, so callers cannot change the internal array through it.
        return Arrays.copyOf(this.data, getSize());
    }
}
