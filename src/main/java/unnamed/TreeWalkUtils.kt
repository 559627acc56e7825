/*
 * Helpers that walk a group table's parent links or scan it for values, to build ancestor chains
 * and find entries. collectNodes, collectNodesFrom and collectNodesUp climb through parentOf until
 * the index goes negative. For each group they pass its key, its object key (or
 * GroupDefaults.empty()), its source info and an anchor to a collector, and return what the
 * collector builds. findFirstMatch and findIndexOf open a reader and close it in finally;
 * findIndexIn does a depth-first search for a keyed group with key 206 whose first slot holds the
 * matching reference.
 */
package unnamed

fun GroupReader.collectNodes(): List<Any?> {
    // A closed or empty reader yields an empty list without walking.
    if (isClosed() || size() == 0) return emptyList()

    val ancestors = ReaderInfoCollector(this)
    var i = currentParent()

    // Each group is paired with the anchor of the child just visited; the first entry gets the
    // reader's current anchor.
    var ancestor: Any? = currentAnchor()
    while (i >= 0) {
        val skipped = if (hasObjectKey(i)) objectKey(i) else GroupDefaults.empty()
        ancestors.add(groupKey(i), skipped, table().sourceInfo(i), ancestor)
        ancestor = anchor(i)
        i = parentOf(i)
    }

    return ancestors.build()
}

fun GroupWriter.collectNodesFrom(
    ancestor: Any? = null,
    from: Int = currentGroup(),
    maxDepth: Int? = null
): List<Any?> {
    if (isClosed() || size() == 0) return emptyList()

    val ancestors = WriterInfoCollector(this)
    var i = from
    // depth holds the next index to visit: maxDepth when given, otherwise the current parent, or
    // from's parent when there is no current parent.
    var depth = maxDepth ?: if (currentParent() < 0) parentOf(from) else currentParent()
    var a = ancestor ?: locationOf(from)
    var cs: Int
    // When from is not a group, the walk starts at depth instead, and depth moves up one level.
    if (isGroup(from)) {
        cs = groupKey(from)
    } else {
        val parent = if (depth >= 0) parentOf(depth) else depth
        cs = groupKey(depth)
        i = depth
        depth = parent
    }

    while (i >= 0) {
        val skipped = if (hasObjectKey(i)) objectKey(i) else GroupDefaults.empty()
        ancestors.add(cs, skipped, sourceInfo(i), a)
        a = anchor(i)
        // Once depth is negative, i takes that negative value and the loop ends after this entry.
        if (depth >= 0) {
            val parent = parentOf(depth)
            cs = groupKey(depth)
            i = depth
            depth = parent
        } else {
            i = depth
        }
    }

    return ancestors.build()
}

fun GroupTable.findFirstMatch(predicate: (Any?) -> Boolean): GroupSlotPosition? {
    val text = openReader()
    try {
        // A group's node is tested before its slots. The first hit returns the group with a null
        // slot for a node, or the group and slot index for a slot.
        for (i in 0 until groupCount()) {
            val node = text.hasNode(i)
            if (node && predicate(text.node(i))) {
                return GroupSlotPosition(i, null as Int?)
            }

            val childCount = text.slotCount(i)
            for (j in 0 until childCount) {
                val c = text.slot(i, j)
                if (predicate(c)) {
                    return GroupSlotPosition(i, j)
                }
            }
        }
        return null as GroupSlotPosition?
    } finally {
        text.close()
    }
}

fun GroupTable.findIndexOf(value: ContextReference): Int? {
    val text = openReader()
    return try {
        // Searches the reader's whole range, from index 0 to its size.
        text.findIndexIn(value, 0, text.size())
    } finally {
        text.close()
    }
}

fun GroupReader.findIndexIn(value: ContextReference, from: Int, to: Int): Int? {
    var i = from
    while (i < to) {
        // skip is the index just past this group's subtree, so the loop moves from sibling to
        // sibling.
        val skip = i + this.groupSize(i)
        // Only keyed groups with key 206 and the reference object key are candidates; slot 0 must
        // be an ObserverHolder whose observer is a ContextHolder.
        if (this.isKeyedGroup(i) && this.groupKey(i) == 206 && this.objectKey(i) == GroupKeys.referenceKey()) {
            val c = this.slot(i, 0)
            val annotation = (c as? ObserverHolder)?.observer() as? CompositionHost.ContextHolder
            if (annotation?.reference() == value) {
                return i
            }
        }
        // After the group itself, its children are searched before the next sibling, so the first
        // match in pre-order wins.
        if (this.hasChildren(i)) {
            val next = i + 1
            val nestedIndex = findIndexIn(value, next, skip)
            if (nestedIndex != null) {
                return nestedIndex
            }
        }
        i = skip
    }
    return null
}

/**
 * Starts at an explicit index instead of the reader's position: the first entry is paired with v,
 * and each later entry with the anchor of the group below it.
 */
fun GroupReader.collectNodesUp(index: Int, v: Any?): List<Any?> {
    val ancestors = ReaderInfoCollector(this)
    var i = parentOf(index)
    var ancestor = v
    var a = anchor(index)
    var j = index

    while (j >= 0) {
        val skipped = if (hasObjectKey(j)) objectKey(j) else GroupDefaults.empty()
        ancestors.add(groupKey(j), skipped, table().sourceInfo(j), ancestor)

        if (i >= 0) {
            val currentAncestor = a
            ancestor = currentAncestor
            a = anchor(i)
            j = i
            i = parentOf(i)
        } else {
            // At the root j becomes negative, so this entry is the last.
            j = i
            ancestor = a
        }
    }

    return ancestors.build()
}
