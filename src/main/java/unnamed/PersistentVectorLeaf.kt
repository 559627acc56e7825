/*
 * Implements a persistent list of up to 32 elements, backed by one array that is not written after
 * construction; every update copies the array into a new leaf. Growth past 32 hands off to
 * PersistentVectorNode with the overflow element in a tail buffer, or to a builder seeded with
 * this leaf. Removals that empty the list return the shared Persistentempty instance.
 */
package unnamed

class PersistentVectorLeaf(
    private val elements: Array<Any?>
) : AbstractImmutableList(), ReadOnlyList {

    init {
        // A leaf holds at most 32 elements
        Preconditions.checkArgument(elements.size <= 32)
    }

    override val size: Int
        get() = elements.size

    override fun add(element: Any?): PersistentList<Any?> {
        // Below capacity the array is copied one slot longer; at 32 the full array becomes the
        // node's first part and the new element starts a tail, giving size 33.
        return if (size < 32) {
            val newElements = elements.copyOf(size + 1)
            newElements[size] = element
            PersistentVectorLeaf(newElements)
        } else {
            val newTail = TailFactory.bufferWith(element)
            PersistentVectorNode(elements, newTail, size + 1, 0)
        }
    }

    override fun addAll(elements: Collection<Any?>): PersistentList<Any?> {
        // A combined size of 32 or less stays a single leaf, e.g. 30 + 2; 30 + 3 goes through the
        // builder instead.
        return if (size + elements.size <= 32) {
            val newElements = this.elements.copyOf(size + elements.size)
            var index = size
            for (element in elements) {
                newElements[index++] = element
            }
            PersistentVectorLeaf(newElements)
        } else {
            builder().also {
                it.addAll(elements)
            }.build()
        }
    }

    override fun builder(): PersistentList.PersistentListBuilder<Any?> {
        return PersistentVectorBuilder(this, null, elements, 0)
    }

    /**
     * Returns a list without the elements for which [predicate] returns true.
     */
    override fun filter(predicate: (Any?) -> Boolean): PersistentList<Any?> {
        // Copies lazily: the array is cloned only at the first match, then survivors are compacted
        // from that position. For [a, b, c] with b matching, the copy starts with count 1 and c is
        // written to index 1, giving [a, c].
        var elements = elements
        var count = size
        var needsFilter = false
        for (i in 0 until size) {
            val element = this.elements[i]
            val matches = predicate(element)
            if (matches) {
                if (!needsFilter) {
                    elements = this.elements.copyOf()
                    needsFilter = true
                    count = i
                }
            } else if (needsFilter) {
                elements[count++] = element
            }
        }
        return when {
            // No match returns this same instance; all elements matching returns the shared empty
            // leaf.
            count == size -> this
            count == 0 -> Persistentempty
            else -> PersistentVectorLeaf(elements.copyOfRange(0, count))
        }
    }

    override fun get(index: Int): Any? {
        IndexChecks.checkElementIndex(index, size)
        return elements[index]
    }

    override fun indexOf(element: Any?): Int {
        return elements.indexOf(element)
    }

    override fun lastIndexOf(element: Any?): Int {
        return elements.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        IndexChecks.checkPositionIndex(index, size)
        return ArrayIterator3(elements, index, size)
    }

    fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)

    override fun set(index: Int, element: Any?): PersistentList<Any?> {
        IndexChecks.checkElementIndex(index, size)
        val newElements = elements.copyOf()
        newElements[index] = element
        return PersistentVectorLeaf(newElements)
    }

    override fun removeAt(index: Int): PersistentList<Any?> {
        IndexChecks.checkElementIndex(index, size)
        if (size == 1) {
            return Persistentempty
        }
        val newElements = elements.copyOf(size - 1)
        // Shifts everything after index left by one; copyOf already dropped the last slot, and its
        // element is carried back in by the shift.
        elements.copyInto(newElements, index, index + 1, size)
        return PersistentVectorLeaf(newElements)
    }

    override fun add(index: Int, element: Any?): PersistentList<Any?> {
        IndexChecks.checkPositionIndex(index, size)
        if (index == size) return add(element)

        if (size < 32) {
            val newElements = newArray(size + 1)
            elements.copyInto(newElements, 0, 0, index)
            elements.copyInto(newElements, index + 1, index, size)
            newElements[index] = element
            return PersistentVectorLeaf(newElements)
        } else {
            val newElements = elements.copyOf()
            // The last element is pushed out to the tail and the rest shift right by one;
            // inserting x at 0 into [e0..e31] gives [x, e0..e30] with e31 in the tail.
            elements.copyInto(newElements, index + 1, index, size - 1)
            newElements[index] = element
            val newTail = TailFactory.bufferWith(elements[31])

            return PersistentVectorNode(newElements, newTail, size + 1, 0)
        }
    }

    companion object {
        val Persistentempty: PersistentVectorLeaf = PersistentVectorLeaf(arrayOf<Any?>())
    }
}
