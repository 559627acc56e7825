/*
 * Pads a wrapped layout by four edge amounts. measure shrinks the incoming constraints by the
 * summed padding and measures the child. It then reports the child size plus padding, clamped to
 * the constraints, and places the child offset by left and top.
 */
package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.Modifier

internal class EdgePaddingModifier(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float,
    var placeAtEnd: Boolean,
) : Modifier.Node(), LayoutModifier {

    companion object {
        private fun Placeable.LayoutAdapter.placeContent(
            paddingModifier: EdgePaddingModifier,
            placeable: Placeable
        ) = if (paddingModifier.placeAtEnd) {
            // placeRelative mirrors the x offset in right-to-left layouts, while place below keeps
            // it as given.
            placeable.placeRelative(paddingModifier.left.roundToPx(), paddingModifier.top.roundToPx())
        } else {
            placeable.place(paddingModifier.left.roundToPx(), paddingModifier.top.roundToPx())
        }
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): ElementLayout {
        val paddingHorizontal = left.roundToPx() + right.roundToPx()
        val paddingVertical = top.roundToPx() + bottom.roundToPx()

        // Negative offsets leave room for the padding, so left 4 px and right 6 px turn a 100 px
        // max width into 90 px for the child.
        val placeable = measurable.measure(constraints.offset(-paddingHorizontal, -paddingVertical))

        return layout(
            constraints.constrainWidth(placeable.width + paddingHorizontal),
            constraints.constrainHeight(placeable.height + paddingVertical)
        ) { placeContent(this@EdgePaddingModifier, placeable) }
    }
}
