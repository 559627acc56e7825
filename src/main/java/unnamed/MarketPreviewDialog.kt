/*
 * Builds two bottom-sheet dialogs for an AI market overview: one with sentiment and volatility
 * sections, and a second that shows only the disclaimer. sentimentStyle and volatilityStyle map
 * exact string keys to a TypeUi holding a label, a theme color and a description, and return null
 * for any other key. createOverviewDialog treats a null result as a signal to hide that whole
 * section. disclaimerText supplies the same text to both dialogs. The overview dialog's More link
 * opens the disclaimer dialog, but only while the activity is still alive.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.home.databinding.ReachAiNewsDialogMarketPreviewOverviewBinding
import com.quavalor.vau.home.databinding.ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding
import com.quavalor.vau.language.R

/**
 * AI 市场概览相关 BottomDialog 工厂：概览弹窗 + 免责声明弹窗。
 */
class MarketPreviewDialog {

    companion object

    /** 免责声明文案：标题 + ": " + 正文 */
    fun disclaimerText(activity: Activity): String =
        "${activity.getString(R.string.disclaimer)}: ${activity.getString(R.string.the_above_content_investment_advice)}"

    /** Sentiment → 映射（textRes / 文字颜色 / desc） */
    fun sentimentStyle(key: String?): TypeUi? = when (key) {
        "Aggressive" -> TypeUi(
            R.string.aggressive,
            ThemeColors3.instance.functionRiskColor(),
            R.string.risk_appetite_is_the_relatively_aggressive
        )
        "Moderate" -> TypeUi(
            R.string.news_moderate,
            ThemeColors3.instance.functionNeutralColor(),
            R.string.market_sentiment_is_relatively_moderate
        )
        "Conservative" -> TypeUi(
            R.string.conservative,
            ThemeColors3.instance.functionInfoFillPrimaryColor(),
            R.string.risk_off_sentiment_the_relatively_conservative
        )
        else -> null
    }

    /** Volatility → 映射（textRes / 文字颜色 / desc） */
    fun volatilityStyle(key: String?): TypeUi? = when (key) {
        "High Volatility" -> TypeUi(
            R.string.high_volatility,
            ThemeColors3.instance.brandFillPrimaryColor(),
            R.string.overall_market_volatility_with_market_uncertainty
        )
        "Low Volatility" -> TypeUi(
            R.string.low_volatility,
            ThemeColors3.instance.contentTertiaryColor(),
            R.string.overall_market_volatility_with_stable_conditions
        )
        "Normal Volatility" -> TypeUi(
            R.string.normal_volatility,
            ThemeColors3.instance.functionNeutralColor(),
            R.string.overall_market_volatility_normal_range
        )
        else -> null
    }

    /**
     * textRes and descRes are string resource ids passed to setText, and color is a resolved color
     * int passed to setTextColor.
     */
    data class TypeUi(val textRes: Int, val color: Int, val descRes: Int)


    /**
     * 市场概览弹窗：标题 + 情绪 section +
     * 波动 section + 分隔线 + Disclaimer 文案 + More 链接。
     *
     * - `sentiment` / `volatility` 传 null 或未知值时整个 section 隐藏
     * - 任一段为空时分割线隐藏
     */
    fun createOverviewDialog(
        activity: Activity,
        sentiment: String?,
        volatility: String?,
    ): BottomDialog {
        val dialog = BottomDialog.BottomDialogBuilder(activity)
            .setTitleText(activity.getString(R.string.ai_market_overview))
            .setContentInflater(ReachAiNewsDialogMarketPreviewOverviewBinding::inflate)
            .build()

        /**
         * The cast matches the inflater given to the builder above; any other binding type would
         * throw ClassCastException.
         */
        val binding = dialog.contentViewBinding as ReachAiNewsDialogMarketPreviewOverviewBinding

        /**
         * For example, "Moderate" gives the news_moderate label in the neutral color, while null,
         * "moderate" or any other unmatched key gives null and hides the title, value and
         * description.
         */
        val s = sentimentStyle(sentiment)
        binding.tvSentimentTitle.visibility = if (s != null) View.VISIBLE else View.GONE
        binding.tvSentimentValue.visibility = if (s != null) View.VISIBLE else View.GONE
        binding.tvSentimentDesc.visibility = if (s != null) View.VISIBLE else View.GONE
        /**
         * Text and color are set only when a style exists, so hidden views keep their layout
         * defaults.
         */
        if (s != null) {
            binding.tvSentimentValue.setText(s.textRes)
            binding.tvSentimentValue.setTextColor(s.color)
            binding.tvSentimentDesc.setText(s.descRes)
        }

        /**
         * Works like the sentiment section; for example, "High Volatility" shows the
         * high_volatility label in the brand fill color.
         */
        val v = volatilityStyle(volatility)
        binding.tvVolatilityTitle.visibility = if (v != null) View.VISIBLE else View.GONE
        binding.tvVolatilityValue.visibility = if (v != null) View.VISIBLE else View.GONE
        binding.tvVolatilityDesc.visibility = if (v != null) View.VISIBLE else View.GONE
        if (v != null) {
            binding.tvVolatilityValue.setText(v.textRes)
            binding.tvVolatilityValue.setTextColor(v.color)
            binding.tvVolatilityDesc.setText(v.descRes)
        }

        /**
         * The divider is shown only when both sections are visible; for example, "Aggressive" with
         * a null volatility hides it.
         */
        binding.divider.visibility = if (s == null || v == null) View.GONE else View.VISIBLE

        binding.tvDisclaimer.text = disclaimerText(activity)

        // More 链接：首次 post 里用父容器 View.setTouchDelegate 方案扩大可点击区
        // （上下 + 左右各 +10dp），再监听点击弹出第二层 Disclaimer
        binding.llMore?.let { more ->
            more.post {
                // This runs inside post so that more has been laid out and its bounds in the
                // parent's coordinates are real.
                val outRect = android.graphics.Rect()
                ViewRectUtils.getDescendantRect(more.parent as android.view.ViewGroup, more, outRect)
                // A negative inset grows the rectangle by 10dp on each side; the TouchDelegate
                // then routes touches in that wider area to more.
                outRect.inset(DensityUtils2.toPx(-10), DensityUtils2.toPx(-10))
                val touchDelegate = android.view.TouchDelegate(outRect, more)
                (more.parent as android.view.ViewGroup).touchDelegate = touchDelegate
            }
            ViewUtils.setDebouncedClickListener(more) {
                // This check means no new dialog is attached to an activity that is finishing or
                // already destroyed.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    showDisclaimer(activity)
                }
            }
        }

        /**
         * The dialog is shown before it is returned, so the caller gets a dialog that is already
         * visible.
         */
        dialog.show()
        return dialog
    }

    /** 第二层 Disclaimer 弹窗：无标题，设置免责文字 */
    private fun showDisclaimer(activity: Activity): BottomDialog {
        // Unlike the overview, no title is set, so the dialog shows only the disclaimer content.
        val dialog = BottomDialog.BottomDialogBuilder(activity)
            .setContentInflater(ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding::inflate)
            .build()

        val binding = dialog.contentViewBinding as ReachAiNewsDialogMarketPreviewTypeDescriptionsBinding

        binding.tvDisclaimer.text = disclaimerText(activity)

        dialog.show()
        return dialog
    }
}
