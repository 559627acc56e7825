/*
 * Read side of an open-addressing set of Int values. Each slot has one metadata byte, packed eight
 * to a Long in controlBytes and parallel to the elements array. A byte below 0x80 marks a full
 * slot, and contains matches a full slot's byte against the low seven bits of the element's
 * scrambled hash. equals, hashCode and joinToString scan the words linearly, while contains probes
 * groups from a hash-derived offset. Subclasses fill the arrays and keep size and capacity in
 * step.
 */
package unnamed

// The literal -0x7f7f7f7f7f7f7f80L is 0x8080808080808080: the high bit of every metadata byte.
sealed class IntScatterSetBase {

    /**
     * Count of full slots; equals compares it before scanning anything.
     */
    @set:JvmSynthetic public var size = 0

    /**
     * contains uses this value directly as an index mask, so probe offsets wrap with and rather
     * than modulo.
     */
    public var capacity = 0
        protected set
    /**
     * Byte k of word i describes element slot i*8+k. contains also reads the word after the group
     * it starts in, so the array holds one word more than the scans visit.
     */
    protected var controlBytes: LongArray = EmptyLongArray
    protected var elements:     IntArray  = ScatterDefaults.defaultElements()

    public inline val isEmpty:    Boolean get() = size == 0
    public inline val isNotEmpty: Boolean get() = size != 0

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IntScatterSetBase) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val elements = this.elements
        val metadata = controlBytes
        // The final word is left out of the linear scan. With four words, lastIndex is 2, so words
        // 0 to 2 are visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // This skips a word only when every byte has its high bit set and its lowest bit
                // clear, since then none of its bytes can mark a full slot.
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 while i is below lastIndex and 7 once i equals it, because the sign
                    // bit of the inverted difference flips at zero. With lastIndex 2, words 0 and
                    // 1 check 8 bytes and word 2 checks 7.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xffL) < 0x80L && !other.contains(elements[(i shl 3) + j])) {
                            return false
                        }
                        // The shift brings the next slot's byte to the bottom. An arithmetic shift
                        // is harmless here because only the low byte is read.
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }
        // An empty or one-word metadata array means there is nothing to scan. The sizes already
        // matched, so the sets are equal.
        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        val elements = this.elements
        val metadata = controlBytes
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xffL) < 0x80L) {
                            val element = elements[(i shl 3) + j]
                            // Summing makes the hash independent of slot order, so equal sets with
                            // different layouts hash alike.
                            hash += element.hashCode()
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return hash
                    }
                }
                if (i == lastIndex) {
                    return hash
                }
                i++
            }
        }
        return hash
    }

    override fun toString(): String {
        return joinToString(separator = ", ", prefix = "[", postfix = "]")
    }

    // Probes the metadata groups for the element's hash and compares the candidate slots.
    public operator fun contains(element: Int): Boolean {
        // The multiply and xor-fold mix the bits. The low seven bits become the tag stored in
        // metadata, and the bits above them choose the starting slot.
        val hash = element.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val probeMask = capacity
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0
        var slot = -1
        probing@ while (true) {
            val metadata = controlBytes
            val groupIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // Assembles the eight metadata bytes starting at probeOffset even when it is not
            // word-aligned. For probeOffset 13, bytes 5 to 7 of word 1 become the low bytes and
            // bytes 0 to 4 of word 2 the high ones. The and-mask zeroes the upper part when
            // bitOffset is 0, because a Kotlin shift by 64 would otherwise leave the word
            // unshifted.
            val group = ((metadata[groupIndex + 1] shl (64 - bitOffset)) and (-(bitOffset.toLong()) shr 63)) or
                (metadata[groupIndex] ushr bitOffset)
            // Copying the tag into every byte and xoring with the group turns matching bytes into
            // zero.
            val candidates = (h2.toLong() * 0x0101010101010101L) xor group
            // Byte-wise zero test: the high bit is set in each zero byte. A spurious hit can
            // appear above a real one, which the element comparison filters out.
            var matches = candidates.inv() and (candidates - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zeros divided by 8 give the byte position in the group; adding
                // probeOffset and masking wraps it to a slot index.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (elements[index] == element) {
                    slot = index
                    break@probing
                }
                // Clears the lowest set bit to move on to the next candidate byte.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence.
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                break
            }
            // The step grows by 8 each round, so offsets run p, p+8, p+24, p+48 and so on, all
            // wrapped by the mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
        val contains = slot >= 0

        return contains
    }

    /**
     * A limit of -1 never equals count, so nothing is cut. With limit 2 and elements 1, 2, 3, the
     * default arguments produce "1, 2, ...". The separator is written before truncated, and the
     * postfix is still appended after the early break.
     */
    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String {
        val buffer = StringBuilder()
        buffer.append(prefix)

        val elements = this.elements
        val metadata = controlBytes
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            scan@ while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xffL) < 0x80L) {
                            val element = elements[(i shl 3) + j]
                            if (count != 0) {
                                buffer.append(separator)
                            }
                            if (count == limit) {
                                buffer.append(truncated)
                                break@scan
                            }
                            buffer.append(element)
                            count++
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }

        return buffer.append(postfix).toString()
    }
}
