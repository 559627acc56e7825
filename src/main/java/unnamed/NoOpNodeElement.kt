/*
 * Singleton element that creates a NoOpNode and leaves it untouched on update; its equality is by
 * identity with a fixed hash.
 */
package unnamed

internal object NoOpNodeElement : AbstractNodeVisitor<NoOpNode>() {
    override fun create() = NoOpNode()
    override fun update(node: NoOpNode) {}
    override fun equals(other: Any?) = other === this
    override fun hashCode() = -659549572
}
