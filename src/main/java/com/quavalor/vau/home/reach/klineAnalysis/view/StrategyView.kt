/*
 * Renders a kline strategy card. setData either switches to an empty state, or turns the bean's
 * primary direction into a trend and pushes truncated prices into the trend label, confidence
 * badge, chart and description. The empty state lives in a view stub that is inflated the first
 * time it is made visible, and a listener registered in onFinishInflate styles it at that moment.
 * setData also stores the product, which the debounced title click later reads for tracking.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.app.Activity
import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineStrategyBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeStrategyBinding
import com.quavalor.vau.home.reach.klineAnalysis.widget.StrategyChartView
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.torrovo.ui.R.dimen
import com.torrovo.ui.component.AuXmlEmptyView
import java.util.Locale
import kotlin.jvm.JvmOverloads
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.EventTracker
import unnamed.TruncatedNumberFormatter
import unnamed.ThemeColors3
import unnamed.ViewUtils

class StrategyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the merge layout with this view as parent, so the children attach directly under
     * this ConstraintLayout.
     */
    private val binding = ReachKlineAnalysisMergeStrategyBinding.inflate(LayoutInflater.from(context), this)
    private var shareProduct: ShareProductData? = null
    /**
     * Set only when the stub inflates into an AuXmlEmptyView; it stays null until then.
     */
    private var emptyView: AuXmlEmptyView? = null

    val titleView: View get() = binding.tvTitle

    /**
     * Runs only when this view is inflated from XML; a view built in code never registers these
     * listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupEmptyViewListener()
        initListener()
    }

    private fun setupEmptyViewListener() = with(binding) {

        mVsEmptyView.setOnInflateListener { stub, inflated ->
            emptyView = (inflated as? AuXmlEmptyView)?.apply {
                setIcon(ColorResolver.getAttrResId(context, attr.imgNoDataBase))
                setMessage(context.getString(string.no_data))
                setMessageColor(ThemeColors3.instance.contentQuaternaryColor())
                setMessageSizePx(DensityUtils.getDimenPx(dimen.font_size_sm))
                // Top padding is 36dp, bottom padding is 20dp, and horizontal padding is cleared
                // to zero.
                setPadding(0, DensityUtils2.dp2px(36), 0, DensityUtils2.dp2px(20))
            }
        }
    }

    private fun initListener() {
        ViewUtils.setDebouncedClickListener(binding.tvTitle) {
            showStrategyDialog()

            // Tracks with whatever product setData last stored, which is null before the first
            // call.
            EventTracker.trackStrategyTitleClick(shareProduct)
        }
    }

    private fun showStrategyDialog() = context.let {
        // The dialog needs a real Activity; when the context is any other type, the click does
        // nothing.
        val activity = (it as? Activity) ?: return@let
        BottomContentDialog.Builder(activity)
            .setTitleText(this@StrategyView.context.getString(string.strategy))
            .setContent6(this@StrategyView.context.getString(string.strategy_scenarios_are_they_trading_advice))
            .create()
            .showDialog()
    }

    /**
     * Forwards the already formatted strings unchanged, and the chart gets the same trend that
     * drives the card style.
     */
    fun updateChart(
        trend: StrategyChartView.Trend, pivot: String, tp: String, sl: String
    ) = with(binding.strategyChartView) {
        setTrend(trend)
        setPivotValue(pivot)
        setTpValue(tp)
        setSlValue(sl)
    }

    /**
     * Only swaps the card and the stub; the description and timestamp rows hidden by
     * showEmptyState are restored later in setData, not here.
     */
    fun showContent() = with(binding) {
        cardView.isVisible = true
        mVsEmptyView.isGone = true
    }

    fun setData(bean: KlineStrategyBean?, product: ShareProductData?) {
        this.shareProduct = product

        val primary = bean?.primary
        // A bean without a primary scenario is treated like no bean at all.
        if (bean == null || primary == null) {
            showEmptyState()
            return
        }
        showContent()

        // Matching ignores case, so "bullish" maps to UP and "Bearish" to DOWN, while null,
        // "NEUTRAL" or any other value maps to EQUAL.
        val trend = when (primary.direction?.uppercase(Locale.ROOT)) {
            "BULLISH" -> StrategyChartView.Trend.UP
            "BEARISH" -> StrategyChartView.Trend.DOWN
            else -> StrategyChartView.Trend.EQUAL
        }
        // All three prices are truncated to the product's digits; with no product, the formatter
        // gets null digits.
        val pivotPrice = TruncatedNumberFormatter.formatTruncatedDisplay(
            primary.pivotPrice, product?.digits
        )
        val tpPrice = TruncatedNumberFormatter.formatTruncatedDisplay(
            primary.tp?.price, product?.digits
        )
        val slPrice = TruncatedNumberFormatter.formatTruncatedDisplay(
            primary.sl?.price, product?.digits
        )

        applyTrendStyle(trend, pivotPrice)
        setBadge(bean)
        updateChart(trend, pivotPrice, tpPrice, slPrice)
        updateDescription(bean, product)

        // A null, empty or whitespace-only snapshotTime hides the row; otherwise the label is
        // followed by a space and the raw snapshotTime string, without reformatting.
        if (bean.snapshotTime.isNullOrBlank()) {
            binding.tvLastUpdated.isGone = true
        } else {
            binding.tvLastUpdated.isVisible = true
            binding.tvLastUpdated.text =
                context.getString(string.last_updated_at) + " " + bean.snapshotTime
        }
    }

    private fun setBadge(bean: KlineStrategyBean) {
        val confidence = bean.confidence?.uppercase(Locale.ROOT)
        // For example, "medium" becomes MEDIUM and picks medium_confidence; null or an unknown
        // level gives null and hides the badge.
        val confidenceRes = when (confidence) {
            "HIGH" -> string.high_confidence
            "MEDIUM" -> string.medium_confidence
            "LOW" -> string.low_confidence
            else -> null
        }

        binding.tvBadgeConfidence.isVisible = confidenceRes != null
        // When the badge is hidden, its previous text is left in place but not shown.
        confidenceRes?.let { binding.tvBadgeConfidence.setText(it) }

        // Shown only when timeframe contains a non-whitespace character.
        binding.tvBadgeInterval.isVisible = bean.timeframe?.isNotBlank() == true

    }

    private fun showEmptyState() = with(binding) {
        cardView.isGone = true
        tvDesc.isGone = true
        tvLastUpdated.isGone = true
        // Making the stub visible inflates it on first use, which fires the inflate listener
        // registered in setupEmptyViewListener.
        mVsEmptyView.isVisible = true
    }

    /**
     * Only UP and DOWN show the background image and the arrow; EQUAL hides both, so no up or down
     * art from an earlier bind remains.
     */
    fun applyTrendStyle(trend: StrategyChartView.Trend, pivot: String) {
        with(binding) {
            when (trend) {
                StrategyChartView.Trend.UP -> {
                    ivCardBg.isVisible = true
                    ivCardBg.setImageResource(ColorResolver.getAttrResId(context, attr.imgKlineAnalysisStrategyCardBgUp))
                    ivArrow.isVisible = true
                    ivArrow.setImageResource(drawable.ic_arrow_up_line_sa_market)
                    tvUpDown.text = buildTrendLabel(
                        context.getString(string.bullish),
                        ThemeColors3.instance.updownUpContentPrimaryColor(),
                        context.getString(string.above_x, pivot)
                    )
                }

                StrategyChartView.Trend.DOWN -> {
                    ivCardBg.isVisible = true
                    ivCardBg.setImageResource(ColorResolver.getAttrResId(context, attr.imgKlineAnalysisStrategyCardBgDown))
                    ivArrow.isVisible = true
                    ivArrow.setImageResource(drawable.ic_arrow_down_line_sa_market)
                    tvUpDown.text = buildTrendLabel(
                        context.getString(string.bearish),
                        ThemeColors3.instance.updownDownContentPrimaryColor(),
                        context.getString(string.below_x, pivot)
                    )
                }

                StrategyChartView.Trend.EQUAL -> {
                    ivCardBg.isGone = true
                    ivArrow.isGone = true
                    tvUpDown.text = buildTrendLabel(
                        context.getString(string.neutral),
                        ThemeColors3.instance.contentPrimaryColor(),
                        context.getString(string.around_x, pivot)
                    )
                }
            }
        }
    }

    fun updateDescription(bean: KlineStrategyBean, product: ShareProductData?) {
        // Server text takes precedence, then generated text only for a COMPLIANCE source; in every
        // other case the row is hidden.
        if (!bean.text.isNullOrBlank()) {
            binding.tvDesc.text = bean.text
            binding.tvDesc.isVisible = true
            return
        }

        // The comparison ignores case, so "compliance" also generates text, while a null
        // textSource hides the description.
        if (!"COMPLIANCE".equals(bean.textSource, ignoreCase = true)) {
            binding.tvDesc.isGone = true
            return
        }

        val generated = buildStrategyText(bean, product)
        binding.tvDesc.text = generated ?: ""
        // An unknown direction makes buildStrategyText return null, which clears the text and
        // hides the row.
        binding.tvDesc.isVisible = !generated.isNullOrBlank()
    }

    fun buildStrategyText(bean: KlineStrategyBean, product: ShareProductData?): String? {
        val digits = product?.digits
        // The symbol falls back from the product's base symbol to the bean's symbol, each used
        // only if not blank, then to "--".
        val symbol = product?.baseSymbol?.takeIf { it.isNotBlank() }
            ?: bean.symbol?.takeIf { it.isNotBlank() }
            ?: "--"

        val pivot = bean.pivot
        val ppText = TruncatedNumberFormatter.formatTruncatedDisplay(pivot?.pp, digits)
        val r1Text = TruncatedNumberFormatter.formatTruncatedDisplay(pivot?.r1, digits)
        val r2Text = TruncatedNumberFormatter.formatTruncatedDisplay(pivot?.r2, digits)
        val s1Text = TruncatedNumberFormatter.formatTruncatedDisplay(pivot?.s1, digits)
        val s2Text = TruncatedNumberFormatter.formatTruncatedDisplay(pivot?.s2, digits)

        val pType = bean.primary?.direction?.uppercase(Locale.ROOT)

        // Unlike the trend mapping, only an explicit NEUTRAL gets text here, so a null direction
        // gets EQUAL styling but no generated description. Bullish passes resistances after the
        // first pivot and supports after the second, and bearish swaps them.
        return when (pType) {
            "BULLISH" -> {
                context.getString(
                    string.x_remains_bullish_with_if_the_x_x,
                    symbol, ppText, r1Text, r2Text, ppText, s1Text, s2Text
                )
            }

            "BEARISH" -> {
                context.getString(
                    string.x_remains_bearish_with_if_the_x_x,
                    symbol, ppText, s1Text, s2Text, ppText, r1Text, r2Text
                )
            }

            "NEUTRAL" -> {
                // The neutral template takes the pivot once, then both resistances and both
                // supports.
                context.getString(
                    string.x_is_trading_a_while_x_x,
                    symbol, ppText, r1Text, r2Text, s1Text, s2Text
                )
            }

            else -> null
        }
    }

    fun buildTrendLabel(
        trendText: String,
        trendTextColor: Int,
        priceText: String
    ): SpannedString {
        // Appends the trend word in its own color, then a fixed gap, then the price phrase in the
        // primary content color.
        return buildSpannedString {

            color(trendTextColor) { append(trendText) }

            // The single space is replaced by SpacerSpan, so the gap width comes from Dimens
            // rather than from the font's space.
            inSpans(SpacerSpan()) {
                append(" ")
            }


            color(ThemeColors3.instance.contentPrimaryColor()) { append(priceText) }
        }
    }

    companion object
}
