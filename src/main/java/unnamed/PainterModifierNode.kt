/*
 * Layout and draw modifier node that sizes its content from a painter's intrinsic size and draws
 * the painter scaled and aligned. Sizes travel as Longs, with the width's float bits in the high
 * 32 bits and the height's float bits in the low 32 bits. measure calls modifyConstraints, which
 * may call scaleIntrinsicSize to raise the minimum width and height. draw rebuilds the source size
 * from the intrinsic size and the node size, scales it with contentScale, aligns it, draws the
 * painter, and then draws the children.
 */
package unnamed

import kotlin.math.roundToInt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope

internal class PainterModifierNode(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: ContentScale,
    var alpha: Float,
    var colorFilter: ColorFilter?,
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Modify our constraints to apply the Painter's intrinsic size (if available)
        val modifiedConstraints = modifyConstraints(constraints)
        // Measure the provided content block given the modified constraints.
        val placeable = measurable.measure(modifiedConstraints)
        return layout(placeable.width, placeable.height) {
            // Place the measured element at the top left of the provided constraints
            placeable.place(0, 0)
        }
    }

    /**
     * The finiteness test follows IEEE 754. With the sign bit cleared, any bits at or above
     * 0x7f800000 mean infinity or NaN, so those count as unspecified.
     */
    fun isHeightSpecified(intrinsicSize: Long): Boolean {
        // Specified when the packed height is finite
        return if (PackedSize.isSame(intrinsicSize, PackedSize.unspecified)) {
            false
        } else (Float.fromBits((intrinsicSize and 0xffffffffL).toInt()).toRawBits() and 0x7fffffff) < 0x7f800000
    }

    fun isWidthSpecified(intrinsicSize: Long): Boolean {
        // Specified when the packed width is finite
        return if (PackedSize.isSame(intrinsicSize, PackedSize.unspecified)) {
            false
        } else (Float.fromBits((intrinsicSize shr 32).toInt()).toRawBits() and 0x7fffffff) < 0x7f800000
    }

    // 0x7FC000007FC00000 is the packed (NaN, NaN) size
    fun isSizeToIntrinsicsUsable(): Boolean =
        sizeToIntrinsics && painter.intrinsicSize != 0x7FC000007FC00000L

    /**
     * Painter dimensions that are not finite are taken from the target size. A zero target width
     * or height returns zero. Otherwise the source is multiplied by contentScale's factor.
     * Example: a 100x50 painter with factor (2, 2) gives 200x100.
     */
    fun scaleIntrinsicSize(intrinsicSize: Long): Long {
        if (!isSizeToIntrinsicsUsable()) return intrinsicSize
        val width = if (!isWidthSpecified(painter.intrinsicSize)) {
            Float.fromBits((intrinsicSize shr 32).toInt())
        } else {
            Float.fromBits((painter.intrinsicSize shr 32).toInt())
        }
        val height = if (!isHeightSpecified(painter.intrinsicSize)) {
            Float.fromBits((intrinsicSize and 0xffffffffL).toInt())
        } else {
            Float.fromBits((painter.intrinsicSize and 0xffffffffL).toInt())
        }
        val srcSize = PackedSize.pack(
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        )
        if (Float.fromBits((intrinsicSize shr 32).toInt()) == 0f ||
            Float.fromBits((intrinsicSize and 0xffffffffL).toInt()) == 0f
        ) {
            return PackedSize.zero
        }
        return ScaleFactors.times(
            srcSize,
            contentScale.computeScaleFactor(srcSize, intrinsicSize)
        )
    }

    fun modifyConstraints(constraints: Constraints): Constraints {
        // Despite the names, the first flag is true only when both dimensions are fixed, and the
        // second when both are bounded. In either early-return case the copy keeps the same
        // minimums, so the constraints are unchanged.
        val isFixedWidth = constraints.hasFixedWidth() && constraints.hasFixedHeight()
        val isFixedHeight = constraints.hasBoundedWidth() && constraints.hasBoundedHeight()
        if ((!isSizeToIntrinsicsUsable() && isFixedWidth) || isFixedHeight) {
            return constraints.copy(
                minWidth = constraints.minWidth,
                minHeight = constraints.minHeight
            )
        }

        // This point is reached only when some dimension is unbounded. An unspecified intrinsic
        // dimension falls back to the max constraint, and the result is clamped before scaling.
        val intrinsicSize = painter.intrinsicSize
        val width = if (isWidthSpecified(intrinsicSize)) {
            Float.fromBits((intrinsicSize shr 32).toInt()).roundToInt()
        } else {
            constraints.maxWidth
        }

        val height = if (isHeightSpecified(intrinsicSize)) {
            Float.fromBits((intrinsicSize and 0xffffffffL).toInt()).roundToInt()
        } else {
            constraints.maxHeight
        }

        val constrainedWidth = ConstraintsFactory2.constrainWidth(constraints, width)
        val constrainedHeight = ConstraintsFactory2.constrainHeight(constraints, height)
        val scaledSize = scaleIntrinsicSize(
            PackedSize.pack(
                (constrainedWidth.toFloat().toRawBits().toLong() shl 32) or
                        (constrainedHeight.toFloat().toRawBits().toLong() and 0xffffffffL)
            )
        )
        // Only the minimums change, clamped into the original range, so the child is measured at
        // least at the scaled painter size. The maximums are kept.
        return constraints.copy(
            minWidth = ConstraintsFactory2.constrainWidth(
                constraints,
                Float.fromBits((scaledSize shr 32).toInt()).roundToInt()
            ),
            minHeight = ConstraintsFactory2.constrainHeight(
                constraints,
                Float.fromBits((scaledSize and 0xffffffffL).toInt()).roundToInt()
            )
        )
    }


    /**
     * Opts out of automatic invalidation when the node updates.
     */
    override fun shouldAutoInvalidate(): Boolean = false

    override fun ContentDrawScope.draw() {
        val intrinsicSize = painter.intrinsicSize
        // Non-finite intrinsic dimensions fall back to this node's drawing size.
        val srcWidth = if (isWidthSpecified(intrinsicSize)) {
            Float.fromBits((intrinsicSize shr 32).toInt())
        } else {
            Float.fromBits((size shr 32).toInt())
        }
        val srcHeight = if (isHeightSpecified(intrinsicSize)) {
            Float.fromBits((intrinsicSize and 0xffffffffL).toInt())
        } else {
            Float.fromBits((size and 0xffffffffL).toInt())
        }
        val srcSize = PackedSize.pack(
            (srcWidth.toRawBits().toLong() shl 32) or (srcHeight.toRawBits().toLong() and 0xffffffffL)
        )

        // A node with zero width or height draws the painter at zero size.
        val dstSize = if (Float.fromBits((size shr 32).toInt()) == 0f ||
            Float.fromBits((size and 0xffffffffL).toInt()) == 0f
        ) {
            PackedSize.zero
        } else {
            ScaleFactors.times(srcSize, contentScale.computeScaleFactor(srcSize, size))
        }

        // Convert the scaled destination LayoutSize into an IntLayoutSize and align
        // the painter within this LayoutSize.
        val dstSizeAsIntLayoutSize = Sort.PX_WITHOUT_ROUNDING(
            (Float.fromBits((dstSize and 0xffffffffL).toInt()).roundToInt().toLong() and 0xffffffffL) or
                    (Float.fromBits((dstSize shr 32).toInt()).roundToInt().toLong() shl 32)
        )
        // Both int sizes use the same layout, width high and height low, even though the
        // expression above builds its halves in the opposite order.
        val layoutIntSize = Sort.PX_WITHOUT_ROUNDING(
            (Float.fromBits((size shr 32).toInt()).roundToInt().toLong() shl 32) or
                    (Float.fromBits((size and 0xffffffffL).toInt()).roundToInt().toLong() and 0xffffffffL)
        )
        val alignedPosition = alignment.align(dstSizeAsIntLayoutSize, layoutIntSize, layoutDirection)
        val dx = PackedOffset.x(alignedPosition).toFloat()
        val dy = PackedOffset.y(alignedPosition).toFloat()

        // Draw the provided image into the space specified by dstSize and positioned
        // within the DrawScope by alignedPosition
        drawContext.transform.translate(dx, dy)
        // The translation is undone in finally, so the children drawn next are not offset even if
        // the painter throws.
        try {
            with(painter) {
                draw(dstSize, alpha, colorFilter)
            }
        } finally {
            drawContext.transform.translate(-dx, -dy)
        }

        // After the Painter subclass has drawn, draw the children of this modifier.
        drawContent()
    }

    /**
     * contentScale is not included in the string.
     */
    override fun toString(): String =
        "PainterModifier(" +
                "painter=$painter, " +
                "sizeToIntrinsics=$sizeToIntrinsics, " +
                "alignment=$alignment, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter" +
                ")"
}
