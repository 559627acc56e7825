package unnamed

/**
 * A second distinct value under a key turns the slot into a ScatterBucket holding both; later
 * values join that bucket. Re-adding the same instance changes nothing.
 */
fun <K, V : Any> MutableKeyMap<K, V>.insertValue(key: K, value: V) {
    val index = findKeyIndex(key)
    val insert = index < 0

    val found = if (insert) null else values[index]

    val finalValue =
        if (found != null) {
            if (found is ScatterBucket<*>) {
                @Suppress("UNCHECKED_CAST")
                (found as ScatterBucket<V>).apply { add(value) }
            } else if (found !== value) {
                val bucket = ScatterBucket<V>()
                @Suppress("UNCHECKED_CAST")
                bucket.add(found as V)
                bucket.add(value) // insert new value
                bucket
            } else {
                found
            }
        } else {
            value
        }

    if (insert) {
        // A negative index is the inverted free slot from findKeyIndex; e.g. -6 inverts to 5.
        val inv = index.inv()
        keys[inv] = key
        values[inv] = finalValue
    } else {
        values[index] = finalValue
    }
}

inline fun <K, V : Any> MutableKeyMap<K, V>.removeValue(element: V) {
    // Walks the occupied slots group by group, dropping entries whose values are gone
    val meta = metadata
    val lastIndex = meta.size - 2
    for (i in 0..lastIndex) {
        var slot = meta[i]
        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
            for (j in 0 until bitCount) {
                if ((slot and 0xFFL) < 0x80L) {
                    val index = (i shl 3) + j
                    val value = values[index]
                    // A bucket loses only this element and is dropped once empty; a plain value is
                    // dropped only when it is the same instance.
                    val shouldRemove = if (value is ScatterBucket<*>) {
                        @Suppress("UNCHECKED_CAST")
                        (value as ScatterBucket<V>).run {
                            removeItem(element)
                            isEmpty()
                        }
                    } else {
                        value === element
                    }
                    if (shouldRemove) {
                        removeAt(index)
                    }
                }
                slot = slot shr 8
            }
            // A group shorter than 8 slots is the last one, so the walk ends there.
            if (bitCount != 8) return
        }
    }
}

/**
 * True only if element was found under key; emptying a bucket removes the key. Plain values match
 * with ==, unlike removeValue's identity check.
 */
inline fun <K, V : Any> MutableKeyMap<K, V>.removeEntry(key: K, element: V): Boolean {
    this[key]?.let { value ->
        if (value is ScatterBucket<*>) {
            @Suppress("UNCHECKED_CAST")
            (value as ScatterBucket<V>).run {
                val removed = this.removeItem(element)
                if (removed && this.isEmpty()) this@removeEntry.remove(key)
                return removed
            }
        } else if (value == element) {
            remove(key)
            return true
        }
    }
    return false
}

inline val <K, V : Any> MutableKeyMap<K, V>.size
    get() = this._size

inline fun <K, V : Any> MutableKeyMap<K, V>.put(key: K, value: V) {
    putValue(key, value)
}

fun <K, V : Any> MutableKeyMap<K, V>.containsKey(key: K) = hasKey(key)

/**
 * Returns the given map, or a new empty one when none is passed.
 */
fun <K, V : Any> ensureMap(map: MutableKeyMap<K, V> = mutableKeyMapOf()) = map

inline fun <K, V : Any> MutableKeyMap<K, V>.clear() = clearAll()
