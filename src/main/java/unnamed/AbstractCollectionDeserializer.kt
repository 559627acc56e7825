/*
 * Builds a collection by filling a builder and converting it to the result, optionally extending
 * an existing collection. decodeInto turns a previous collection into a builder or creates a new
 * one, then uses the builder's size as the index offset. Elements are read in one of two ways,
 * chosen by compositeDecoder.n(): one readElements call given a size from decodeSize, or a loop of
 * single readElement calls. Subclasses supply every builder operation.
 */
package unnamed

import kotlinx.serialization.KSerializer

/**
 * Base class for collection deserializers that encapsulates reading logic as well as content size and
 * defines abstract methods for data structure builders.
 */
public sealed class AbstractCollectionDeserializer<Element, Collection, Builder> : KSerializer<Collection> {

    override fun deserialize(decoder: bg5): Collection = decodeInto(decoder, null)

    public fun decodeInto(decoder: bg5, previous: Collection?): Collection {
        val builder = previous?.toBuilder() ?: this.newBuilder()
        // With a previous collection, new elements go after its contents: if it holds 3 items,
        // startIndex is 3 and decoded index 0 lands at position 3.
        val startIndex = builder.getSize()
        val compositeDecoder = decoder.c(descriptor)
        if (compositeDecoder.n()) {
            readElements(compositeDecoder, builder, startIndex, decodeSize(compositeDecoder, builder))
        } else {
            while (true) {
                val index = compositeDecoder.w(descriptor)
                // -1 marks the end of the structure
                if (index == -1) break
                readElement(compositeDecoder, startIndex + index, builder)
            }
        }
        // Runs after either reading path and before the builder is converted to the result.
        compositeDecoder.b(descriptor)
        return builder.toResult()
    }

    public abstract fun readElements(
        decoder: mz3,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

    public abstract fun readElement(
        decoder: mz3,
        index: Int,
        builder: Builder,
        checkIndex: Boolean = true
    )

    public fun decodeSize(decoder: mz3, builder: Builder): Int {
        // The count is handed to the builder before readElements runs.
        val size = decoder.s(descriptor)
        builder.setSize(size)
        return size
    }

    public abstract fun Builder.setSize(size: Int)

    public abstract fun Builder.getSize(): Int

    public abstract fun Builder.toResult(): Collection

    public abstract fun Collection.toBuilder(): Builder

    public abstract fun builderIterator(builder: Builder): Iterator<*>

    public abstract fun getCapacity(builder: Builder): Int

    public abstract fun newBuilder(): Builder
}
