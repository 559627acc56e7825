/*
 * Collects UShort values in a growable array, where size counts the slots in use and the buffer at
 * least doubles when it must grow.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
class ShortList(private var buffer: UShortArray) : ByteWriter() {
    private var size = buffer.size

    init {
        ensureCapacity(10)
    }

    override fun getArray(): Any {
        return toShortArray()
    }

    override fun size(): Int {
        return size
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            // Grows to the larger of the request and twice the current length, e.g. 10 slots asked
            // for 11 become 20.
            val newArray = buffer.copyOf(minCapacity.coerceAtLeast(buffer.size * 2))
            buffer = newArray
        }
    }

    fun add(short: UShort) {
        ensureCapacity()

        buffer[size++] = short
    }

    fun toShortArray(): UShortArray {
        return buffer.copyOf(size)
    }
}
