/*
 * Switches swiping back on for the nearest ViewPager2 above this layout. Whenever an ACTION_DOWN
 * reaches this layout's own onTouchEvent, it does that, then lets LinearLayout handle the event as
 * usual.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class MarketLinearLayout @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Recomputed on every read by walking parent links upward; returns null when no ancestor is a
     * ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            if (v is ViewPager2) {
                return v
            }
            return null
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            parentViewPager?.isUserInputEnabled = true
        }

        return super.onTouchEvent(event)
    }
}
