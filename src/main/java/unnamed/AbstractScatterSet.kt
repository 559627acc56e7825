package unnamed

/**
 * Set of elements kept in an open-addressing hash table. [control] holds one
 * metadata byte per slot, [keys] holds the elements, and [links] chains the
 * elements so that they can be walked in order, starting at [tail].
 *
 * Note that this implementation is not synchronized.
 */
public sealed class AbstractScatterSet<out E> {
    internal var _size = 0
    internal var _capacity = 0
    internal var control = EmptyLongArray
    internal var keys = EmptyObjectArray

    /**
     * Int.MAX_VALUE means "no slot". It marks an empty chain and ends any walk through links.
     */
    internal var head = Int.MAX_VALUE
    internal var tail = Int.MAX_VALUE

    internal var links = EmptyLinks

    /**
     * Returns the capacity of this scatter set.
     */
    public val capacity: Int
        get() = _capacity

    /**
     * Returns the number of elements in this scatter set.
     */
    public val size: Int
        get() = _size

    /**
     * Returns `true` if this scatter set is empty.
     */
    public val isEmpty: Boolean
        get() = _size == 0

    /**
     * Converts the elements in the scatter set to a string of the form
     * `[a, b, c]`. An element that is this set itself is shown as `(this)`.
     *
     * @see joinToString
     */
    override fun toString(): String = joinToString(
            prefix = "[",
            postfix = "]",
            transform = { if (it === this) "(this)" else it.toString() }
        )

