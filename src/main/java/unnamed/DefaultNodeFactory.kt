/*
 * Singleton element that builds a fresh NodeState and applies nothing when updating one; equality
 * is by identity and the hash is constant.
 */
package unnamed

import androidx.compose.ui.Modifier

internal object DefaultNodeFactory : AbstractNodeVisitor() {
    override fun equals(other: Any?): Boolean {
        return other === this
    }
    override fun hashCode(): Int {
        return 1019320052
    }
    override fun applyTo(c: Modifier.Node) {
        configure(c as NodeState)
    }override fun createNode(): NodeState {
        return NodeState()
    }
    public fun configure(node: NodeState) {}}
