/*
 * Keeps an Android Outline and a clip path in step with a shape, and clips canvases to it.
 * updateClip records the shape, alpha, size and whether clipping applies, and sets dirty when the
 * shape or that flag changes. getOutline and getOutlinePath call refresh, which rebuilds from the
 * shape only while dirty. draw then clips to a path outline if there is one, otherwise to a cached
 * rounded-rect path when radius is positive, otherwise to a plain rect. Origins and sizes are
 * stored as two float bit patterns packed into one long.
 */
package unnamed

import android.graphics.Outline
import android.os.Build
import unnamed.PackedSize as AreaSize

class OutlineClip {
    /**
     * Last shape given to updateClip, compared by equality to detect changes.
     */
    var clipShape: ShapeOutline? = null
    var clipPath: ShapePath? = null
    private var outlinePath: ShapePath? = null
    var dirty = false
    /**
     * Set when the outline cannot clip or a path could not be applied; canClip returns its
     * inverse.
     */
    var empty = false
    /**
     * The rect the cached roundPath was built from; draw reuses the path only while this still
     * matches.
     */
    var lastRoundRect: RoundRectShape? = null
    var roundPath: ShapePath? = null
    /**
     * Positive only after refresh has applied a simple round rect. Otherwise draw falls back to a
     * plain rect clip.
     */
    var radius = 0f
    var hasClip = false
    var clipParamsA: ShapePath? = null
    var clipParamsB: ShapePath? = null
    /**
     * Cleared only when a non-convex path cannot be set on this API level. getOutline then returns
     * null.
     */
    var enabled = true
    private val outline = Outline().apply {
        alpha = 1f
    }
    /**
     * Holds the top-left origin. offsetSize holds the width and height added to it.
     */
    var size = PointOffset.Zero
    var offsetSize = AreaSize.Zero

    fun draw(canvas: CanvasTarget) {
        // A path outline is clipped to directly
        val path = getOutlinePath()
        if (path != null) {
            canvas.clipPath(path)
            return
        }

        val r = radius
        if (r > 0f) {
            var roundPath = roundPath
            val lastRoundRect = lastRoundRect
            val offsetSize = offsetSize
            // A round rect is a referential type, so all of its fields are compared
            // before the cached path is reused
            if (roundPath == null ||
                !isSameRoundRect(lastRoundRect, size, offsetSize, r)
            ) {
                // The same radius bits fill both halves, giving equal x and y corner radii.
                val rect = createRoundRect(
                    size.x,
                    size.y,
                    size.x + offsetSize.width,
                    size.y + offsetSize.height,
                    CornerRadiusValue((radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL))
                )
                // The existing path object is reset and refilled rather than replaced.
                if (roundPath == null) {
                    roundPath = createPath()
                } else {
                    roundPath.reset()
                }
                roundPath.addRoundRect(rect)
                this.lastRoundRect = rect
                this.roundPath = roundPath
            }
            canvas.clipPath(roundPath)
        } else {
            // Used for rectangles and for the reset state after refresh, where origin is zero and
            // radius is 0.
            canvas.clipRect(
                size.x,
                size.y,
                size.x + offsetSize.width,
                size.y + offsetSize.height
            )
        }
    }

    fun getOutline(): Outline? {
        refresh()
        // Null when no clipping was requested or the path could not be set on the outline.
        return if (hasClip && enabled) outline else null
    }

    fun isDirty(): Boolean {
        return dirty
    }

    fun getOutlinePath(): ShapePath? {
        refresh()
        return outlinePath
    }

    fun canClip(): Boolean = !empty

    fun isInClip(offset: PointOffset): Boolean {
        // With no clip, or no shape, every point counts as inside.
        if (!hasClip) return true
        val shape = clipShape ?: return true
        return isInOutline(
            shape,
            offset.x,
            offset.y,
            clipParamsA,
            clipParamsB
        )
    }

    private fun isSameRoundRect(
        round: RoundRectShape?,
        size: PointOffset,
        offsetSize: AreaSize,
        cornerRadius: Float
    ): Boolean {
        // A non-simple rect never matches, so its path is rebuilt. For simple ones, only the
        // top-left x radius is compared against the radius.
        if (round == null || !round.isSimple) {
            return false
        }
        return round.left == size.x &&
                round.top == size.y &&
                round.right == size.x + offsetSize.width &&
                round.bottom == size.y + offsetSize.height &&
                round.topLeftCornerRadius.x == cornerRadius
    }

