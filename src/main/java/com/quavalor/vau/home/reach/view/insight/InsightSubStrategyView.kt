/*
 * Fills a strategy panel inside a custom ConstraintLayout with one insight's trade pair. setData
 * builds the view bundle from the binding and chooses the bearish or bullish side of the pair by
 * trend. TrendTextRenderer then writes that side into the arrow, direction, expected-move, target
 * and pivot views, using the given digit count.
 */
package com.quavalor.vau.home.reach.view.insight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.home.databinding.ReachAiNewsMergeInsightSubStrategyBinding
import kotlin.jvm.JvmOverloads
import unnamed.StrategyViews
import unnamed.TrendTextRenderer

class InsightSubStrategyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view on the first read of mBinding, which happens on the
     * first setData call with a trade pair.
     */
    private val bindingLazy =
        lazy { ReachAiNewsMergeInsightSubStrategyBinding.inflate(LayoutInflater.from(context), this) }
    private val mBinding: ReachAiNewsMergeInsightSubStrategyBinding get() = bindingLazy.value

    fun setData(data: AiNewsInsightDetailBean?, digit: Int) {
        // A null bean or trade pair returns without touching the views. A missing bearish or
        // bullish side also leaves the views showing whatever was there before.
        data?.tradePair?.let { pair ->
            val views = StrategyViews(mBinding.ivArrow,
                mBinding.tvUpDown,
                mBinding.tvExpectedMove,
                mBinding.tvTarget,
                mBinding.tvPivot)
            // Trend 1 shows the bearish strategy, any other value the bullish one
            when (data.trend) {
                1 -> {
                    pair.bearish?.let { TrendTextRenderer.renderBearish(context, views, it, digit) }
                }

                else -> {
                    pair.bullish?.let { TrendTextRenderer.renderBullish(context, views, it, digit) }
                }
            }
        }
    }

}
