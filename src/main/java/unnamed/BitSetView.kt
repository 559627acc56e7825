/*
 * Presents a ScatterBucket as a MutableSet whose mutating calls go straight to the bucket.
 * Iteration scans the bucket's control words for occupied slots and reads each element from slots
 * at the same index. It remembers that index so remove() can delete the element through
 * removeElementAt.
 */
package unnamed

class BitSetView(private val backing: ScatterBucket) :
    ReadOnlyBucketSet(backing), MutableSet<Any?> {
    override fun add(element: Any?): Boolean = backing.add(element)

    override fun addAll(elements: Collection<Any?>): Boolean = backing.addAll(elements)

    override fun clear() {
        backing.clear()
    }

    override fun iterator(): MutableIterator<Any?> = BitSetIterator()

    override fun remove(element: Any?): Boolean = backing.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean = backing.removeAll(elements)

    override fun retainAll(elements: Collection<Any?>): Boolean = backing.retainAll(elements)

    private inner class BitSetIterator : MutableIterator<Any?> {
        // Walks the control words eight slots at a time; a low byte below 0x80 marks an occupied slot.
        private val delegate = iterator<Any?> {
            val metadata = backing.control
            val lastIndex = metadata.size - 2
            if (lastIndex < 0) return@iterator

            forEachIndexed@ for (i in 0..lastIndex step 1) {
                var slot = metadata[i]
                val free = ((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80
                // A word whose mask equals this constant is skipped whole.
                if (free != -0x7f7f7f7f7f7f7f80) {
                    // m is 8 for every word before lastIndex; at i == lastIndex, 0.inv() ushr 31
                    // is 1, so only 7 slots are read and the scan then stops.
                    val m = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until m) {
                        if (slot and 0xFFL < 0x80L) {
                            // For example, word 2, byte 5 is slot 21.
                            val index = (i shl 3) + j
                            setIndex(index)
                            yield(backing.slots[index])
                        }
                        slot = slot shr 8
                    }
                    if (m != 8) break@forEachIndexed
                }
            }
        }
        private var index: Int = -1

        private fun setIndex(newIndex: Int) {
            index = newIndex
        }

        override fun hasNext(): Boolean = delegate.hasNext()

        override fun next(): Any? = delegate.next()

        // Deletes only the last yielded element; a repeat call, or one before any next(), does
        // nothing.
        override fun remove() {
            if (index != -1) {
                backing.removeElementAt(index)
                index = -1
            }
        }
    }
}
