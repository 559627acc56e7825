/*
 * Pairs a window's bounds, held in a qm1 wrapper, with display density, and gives value equality
 * over both.
 */
package unnamed

import android.graphics.Rect

class WindowMetricsCompat internal constructor(
    private val _bounds: qm1,
    /**
     * The associated display density.
     */
    val density: Float
) {



    /**
     * Public entry point that wraps a plain Rect.
     */
    constructor(bounds: Rect, density: Float) : this(qm1(bounds), density)

    /**
     * The bounds of the associated window.
     */
    val windowBounds: Rect
        get() = _bounds.f()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a WindowMetricsCompat.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as WindowMetricsCompat

        if (_bounds != that._bounds) return false
        return density == that.density
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        // Mixes in the same two fields that equals compares, so equal instances hash alike.
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }
}