    fun updateClip(
        shape: ShapeOutline?,
        alpha: Float,
        clip: Boolean,
        elevation: Float,
        size: AreaSize
    ): Boolean {

        outline.alpha = alpha
        val shapeChanged = clipShape != shape
        if (shapeChanged) {
            clipShape = shape
            dirty = true
        }
        offsetSize = size
        // For example, clip=false with elevation 4 still yields true, as long as a shape is given.
        val hasClip = shape != null && (clip || elevation > 0.0f)
        if (this.hasClip != hasClip) {
            this.hasClip = hasClip
            dirty = true
        }
        // Only a shape change is reported. A change of hasClip alone returns false even though it
        // sets dirty.
        return shapeChanged
    }

    /**
     * Rebuilds the cached outline data when the shape or the size has changed.
     */
    private fun refresh() {
        if (dirty) {
            // Defaults are restored first, so a missing shape or a zero dimension leaves an empty
            // outline, a zero origin and no radius.
            size = PointOffset.Zero
            radius = 0f
            outlinePath = null
            dirty = false
            empty = false
            val shape = clipShape
            // Avoid building the outline if there is no shape defined
            // Also bail out if the Size has a 0 dimension
            if (shape != null && hasClip && offsetSize.width > 0.0f && offsetSize.height > 0.0f) {
                enabled = true
                when (shape) {
                    is ShapeOutline.Rectangle -> {
                        applyRect(shape.rect)
                    }

                    is ShapeOutline.Rounded -> {
                        applyRoundRect(shape.roundRect)
                    }

                    is ShapeOutline.Generic -> {
                        applyPath(shape.path)
                    }
                }
            } else {
                outline.setEmpty()
            }
        }
    }

    private fun applyPath(path: ShapePath) {
        // Up to API 28 only convex paths can be set on an outline
        if (Build.VERSION.SDK_INT <= 28 && !path.isConvex) {
            enabled = false
            outline.setEmpty()
            empty = true
        } else {
            // From API 30 a helper sets any path. Below that, the underlying android Path is
            // required and set as a convex path.
            if (Build.VERSION.SDK_INT >= 30) {
                OutlinePathHelper.setPath(outline, path)
            } else {
                if (path !is AndroidShapePath) {
                    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                }
                outline.setConvexPath(
                    path
                        .internalPath
                )
            }
            // empty follows whether the platform outline can clip.
            empty = !outline.canClip()
        }
        // Kept even when the outline was disabled, so draw still clips the canvas to the path.
        outlinePath = path
    }

    fun applyRect(rect: Rect2) {
        // Two floats packed into a long: the first in the high 32 bits, the second in the low 32 bits
        size = PointOffset(
            (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL)
        )
        // For example, rect (10,20,110,70) gives origin (10,20) and size (100,50).
        offsetSize = AreaSize(
            ((rect.right - rect.left).toRawBits().toLong() shl 32) or
                    ((rect.bottom - rect.top).toRawBits().toLong() and 0xffffffffL)
        )
        // The platform outline takes integer bounds, so each edge is rounded.
        outline.setRect(
            Math.round(rect.left),
            Math.round(rect.top),
            Math.round(rect.right),
            Math.round(rect.bottom)
        )
    }

    private fun applyRoundRect(roundRect: RoundRectShape) {
        // Only the top-left x radius is read, and it is used only on the simple branch.
        val radius = roundRect.topLeftCornerRadius.x
        size = PointOffset(
            (roundRect.left.toRawBits().toLong() shl 32) or (roundRect.top.toRawBits().toLong() and 0xffffffffL)
        )
        offsetSize = AreaSize(
            (roundRect.width.toRawBits().toLong() shl 32) or (roundRect.height.toRawBits().toLong() and 0xffffffffL)
        )
        // A simple rect sets the outline and radius directly. Any other rect is built into the
        // reusable clipPath and sent through applyPath, which leaves radius at 0, so draw clips to
        // that path.
        if (roundRect.isSimple) {
            outline.setRoundRect(
                Math.round(roundRect.left),
                Math.round(roundRect.top),
                Math.round(roundRect.right),
                Math.round(roundRect.bottom),
                radius
            )
            this.radius = radius
        } else {
            var clipPath = clipPath
            if (clipPath == null) {
                clipPath = createPath()
                this.clipPath = clipPath
            }
            clipPath.reset()
            clipPath.addRoundRect(roundRect)
            applyPath(clipPath)
        }
    }
}