    /**
     * Joins the elements of this set into a [String] composed of the elements'
     * toString() representation. First, the specified [prefix] is added, then
     * the string representations of the elements are added, separated by the
     * specified [separator]. If the set has more elements than the specified
     * [limit], the [truncated] string is added after the first [limit]
     * elements. Finally the [postfix] is appended.
     *
     * @param separator The separator between string elements. The default value
     * is ", ".
     * @param prefix The prefix to add at the beginning of the string. The
     * default value is "".
     * @param postfix The postfix to add at the end of the string. The default
     * value is "".
     * @param limit The maximum number of elements to add to the string before
     * using the truncated string. Any negative value indicates no limit.
     * @param truncated The string to add to the result if the number of
     * elements in the scatter set exceeds [limit].
     * @param transform A function to call to transform elements to CharSequence
     * elements before joining them. The default value is null, in which case
     * each element is appended as is.
     */
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((E) -> CharSequence)? = null
    ): String = joinElements(
            separator, prefix, postfix, limit, truncated, transform
        )

    /**
     * Joins the elements of this collection into a [String]. First, the
     * specified [prefix] is added, then the elements are added in link order,
     * separated by the specified [separator]. If the collection has more
     * elements than the [limit] parameter, the [truncated] string is appended
     * in place of the rest. Finally the [postfix] is appended. If no
     * [transform] function is defined, each element is appended as is;
     * otherwise [transform] is called to transform the element into a string.
     */
    @Suppress("UNCHECKED_CAST")
    private fun joinElements(
        separator: CharSequence,
        prefix: CharSequence,
        postfix: CharSequence,
        limit: Int,
        truncated: CharSequence,
        transform: ((E) -> CharSequence)?
    ): String = buildString {
            append(prefix)

            val k = keys
            val m = links

            var idx = tail
            var count = 0

            while (idx != Int.MAX_VALUE) {
                // The next index sits in bits 31 to 61 of the link. When all 31 bits are ones the
                // value equals Int.MAX_VALUE, which ends the walk.
                val next = ((m[idx] shr 31) and 0x7fffffffL).toInt()
                val key = k[idx]

                // count goes up before the limit test, so a separator also comes before the
                // truncated marker. With limit 2, [a, b, c] gives "a, b, ...".
                if (count++ != 0) append(separator)

                if (limit < 0 || count <= limit) {
                    if (transform == null) append(key) else append(transform(key as E))
                } else {
                    append(truncated)
                    break
                }

                idx = next
            }

            append(postfix)
        }

    /**
     * Returns a hashcode for this scatter set. The hashcode is computed from
     * the capacity and size, plus the sum of the elements' hashcodes. Order is
     * thus irrelevant to the hashcode.
     */
    override fun hashCode(): Int {
        var hash = _capacity * 31 + _size

        val k = keys
        val c = control
        // The final control word is never scanned. m is 1 only when i == e, so that last group
        // reads just 7 bytes.
        val e = c.lastIndex - 1

        for (i in 0..e) {
            var slot = c[i]
            // Skip groups in which every slot is empty or deleted
            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                var j = 0
                val m = (i - e).inv() ushr 31

                while (j < 8 - m) {
                    // A byte below 0x80 marks a live slot. Its key sits at group * 8 + byte
                    // position.
                    if (slot and 0xFFL < 0x80L) {
                        val key = k[(i shl 3) + j]
                        // Elements equal to this set are left out
                        if (key != this) hash += key.hashCode()
                    }
                    slot = slot shr 8
                    j++
                }

                // The last group has been reached
                if (m != 0) return hash
            }
        }

        return hash
    }

    /**
     * Returns `true` if [other] is an [AbstractScatterSet] of the same size
     * containing all elements of this set. Order is irrelevant when comparing
     * two scatter sets.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AbstractScatterSet<*>) return false
        if (other.size != size) return false

        val k = keys
        val c = control
        val e = c.lastIndex - 1

        for (i in 0..e) {
            var slot = c[i]
            // Branch-less check: is every slot of this group empty or deleted?
            val specialSet = (slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L
            if (specialSet != -0x7f7f7f7f7f7f7f80L) {
                var j = 0
                val m = (i - e).inv() ushr 31

                while (j < 8 - m) {
                    if (slot and 0xFFL < 0x80L) {
                        if (!other.contains(k[(i shl 3) + j])) return false
                    }
                    slot = slot shr 8
                    j++
                }

                // The last group has been reached
                if (m != 0) return true
            }
        }

        return true
    }

    /**
     * Returns `true` if the element is present in this scatter set.
     */
    public operator fun contains(element: @UnsafeVariance E): Boolean = findElementIndex(element) >= 0

    /**
     * Looks for the [element] in this scatter set and returns its index if
     * found, or -1 if the element is not in this set.
     */
    private fun findElementIndex(element: @UnsafeVariance E): Int {
        // A fixed multiplier and folding the low half upward spread the hash. hash1 picks the
        // starting slot, and the 7-bit hash2 is matched against control bytes.
        val hash = element.hashCode() * -862048943
        val scrambled = hash xor (hash shl 16)
        val hash1 = scrambled ushr 7
        val hash2 = scrambled and 0x7F
        var index = hash1 and _capacity
        var probeOffset = 0

        while (true) {
            val lowerIndex = index shr 3
            val shift = (index and 0x7) shl 3

            // This gathers eight control bytes starting at index, even when they straddle two
            // longs. When shift is 0, a Long shift by 64 acts as a shift by 0, so the mask clears
            // upper.
            var lower = control[lowerIndex] ushr shift
            val upper = (control[lowerIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)
            lower = lower or upper

            val m = lower xor (hash2.toLong() * 0x0101010101010101)
            // Control bytes equal to hash2 become zero bytes in m, and this zero-byte test sets
            // their top bit. Matching 7 bits does not prove equality, so keys are compared below.
            var bitmask = (m - 0x0101010101010101) and m.inv() and -0x7f7f7f7f7f7f7f80L

            while (bitmask != 0L) {
                // Trailing zero bits divided by 8 give the byte position of the lowest candidate.
                val i = (bitmask.countTrailingZeroBits() shr 3)
                val bitmaskIdx = (index + i) and _capacity

                if (keys[bitmaskIdx] == element) return bitmaskIdx
                // This clears the lowest set bit to move to the next candidate.
                bitmask = bitmask and (bitmask - 1)
            }

            // The top bit survives in bytes whose bit 7 is set and bit 1 is clear. Any such byte
            // in the group ends the search with -1.
            if (lower and (lower.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                return -1
            }
            // The step grows by 8 each round (8, 16, 24), and masking keeps the index within
            // 0.._capacity.
            probeOffset += 8
            index += probeOffset
            index = index and _capacity
        }
    }
}
