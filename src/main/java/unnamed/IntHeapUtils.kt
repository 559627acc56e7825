package unnamed

/**
 * Max-heap helpers for int values stored in a [u0d].
 */
object IntHeapUtils {

    /**
     * Wrap an existing [u0d] as a heap of int values.
     *
     * If you call no-arg `wrap()`, a new [u0d] is created.
     */
    fun wrap(list: u0d = u0d()): u0d = list

    /**
     * Returns true if the heap is not empty.
     */
    fun u0d.isNotEmpty(): Boolean = b != 0

    /**
     * Returns the number of elements in the heap.
     */
    fun u0d.size(): Int = b()

    /**
     * Offer an int [element] to this heap (max-heap).
     *
     * If the heap already contains the same value at either end, this is a no-op.
     */
    fun offer(heap: u0d, element: Int) {
        // De-dup: if already present at head or tail, take no operation.
        if (heap.b != 0 && (heap.c(0) == element || heap.c(heap.b - 1) == element)) {
            // Only the two ends are checked, so a duplicate can still enter the middle. poll
            // removes every equal top to compensate.
            return
        }

        var index = heap.b
        heap.g(element)

        // Sift-up.
        while (index > 0) {
            // Zero-based parent index. For example, index 4 gives (5 >>> 1) - 1 = 1.
            val parentIndex = (index + 1).ushr(1) - 1
            val parent = heap.c(parentIndex)
            if (element <= parent) break
            // The parent moves down into the hole, and element is written once at its final slot.
            heap.m(index, parent)
            index = parentIndex
        }

        heap.m(index, element)
    }

    /**
     * Poll the maximum element from this heap.
     *
     * Every occurrence of the current maximum at the top is removed.
     *
     * @return the removed maximum value.
     */
    fun poll(heap: u0d): Int {
        val head = heap.c(0)
        // Repeats while the root still equals the old maximum, so duplicates of it are all
        // removed.
        while (heap.b != 0 && heap.c(0) == head) {
            heap.m(0, heap.f())
            // Each pass overwrites the root and drops the tail slot, shrinking the heap by one.
            heap.k(heap.b - 1)

            val k = heap.b
            // Only indexes below half have a child.
            val half = k ushr 1
            var index = 0

            // Sift-down.
            while (index < half) {
                val value = heap.c(index)
                // Left child at 2i + 1. For example, index 1 gives 3.
                var childIndex = ((index + 1) shl 1) - 1
                var child = heap.c(childIndex)

                val rightIndex = childIndex + 1
                if (rightIndex < k) {
                    val rightChild = heap.c(rightIndex)
                    if (rightChild > child) {
                        childIndex = rightIndex
                        child = rightChild
                    }
                }

                // Stops once the larger child is not greater than the value being sifted.
                if (child <= value) break
                heap.m(index, child)
                heap.m(childIndex, value)
                index = childIndex
            }
        }
        return head
    }
}
