package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptor with [collectionSize] elements, each described by its own descriptor
 * named `serialName.elementName`.
 *
 * @param serialName The fully qualified name of the serial type.
 * @param collectionSize The number of elements.
 */
class IndexedDescriptor(
    serialName: String,
    collectionSize: Int
) : AbstractTypeDescriptor(
    serialName,
    elementsCount = collectionSize
) {

    /**
     * It is always Loading, and equals relies on that identity.
     */
    val kind: SealedObject = SealedObject.Loading

    // Lazy initialization of the descriptors for each element.
    val elements by lazy {
        // Built on first access. Each element is named "$serialName." plus mv.f(i).
        createElements(collectionSize, serialName, this)
    }

    override fun d(): SealedObject {
        return kind
    }

    override fun h(index: Int): SerialDescriptor {
        // An index outside 0 until collectionSize throws.
        return elements[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is SerialDescriptor) return false
        // Any cfi whose d() is this same Loading instance, with equal i() and qualifier, counts as
        // equal, not only IndexedDescriptor.
        if (other.d() !== SealedObject.Loading) return false
        if (i() != other.i()) return false
        if (Qualifier.qualifierOf(this) != Qualifier.qualifierOf(other)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = i().hashCode()
        // Type arguments are folded as 31 * hash + name, starting from 1, and then combined with
        // the hash of i().
        var namesHash = 1
        for (name in TypeArguments.typeArgumentsOf(this)) {
            namesHash = 31 * namesHash + name.hashCode()
        }
        result = 31 * result + namesHash
        return result
    }

    override fun toString(): String =
        TypeArguments.typeArgumentsOf(this)
            .joinToString(", ", prefix = "${i()}(", postfix = ")")

    companion object {

        /**
         * Builds one descriptor per element, named after the serial name and the element's name.
         */
        @Suppress("NOTHING_TO_INLINE")
        private inline fun createElements(
            collectionSize: Int,
            serialName: String,
            mv: IndexedDescriptor
        ): Array<SerialDescriptor> =
            Array(collectionSize) { i ->
                TypeFactory.build(
                    "$serialName.${mv.f(i)}",
                    ScopeKind.Entry,
                    emptyArray<SerialDescriptor>()
                )
            }
    }
}
