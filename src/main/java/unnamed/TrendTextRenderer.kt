/*
 * Fills a strategy card's views with a bullish or bearish reading: an arrow icon, a coloured label
 * followed by a pivot sentence, the target, the pivot and an expected-move percentage.
 * renderBullish and renderBearish only pick the arrow, label, prompt string and direction before
 * delegating to render. SpacerSpan places a fixed-width blank between the label and the prompt.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import androidx.core.text.inSpans
import com.quavalor.vau.business.trade.bean.AiNewsInsightStrategyBean
import java.math.RoundingMode
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR

object TrendTextRenderer {

    fun renderBullish(context: Context, views: StrategyViews, bean: AiNewsInsightStrategyBean, decimalNum: Int) {
        render(context, views, bean, decimalNum, ResourcesR.drawable.ic_arrow_up_line_sa_market, context.getString(LanguageR.string.old_bullish), LanguageR.string.old_above_x, true)
    }

    fun renderBearish(context: Context, views: StrategyViews, bean: AiNewsInsightStrategyBean, decimalNum: Int) {
        render(context, views, bean, decimalNum, ResourcesR.drawable.ic_arrow_down_line_sa_market, context.getString(LanguageR.string.old_bearish), LanguageR.string.old_below_x, false)
    }

    fun render(context: Context, views: StrategyViews, bean: AiNewsInsightStrategyBean, decimalNum: Int,
        arrowRes: Int, label: String?, pivotPromptRes: Int, isUp: Boolean) {
        views.ivArrow.setImageResource(arrowRes)
        val updownColor = if (isUp) ThemeColors3.updownUpContentPrimaryColor()
            else ThemeColors3.updownDownContentPrimaryColor()
        // A result of "--" is shown unchanged; any other result goes through formatDecimal with
        // the same number of decimals.
        val target = DecimalFormatUtils.formatString(bean.target, decimalNum, RoundingMode.HALF_UP, "--")
        val formatTarget = if ("--" == target) target else DecimalFormatUtils.formatDecimal(target, decimalNum)
        val pivot = DecimalFormatUtils.formatString(bean.pivot, decimalNum, RoundingMode.HALF_UP, "--")
        val formatPivot = if ("--" == pivot) pivot else DecimalFormatUtils.formatDecimal(pivot, decimalNum)
        val pivotPrompt = context.getString(pivotPromptRes, formatPivot)
        // Builds the label in the up or down colour, a single space replaced by SpacerSpan, and
        // the prompt in the primary colour, then freezes the result as an immutable SpannedString.
        val SpannedString = SpannedString(SpannableStringBuilder().apply {
            inSpans(ForegroundColorSpan(updownColor)) { append(label) }
            inSpans(SpacerSpan()) { append(" ") }
            inSpans(ForegroundColorSpan(ThemeColors3.contentPrimaryColor())) { append(pivotPrompt) }
        })
        views.tvUpDown.setText(SpannedString)
        // A blank or zero expected move shows 0.00% in the static colour; U+2068 and U+2069
        // isolate the number so it keeps its order inside right-to-left text.
        if (bean.expectedMove.orEmpty().isBlank() || DecimalMath.compare(bean.expectedMove, "0") == 0) {
            val str = "\u2068" + "0.00" + "%\u2069"
            views.tvExpectedMove.setText(str)
            views.tvExpectedMove.setTextColor(ThemeColors3.updownStaticContentPrimaryColor())
        } else {
            var sBuilder = StringBuilder()
            sBuilder.append("\u2068")
            // Bullish always gets "+"; bearish gets "-" unless the value already contains one. For
            // example, bearish "0.0125" times 100 gives 1.25 and is shown as "-1.25%".
            sBuilder.append(if (isUp) "+" else if (bean.expectedMove.nonNullString().contains("-")) "" else "-")
            var str2 = DecimalMath.multiply2(bean.expectedMove, "100")
            str2 = DecimalFormatUtils.formatNumber(str2, 2, RoundingMode.HALF_UP)
            sBuilder.append(str2)
            sBuilder.append("%\u2069")
            views.tvExpectedMove.setText(sBuilder.toString())
            views.tvExpectedMove.setTextColor(updownColor)
        }
        views.tvTarget.setText(formatTarget)
        views.tvPivot.setText(formatPivot)
    }
    /**
     * getSize reserves Dimens.spacerWidth() for the covered text and leaves the font metrics
     * unchanged, and draw paints nothing, so the span shows as an empty gap of that width.
     */
    class SpacerSpan : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int,
            fm: Paint.FontMetricsInt?): Int {
            return Dimens.spacerWidth()
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        }
    }
}
