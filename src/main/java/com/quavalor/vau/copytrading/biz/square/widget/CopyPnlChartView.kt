/*
 * Draws a copy-trading profit and loss series as one trend line that fills this ConstraintLayout.
 * Both setters turn point values into strings, using "0" when a value is missing, and double a
 * lone point. Each then picks one of three styles: a dashed zero line when there is no data, a
 * solid line in the dashed-border color when every value equals zero, or the up color with a
 * separate color below the zero threshold. The two setters differ only in the point type they
 * accept. The trend line is created lazily and attached in init, so it exists before any setter
 * runs.
 */
package com.quavalor.vau.copytrading.biz.square.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.trade.bean.copytrading.TimePointData
import com.torrovo.kmp.network.ktor.model.copy.TimePointData as KmpTimePointData
import com.torrovo.ui.component.AuTrendLineView
import unnamed.DecimalMath
import unnamed.ThemeColors3
import unnamed.stringOrDefault

/**
 * 跟单盈亏折线图组件。
 */
class CopyPnlChartView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Created on first access, which happens in init through addView, so every later setter works
     * on the same attached view.
     */
    private val auTrendLineView by lazy {
        createTrendLineView(context)
    }

    init {
        // Match-parent size and constraints to all four parent edges make the chart fill the whole
        // layout.
        addView(
            auTrendLineView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            }
        )
    }

    /**
     * Example: [5] becomes ["5","5"]; null or an empty list becomes an empty list and falls into
     * the placeholder branch below.
     */
    fun setLineData(dataList: List<TimePointData>?) {
        val chartData = dataList
            ?.map { it.value.stringOrDefault("0") }
            .orEmpty()
            .let { values ->
                // A single point is doubled so that a line can be drawn
                if (values.size == 1) {
                    values + values
                } else {
                    values
                }
            }
        // No data draws a dashed line between two zero points rather than leaving the chart blank.
        if (chartData.isEmpty()) {
            auTrendLineView.lineColor = ThemeColors3.borderDashedColor()
            auTrendLineView.setLineDashed(true)
            auTrendLineView.setData(listOf("0", "0"))
            return
        }
        // The series counts as real data as soon as DecimalMath reports any one value as not equal
        // to "0".
        val hasNonZeroValue = chartData.any { value ->
            DecimalMath.compare(value, "0") != 0
        }
        // An all-zero series such as ["0","0"] keeps its points but is drawn solid in the neutral
        // dashed-border color.
        if (!hasNonZeroValue) {
            auTrendLineView.lineColor = ThemeColors3.borderDashedColor()
            auTrendLineView.setLineDashed(false)
            auTrendLineView.setData(chartData)
            return
        }
        auTrendLineView.lineColor = ThemeColors3.updownUpBorderPrimaryColor()
        auTrendLineView.setLineDashed(false)
        // With the threshold at 0 and below-threshold coloring turned on in createTrendLineView, a
        // series like ["-2","3"] shows its part under zero in the down color.
        auTrendLineView.belowThresholdColor = ThemeColors3.updownDownBorderPrimaryColor()
        auTrendLineView.setData(chartData)
    }

    /**
     * Same steps as setLineData, for the KMP point type; a change to one should be made to both.
     */
    fun setLineDataKmp(dataList: List<KmpTimePointData>?) {
        val chartData = dataList
            ?.map { it.value.stringOrDefault("0") }
            .orEmpty()
            .let { values ->
                // A single point is doubled so that a line can be drawn
                if (values.size == 1) {
                    values + values
                } else {
                    values
                }
            }
        if (chartData.isEmpty()) {
            auTrendLineView.lineColor = ThemeColors3.borderDashedColor()
            auTrendLineView.setLineDashed(true)
            auTrendLineView.setData(listOf("0", "0"))
            return
        }
        val hasNonZeroValue = chartData.any { value ->
            DecimalMath.compare(value, "0") != 0
        }
        if (!hasNonZeroValue) {
            auTrendLineView.lineColor = ThemeColors3.borderDashedColor()
            auTrendLineView.setLineDashed(false)
            auTrendLineView.setData(chartData)
            return
        }
        auTrendLineView.lineColor = ThemeColors3.updownUpBorderPrimaryColor()
        auTrendLineView.setLineDashed(false)
        auTrendLineView.belowThresholdColor = ThemeColors3.updownDownBorderPrimaryColor()
        auTrendLineView.setData(chartData)
    }

    companion object {
        /**
         * Turns off saved state, high/low markers and touch selection, and sets a zero threshold
         * with below-threshold coloring, which the up/down coloring in the setters depends on.
         */
        private fun createTrendLineView(context: Context): AuTrendLineView {
            return AuTrendLineView(context).apply {
                isSaveEnabled = false
                setHighLowEnabled(false)
                setSelectionEnabled(false)
                setThreshold(0.0f)
                setEnableBelowThresholdColor(true)
            }
        }
    }
}
