package unnamed

import java.util.ConcurrentModificationException

object HashIndexUtil {
    /**
     * Both arrays are replaced with empty ones. Old entries are dropped, not copied, and size is
     * left unchanged.
     */
    fun resize(storage: HashStorage, capacity: Int) {
        storage.hashes = IntArray(capacity)
        storage.keys = arrayOfNulls<Any>(capacity)
    }

    fun hashIndex(storage: HashStorage, hash: Int): Int {
        return try {
            // The first size hashes must be sorted ascending for the binary search.
            ArrayUtils.binarySearchInts(storage.hashes, storage.size, hash)
        } catch (e: IndexOutOfBoundsException) {
            // The storage is being concurrently modified
            throw ConcurrentModificationException()
        }
    }

    /**
     * Returns the index of [key] with the given [hash], or the bitwise
     * complement of the insertion point when it is absent.
     */
    fun indexOf(storage: HashStorage, key: Any?, hash: Int): Int {
        val size = storage.size
        // Empty storage returns -1, the complement of insertion point 0.
        if (size == 0) return -1

        val index = hashIndex(storage, hash)
        // A negative index is already the complement of the insertion point.
        if (index < 0 || key == storage.keys[index]) return index

        // Equal hashes sit contiguously, so the key is searched on both sides of the hit.
        var end = index + 1
        while (end < size && storage.hashes[end] == hash) {
            if (key == storage.keys[end]) return end
            end++
        }

        var i = index - 1
        while (i >= 0 && storage.hashes[i] == hash) {
            if (key == storage.keys[i]) return i
            i--
        }

        // A missing key inserts after the run of equal hashes. A run at 2..4 gives end 5 and
        // returns -6.
        return end.inv()
    }

    fun indexOfNull(storage: HashStorage): Int {
        // A null key is stored under hash 0.
        return indexOf(storage, null, 0)
    }
}
