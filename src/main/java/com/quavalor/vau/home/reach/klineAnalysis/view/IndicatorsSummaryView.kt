/*
 * Shows a bearish-versus-bullish split as a two-colour bar with a percentage label for each side,
 * plus a summary text, inside a card whose foreground is an animated border drawable. initView
 * styles the card from onFinishInflate, so that styling only happens when the view is inflated
 * from XML. bindRatio parses both percentages and falls back to showEmptyState when either cannot
 * be parsed. The border animation starts after each attach and stops on each detach.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeIndicatorsSummaryBinding
import com.quavalor.vau.language.R
import unnamed.BorderDrawable
import unnamed.DeviceInfo
import unnamed.ThemeColors
import unnamed.ThemeUtils
import unnamed.TruncatedNumberFormatter
import cn.com.torrovo.util.dp2px

class IndicatorsSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReachKlineAnalysisMergeIndicatorsSummaryBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private val cornerRadius = 16f.dp2px()

    /**
     * Created lazily and shared by initView and the attach/detach callbacks, so the drawable that
     * animates is the one set as foreground.
     */
    private val borderDrawable: BorderDrawable by lazy { BorderDrawable(cornerRadius) }

    private fun initView() {

        // In light theme the card keeps its layout background; otherwise it gets a fixed fill with
        // the same corner radius as the border.
        if (!ThemeUtils.isLightTheme()){
            binding.viewCardBg.background =   GradientDrawable().apply {
                setColor(Color.parseColor("#131215"))
                cornerRadius =  this@IndicatorsSummaryView.cornerRadius
            }
        }

        binding.viewCardBg.foreground = borderDrawable
    }

    /**
     * Both strings must parse as floats, with 100 meaning the whole bar; a null or non-numeric
     * value on either side shows the empty state instead of a partial bar.
     */
    fun bindRatio(bearishPct: String?, bullishPct: String?) {
        val bearish = bearishPct?.toFloatOrNull()
        val bullish = bullishPct?.toFloatOrNull()
        if (bearish == null || bullish == null) {
            showEmptyState()
            return
        }
        binding.auBarChart.setAnimationEnabled(false)

        // The bar's sides are swapped so the bullish share is drawn from the start side
        if (DeviceInfo.isRtl()) {
            binding.auBarChart.setColors(
                ThemeColors.updownUpFillPrimaryColor(),
                ThemeColors.updownDownFillPrimaryColor(),
            )
            // For bearish 35.5 and bullish 64.5 this sets 0.645, while left-to-right sets 0.355:
            // the same split measured from the opposite side.
            binding.auBarChart.setProgress(bullish / 100f)
        } else {
            binding.auBarChart.setColors(
                ThemeColors.updownDownFillPrimaryColor(),
                ThemeColors.updownUpFillPrimaryColor(),
            )
            binding.auBarChart.setProgress(bearish / 100f)
        }

        // The label formats the original string rather than the parsed float, and the Unicode
        // directional isolate characters keep the number and percent sign together in
        // right-to-left text.
        binding.tvBearish.text =
            context.getString(R.string.bearish) + " " + "\u2068${TruncatedNumberFormatter.formatTruncatedOrDash(bearishPct, 2)}%\u2069"
        binding.tvBearish.setTextColor(ThemeColors.updownDownContentPrimaryColor())
        binding.tvBullish.text =
            context.getString(R.string.bullish) + " " + "\u2068${TruncatedNumberFormatter.formatTruncatedOrDash(bullishPct, 2)}%\u2069"
        binding.tvBullish.setTextColor(ThemeColors.updownUpContentPrimaryColor())
    }

    fun showEmptyState() {
        binding.auBarChart.setColors(
            ThemeColors.bgTertiaryColor(),
            ThemeColors.bgTertiaryColor(),
        )
        // Half progress with both sides in one neutral colour draws an even, uncoloured bar.
        binding.auBarChart.setProgress(0.5f)
        binding.tvBearish.text = context.getString(R.string.bearish) + " --"
        binding.tvBearish.setTextColor(ThemeColors.contentQuaternaryColor())
        binding.tvBullish.text = context.getString(R.string.bullish) + " --"
        binding.tvBullish.setTextColor(ThemeColors.contentQuaternaryColor())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the animation starts on a later pass of the message queue, after the attach
        // has finished.
        post { borderDrawable.startAnimation() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        borderDrawable.stopAnimation()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    fun setSummaryText(text: String?) {
        binding.tvSummary.text = text.orEmpty()
    }

}
