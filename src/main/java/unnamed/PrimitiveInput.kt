/*
 * Input node for a single primitive value. It pushes the fixed "primitive" tag when constructed,
 * reports size zero and resolves that tag to its stored type.
 */
package unnamed

public class PrimitiveInput(
    context: DecodingContext,
    private val primitiveType: PrimitiveType,
    fieldName: String? = null,
) : TagNode(context, primitiveType, fieldName) {
    init {
        super.pushTag("primitive")
    }
    override fun computeSize(descriptor: ElementDescriptor?): Int = 0

    override fun getPrimitiveType(): PrimitiveType = primitiveType

    override fun getTypeForTag(name: String): PrimitiveType {
        // Strings are compared by reference here, so the name must be the same instance as the
        // literal.
        require(name === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return primitiveType
    }
}
