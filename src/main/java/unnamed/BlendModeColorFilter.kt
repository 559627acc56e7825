/*
 * Pairs a platform ColorFilter with the color and blend-mode values it was built from. Equality,
 * hashing and text output use only those two values and ignore the native filter.
 */
package unnamed

import android.graphics.ColorFilter

class BlendModeColorFilter(
    val color: Long,
    val blendMode: Int,
    nativeColorFilter: ColorFilter,
) : zq3(nativeColorFilter) {
    /**
     * Builds the native filter by passing the same color and blend mode to eo.a.
     */
    constructor(color: Long, blendMode: Int) : this(color, blendMode, eo.a(color, blendMode))

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is BlendModeColorFilter -> false
        !yq3.l(color, other.color) -> false
        !s91.E(blendMode, other.blendMode) -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = yq3.r(color)
        result = 31 * result + s91.F(blendMode)
        return result
    }

    override fun toString(): String = "BlendModeColorFilter(color=${yq3.s(color)}, blendMode=${s91.G(blendMode)})"
}
