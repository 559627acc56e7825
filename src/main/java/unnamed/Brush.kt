/*
 * Models a paint source as a packed color, an alpha and an optional shader, and uses
 * UnspecifiedBrush as the "nothing set" value. The companion factories turn a color or a
 * ShaderSpec into a brush, and fall back to that sentinel when there is no input. takeOrElse and
 * merge use the sentinel to decide which of two brushes wins.
 */
package unnamed

import androidx.compose.ui.graphics.ShaderBrush

interface Brush {
    companion object {

        fun fromColor(color: Long): Brush {
            // 16 is the packed value of an unspecified color
            return if (color != 16L) {
                SolidColor(color)
            } else {
                UnspecifiedBrush
            }
        }

        /**
         * A null shader gives the sentinel, and a ShaderSpec that is neither SolidShader nor
         * ShaderSource throws. A SolidShader's color is first combined with alpha through
         * modulateAlpha and then passed to fromColor, so it can still end up as UnspecifiedBrush.
         */
        fun fromShader(shader: ShaderSpec?, alpha: Float): Brush {
            return if (shader == null) {
                UnspecifiedBrush
            } else if (shader is SolidShader) {
                val solidShader = shader as SolidShader
                fromColor(modulateAlpha(solidShader.color, alpha))
            } else if (shader is ShaderSource) {
                ShaderBrush(shader, alpha)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    val color: Long
    val alpha: Float
    val shader: ShaderSpec?

    fun takeOrElse(other: () -> Brush): Brush {
        // The identity test against the sentinel object means other is only evaluated when this
        // brush is unspecified.
        return if (this != UnspecifiedBrush) {
            this
        } else {
            other()
        }
    }

    /**
     * With two shader brushes, other's shader is kept and alphaOrElse falls back to this alpha. A
     * shader brush beats a non-shader one on either side. Otherwise other wins unless it is
     * UnspecifiedBrush.
     */
    fun merge(other: Brush): Brush {
        if (other is ShaderBrush && this is ShaderBrush) {
            return ShaderBrush(
                other.value,
                alphaOrElse(other.alpha) { this.alpha }
            )
        }
        if (other is ShaderBrush && this !is ShaderBrush) {
            return other
        }
        return if (other !is ShaderBrush && this is ShaderBrush) {
            this
        } else {
            other.takeOrElse { this }
        }
    }

    object UnspecifiedBrush : Brush {
        override val color: Long
            get() = UnspecifiedColor.unspecified()

        override val alpha: Float
            get() = Float.NaN

        override val shader: ShaderSpec?
            get() = null
    }
}
