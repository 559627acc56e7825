/*
 * Wraps the bar layout in a vertical LinearLayout and fills its two TextViews, the percent and the
 * product symbol, from product data. It uses the same rounding, sign and colour rules as
 * GradientRoseShadowBar.setBarValue. The inner bar is only cancelled, cleared or blanked from
 * here; its value is not set.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.databinding.TradeLayoutMarketMoversBarBinding

import java.math.RoundingMode

import unnamed.AuThemeColors
import unnamed.NumberFormatter
import unnamed.PriceFormatter
import unnamed.StringUtils

/**
 * 带渐变色涨跌幅柱状控件的父控件
 */
class GradientRoseShadowBarParent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated on the first call of any method below, and the children do
     * not exist before that.
     */
    private val mBinding: TradeLayoutMarketMoversBarBinding by lazy {
        inflateBinding(context, this)
    }

    /**
     * The two-argument view-binding inflate attaches the layout directly to this view.
     */
    private fun inflateBinding(
        context: Context,
        parent: GradientRoseShadowBarParent
    ): TradeLayoutMarketMoversBarBinding =
        TradeLayoutMarketMoversBarBinding.inflate(
            LayoutInflater.from(context),
            parent
        )

    init {
        orientation = VERTICAL
    }

    fun cancelBarAnimate() {
        mBinding.gradientRoseShadowBar.cancelBarAnimate()
    }

    fun onlyClearBarProgress() {
        mBinding.gradientRoseShadowBar.onlyClearBarProgress()
    }

    fun setBarValue(
        productData: ShareProductData,
        max: Float = 100f
    ) {
        // Placeholder items blank both texts and the bar.
        if ("EMPTY" == productData.objectFlag) {
            mBinding.moversBarRoseTv.text = ""
            mBinding.moversBarNameTv.text = ""
            mBinding.gradientRoseShadowBar.emptyOptions()
            return
        }
        try {
            val amountStr = PriceFormatter.format(
                productData.bid, productData.digits, true, "--"
            )
            val closePrice =
                StringUtils.toFloat(productData.closePrice)

            // "--" when the close price reads as 0 or the bid cannot be formatted; otherwise rose
            // rounded half-up to two decimals.
            val roseValue = if (closePrice == 0f || amountStr == "--") {
                "--"
            } else {
                NumberFormatter.format(
                    productData.rose, 2, RoundingMode.HALF_UP
                )
            }
            var roseTextContent = "--"
            if (roseValue != "--") {
                val roseFloat =
                    StringUtils.toFloat(roseValue)
                // The plus sign appears only for a positive rose that does not round to 0.00. The
                // text colour follows the sign of the rounded value.
                roseTextContent =
                    "${if (productData.rose > 0 && roseValue != "0.00") "+" else ""}${roseValue}%"
                if (roseFloat < 0) {
                    mBinding.moversBarRoseTv.setTextColor(AuThemeColors.fallColor())
                } else if (roseFloat > 0) {
                    mBinding.moversBarRoseTv.setTextColor(AuThemeColors.riseColor())
                } else {
                    mBinding.moversBarRoseTv.setTextColor(AuThemeColors.flatColor())
                }
            } else {
                mBinding.moversBarRoseTv.setTextColor(AuThemeColors.noDataColor())
            }

            mBinding.moversBarRoseTv.text = roseTextContent

            mBinding.moversBarNameTv.text = productData.baseSymbol
        } catch (e: Exception) {
            // On any failure, the row is blanked exactly as for a placeholder.
            mBinding.moversBarRoseTv.text = ""
            mBinding.moversBarNameTv.text = ""
            mBinding.gradientRoseShadowBar.emptyOptions()
        }
    }


}
