/*
 * Inflates the draw-tools tips layout into this ConstraintLayout and gives its root a day or night
 * background once, at construction, based on AuChartGlobalConfig.isNightMode(). A later mode
 * change does not update an existing instance.
 */
package com.torrovo.kline.biz.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.kline.R
import com.torrovo.kline.config.AuChartGlobalConfig
import com.torrovo.kline.databinding.VtKlineLayoutTipsDrawToolsBinding

class DrawToolsTipsLayout : ConstraintLayout {

    /**
     * The initializer runs before any secondary constructor body, so the root view exists when the
     * background is set.
     */
    val binding = VtKlineLayoutTipsDrawToolsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The constructors chain down to the three-argument one, so the background is set once per
     * constructor in the chain, with the same result each time.
     */
    constructor(context: Context) : this(context, null) {
        binding.vtKlineTipsRoot.setBackgroundResource(
            if (AuChartGlobalConfig.isNightMode()) R.drawable.vt_chart_action_view_bg_night
            else R.drawable.vt_chart_action_view_bg)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
        binding.vtKlineTipsRoot.setBackgroundResource(
            if (AuChartGlobalConfig.isNightMode()) R.drawable.vt_chart_action_view_bg_night
            else R.drawable.vt_chart_action_view_bg)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding.vtKlineTipsRoot.setBackgroundResource(
            if (AuChartGlobalConfig.isNightMode()) R.drawable.vt_chart_action_view_bg_night
            else R.drawable.vt_chart_action_view_bg)
    }

}
