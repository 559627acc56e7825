/*
 * Appends bytes after the initial array's contents in a buffer that grows on demand; build copies
 * out only the counted bytes.
 */
package unnamed

class ByteArrayWriter(initialBuffer: UByteArray) : ByteWriter() {
    private var buffer: UByteArray
    private var count: Int

    init {
        this.buffer = initialBuffer
        this.count = initialBuffer.size
        ensureCapacity(10)
    }

    override fun build(): UByteArray {
        return this.buffer.copyOf(
            size()
        )
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (this.buffer.size < minCapacity) {
            // Grows to the larger of minCapacity and double the size: size 4 with minCapacity 10
            // gives 10.
            this.buffer = this.buffer.copyOf(
                Math.max(minCapacity, this.buffer.size * 2)
            )
        }
    }

    override fun size(): Int {
        return this.count
    }

    fun writeByte(b: UByte) {
        ensureCapacity()
        this.buffer[size()] = b
        this.count++
    }
}
