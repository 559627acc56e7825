/*
 * A singleton element type that uses identity for equality, creates NodeImpl instances and ignores
 * visits.
 */
package unnamed

internal object NodeVisitorType : NodeVisitorElementType<NodeImpl>() {

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = -1929324230

    override fun createNode() = NodeImpl()

    override fun visitNode(node: NodeImpl) = Unit
}
