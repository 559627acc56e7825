/*
 * Orders IndexedItem values by their index field and builds a selection of items within an index
 * range, added to a base list and sorted with INDEX_COMPARATOR through ListSortUtil.sortList.
 */
package unnamed

val INDEX_COMPARATOR: Comparator<IndexedItem> = Comparator { first, second -> compareByIndex(first, second) }

fun compareByIndex(first: IndexedItem, second: IndexedItem): Int {
    return first.index.compareTo(second.index)
}

// Returns baseItems plus the items whose index lies in [minIndex, maxIndex], sorted by index.
fun filterSortByIndex(minIndex: Int, maxIndex: Int, items: List<IndexedItem>, baseItems: List<IndexedItem>): List<IndexedItem> {
    if (items.isEmpty()) {
        return emptyList()
    }
    // A new list is built so the caller's baseItems is left unchanged while matches are appended.
    val result: MutableList<IndexedItem> = baseItems.toMutableList()
    val size = items.size
    for (position in 0 until size) {
        val item = items[position]
        val index = item.index
        // Both bounds are inclusive: with minIndex 2 and maxIndex 4, indexes 2, 3 and 4 pass and 5
        // does not.
        if (minIndex <= index && index <= maxIndex) {
            result.add(item)
        }
    }
    ListSortUtil.sortList(result, INDEX_COMPARATOR)
    return result
}
