/*
 * Sets the text paint to fill or stroke each time the span draws. For a stroke it copies width,
 * miter, and the style's join and cap or their defaults, and clears any path effect.
 */
package unnamed

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class DrawStyleSpan(val style: BaseComponent) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(tp: TextPaint?) {
        if (tp != null) {
            // Styles other than Fill and Stroke leave the paint untouched.
            when (style) {
                Fill -> tp.style = Paint.Style.FILL
                is Stroke -> {
                    tp.style = Paint.Style.STROKE
                    tp.strokeWidth = style.width
                    tp.strokeMiter = style.miter
                    tp.strokeJoin = style.joinOrDefault.toAndroidJoin()
                    tp.strokeCap = style.capOrDefault.toAndroidCap()
                    // the path effect is read but not applied to the paint
                    style.pathEffect
                    tp.pathEffect = null
                }
            }
        }
    }
}
