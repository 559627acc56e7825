/*
 * Fills the headline strategy card from the insight's trade pair and trend. A trend of 1 picks the
 * bullish side and any other value picks the bearish side. The chosen side's figures go through
 * the shared text renderer with the given digit count. The chart image, the up and down tab colors
 * and the badge are then set to match. If the pair or the chosen side is null, the views keep
 * their previous state.
 */
package com.quavalor.vau.home.reach.view.insight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.ReachAiNewsMergeInsightMainStrategyBinding
import unnamed.DeviceInfo
import unnamed.StrategyViews
import unnamed.ThemeColors
import unnamed.TrendTextRenderer
import unnamed.resolveAttrResId

@SuppressLint("SetTextI18n")
/**
 * @Description 头条策略的视图
 */
class InsightMainStrategyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        ReachAiNewsMergeInsightMainStrategyBinding.inflate(LayoutInflater.from(context), this)
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: AiNewsInsightDetailBean?, digit: Int) {
        // Null data or a missing trade pair ends the call here.
        val tradePair = data?.tradePair?:return

        // Groups the five views the renderer writes into; the same holder serves both directions.
        val strategyView = StrategyViews(binding.ivArrow, binding.tvUpDown, binding.tvExpectedMove, binding.tvTarget, binding.tvPivot)
        // 趋势 1=上涨，其他为下跌
        if (data.trend == 1) {
            // 1-上升趋势
            tradePair.bullish?.let {
                TrendTextRenderer.renderBullish(context, strategyView, it, digit)
                // The badge appears only when the opposite side also exists.
                binding.tvBadge.visibility = if (tradePair.bearish != null) View.VISIBLE else View.GONE

                binding.ivChart.setImageResource(context.resolveAttrResId(R.attr.imgInsightUpLine))
                binding.ivChart.scaleX = if (DeviceInfo.isRtl()) -1f else 1f

                binding.tvUp.setTextColor(ThemeColors.updownUpContentPrimaryColor())
                // A fixed ARGB color string is used here, where the bearish branch uses a theme
                // color.
                binding.tvUp.setBackgroundColor(Color.parseColor("#1A16CD01"))

                binding.tvDown.setTextColor(ThemeColors.contentTertiaryColor())
                binding.tvDown.setBackgroundColor(ThemeColors.functionGrayFillTransparentColor())
            }
        } else {
            // 下跌趋势
            tradePair.bearish?.let {
                TrendTextRenderer.renderBearish(context, strategyView, it, digit)
                binding.tvBadge.visibility = if (tradePair.bullish != null) View.VISIBLE else View.GONE

                binding.ivChart.setImageResource(context.resolveAttrResId(R.attr.imgInsightDownLine))
                // 根据布局方向设置 scaleX
                binding.ivChart.scaleX = if (DeviceInfo.isRtl()) -1f else 1f
                // The inactive up tab takes the gray tertiary styling, mirroring the bullish
                // branch's down tab.
                binding.tvUp.setTextColor(ThemeColors.contentTertiaryColor())
                binding.tvUp.setBackgroundColor(ThemeColors.functionGrayFillTransparentColor())

                binding.tvDown.setTextColor(ThemeColors.updownDownContentPrimaryColor())
                binding.tvDown.setBackgroundColor(ThemeColors.updownDownFillSecondaryColor())
            }
        }
    }
}
