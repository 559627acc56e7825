/*
 * Shows a dxh as a read-only Set. Membership checks the entry's value against source.e for its
 * key. Size and emptiness come straight from source. Iteration walks the 8-byte metadata words in
 * source.a and yields a y9c from source.b and source.c at the same index for each slot the byte
 * test selects.
 */
package unnamed

class ImmutableEntrySet(private val source: dxh<Any?, Any?>) : Set<Any?> {
    override fun contains(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false
        return matchesEntry(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        // An empty collection is always contained.
        if (elements.isEmpty()) return true
        return elements.all { element ->
            matchesEntry(element as Map.Entry<*, *>)
        }
    }

    fun matchesEntry(entry: Map.Entry<*, *>): Boolean {
        return source.e(entry.key) == entry.value
    }

    override val size: Int
        get() = source.e

    override fun isEmpty(): Boolean = source.h()

    override fun iterator(): Iterator<Any?> {
        return iterator {
            val metadata = source.a
            val lastIndex = metadata.size - 2
            for (i in 0..lastIndex) {
                var slot = metadata[i]
                // Skip groups in which no slot is full
                if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // Only 7 slots are read from the last group
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    // For i below lastIndex, ((i - lastIndex).inv() ushr 31) is 0, so 8 bytes are
                    // read. At i == lastIndex it is 1, so 7 are read.
                    for (j in 0 until bitCount) {
                        if (slot and 0xFFL < 0x80L) {
                            // Each group covers 8 slots, so group 2, byte 3 maps to index 19.
                            val index = (i shl 3) + j
                            yield(y9c(source.b[index], source.c[index]))
                        }
                        // Shifts the next slot's byte into the lowest position for the test above.
                        slot = slot shr 8
                    }
                    if (bitCount != 8) return@iterator
                }
            }
        }
    }
}
