/*
 * A text view that always claims focus, so a marquee-ellipsized line keeps scrolling even while
 * another view holds real focus.
 */
package com.quavalor.vau.home.reach.view.panel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The constructors only pass their arguments up to AppCompatTextView.
 */
class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    // Always reports focus so the marquee keeps scrolling
    override fun isFocused(): Boolean {
        return true
    }
}
