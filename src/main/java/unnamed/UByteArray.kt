/*
 * Wraps a ByteArray as a read-write collection of UByte without copying it. Reads and writes
 * reinterpret the bits, so a stored byte of -1 reads back as 255.
 */
package unnamed

import java.util.NoSuchElementException

@JvmInline
value class UByteArray @PublishedApi internal constructor(
    @PublishedApi
    internal val storage: ByteArray
) : Collection<UByte> {

    constructor(size: Int) : this(ByteArray(size))

    operator fun get(index: Int): UByte = storage[index].toUByte()

    operator fun set(index: Int, value: UByte) {
        storage[index] = value.toByte()
    }

    override val size: Int get() = storage.size

    override operator fun contains(element: UByte): Boolean {
        return storage.contains(element.toByte())
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // An element that is not a UByte makes the result false.
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<UByte> {
        return ByteIterator(storage)
    }

    private class ByteIterator(val array: ByteArray) : Iterator<UByte> {
        var index = 0
        override fun hasNext() = index < array.size
        /**
         * Reading past the end throws NoSuchElementException, with the current index as its
         * message.
         */
        override fun next() = if (index < array.size) array[index++].toUByte() else throw NoSuchElementException(
            index.toString())
    }
}
