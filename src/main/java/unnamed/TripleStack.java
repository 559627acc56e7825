/*
 * An int array used as a stack of fixed-size records, pushed as triples or groups of four and
 * popped one int at a time, with an in-place quicksort over triples. top counts ints, not records,
 * and sort needs it to be a multiple of 3. Triples are ordered by their first int, then their
 * second.
 */
package unnamed;

import java.util.Arrays;

/**
 * 三元素数组栈实现
 * 每个元素由3个int组成 [start, end, incr]
 */
public final class TripleStack {
    public int[] data;
    public int top;

    public TripleStack(int size) {
        this.data = new int[size];
    }

    public final int getTop() {
        return this.top;
    }

    public final boolean isNotEmpty() {
        return this.top != 0;
    }

    public final int get(int i) {
        return this.data[i];
    }

    public final boolean isLessThan(int idx1, int idx2) {
        int[] a = this.data;

        // Indices are triple start positions; equal first and second ints count as less-or-equal.
        return a[idx1] < a[idx2] || a[idx1] == a[idx2] && a[idx1 + 1] <= a[idx2 + 1];
    }

    public final void swapTriple(int i, int j) {
        int[] a = this.data;
        ArrayUtil.swap(a, i, j);
        ArrayUtil.swap(a, i + 1, j + 1);
        ArrayUtil.swap(a, i + 2, j + 2);
    }

    public final int[] grow(int[] array) {
        // Doubles the capacity and replaces data, so callers continue with the returned array.
        int[] a = Arrays.copyOf(array, array.length * 2);
        this.data = a;
        return a;
    }

    public final void pushQuad(int a, int b, int q, int r) {
        int t = this.top;
        int[] a1 = this.data;
        if (t + 4 >= a1.length) {
            a1 = this.grow(a1);
        }

        a1[t] = a;
        a1[t + 1] = b;
        a1[t + 2] = q;
        a1[t + 3] = r;
        this.top = t + 4;
    }

    public final void pushTriple(int start, int end, int incr) {
        int t = this.top;
        int[] a = this.data;
        // Grows even when the triple would fit exactly: length 6 with top 3 grows to 12.
        if (t + 3 >= a.length) {
            a = this.grow(a);
        }

        // Shifts start and end by incr: pushTriple(2, 5, 1) stores 3, 6, 1.
        a[t] = start + incr;
        a[t + 1] = end + incr;
        a[t + 2] = incr;
        this.top = t + 3;
    }

    public final int pop() {
        // Returns one int, so popping a triple takes three calls, yielding incr, end, start.
        return this.data[--this.top];
    }

    public final int partition(int lstart, int lend, int step) {
        // Lomuto partition with the triple at lend as pivot; i and p advance in steps of step
        // ints.
        int i = lstart - step;
        int p = lstart;

        for(; p < lend; p += step) {
            if (this.isLessThan(p, lend)) {
                i += step;
                this.swapTriple(i, p);
            }
        }

        i += step;
        this.swapTriple(i, lend);
        return i;
    }

    public final void sortRange(int lstart, int lend, int step) {
        if (lstart < lend) {
            int i = this.partition(lstart, lend, step);
            this.sortRange(lstart, i - step, step);
            this.sortRange(i + step, lend, step);
        }

    }

    public final void sort() {
        int t = this.top;
        if (t % 3 != 0) {
            Checks.throwIllegalState("Array size not a multiple of 3");
        }
        if (t > 3) {
            // t - 3 is where the last triple starts.
            this.sortRange(0, t - 3, 3);
        }
    }
}
