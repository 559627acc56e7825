/*
 * Implements lookup, equality, hashing and string output for an open-addressed hash set. It keeps
 * one metadata byte per slot in control, packed eight to a long, and the elements in slots at the
 * same index. A full slot's byte holds the low 7 bits of the mixed hash, while bytes with the top
 * bit set mark slots without an element. contains probes groups of eight bytes from a start taken
 * from the upper hash bits. equals, joinToString and hashCode walk control word by word and read
 * slots only at full bytes.
 */
package unnamed

private const val MSB_MASK = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080
/**
 * Multiplying a byte value by LSB_MASK repeats it in all eight lanes, as h2 * LSB_MASK does in
 * contains.
 */
private const val LSB_MASK = 0x0101010101010101L

sealed class AbstractSwissSet {
    @JvmField var control: LongArray = EMPTY                    // metadata bytes + sentinel tail
    @JvmField var slots: Array<Any?> = EMPTY_OBJECTS       // slot keys
    /**
     * Serves both as the slot count, which capacity returns, and as the mask applied to probe
     * indices, so indices wrap with and rather than a remainder.
     */
    @JvmField var capacityMask: Int = 0
    @JvmField var _size: Int = 0
    @JvmField var setView: Set<Any?>? = null

    val capacity: Int             get() = capacityMask
    val size: Int get() = _size
    val isEmpty: Boolean   get() = _size == 0
    val isNotEmpty: Boolean get() = _size != 0

    operator fun contains(element: Any?): Boolean {
        // Multiply, then fold the low half into the high half: the low 7 bits (h2) are what a full
        // control byte stores, and the rest, shifted right by 7, picks the first probe position.
        val h = element.hashCode() * -862048943
        val hash = h xor (h shl 16)
        val h2 = hash and 0x7F
        val mask = capacityMask
        var index = (hash ushr 7) and mask
        var step = 0

        while (true) {
            val control = this.control
            val word = index shr 3
            // Worked case: for index 13, word is 1 and shift is 40, so the group holds bytes
            // 13..15 of word 1 followed by bytes 0..4 of word 2. The mask from -shift shr 63 is
            // zero only when shift is 0, where shl 64 acts as shl 0 on the JVM and would otherwise
            // OR in the whole next word.
            val shift = (index and 7) shl 3
            // Load the 8 metadata bytes starting at index, spanning two words if needed
            val group = ((control[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (control[word] ushr shift)
            // XOR with h2 in every lane turns each byte equal to h2 into zero. The next line sets
            // the top bit of those zero bytes and may also flag a byte just above a zero; such
            // extra hits fail the equality check below.
            val matched = h2 * LSB_MASK xor group
            var matches = matched.inv() and (matched - LSB_MASK) and MSB_MASK

            // Check for matches to the slot key
            while (matches != 0L) {
                // countTrailingZeroBits shr 3 gives the byte lane of the lowest hit; adding index
                // and masking maps lanes past the end back to slot 0 onward.
                val slot = ((matches.countTrailingZeroBits() shr 3) + index) and mask
                if (slots[slot] == element) {
                    return true
                }
                matches = matches and (matches - 1L)
            }
            // If there is an empty slot we have not found the key
            if ((group and (group.inv() shl 6) and MSB_MASK) != 0L) {
                return false
            }
            // The step grows by 8 each round, so the offsets from the start are 8, 24, 48 and so
            // on.
            step += 8
            index = (index + step) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AbstractSwissSet) return false

        // With the sizes equal, finding every element of this set in other is enough for equality.
        if (other.size != this.size) {
            return false
        }

        val slots = this.slots
        val control = this.control
        // The last control word is the copy that follows the sentinel, so iteration stops one word
        // earlier.
        val lastIndex = control.lastIndex - 1
        var index = 0

        while (index <= lastIndex) {
            var used = control[index]
            // Skips a word when all eight bytes have the top bit set and bit 0 clear, that is when
            // none is full; a word holding a 0xFF byte is still scanned.
            if (((used.inv() shl 7) and used and MSB_MASK) != MSB_MASK) {
                // size is 8 before lastIndex and 7 at lastIndex: index - lastIndex is 0 there, its
                // inverse is -1, and ushr 31 gives 1, so the top byte of that word is not read.
                val size = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0..<size) {
                    // A byte below 128 marks a full slot.
                    val isMatch = (used and 0xffL) < 128L
                    if (isMatch && !other.contains(slots[(index shl 3) + i])) {
                        return false
                    }
                    used = used shr 8
                }
                if (size != 8) {
                    return true
                }
            }
            index++
        }

        return true
    }

    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((Any?) -> CharSequence)? = null
    ): String {
        val out = StringBuilder()
        out.append(prefix)
        val slots = this.slots
        val control = this.control
        val lastIndex = control.lastIndex - 1
        var index = 0
        var count = 0

        outer@ while (index <= lastIndex) {
            var used = control[index]
            if (((used.inv() shl 7) and used and MSB_MASK) != MSB_MASK) {
                val size = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0..<size) {
                    val isMatch = (used and 0xffL) < 128L
                    if (isMatch) {
                        val element = slots[(index shl 3) + i]
                        if (count != 0) out.append(separator)
                        // The separator is appended before the limit check, so with limit 2 and
                        // three elements the output is a, b, ... . The default limit of -1 never
                        // equals count, so nothing is cut.
                        if (count == limit) {
                            out.append(truncated)
                            break@outer
                        }
                        if (transform === null) {
                            out.append(element)
                        } else {
                            out.append(transform(element))
                        }
                        count++
                    }
                    used = used shr 8
                }
                if (size != 8) {
                    break
                }
            }
            index++
        }

        out.append(postfix)
        return out.toString()
    }

    override fun hashCode(): Int {
        var result = 0

        val slots = this.slots
        val control = this.control
        val lastIndex = control.lastIndex - 1
        var index = 0

        while (index <= lastIndex) {
            var used = control[index]
            if (((used.inv() shl 7) and used and MSB_MASK) != MSB_MASK) {
                val size = 8 - ((index - lastIndex).inv() ushr 31)
                for (i in 0..<size) {
                    val isMatch = (used and 0xffL) < 128L
                    if (isMatch) {
                        // Summing the element hash codes makes the result independent of slot
                        // order, so equal sets filled in different orders agree; a null element
                        // adds 0.
                        result += slots[(index shl 3) + i].hashCode()
                    }
                    used = used shr 8
                }
                if (size != 8) {
                    break
                }
            }
            index++
        }
        return result
    }

    /**
     * An element that is this set itself prints as (this) instead of recursing into toString.
     */
    override fun toString(): String = joinToString(prefix = "[", postfix = "]",
        transform = { if (it === this) "(this)" else it.toString() }
    )

}
