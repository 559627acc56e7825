/*
 * Two-tab header that marks either a left or a right tab as selected, bolding its label and
 * showing its indicator while the other label gets the medium font and its indicator is hidden.
 * Taps on either label go through the same select methods as the initial setup, and those methods
 * track the current index and notify an optional listener with 0 for left or 1 for right. The left
 * tab is selected during construction, before any listener can be attached.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.quavalor.vau.trade.databinding.TradingViewTabLayoutBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R
import unnamed.TypefaceLoader

@SuppressLint("RestrictedApi")
class TradingViewTabLayout constructor(
    
    context: Context, 
    
    attrs: AttributeSet? = null
    
) : LinearLayout(context, attrs) {

    private val binding = TradingViewTabLayoutBinding.inflate(

        LayoutInflater.from(context),

        this,

        true
        
    )

    /**
     * Loaded on first use, which is the default selection in init; either font may be null, and a
     * label given null falls back to the default typeface.
     */
    private val mediumFont by lazy {

        loadMediumFont(

            context

        )

    }

    private val boldFont by lazy {

        loadBoldFont(

            context

        )
        
    }

    /**
     * -1 means nothing is selected yet, so the first selectLeftTab call in init passes its guard;
     * init must stay below this declaration because Kotlin runs initializers in source order.
     */
    private var selectedIndex = -1

    private var tabSelectedListener: ((Int) -> Unit)? = null

    init {

        setupDefaultTab()

        bindClickListeners()

    }

    private fun bindClickListeners() {

        binding.tvLeft.setOnClickListener {

            selectLeftTab()

            // Reports the click to the analytics helper after the tab state has already changed.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }

        binding.tvRight.setOnClickListener {

            selectRightTab()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)

        }

    }

    private fun setupDefaultTab() {

        selectLeftTab()

    }

    private fun selectLeftTab() {

        // Tapping the tab that is already selected returns here, so neither the fonts nor the
        // listener are touched again.
        if (selectedIndex == 0) return

        selectedIndex = 0

        binding.apply {

            tvLeft.typeface = boldFont

            tvRight.typeface = mediumFont

            leftIndicator.visibility = View.VISIBLE

            rightIndicator.visibility = View.GONE
            
        }

        // During init this listener is still null, so the default left selection is never
        // reported.
        tabSelectedListener?.invoke(selectedIndex)

    }

    private fun selectRightTab() {

        if (selectedIndex == 1) return

        selectedIndex = 1

        binding.apply {

            tvRight.typeface = boldFont

            tvLeft.typeface = mediumFont

            rightIndicator.visibility = View.VISIBLE

            leftIndicator.visibility = View.GONE
            
        }

        tabSelectedListener?.invoke(selectedIndex)

    }

    /**
     * Setting a listener does not report the current selection; callers only hear of later
     * changes, and passing null stops notifications.
     */
    fun setOnTabSelectedListener(listener: ((Int) -> Unit)? = null) {

        tabSelectedListener = listener

    }

    companion object {

        private fun loadMediumFont(context: Context): Typeface? {

            return TypefaceLoader.loadFont(

                context,

                context.resources,

                R.font.intertight_medium,

                "",

                0

            )

        }

        private fun loadBoldFont(context: Context): Typeface? {

            return TypefaceLoader.loadFont(

                context,

                context.resources,

                R.font.intertight_semibold,

                "",

                0

            )
            
        }

    }

}
