/*
 * A read-only Set view that forwards size, emptiness, membership, text and hash to backingMap. Two
 * views are equal only when they are the same concrete class over equal backing sets.
 */
package unnamed

internal abstract class MapKeySetView2(val backingMap: AbstractSwissSet) : Set<Any> {
    override val size get() = backingMap.size

    /**
     * An empty collection yields true.
     */
    override fun containsAll(elements: Collection<Any>) = elements.all(backingMap::contains)

    override fun contains(element: Any) = backingMap.contains(element)

    override fun toString() = backingMap.toString()
    override fun hashCode() = backingMap.hashCode()
    override fun equals(other: Any?) = this === other || (other != null && this::class == other::class && backingMap == (other as MapKeySetView2).backingMap)
    override fun isEmpty() = backingMap.isEmpty
}
