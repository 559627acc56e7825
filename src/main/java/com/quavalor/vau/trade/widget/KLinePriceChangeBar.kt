/*
 * Widens the inherited min and max to take in each new current value before the base class handles
 * it, so the range grows to cover it.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet

class KLinePriceChangeBar@JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0
) : PriceChangeBar(context, attrs, defStyleAttr) {

    override fun updateCurrent(current: Float) {
        if (current > max) max = current
        if (current < min) min = current
        super.updateCurrent(current)
    }
}
