/*
 * Measures and places the children of a stacking box. With no children the box takes the minimum
 * size; with one child it takes the child's size, raised to the minimums. A single match-parent
 * child is instead forced to exactly the minimum size. With several children, the non-match-parent
 * ones are measured first to fix the box size, and then the match-parent ones are measured against
 * that size. Each path returns a placement lambda that calls BoxPlacement.place with this policy's
 * alignment as the default.
 */
package unnamed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

/**
 * As a data class, two policies with the same alignment and flag compare equal.
 */
internal data class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun LayoutProvider.measure(
        measurables: List<Measurable>,
        constraints: Long
    ): ElementLayout {
        // With no children there is nothing to measure, so the box reports the minimum width and
        // height and places nothing.
        if (measurables.isEmpty()) {
            return layout(
                width = ConstraintsFactory.minWidth(constraints),
                height = ConstraintsFactory.minHeight(constraints),
                placementBlock = emptyPlacement()
            )
        }

        // With propagation on, children get the box's own packed constraints, so a child can be
        // held to the box minimum; otherwise a masked copy is passed down.
        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            // 不传递最小约束时清除其对应的位
            ConstraintsFactory.of(0x1FFFFFFFCL.inv() and constraints)
        }

        // A single child skips the array allocation and the second pass used below.
        if (measurables.size == 1) {
            val measurable = measurables[0]
            if (!BoxPlacement.isMatchParent(measurable)) {
                val placeable = measurable.measure(contentConstraints)
                // For example, a minimum width of 100 with a child 60 wide gives a box 100 wide,
                // and a child 140 wide gives 140.
                val width = maxOf(ConstraintsFactory.minWidth(constraints), placeable.width)
                val height = maxOf(ConstraintsFactory.minHeight(constraints), placeable.height)
                return layout(
                    width = width,
                    height = height,
                    placementBlock = placeChild(this, placeable, measurable, width, height)
                )
            }
            // A lone match-parent child has nothing to match but the minimums, so it is measured
            // eagerly at exactly minimum width by minimum height.
            val width = ConstraintsFactory.minWidth(constraints)
            val height = ConstraintsFactory.minHeight(constraints)
            return layout(
                width = width,
                height = height,
                placementBlock = placeChild(
                    measureScope = this,
                    placeable = measurable.measure(
                        ConstraintsFactory.Companion.fixed(
                            ConstraintsFactory.minWidth(constraints),
                            ConstraintsFactory.minHeight(constraints)
                        )
                    ),
                    measurable = measurable,
                    width = width,
                    height = height
                )
            )
        }

        // Each slot lines up with its measurable by index; match-parent slots stay null until the
        // second pass.
        val placeables = arrayOfNulls<Placeable>(measurables.size)
        var layoutWidth = ConstraintsFactory.minWidth(constraints)
        var layoutHeight = ConstraintsFactory.minHeight(constraints)
        var hasMatchParent = false
        // The two loops are kept separate so that match-parent children see the final box size.
        val lastIndex = measurables.lastIndex
        for (index in 0..lastIndex) {
            val measurable = measurables[index]
            if (!BoxPlacement.isMatchParent(measurable)) {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                layoutWidth = maxOf(layoutWidth, placeable.width)
                layoutHeight = maxOf(layoutHeight, placeable.height)
            } else {
                hasMatchParent = true
            }
        }

        if (hasMatchParent) {
            // If the accumulated width is Int.MAX_VALUE, 0 is passed as the first argument
            // instead. For example, 200 gives (200, 200), while Int.MAX_VALUE gives (0,
            // Int.MAX_VALUE).
            val widthLimit = if (layoutWidth != Int.MAX_VALUE) layoutWidth else 0
            val heightLimit = if (layoutHeight != Int.MAX_VALUE) layoutHeight else 0
            val unboundedConstraints = ConstraintsFactory2.create(
                widthLimit,
                layoutWidth,
                heightLimit,
                layoutHeight
            )
            // These measurements do not update layoutWidth or layoutHeight, so match-parent
            // children never enlarge the box.
            for (index in 0..lastIndex) {
                val measurable = measurables[index]
                if (BoxPlacement.isMatchParent(measurable)) {
                    placeables[index] = measurable.measure(unboundedConstraints)
                }
            }
        }

        return layout(
            width = layoutWidth,
            height = layoutHeight,
            placementBlock = placeChildren(
                measureScope = this,
                placeables = placeables,
                measurables = measurables,
                width = layoutWidth,
                height = layoutHeight
            )
        )
    }

    companion object {
        private fun emptyPlacement(): Placeable.LayoutAdapter.() -> Unit = {}

        /**
         * The returned lambda places nothing until it runs with a LayoutAdapter receiver, and it
         * reads the layout direction at that time.
         */
        private fun BoxMeasurePolicy.placeChild(
            measureScope: LayoutProvider,
            placeable: Placeable,
            measurable: Measurable,
            width: Int,
            height: Int
        ): Placeable.LayoutAdapter.() -> Unit = {
            BoxPlacement.place(
                scope = this,
                placeable = placeable,
                measurable = measurable,
                layoutDirection = measureScope.layoutDirection,
                boxWidth = width,
                boxHeight = height,
                defaultAlignment = alignment
            )
        }

        /**
         * Every slot is filled by this point: each one was set either in the first pass or, when
         * hasMatchParent is set, in the second. This is why the !! holds. Children are placed in
         * list order.
         */
        private fun BoxMeasurePolicy.placeChildren(
            measureScope: LayoutProvider,
            placeables: Array<Placeable?>,
            measurables: List<Measurable>,
            width: Int,
            height: Int
        ): Placeable.LayoutAdapter.() -> Unit = {
            var index = 0
            for (placeable in placeables) {
                placeChild(
                    measureScope = measureScope,
                    placeable = placeable!!,
                    measurable = measurables[index],
                    width = width,
                    height = height
                ).invoke(this)
                index++
            }
        }
    }
}
