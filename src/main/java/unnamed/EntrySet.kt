/*
 * Presents a PersistentHashMap2's entries as a read-only set: size comes from the map, iteration
 * walks its root, and membership is checked by key lookup.
 */
package unnamed

internal class EntrySet(
    private val map: PersistentHashMap2
) : ReadOnlyAbstractSet(), Set<Map.Entry<*, Any?>> {
    override val size: Int get() = map.size

    override fun iterator(): Iterator<Map.Entry<*, Any?>> = EntryIterator2(map.getRoot())

    override fun contains(element: Map.Entry<*, Any?>): Boolean = containsEntry(element)

    fun containsEntry(element: Map.Entry<*, Any?>?): Boolean {
        if (element == null) return false

        // An entry matches only if the map holds an equal value under its key.
        val value = map[element.key]
        return if (value != null) {
            value == element.value
        } else {
            // 如果找到的值为 null，则检查存在性以确认值是否实际上为 null
            element.value === null && map.containsKey(element.key)
        }
    }
}
