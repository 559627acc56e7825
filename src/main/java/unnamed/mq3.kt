/*
 * Handles a collection whose elements all share one element serializer. serialize opens a
 * composite with the size returned by f, then writes that many elements taken from the iterator
 * given by e. Decoding reads each element at its index with the same serializer and passes it,
 * with the builder, to the subclass's o.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

public abstract class mq3<Element, Collection, Builder>(
    private val a: KSerializer<Element>
) : c1<Element, Collection, Builder>() {

    public final override fun h(
        decoder: mz3,
        builder: Builder,
        startIndex: Int,
        size: Int
    ) {
        // A negative size is rejected. For example, startIndex 2 with size 3 reads indices 2, 3
        // and 4 without index checks.
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size) {
            i(decoder, startIndex + index, builder, checkIndex = false)
        }
    }

    public override fun i(
        decoder: mz3,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        o(
            builder,
            index,
            decoder.e(descriptor, index, a)
        )
    }

    public override fun serialize(encoder: js6, value: Collection) {
        val size = f(value)
        val descriptor = this.descriptor
        val composite = encoder.s(descriptor, size)
        val iterator = e(value)
        // next is called exactly size times, so the iterator must yield at least that many
        // elements. b is then called on the descriptor after the last one.
        for (index in 0 until size) {
            composite.q(
                this.descriptor,
                index,
                a,
                iterator.next()
            )
        }
        composite.b(descriptor)
    }

    public abstract override val descriptor: SerialDescriptor

    public abstract fun o(builder: Builder, index: Int, element: Element)
}
