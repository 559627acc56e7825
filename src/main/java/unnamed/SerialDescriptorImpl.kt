/*
 * Describes a serializable type built from a DescriptorBuilder: at construction it copies the
 * builder's element names, descriptors, annotations and optional flags into arrays indexed by
 * element position, plus a name-to-index map. The getters are plain array lookups, so an index
 * outside the arrays throws. Equality compares the serial name, the type parameters, and each
 * element's serial name and kind; the hash code is computed once, lazily, by DescriptorHelpers.
 */
package unnamed

internal class SerialDescriptorImpl(serialName: String, kind: SealedObject?, elementsCount: Int, typeParameters: List<SerialDescriptor>, builder: DescriptorBuilder) : SerialDescriptor, CachedNames {
    private val classAnnotations: List<Annotation>
    private val elementAnnotations: Array<List<Annotation>>
    private val elementDescriptors: Array<SerialDescriptor>
    private val elementIndices: Map<String, Int>
    private val elementNames: Array<String>
    private val elementOptional: BooleanArray
    /**
     * Taken from the constructor argument rather than from the builder's lists; getElementsCount
     * and the loop in equals both rely on it.
     */
    private val elementCount: Int = elementsCount
    override val kind: SealedObject? = kind
    override val serialName: String = serialName
    override val serialNames: Set<String>
    private val typeParameterDescriptors: Array<SerialDescriptor>
    private val hashCodeLazy: Lazy<Int>

    init {
        classAnnotations = builder.annotations
        // The set drops repeated names, while the array below keeps every name in position order.
        serialNames = builder.elementNames.toHashSet()
        elementNames = builder.elementNames.toTypedArray()
        elementDescriptors = Qualifier.compactArray(builder.elementDescriptors)
        elementAnnotations = builder.elementAnnotations.toTypedArray()
        elementOptional = builder.elementOptionality.toBooleanArray()
        val indexedNames = elementNames.withIndex()
        val pairs = ArrayList<Pair<String, Int>>()
        for (value in indexedNames) {
            pairs.add(Pair(value.value, value.index))
        }
        // With repeated names, toMap keeps the last index, e.g. names ["a", "b", "a"] map "a" to
        // 2.
        elementIndices = pairs.toMap()
        typeParameterDescriptors = Qualifier.compactArray(typeParameters)
        // Deferred so the hash is computed on first use and then cached for every later hashCode
        // call.
        hashCodeLazy = lazy {
            DescriptorHelpers.hashCodeImpl(this, typeParameterDescriptors)
        }
    }

    public override fun getElementsCount(): Int {
        return elementCount
    }

    public override fun getAnnotations(): List<Annotation> {
        return classAnnotations
    }

    public override fun getElementAnnotations(index: Int): List<Annotation> {
        return elementAnnotations[index]
    }

    public override fun getElementDescriptor(index: Int): SerialDescriptor {
        return elementDescriptors[index]
    }

    public override fun getElementIndex(name: String): Int {
        val index = elementIndices[name]
        // -3 marks an unknown element name
        return index ?: -3
    }

    public override fun getElementName(index: Int): String {
        return elementNames[index]
    }

    public override fun isElementOptional(index: Int): Boolean {
        return elementOptional[index]
    }

    /**
     * Element names, annotations and optional flags are not compared, so descriptors that differ
     * only in these count as equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SerialDescriptorImpl) {
            return false
        }
        if (serialName != other.serialName) {
            return false
        }
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) {
            return false
        }
        if (getElementsCount() != other.getElementsCount()) {
            return false
        }
        for (i in 0 until getElementsCount()) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) {
                return false
            }
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) {
                return false
            }
        }
        return true
    }

    private fun getHashCode(): Int {
        return hashCodeLazy.value
    }

    public override fun hashCode(): Int {
        return getHashCode()
    }

    public override fun toString(): String {
        return DescriptorHelpers.toStringImpl(this)
    }
}
