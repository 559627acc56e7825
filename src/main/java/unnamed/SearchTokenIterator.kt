/*
 * A mutable iterator over a persistent map builder's trie that fails fast when the map changes
 * from outside. Removal and value updates made through the iterator resync the mod count. When
 * more elements remain, they also walk the cursors back to the current key so iteration carries on
 * from the same spot.
 */
package unnamed

import java.util.ConcurrentModificationException

open class SearchTokenIterator(
    private val map: AbstractPersistentMapBuilder,
    cursors: Array<AbstractPersistentMapKt>
) : MultiLevelIterator(map.getRoot(), cursors), MutableIterator<Any?> {

    /**
     * This value is captured at construction. Any builder change not made through this iterator
     * makes the next call to next() throw.
     */
    private var expectedModCount: Int = map.getModCount()

    private var lastKey: Any? = null

    /**
     * Set by next() and cleared by remove(), so remove() works only once per next() and never
     * before the first next().
     */
    private var canRemove: Boolean = false

    private fun checkForComodification() {
        if (map.getModCount() != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    // Rebuilds the cursor path down to the given key after the map was changed
    fun removeEntry(keyHash: Int, node: TrieNode, key: Any?, pathIndex: Int) {
        // Each level takes 5 hash bits. When pathIndex is 7, the shift is 35, which is past 30,
        // and the cursor is scanned linearly through the node buffer until it finds the key.
        val shift = pathIndex * 5
        if (shift > 30) {
            val cursor = getCursors().get(pathIndex)
            cursor.reset(node.getBuffer(), node.getBuffer().size, 0)
            while (getCursors().get(pathIndex).currentKey() != key) {
                getCursors().get(pathIndex).moveToNext()
            }
            setLevel(pathIndex)
        } else {
            // Below that depth, the hash segment picks a bitmap bit. If it marks an inline entry,
            // the cursor is placed on it. Otherwise the cursor is placed on the child slot and the
            // search goes down one level.
            val bit = 1 shl TrieUtils.indexSegment(keyHash, shift)
            if (node.hasEntryAt(bit)) {
                val value = node.entryKeyIndex(bit)
                val cursor = getCursors().get(pathIndex)
                cursor.reset(node.getBuffer(), node.entryCount() * 2, value)
                setLevel(pathIndex)
            } else {
                val index = node.nodeIndex(bit)
                val child = node.nodeAtIndex(index)
                val cursor = getCursors().get(pathIndex)
                cursor.reset(node.getBuffer(), node.entryCount() * 2, index)
                removeEntry(keyHash, child, key, pathIndex + 1)
            }
        }
    }

    fun put(key: Any?, value: Any?) {
        // Keys that are not already in the map are ignored, so this never adds an entry.
        if (!map.containsKey(key)) return
        if (hasNext()) {
            val currentKey = currentValue()
            map.put(key, value)
            // The builder may change nodes, so the cursor path is rebuilt from the root to the key
            // that was current before the write.
            removeEntry(currentKey?.hashCode() ?: 0, map.getRoot(), currentKey, 0)
        } else {
            map.put(key, value)
        }
        expectedModCount = map.getModCount()
    }

    override fun next(): Any? {
        checkForComodification()
        // The current key is recorded before the cursors advance, so remove() knows which entry
        // was last returned.
        lastKey = currentValue()
        canRemove = true
        return super.next()
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val currentKey = currentValue()
            // The last returned key is removed, then the cursors are re-seeked to the element that
            // was next.
            map.remove(lastKey)
            removeEntry(currentKey?.hashCode() ?: 0, map.getRoot(), currentKey, 0)
        } else {
            map.remove(lastKey)
        }
        lastKey = null
        canRemove = false
        // The mod count is resynced so this iterator's own removal does not trip the next
        // comodification check.
        expectedModCount = map.getModCount()
    }
}
