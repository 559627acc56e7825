/*
 * Array-backed binary min-heap of HeapNode objects, ordered by their Comparable compareTo. Each
 * node stores its owning heap and its slot index, so remove can find it directly instead of
 * searching. The size lives in a volatile field changed through a field updater, so size and
 * isEmpty can be read without the monitor. peekSynchronized, remove and poll lock on this; add,
 * peek, removeAt and the sift methods take no lock themselves.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HeapQueue {

    /**
     * The field is named by string, so renaming _size$volatile makes this updater fail when the
     * class initializes.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater$FU = AtomicIntegerFieldUpdater.newUpdater(HeapQueue.class, "_size$volatile");

    private volatile int _size$volatile;

    public HeapNode[] heap;

    public static final AtomicIntegerFieldUpdater sizeUpdater() {
        return sizeUpdater$FU;
    }

    /**
     * The node is registered with this heap and placed in the first free slot, then moved up.
     * Capacity is ensured before the size is raised, because ensureCapacity compares the old size
     * to the array length.
     */
    public final void add(HeapNode heapNode) {
        HeapNode[] heapNodeArrEnsureCapacity;
        heapNode.setHeap(this);
        heapNodeArrEnsureCapacity = ensureCapacity();
        int iSize = size();
        setSize(iSize + 1);
        heapNodeArrEnsureCapacity[iSize] = heapNode;
        heapNode.setIndex(iSize);
        siftUp(iSize);
    }

    /**
     * Returns null before the first add and after the heap empties, because removeAt clears the
     * vacated slot, including slot 0.
     */
    public final HeapNode peek() {
        HeapNode[] heapNodeArr = this.heap;
        if (heapNodeArr != null) {
            return heapNodeArr[0];
        }
        return null;
    }

    public final int size() {
        return sizeUpdater().get(this);
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final HeapNode peekSynchronized() {
        HeapNode heapNodePeek;
        synchronized (this) {
            heapNodePeek = peek();
        }
        return heapNodePeek;
    }

    /**
     * The first allocation is 4 slots. Once full, the array doubles from the current size: with 4
     * nodes, the fifth add copies into 8 slots.
     */
    public final HeapNode[] ensureCapacity() {
        HeapNode[] heapNodeArrCopyOf = this.heap;
        if (heapNodeArrCopyOf == null) {
            HeapNode[] heapNodeArr = new HeapNode[4];
            this.heap = heapNodeArr;
            return heapNodeArr;
        }
        if (size() >= heapNodeArrCopyOf.length) {
            heapNodeArrCopyOf = Arrays.copyOf(heapNodeArrCopyOf, size() * 2);
            this.heap = (HeapNode[]) heapNodeArrCopyOf;
        }
        return (HeapNode[]) heapNodeArrCopyOf;
    }

    public final boolean remove(HeapNode heapNode) {
        boolean zRemoveAt;
        synchronized (this) {
            // A node with no heap has already been removed or was never added, so the call reports
            // false.
            if (heapNode.getHeap() == null) {
                zRemoveAt = false;
            } else {
                removeAt(heapNode.getIndex());
                zRemoveAt = true;
            }
        }
        return zRemoveAt;
    }

    /**
     * Shrinks the size, moves the last node into slot i, and restores order from there. Example:
     * removing slot 3 of 6 sets the size to 5 and swaps slots 3 and 5. The parent of slot 3 is
     * (3-1)/2 = 1. If the moved node is smaller than slot 1, it swaps upward and siftUp continues
     * from 1; otherwise siftDown(3) runs.
     */
    public final HeapNode removeAt(int i) {
        HeapNode[] heapNodeArr = this.heap;
        setSize(size() - 1);
        // When i is already the last slot, no swap or reordering is needed.
        if (i < size()) {
            swap(i, size());
            int iMax = (i - 1) / 2;
            if (i > 0 && ((Comparable) heapNodeArr[i]).compareTo((HeapNode) heapNodeArr[iMax]) < 0) {
                swap(i, iMax);
                siftUp(iMax);
            } else {
                siftDown(i);
            }
        }
        // After the swap, the removed node sits at the old last slot, which equals the new size.
        // It is detached and its slot nulled.
        HeapNode heapNode = heapNodeArr[size()];
        heapNode.setHeap(null);
        heapNode.setIndex(-1);
        heapNodeArr[size()] = null;
        return heapNode;
    }

    public final HeapNode poll() {
        HeapNode heapNodeRemoveAt;
        synchronized (this) {
            heapNodeRemoveAt = size() > 0 ? removeAt(0) : null;
        }
        return heapNodeRemoveAt;
    }

    public final void setSize(int i) {
        sizeUpdater().set(this, i);
    }

    public final void siftDown(int i) {
        while (true) {
            // Children of slot i are 2i+1 and 2i+2; without a left child, slot i is a leaf and
            // sifting stops.
            int i2 = (i * 2) + 1;
            if (i2 >= size()) {
                return;
            }
            HeapNode[] heapNodeArr = this.heap;
            // On equal children the left one is taken
            int i3 = ((i * 2) + 2 >= size() || ((Comparable) heapNodeArr[(i * 2) + 2]).compareTo((HeapNode) heapNodeArr[i2]) >= 0) ? i2 : (i * 2) + 2;
            // Equal keys stop the descent, so ties are not reordered.
            if (((Comparable) heapNodeArr[i]).compareTo((HeapNode) heapNodeArr[i3]) <= 0) {
                return;
            }
            swap(i, i3);
            i = i3;
        }
    }

    public final void siftUp(int i) {
        // The parent of slot i is (i-1)/2. The loop ends at the root or once the parent is not
        // greater.
        while (i > 0) {
            HeapNode[] heapNodeArr = this.heap;
            int i2 = (i - 1) / 2;
            if (((Comparable) heapNodeArr[i2]).compareTo((HeapNode) heapNodeArr[i]) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int i, int i2) {
        HeapNode[] heapNodeArr = this.heap;
        HeapNode heapNode = heapNodeArr[i2];
        HeapNode heapNode2 = heapNodeArr[i];
        heapNodeArr[i] = heapNode;
        heapNodeArr[i2] = heapNode2;
        // Each node's stored index is kept equal to its slot, which remove relies on to find it.
        heapNode.setIndex(i);
        heapNode2.setIndex(i2);
    }
}
