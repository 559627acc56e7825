/*
 * Measure policy that stacks every child at the top-left corner and sizes the parent to its
 * largest child, clamped to the incoming constraints. It passes an error message to
 * NoIntrinsicsMeasurePolicy for intrinsic measurement. Empty and single-child cases take shorter
 * paths than the general loop.
 */
package unnamed

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureScope

internal object IntrinsicSizeMeasurer : NoIntrinsicsMeasurePolicy(
  error = "Undefined intrinsics block and it is required"
) {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints
  ): MeasureResult {
    return when (measurables.size) {
      // With no children, the layout takes the smallest size the constraints allow.
      0 -> layout(constraints.minWidth, constraints.minHeight) {}
      1 -> {
        // The single child gets the parent's constraints unchanged, and its size is clamped back
        // into them.
        val placeable = measurables[0].measure(constraints)
        val width = constraints.constrainWidth(placeable.width)
        val height = constraints.constrainHeight(placeable.height)
        layout(width, height) {
          placeable.placeWithLayer(0, 0)
        }
      }
      else -> {
        val placeables = ArrayList<Placeable>(measurables.size)
        // First measure all the children to determine the size of the parent.
        var measuredWidth = 0
        var measuredHeight = 0
        // Example: children of 100x20 and 40x60 give 100x60, and with maxWidth 80 the width is
        // clamped to 80.
        for (i in measurables.indices) {
          val placeable = measurables[i].measure(constraints)
          measuredWidth = kotlin.math.max(measuredWidth, placeable.width)
          measuredHeight = kotlin.math.max(measuredHeight, placeable.height)
          placeables.add(placeable)
        }
        val width = constraints.constrainWidth(measuredWidth)
        val height = constraints.constrainHeight(measuredHeight)
        layout(width, height) {
          val size = placeables.size
          for (i in 0 until size) {
            // Children are placed in list order, so later children draw over earlier ones at the
            // shared origin.
            placeables[i].placeWithLayer(0, 0)
          }
        }
      }
    }
  }
}
