/*
 * An immutable set that appends each new element after last and stores, for every element, a
 * SortedNode linking it to its neighbours inside a persistent map. first and last mark the two
 * ends, so iteration can start at first and appends can reach the tail directly. add and remove
 * return new sets built on the updated map, while bulk changes go through a builder.
 */
package unnamed

class PersistentSortedSet(
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap2
) : ReadOnlyAbstractSet(), PersistentState {
    override val size: Int
        get() = map.size

    override fun contains(element: Any): Boolean {
        return map.containsKey(element)
    }


    override fun builder(): PersistentState.Builder {
        return PersistentSortedSetBuilder(this)
    }

    override fun iterator(): Iterator<Any> = PersistentSortedIterator(first, map)

    override fun add(value: Any): PersistentState {
        if (map.containsKey(value)) {
            return this
        }
        // The first element gets a default node and becomes both first and last.
        if (isEmpty()) {
            val newMap = map.put(value, SortedNode())
            return PersistentSortedSet(value, value, newMap)
        } else {
            val prevLast: SortedNode = map.get(last) as SortedNode
            // The old tail's node is replaced with one that links forward to value, and the new
            // node links back to the old tail.
            val newMap = map.put(last, prevLast.withNext(value)).put(value, SortedNode(last))
            return PersistentSortedSet(first, value, newMap)
        }
    }

    override fun remove(element: Any): PersistentState {
        val node = map.get(element) as SortedNode?
        if (node == null) {
            return this
        }
        // The removed element's neighbours are then relinked to each other so the chain skips it.
        var newMap = map.remove2(element)
        if (node.hasPrev()) {
            val prevNode: SortedNode = newMap.get(node.prev()) as SortedNode
            newMap = newMap.put(node.prev(), prevNode.withNext(node.next()))
        }
        if (node.hasNext()) {
            val nextNode: SortedNode = newMap.get(node.next()) as SortedNode
            newMap = newMap.put(node.next(), nextNode.withPrev(node.prev()))
        }
        // Removing the head makes its successor the new first, and removing the tail makes its
        // predecessor the new last.
        val newFirst = if (!node.hasPrev()) node.next() else first
        val newLast = if (!node.hasNext()) node.prev() else last
        return PersistentSortedSet(newFirst, newLast, newMap)
    }

    override fun addAll(elements: Collection<*>): PersistentState {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun removeAll(elements: Collection<*>): PersistentState {
        val builder = builder()
        builder.removeAll(elements)
        return builder.build()
    }

    companion object {
        private val empty = PersistentSortedSet(
            EmptyValue,
            EmptyValue, PersistentHashMap2.empty()
        )

        fun empty(): PersistentState {
            return empty
        }
    }
}
