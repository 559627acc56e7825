/*
 * Exposes the keys of a dxh map as a read-only Set, reading the map's fields on every call. size,
 * isEmpty and contains go straight to the map. Iteration is lazy and scans the map's metadata
 * words to yield keys from matching slots of its key array.
 */
package unnamed

internal class ReadOnlyKeySet<Key>(private val map: dxh<Key, *>) : Set<Key> {

    override val size: Int
        get() = map.e

    override fun isEmpty(): Boolean {
        return map.h()
    }

    override fun contains(element: Key): Boolean {
        return map.c(element)
    }

    override fun containsAll(elements: Collection<Key>): Boolean {
        // An empty collection is always contained; otherwise the check stops at the first missing
        // key.
        if (elements.isEmpty()) return true

        for (element in elements) {
            if (!map.c(element)) return false
        }
        return true
    }

    override fun iterator(): Iterator<Key> {
        return iterator {
            val keys = map.b
            val metadata = map.a
            // Only words up to index size - 2 are scanned.
            val lastIndex = metadata.size - 2
            // Walks the metadata groups of eight slots and yields the key of each occupied slot
            for (i in 0..lastIndex) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Each word covers 8 slots, except word lastIndex, which covers 7: for i =
                    // lastIndex, (0).inv() ushr 31 is 1.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // A slot byte below 128 yields the key at index i * 8 + j.
                        if ((slot and 0xffL) < 128L) {
                            @Suppress("UNCHECKED_CAST")
                            yield(keys[(i shl 3) + j] as Key)
                        }
                        slot = slot shr 8
                    }
                    // A shortened word is the last one scanned, so iteration ends there.
                    if (bitCount != 8) return@iterator
                }
            }
        }
    }
}
