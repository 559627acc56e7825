/*
 * Wraps BlurTarget so that a RuntimeException thrown while drawing its children is caught. The
 * frame then goes on with child content partly or not drawn, and the app does not crash.
 */
package com.quavalor.vau.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import eightbitlab.com.blurview.BlurTarget

@StabilityInferred(parameters = 0)
class SafeBlurTarget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BlurTarget(context, attrs, defStyleAttr) {

    override fun dispatchDraw(canvas: Canvas) {
        try {
            // Only RuntimeException is caught, so Errors still propagate.
            super.dispatchDraw(canvas)
        } catch (e: RuntimeException) {
            // Drawing failures are ignored.
        }
    }
}
