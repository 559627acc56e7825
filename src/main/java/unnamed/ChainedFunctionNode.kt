/*
 * Runs this modifier node's handler on a state, then hands the same state to the nearest ancestor
 * node of this class with the same traverse key, which repeats this, so every such ancestor sees
 * it, innermost first.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor

class ChainedFunctionNode(
    var handler: (AlphaState) -> Unit
) : Modifier.Node(), TraversableNode {

    companion object

    override val traverseKey: Any = Companion

    /**
     * 先交给自身 handler 处理，再沿最近的同类祖先节点向上传递。
     */
    fun dispatch(state: AlphaState) {
        // 先处理自身
        handler(state)

        // 再交给最近的同类祖先节点
        val parent = findNearestAncestor()
        parent?.let { p ->
            p.dispatch(state)
        }
    }
}
