/*
 * Holds a ColorFilter; create returns a BlendTintEffect and uses BlendMode2.defaultBlendMode()
 * when no blend mode is given.
 */
package unnamed

import android.graphics.ColorFilter

abstract class TintEffect(val colorFilter: ColorFilter) {
    companion object {
        fun create(
            tint: Long,
            blendMode: BlendMode2 = BlendMode2.defaultBlendMode()
        ): TintEffect = BlendTintEffect(tint, blendMode)
    }
}
