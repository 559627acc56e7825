/*
 * Draws a list of price strings as a full-size trend line inside a ConstraintLayout. The line view
 * is built once through a lazy holder and added in init. setChartPrices then picks the colour,
 * dash style and data for one of three cases: no prices, at least one non-zero price, or all
 * prices equal to "0".
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torrovo.ui.component.AuTrendLineView
import unnamed.ThemeColors3
import unnamed.compare
import unnamed.stringOrDefault

class KlineIndexPriceChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Must stay above init because initializers run top to bottom; init reads trendLineView, whose
     * getter reads this holder, which would still be null if declared later.
     */
    private val trendLineViewLazy = lazy {
        AuTrendLineView(context).apply {
            isSaveEnabled = false
            isHighLowEnabled = false
            isSelectionEnabled = false
            setThreshold(0f)
            setEnableBelowThresholdColor(true)
        }
    }

    init {
        addView(
            trendLineView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                topToTop = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
    }

    private val trendLineView: AuTrendLineView
        get() = trendLineViewLazy.value

    fun setChartPrices(prices: List<String>) {
        // A single price is doubled, e.g. ["5"] becomes ["5", "5"], so setData gets at least two
        // points whenever there is any input.
        var normalizedPrices = prices.map { price -> stringOrDefault(price, "0") }
            .let { currentPrices -> if (currentPrices.size == 1) currentPrices + currentPrices else currentPrices }

        // With no input, a dashed flat line is drawn through two "0" points in the dashed border
        // colour.
        if (normalizedPrices.isEmpty()) {
            trendLineView.lineColor = ThemeColors3.instance.borderDashedColor()
            trendLineView.setLineDashed(true)
            trendLineView.setData(listOf("0", "0"))
        } else if (normalizedPrices.any { value -> value.compare("0") != 0 }) {
            // Reached when some value compares unequal to "0"; the down colour is set as the
            // below-threshold colour for the threshold 0 set at construction.
            val colors = ThemeColors3.instance
            trendLineView.lineColor = colors.updownUpBorderPrimaryColor()
            trendLineView.setLineDashed(false)
            trendLineView.setBelowThresholdColor(colors.updownDownBorderPrimaryColor())
            trendLineView.setData(normalizedPrices)
        } else {
            // Every value compares equal to "0": a solid line in the dashed border colour.
            trendLineView.lineColor = ThemeColors3.instance.borderDashedColor()
            trendLineView.setLineDashed(false)
            trendLineView.setData(normalizedPrices)
        }
    }
}
