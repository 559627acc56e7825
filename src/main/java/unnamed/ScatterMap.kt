/*
 * Read side of an open-addressing hash map. Each slot has one control byte, packed eight per Long
 * in metadata, and its key and value sit at the same index in the parallel keys and values arrays.
 * A byte with its top bit clear marks a filled slot and holds 7 bits of the key's hash. Lookups
 * test eight bytes at once with bit tricks and probe group by group until a group holds an empty
 * slot. The scanning members walk metadata one Long at a time. The extensions below store either
 * one value or a ScatterBucket of values per key in a MutableKeyMap.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
internal sealed class ScatterMap<K, V> {
    private var mapView: MutableMap<K, V>? = null
    var metadata: LongArray = EmptyGroup
        internal set
    var capacity = 0
        internal set
    var size = 0
        internal set
    var keys: Array<Any?> = EmptyObjectArray
        internal set
    var values: Array<Any?> = EmptyObjectArray
        internal set

    // Lazily created and cached map view
    fun asMap(): MutableMap<K, V> =
        mapView ?: ScatterMapView(this).also { mapView = it }

    val isEmpty: Boolean
        get() = size == 0
    val isNotEmpty: Boolean get() = size != 0

    operator fun contains(key: K): Boolean {
        // The key's hashCode (0 for null) is multiplied by a constant and mixed with its own left
        // shift. The low 7 bits become hash2, which is compared against control bytes, and the
        // remaining bits pick the starting slot. Capacity is used directly as the bit mask, so
        // every index stays within 0..capacity.
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val hash2 = spread and 0x7f
        val mask = capacity
        var hashIndex = (spread ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = metadata
            val slotOffset = hashIndex shr 3
            val slotShift = (hashIndex and 7) shl 3
            // Reads the eight control bytes that start at hashIndex, even when they straddle two
            // Longs. For example, hashIndex 10 gives slotOffset 1 and slotShift 16, so the low six
            // bytes come from metadata[1] and the top two from metadata[2]. The sign-derived mask
            // zeroes the second part when slotShift is 0, because a JVM shift by 64 acts as a
            // shift by 0.
            val group = ((metadata[slotOffset + 1] shl (64 - slotShift)) and (-slotShift.toLong() shr 63)) or
                (metadata[slotOffset] ushr slotShift)
            // Broadcasting hash2 into all eight bytes and xor-ing zeroes each byte equal to hash2;
            // the next line sets the top bit of such zero bytes. A few false positives can appear,
            // and the key comparison below filters them out.
            val match = hash2 * 0x0101010101010101L xor group
            var candidates = match.inv() and (match - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                // The trailing-zero count shifted right by 3 turns the lowest flagged top bit into
                // a byte position within the group; that position is added to hashIndex and
                // wrapped by the mask.
                val index = ((candidates.countTrailingZeroBits() shr 3) + hashIndex) and mask
                if (keys[index] == key) {
                    return true
                }
                // Clears the lowest set bit to move on to the next candidate.
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // Reached when some byte in the group has its top bit set and bit 1 clear; the
                // shifted inverse checks this for all eight bytes at once.
                return false
            }
            // The step grows by 8 each round, so successive groups start 8, 24, 48 and so on slots
            // past the first.
            probeOffset += 8
            hashIndex = (hashIndex + probeOffset) and mask
        }
    }

    /**
     * Runs the same probe as contains and gives the same result for every key.
     */
    fun containsKey(key: K): Boolean {
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val hash2 = spread and 0x7f
        val mask = capacity
        var hashIndex = (spread ushr 7) and mask
        var probeOffset = 0
        while (true) {
            val metadata = metadata
            val slotOffset = hashIndex shr 3
            val slotShift = (hashIndex and 7) shl 3
            val group = ((metadata[slotOffset + 1] shl (64 - slotShift)) and (-slotShift.toLong() shr 63)) or
                (metadata[slotOffset] ushr slotShift)
            val match = hash2 * 0x0101010101010101L xor group
            var candidates = match.inv() and (match - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val index = ((candidates.countTrailingZeroBits() shr 3) + hashIndex) and mask
                if (keys[index] == key) {
                    return true
                }
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            probeOffset += 8
            hashIndex = (hashIndex + probeOffset) and mask
        }
    }

    /**
     * Linear scan of the filled slots, comparing with ==, so its cost grows with capacity rather
     * than with size.
     */
    fun containsValue(value: V): Boolean {
        val values = values
        val m = metadata
        // The loop never reads the final metadata Long, and the Long at lastIndex counts only
        // seven slots.
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            // Skips a whole Long when each of its eight bytes has the top bit set and the lowest
            // bit clear, which means none of them marks a filled slot.
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Gives 8 for every Long before lastIndex and 7 at lastIndex. For example, with
                // lastIndex 2, i = 1 gives (-1).inv() = 0, shifted to 0, so 8; i = 2 gives 0.inv()
                // = -1, whose unsigned shift by 31 is 1, so 7.
                val realCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until realCount) {
                    // Only bytes below 128 are filled. j walks the bytes from low to high, so (i
                    // shl 3) + j is the matching array index, e.g. i = 1, j = 2 gives slot 10.
                    if ((slot and 0xff) < 128L &&
                        value == values[(i shl 3) + j]
                    ) {
                        return true
                    }
                    slot = slot shr 8
                }
                // A count of 7 means the Long at lastIndex was just scanned, so the search ends
                // without a match.
                if (realCount != 8) return false
            }
        }
        return false
    }

    /**
     * Same probe as contains, but it keeps hashIndex unmasked between rounds and masks it at the
     * top of each round. It returns the value of the first equal key, or null when the key is
     * absent, which callers cannot tell apart from a key mapped to null.
     */
    operator fun get(key: K): V? {
        var probeOffset = 0
        val hash = (key?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        val hash2 = spread and 0x7f
        val mask = capacity
        var hashIndex = spread ushr 7
        while (true) {
            val slotIndex = hashIndex and mask
            val metadata = metadata
            val slotOffset = slotIndex shr 3
            val slotShift = (slotIndex and 7) shl 3
            val group = ((metadata[slotOffset + 1] shl (64 - slotShift)) and (-slotShift.toLong() shr 63)) or
                (metadata[slotOffset] ushr slotShift)
            val match = hash2 * 0x0101010101010101L xor group
            var candidates = match.inv() and (match - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                val keyIndex = ((candidates.countTrailingZeroBits() shr 3) + slotIndex) and mask
                if (keys[keyIndex] == key) {
                    return values[keyIndex] as V
                }
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }
            probeOffset += 8
            hashIndex = slotIndex + probeOffset
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScatterMap<*, *>) return false
        // Sizes are compared first, so checking that every entry here also appears in other proves
        // the reverse as well.
        if (other.size != size) return false
        val o = other as ScatterMap<Any?, Any?>

        val keys = keys
        val values = values
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val realCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until realCount) {
                    if ((slot and 0xff) < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val v = values[index]
                        // A null value matches only when other also maps the key to null;
                        // containsKey tells that case apart from a missing key, for which get also
                        // returns null.
                        if (v == null) {
                            if (o[key] != null || !o.containsKey(key)) return false
                        } else {
                            if (v != o[key]) return false
                        }
                    }
                    slot = slot shr 8
                }
                if (realCount != 8) break
            }
        }

        return true
    }

    override fun hashCode(): Int {
        val keys = keys
        val values = values
        var result = 0

        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val realCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until realCount) {
                    if ((slot and 0xff) < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        // Sums key hash xor value hash over all entries, so the result does not
                        // depend on slot order; null keys and values add 0.
                        result += key.hashCode() xor value.hashCode()
                    }
                    slot = slot shr 8
                }
                if (realCount != 8) break
            }
        }

        return result
    }

    override fun toString(): String {
        if (isEmpty) {
            return "{}"
        }

        val s = StringBuilder()
        s.append('{')

        val keys = keys
        val values = values
        var index = 0

        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                val realCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until realCount) {
                    if ((slot and 0xff) < 128L) {
                        val k = keys[(i shl 3) + j]
                        val v = values[(i shl 3) + j]
                        // A map stored inside itself prints as (this) instead of recursing without
                        // end.
                        s.append(if (k === this) "(this)" else k)
                        s.append("=")
                        s.append(if (v === this) "(this)" else v)
                        index++
                        if (index < size) {
                            s.append(',').append(' ')
                        }
                    }
                    slot = slot shr 8
                }
                if (realCount != 8) break
            }
        }
        s.append('}')

        return s.toString()
    }
}

/**
 * Adds value under key without replacing what is there. An absent key gets the value itself, a key
 * holding a different instance gets a ScatterBucket with the old and new values, and a key already
 * holding a bucket has the value added to it. findKeyIndex returns a negative number for an absent
 * key, and its inverse is the slot to fill.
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
        // Turns the negative result back into the slot index, e.g. -5 becomes 4.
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
                    // A bucket loses element, and its entry is removed once the bucket is empty; a
                    // single value is removed only when it is the same instance as element.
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
            // Stops after the seven-slot Long at lastIndex, in the same way as the scans in
            // ScatterMap.
            if (bitCount != 8) return
        }
    }
}

/**
 * Removes element from key's entry and returns whether it was found. From a bucket it removes just
 * that element and drops the key once the bucket is empty; a single value matched with == removes
 * the whole key. An absent key returns false.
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
 * Returns the map passed in, or a new one from mutableKeyMapOf when none is given.
 */
fun <K, V : Any> ensureMap(map: MutableKeyMap<K, V> = mutableKeyMapOf()) = map

inline fun <K, V : Any> MutableKeyMap<K, V>.clear() = clearAll()
