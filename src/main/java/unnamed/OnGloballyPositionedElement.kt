/*
 * Compose modifier element that creates a node holding a layout-coordinates callback and, on
 * update, puts the new callback into the existing node instead of building a new node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.layout.LayoutCoordinates

internal class OnGloballyPositionedElement(
    val onGloballyPositioned: (LayoutCoordinates) -> Unit
) : ModifierNodeElement<OnGloballyPositionedNode>() {
    override fun create() = OnGloballyPositionedNode(onGloballyPositioned)
    override fun update(node: OnGloballyPositionedNode) {
        node.callback = onGloballyPositioned
    }

    /**
     * Equality is by identity of the lambda, so a new lambda instance at recomposition counts as a
     * change, and Compose then calls update.
     */
    override fun equals(other: Any?): Boolean = this === other ||
        (other is OnGloballyPositionedElement && onGloballyPositioned === other.onGloballyPositioned)

    override fun hashCode(): Int = onGloballyPositioned.hashCode()
}
