/*
 * Key for a node bound to a connection handle and an optional dispatcher: create builds a
 * ConnectionNode, and update pushes both values into an existing one.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class ConnectionKey(val connection: ConnectionHandle, val dispatcher: ConnectionDispatcher?) : AbstractNodeVisitor() {
    override fun equals(other: Any?): Boolean {
        if (other !is ConnectionKey) {
            return false
        }
        val key = other
        return key.connection == this.connection && key.dispatcher == this.dispatcher
    }

    override fun hashCode(): Int {
        // Multiplies by 31 to combine the fields; a null dispatcher adds 0, consistent with
        // equals.
        return (this.connection.hashCode() * 31) + (this.dispatcher?.hashCode() ?: 0)
    }

    override fun create(): ConnectionNode {
        return ConnectionNode(this.connection, this.dispatcher)
    }

    override fun update(node: Modifier.Node) {
        applyTo(node as ConnectionNode)
    }

    fun applyTo(node: ConnectionNode) {
        node.updateNode(this.connection, this.dispatcher)
    }
}
