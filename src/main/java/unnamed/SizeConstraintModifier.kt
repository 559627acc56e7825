/*
 * Measures one child under size limits built from four optional float bounds, where NaN means a
 * bound is unset. measure first turns the bounds into target constraints with toConstraints, using
 * the layoutProvider as the Density receiver. It then either hands target and incoming constraints
 * together to ConstraintsFactory2.constrain, or resolves each of the four bounds separately. The
 * child is measured with the result and placed at offset 0, 0.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.Measurable

class SizeConstraintModifier(
   var minWidth: Float,
    var minHeight: Float,
    var maxWidth: Float,
    var maxHeight: Float,
    var enforceIncomingConstraints: Boolean
) : Modifier.Node(), MeasuringNode {

    /**
     * The layout is sized by the placeable's A0 and o0 results, not by the constraints, so it
     * follows whatever size the child took.
     */
    override fun measure(
        layoutProvider: LayoutProvider,
        measurable: Measurable,
        constraints: Long
    ): ElementLayout {
        val childConstraints = layoutProvider.toConstraints()
        // When enforceIncomingConstraints is true, the merge is left to
        // ConstraintsFactory2.constrain. Otherwise a set bound always wins, even if it lies
        // outside the incoming range.
        var wrappedConstraints = if (enforceIncomingConstraints) {
            ConstraintsFactory2.constrain(constraints, childConstraints)
        } else {
            // Unset bounds fall back to the incoming constraints, kept within the target ones
            val resolvedMinWidth = when {
                // Unset case example: incoming min 100 with target max 80 gives min(100, 80) = 80,
                // so the resolved min never exceeds the target max.
                !minWidth.isNaN() -> ConstraintBounds.minWidth(childConstraints)
                else ->  min(ConstraintBounds.minWidth(constraints), ConstraintBounds.maxWidth(childConstraints))
            }
            val resolvedMaxWidth = when {
                // Unset case example: incoming max 200 with target min 250 gives max(200, 250) =
                // 250, so the resolved max never falls below the target min.
                !maxWidth.isNaN() -> ConstraintBounds.maxWidth(childConstraints)
                else -> max(
                    ConstraintBounds.maxWidth(constraints),
                    ConstraintBounds.minWidth(childConstraints)
                )
            }
            val resolvedMinHeight = when {
                !minHeight.isNaN() -> ConstraintBounds.minHeight(childConstraints)
                else -> min(ConstraintBounds.minHeight(constraints), ConstraintBounds.maxHeight(childConstraints))
            }
            val resolvedMaxHeight = when {
                !maxHeight.isNaN() -> ConstraintBounds.maxHeight(childConstraints)
                else -> max(
                    ConstraintBounds.maxHeight(constraints),
                    ConstraintBounds.minHeight(childConstraints)
                )
            }
            ConstraintsFactory2.create(
                resolvedMinWidth, resolvedMaxWidth, resolvedMinHeight, resolvedMaxHeight
            )
        }
        val placeable = measurable.Y(wrappedConstraints)
        return layoutProvider.layoutCore(placeable.A0(), placeable.o0()) {
            U(placeable, 0, 0)
        }
    }

    /**
     * The local vals shadow the properties only after they are declared, so each initializer reads
     * its own float property. The min initializers then compare against the already resolved local
     * max. An unset max becomes Int.MAX_VALUE, an unset min becomes 0, and negative results of t0
     * are floored to 0.
     */
    fun Density.toConstraints(): Long {
        val maxWidth = if (!maxWidth.isNaN()) {
            maxWidth.t0().let { if (it < 0) 0 else it }
        } else {
            Int.MAX_VALUE
        }

        val maxHeight = if (!maxHeight.isNaN()) {
            maxHeight.t0().let { if (it < 0) 0 else it }
        } else {
            Int.MAX_VALUE
        }

        // Example: with maxWidth unset, the local max is Int.MAX_VALUE. If t0 yields 50 the min is
        // 50, and if it yields -3 the min is 0.
        val minWidth = if (!minWidth.isNaN()) {
            minWidth.t0().let {
                val x = if (it < 0) 0 else it
                x.let { if (it > maxWidth) maxWidth else it }
            }.let { if (it == Int.MAX_VALUE) 0 else it }
        } else {
            0
        }

        val minHeight = if (!minHeight.isNaN()) {
            minHeight.t0().let {
                val x = if (it < 0) 0 else it
                x.let { if (it > maxHeight) maxHeight else it }
            }.let { if (it == Int.MAX_VALUE) 0 else it }
        } else {
            0
        }
        return ConstraintsFactory2.create(
            minWidth,
            maxWidth,
            minHeight,
            maxHeight
        )
    }
}
