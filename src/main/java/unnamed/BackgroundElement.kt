/*
 * Builds and refreshes a BackgroundNode from color, brush, alpha and shape. create makes a fresh
 * node and update copies every value onto an existing one. equals and hashCode compare those same
 * four values and leave out inspectorInfo.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class BackgroundElement(val color: Long = defaultColor(), val brush: TimestampedUpdate? = null, val alpha: Float, val shape: ColorScheme, val inspectorInfo: (Any?) -> Unit) : AbstractNodeVisitor() {
    override fun update(node: Modifier.Node) {
        updateNode(node as BackgroundNode)
    }

    fun updateNode(node: BackgroundNode) {
        node.color = color
        node.brush = brush
        node.alpha = alpha
        // Shape-dependent state is invalidated only when the shape changes, but a redraw is
        // requested on every update.
        if (node.shape != shape) {
            node.shape = shape
            invalidateShape(node)
        }
        requestRedraw(node)
    }

    override fun create(): BackgroundNode = BackgroundNode(color, brush, alpha, shape)

    override fun equals(other: Any?) = (other as? BackgroundElement)?.let {
        colorEquals(color, it.color) && brush == it.brush && alpha == it.alpha && shape == it.shape
    } ?: false

    override fun hashCode(): Int {
        var result = colorHash(color)
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + alpha.hashCode()
        return 31 * result + shape.hashCode()
    }
}
