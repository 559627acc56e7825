package unnamed

/**
 * Lightweight container that maps keys to one-or-more values without
 * allocating a separate list for the common single-value case.  When a
 * second value is added to the same key, the entry is promoted to a
 * [MutableValueList].
 */
@JvmInline
value class MultiValueMapWrapper
internal constructor(val underlying: MutableKeyMap<Any?, Any> = MutableKeyMap()) {

    /** Add a value to the map; will promote to a list when needed. */
    fun append(key: Any?, value: Any?) {
        val index = underlying.findInsertIndex(key)
        // a negative index is the inverted slot where the new key goes
        val inserting = index < 0
        val previous = if (inserting) null else underlying.values[index]
        checkValue(previous)
        val newValue = when (previous) {
            // The first value for a key is stored bare, without a list.
            null -> value
            is MutableValueList -> {
                previous.add(value)
                previous
            }
            else -> mutableValueListOf(previous, value)
        }
        if (inserting) {
            // The inverted index recovers the free slot, for example -4 gives slot 3.
            val insertionIndex = index.inv()
            underlying.keys[insertionIndex] = key
            underlying.values[insertionIndex] = newValue
            return
        }
        underlying.values[index] = newValue
    }

    /** Remove the first value stored for the key and return it. */
    fun removeFirst(key: Any?): Any? {
        val value = underlying[key] ?: return null
        if (value is MutableValueList) {
            val result = value.removeAt(0)
            if (value.isEmpty()) {
                underlying.remove(key)
            }
            // A list left with one value collapses back to the bare value, so lists always hold at
            // least two values.
            if (value.size == 1) {
                underlying[key] = value.first()
            }
            return result
        }
        underlying.remove(key)
        return value
    }

    /** Remove the last value stored for the key and return it. */
    fun removeLast(key: Any?): Any? {
        val value = underlying[key] ?: return null
        if (value is MutableValueList) {
            val result = removeLastValue(value)
            if (value.isEmpty()) {
                underlying.remove(key)
            }
            if (value.size == 1) {
                underlying[key] = value.first()
            }
            return result
        }
        underlying.remove(key)
        return value
    }

    /** Remove all values for the key that meet the predicate. */
    fun removeIf(key: Any?, predicate: (Any?) -> Boolean) {
        val value = underlying[key] ?: return
        if (value is MutableValueList) {
            val size = value._size
            val content = value.content
            var removed = 0
            // move the kept values to the front, counting the dropped ones
            for (index in 0 until size) {
                // Each element is copied down by the number dropped so far; for [a, b, c] with b
                // dropped, the result is [a, c] with removed = 1.
                content[index - removed] = content[index]
                if (predicate(content[index])) {
                    removed++
                }
            }
            // Clearing the vacated tail stops the list from holding references to dropped values.
            content.fill(null, size - removed, size)
            value._size -= removed
            if (value.isEmpty()) {
                underlying.remove(key)
            }
            if (value.size == 1) {
                underlying[key] = value.first()
            }
        } else if (predicate(value)) {
            underlying.remove(key)
        }
    }

    /** delegate collection-like behaviours */
    fun isEmpty(): Boolean = underlying.isEmpty()
    /** checks that the wrapped map is not empty. */
    fun isNotEmpty(): Boolean = underlying.isNotEmpty()
    fun clear() { underlying.clear() }
    fun containsKey(key: Any?): Boolean = underlying.containsKey(key)

    /** All values of all keys in one list. */
    fun toList(): aqd {
        if (underlying.isEmpty()) {
            return emptyValueList()
        }
        val result = MutableValueList()
        val values = underlying.values
        val metadata = underlying.metadata
        val lastIndex = metadata.size - 2
        for (group in 0..lastIndex) {
            var slots = metadata[group]
            // skip groups of eight slots that hold no used slot
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Groups before lastIndex scan all 8 slots, while group == lastIndex gives
                // (0).inv() ushr 31 = 1, so only 7 slots are scanned.
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    // a metadata byte below 0x80 marks a used slot
                    if ((slots and 0xFFL) < 0x80L) {
                        // The value index is group * 8 + slot, for example group 2 slot 5 gives
                        // index 21.
                        val value = values[(group shl 3) + slot]
                        if (value is MutableValueList) {
                            // List entries are flattened, so every value of the key appears in the
                            // result.
                            result.addAll(value)
                        } else {
                            result.add(value)
                        }
                    }
                    // This shifts the next slot's metadata byte into the low 8 bits.
                    slots = slots shr 8
                }
                // Only the final group has fewer than 8 slots, so scanning ends after it.
                if (slotCount != 8) {
                    return result
                }
            }
        }
        return result
    }

    override fun toString(): String = "MultiValueMap(map=$underlying)"
}
