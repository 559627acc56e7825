/*
 * Tracks where each keyed item of a list sits so that changes between two versions of the list can
 * be mapped. The constructor records, per key, the item's list index, its running position (the
 * sum of the sizes before it) and its size, and lazily builds a lookup table. Callers then adjust
 * these entries in place through moveRange, shiftRange, resizeItem and setPlaceholder, and read
 * them back through getIndexOf, getNewIndexOf and getItemSize. findItemByKey consumes matches from
 * the lookup table, so each match is returned once.
 */
package unnamed

/**
 * Used to map items between two collections of [SizedItem]s to map changed indices.
 */
internal class IndexMapper {
    val items: List<SizedItem>

    var position: Int = 0

    val addedItems: MutableList<SizedItem> = arrayListOf()

    /**
     * Entries are mutable and shared: the move, shift and resize methods change them in place
     * instead of replacing them.
     */
    private val indexMap: KeyMap<IndexEntry>

    private val lookupMap: Lazy<MultiValueMapWrapper>
    val lookupTable: MultiValueMapWrapper get() = lookupMap.value

    val firstIndex: Int

    constructor(items: List<SizedItem>, firstIndex: Int) {
        if (firstIndex < 0) fail(message = "Invalid start index")

        this.items = items
        this.firstIndex = firstIndex

        indexMap = KeyMap()
        // Running offset; for sizes 2, 3, 1 the stored positions are 0, 2 and 5.
        var position = 0
        items.forEachIndexed { index, item ->
            indexMap[item.key] = IndexEntry(index, position, item.size)
            position += item.size
        }

        // Built on first access only, grouping items under joinedKey so several items can share
        // one key.
        lookupMap = lazy {
            val map = createMultiValueMap<Any, SizedItem>(size = items.size)
            items.forEach { item ->
                map.appendValue(key = joinedKey(item), value = item)
            }
            map
        }
    }

    /**
     * If not success, the item is not in the map.
     */
    fun findItemByKey(
        position: Int,
        key: Any?
    ): SizedItem? {
        // A null key falls back to the bare position as the lookup key.
        val mapKey = if (key != null) {
            JoinedKey(position, key)
        } else {
            position
        }
        // Removing rather than reading means a repeated call with the same key yields the next
        // item stored under it, then null.
        return lookupTable.removeFirst(mapKey)
    }

    fun getIndexOf(item: SizedItem): Int {
        // Returns the stored position, not the list index; -1 when the key is unknown.
        return indexMap[item.key]?.position ?: -1
    }

    fun addAddedItem(item: SizedItem): Boolean {
        return addedItems.add(item)
    }

    fun setPlaceholder(item: SizedItem, position: Int) {
        // Placeholders have index -1 and size 0, so getNewIndexOf reports -1 for them and
        // getItemSize reports 0.
        indexMap[item.key] = IndexEntry(-1, position, 0)
    }

    fun moveRange(from: Int, to: Int, amount: Int) {
        if (from > to) {
            // Moving backwards, e.g. from=5, to=2, amount=2: positions 5 and 6 become 2 and 3, and
            // positions 2 to 4 move up by 2.
            indexMap.forEachValue { indices ->
                if (indices.position in from until from + amount) {
                    indices.position -= from - to
                } else if (indices.position in to until from) {
                    indices.position += amount
                }
            }
        } else if (to > from) {
            // Moving forwards, positions in the moved block gain to - from, and positions after
            // from and before to lose amount; equal from and to changes nothing.
            indexMap.forEachValue { indices ->
                if (indices.position in from until from + amount) {
                    indices.position += to - from
                } else if (indices.position in from + 1 until to) {
                    indices.position -= amount
                }
            }
        }
    }

    fun shiftRange(from: Int, to: Int) {
        if (from > to) {
            // Moves one index: e.g. from=4, to=1 sets index 4 to 1 and raises indices 1 to 3 by
            // one.
            indexMap.forEachValue { indices ->
                if (indices.index == from) {
                    indices.index = to
                } else if (indices.index in to until from) {
                    ++indices.index
                }
            }
        } else if (to > from) {
            indexMap.forEachValue { indices ->
                if (indices.index == from) {
                    indices.index = to
                } else if (indices.index in from + 1 until to) {
                    --indices.index
                }
            }
        }
    }

    fun resizeItem(key: Int, newSize: Int): Boolean {
        val indices = indexMap[key]
        return if (indices != null) {
            val firstIndex = indices.position
            val difference = newSize - indices.size
            indices.size = newSize

            if (difference != 0) {
                // Every other entry at or after the resized entry's position shifts by the size
                // change, e.g. 3 to 5 moves position 5 to 7; a shift that would go below zero is
                // skipped.
                indexMap.forEachValue { other ->
                    if (other.position >= firstIndex && other != indices) {
                        (other.position + difference).takeIf { it >= 0 }?.let { other.position = it }
                    }
                }
            }

            true
        } else {
            false
        }
    }

    fun getNewIndexOf(item: SizedItem): Int {
        return indexMap[item.key]?.index ?: -1
    }

    fun getItemSize(item: SizedItem): Int {
        return indexMap[item.key]?.size ?: item.size
    }

}
