/*
 * Keeps a binary min-heap of long keys and gives each inserted key a stable integer handle, so the
 * key can be removed later even after sifting has moved it. keys and handles are indexed by heap
 * position, while indexes maps a handle to its current position. Unused entries of indexes form a
 * free list of handles that starts at freeHead.
 */
package unnamed

class LongMinHeap {
    var keys = allocateLongs(16)
    var handles = IntArray(16)
    /**
     * Each slot starts out pointing to the next one, so the free list begins as 0, 1, 2, … with no
     * separate setup.
     */
    var indexes = IntArray(16) { it + 1 }
    var size = 0
    var freeHead = 0

    fun insert(key: Long): Int {
        ensureCapacity(size + 1)
        val index = size++
        val handle = allocate()
        keys[index] = key
        handles[index] = handle
        indexes[handle] = index
        siftUp(index)
        return handle
    }

    fun allocate(): Int {
        if (freeHead >= indexes.size) {
            val newSize = indexes.size * 2
            val newIndexes = IntArray(newSize) { it + 1 }
            indexes.copyInto(newIndexes, 0)
            indexes = newIndexes
        }
        val handle = freeHead
        freeHead = indexes[handle]
        return handle
    }

    fun ensureCapacity(capacity: Int) {
        if (capacity <= keys.size) return
        val newSize = keys.size * 2
        val newKeys = allocateLongs(newSize)
        val newHandles = IntArray(newSize)
        keys.copyInto(newKeys, 0)
        handles.copyInto(newHandles, 0)
        keys = newKeys
        handles = newHandles
    }

    fun release(handle: Int) {
        indexes[handle] = freeHead
        freeHead = handle
    }

    fun peekMin(elseValue: Long): Long = if (size > 0) keys[0] else elseValue

    fun removeAt(handle: Int) {
        val index = indexes[handle]
        swap(index, size - 1)
        size -= 1
        // The element moved in from the end may be smaller or larger than its new neighbours, so
        // both sifts run.
        siftUp(index)
        siftDown(index)
        release(handle)
    }

    // down
    fun siftDown(index: Int) {
        var current = index
        val keys = keys
        // Only positions below size/2 have a child; for size 5, max is 2, so only positions 0 and
        // 1 are checked.
        val max = size shr 1
        while (current < max) {
            // right child; the left one is child - 1
            val child = (current + 1) shl 1
            // When size is even, the last parent's right child lies past the end; then only the
            // left child is compared.
            if (child < size && keys[child] < keys[child - 1]) {
                if (keys[child] >= keys[current]) break
                swap(child, current)
                current = child
            }
            else {
                if (keys[child - 1] >= keys[current]) break
                swap(child - 1, current)
                current = child - 1
            }
        }
    }

    // up
    fun siftUp(index: Int) {
        var current = index
        val keys = keys
        val key = keys[current]
        while (current > 0) {
            // For current 4, this is ((4 + 1) shr 1) - 1 = 1, whose children are 3 and 4.
            val parent = ((current + 1) shr 1) - 1
            if (keys[parent] <= key) break
            swap(parent, current)
            current = parent
        }
    }

    fun swap(sourceIndex: Int, childIndex: Int) {
        val keys = keys
        val handles = handles
        val indexes = indexes
        val key = keys[sourceIndex]
        keys[sourceIndex] = keys[childIndex]
        keys[childIndex] = key
        val handle = handles[sourceIndex]
        handles[sourceIndex] = handles[childIndex]
        handles[childIndex] = handle
        indexes[handles[sourceIndex]] = sourceIndex
        indexes[handles[childIndex]] = childIndex
    }
}
