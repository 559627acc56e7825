/*
 * Stores values under long keys in a sorted keys array with a parallel values array, so lookups
 * are binary searches over the first size slots. Removal only swaps the value for the shared
 * deleted marker and raises needsGc. The private gc pass later squeezes marked slots out.
 * Index-based reads and size() run gc first, so indices never point at a deleted slot. get skips
 * gc and just treats a marked slot as absent. put reuses a marked slot when the new key lands on
 * it, and otherwise shifts the tail right, growing both arrays together when they are full.
 */
package unnamed

/**
 * 以 long 为键的稀疏映射。删除时只做标记，需要时再压缩数组。
 */
class LongSparseArray @JvmOverloads constructor(initialCapacity: Int = 10) : Cloneable {

    /**
     * Sorted ascending over indices 0 until size; slots past size are spare capacity.
     */
    @JvmField
    var keys: LongArray
    @JvmField
    var values: Array<Any?>
    /**
     * Set once any slot holds the deleted marker; while true, size still counts the marked slots.
     */
    @JvmField
    var needsGc: Boolean = false
    @JvmField
    var size: Int = 0

    init {
        if (initialCapacity == 0) {
            keys = ArrayUtils.EMPTY_LONGS
            values = ArrayUtils.EMPTY_OBJECTS
        } else {
            val n = ArrayUtils.idealLongArraySize(initialCapacity)
            keys = LongArray(n)
            values = arrayOfNulls<Any?>(n)
        }
    }

    /**
     * Only the used value slots are nulled, to release references; keys and array capacity stay,
     * and size 0 hides the stale keys.
     */
    public fun clear() {
        val n = size
        val `val` = values
        var i = 0
        while (i < n) {
            `val`[i] = null
            i++
        }
        size = 0
        needsGc = false
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): LongSparseArray {
        // super.clone copies the fields, so both arrays are cloned to stop the copy and the
        // original sharing storage; the values themselves are shared.
        var clone = super.clone() as LongSparseArray
        clone.keys = keys.clone()
        clone.values = values.clone()
        return clone
    }

    public fun containsKey(key: Long): Boolean {
        return indexOfKey(key) >= 0
    }

    public operator fun get(key: Long): Any? {
        val i = ArrayUtils.binarySearchLongs(keys, size, key)
        return if (i < 0 || values[i] === Tombstones.deleted()) null else values[i]
    }

    public fun indexOfKey(key: Long): Int {
        // gc
        if (needsGc) {
            gc()
        }
        return ArrayUtils.binarySearchLongs(keys, size, key)
    }

    public fun isEmpty(): Boolean = size() == 0

    public fun keyAt(index: Int): Long {
        if (index < 0 || index >= size) {
            Preconditions6.check("Expected index to be within 0..size()-1, but was $index")
        }
        // gc
        if (needsGc) {
            gc()
        }
        return keys[index]
    }

    public fun put(key: Long, value: Any?) {
        val index = ArrayUtils.binarySearchLongs(keys, size, key)
        if (index >= 0) {
            values[index] = value
        } else {
            // A miss returns the inverted insertion point, e.g. keys [1,3,5] and key 4 give -3, so
            // i = 2.
            var i = index.inv()
            // Reusing a marked slot keeps order without shifting: keys[i] is the first key above
            // the new one and keys[i-1] is below it.
            if (i < size && values[i] === Tombstones.deleted()) {
                keys[i] = key
                values[i] = value
                return
            }
            // Compacting first may free room and avoid growing; it shifts entries left, so the
            // insertion point must be found again.
            if (needsGc && size >= keys.size) {
                gc()
                // Search again because indices may have changed.
                i = ArrayUtils.binarySearchLongs(keys, size, key).inv()
            }
            if (size >= keys.size) {
                val n = ArrayUtils.idealLongArraySize(size + 1)
                val nk:LongArray = LongArray(n)
                val nv:Array<Any?> = arrayOfNulls<Any?>(n)

                keys.copyInto(nk)
                values.copyInto(nv)

                keys = nk
                values = nv
            }
            // Moves entries i until size one slot right, e.g. [1,3,5] with i = 2 becomes [1,3,5,5]
            // before keys[2] = 4 and size becomes 4.
            if (size - i != 0) {
                keys.copyInto(destination = keys,destinationOffset = i+1,startIndex = i,endIndex = size)
                values.copyInto(values,i+1,i,size)

            }
            keys[i] = key
            values[i] = value
            size++
        }
    }

    public fun remove(key: Long) {
        val i = ArrayUtils.binarySearchLongs(keys, size, key)
        if (i >= 0) {
            if (values[i] !== Tombstones.deleted()) {
                values[i] = Tombstones.deleted()
                needsGc = true
            }
        }
    }

    public fun removeAt(index: Int) {
        if (values[index] !== Tombstones.deleted()) {
            values[index] = Tombstones.deleted()
            needsGc = true
        }
    }

    /**
     * Copies each live entry down to write index o, keeping the order. Each vacated value slot is
     * nulled. Keys left behind past the new size are ignored.
     */
    private fun gc() {
        var n = size
        var o = 0
        val keys = keys
        val values = values
        var i = 0
        while (i < n) {
            val `val` = values[i]
            if (`val` !== Tombstones.deleted()) {
                if (i != o) {
                    keys[o] = keys[i]
                    values[o] = `val`
                    values[i] = null
                }
                o++
            }
            i++
        }
        needsGc = false
        size = o
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public fun size(): Int {
        if (needsGc) {
            gc()
        }
        return size
    }

    public fun valueAt(index: Int): Any? {
        if (index < 0 || index >= size) {
            Preconditions6.check("Expected index to be within 0..size()-1, but was $index")
        }
        // gc
        if (needsGc) {
            gc()
        }
        return values[index]
    }

    /**
     * Returns a String representation of this SparseArray, such as `{1=one, 2=two}`.
     *
     * @return a String representation of this SparseArray.
     */
    override fun toString(): String {
        if (size() <= 0) {
            return "{}"
        }

        // Capacity is a guess of 28 chars per entry; keyAt and valueAt below run gc if needed, so
        // size stays stable in the loop.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keyAt(i)
            buffer.append(key)
            buffer.append('=')
            val value = valueAt(i)
            if (value !== buffer) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
