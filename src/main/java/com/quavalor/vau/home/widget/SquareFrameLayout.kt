/*
 * Measures itself as a square by passing the width spec as the height spec too, so the height
 * always follows the width.
 */
package com.quavalor.vau.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 强制宽高比为 1:1 的 FrameLayout
 *
 * 高度始终等于宽度。
 */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度始终等于宽度，无论传入的 heightMeasureSpec 是什么
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
