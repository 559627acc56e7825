/*
 * Views an IntArray as a collection of UInt, storing each value's bit pattern as an Int, so
 * 4294967295u sits in storage as -1 and lookups compare those Int patterns.
 */
package unnamed

import java.util.Arrays

@JvmInline
internal value class UIntArrayCollection constructor(
    @PublishedApi internal val storage: IntArray
) : Collection<UInt> {
    constructor(size: Int) : this(IntArray(size))

    override operator fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }

    operator fun get(index: Int): UInt {
        return storage[index].toUInt()
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<UInt> = UIntArrayIterator(storage)

    operator fun set(index: Int, value: UInt) {
        storage[index] = value.toInt()
    }

    override val size: Int
        get() = storage.size

    /**
     * Prints the raw Int storage, so 4294967295u appears as -1.
     */
    override fun toString(): String = "UIntArray(storage=${Arrays.toString(storage)})"

    class UIntArrayIterator(private val storage: IntArray) : Iterator<UInt> {
        private var index = 0
        fun nextUInt(): UInt {
            if (index < storage.size) {
                return storage[index++].toUInt()
            } else {
                // The message is the index just past the end.
                throw NoSuchElementException(index.toString())
            }
        }

        override fun hasNext() = index < storage.size

        override fun next() = nextUInt()
    }
}
