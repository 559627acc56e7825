/*
 * Turns a share product's quote into display strings and then writes them onto TextViews.
 * buildQuote formats prices at the product's digit precision, puts "--" in place of missing or
 * zero values and returns a QuoteUi. bindQuote colours the change text by trend, and hideViews
 * hides four of the views.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import com.quavalor.vau.business.init.bean.ShareProductData

object SharePriceFormatter : PriceFormatterBase() {

    fun buildQuote(data: ShareProductData?, note: String?): QuoteUi {
        // A null product yields an all-placeholder quote marked shouldHide, with trend None.
        if (data == null) {
            return QuoteUi(
                bidText = "--",
                priceText = "--",
                openText = "--",
                highText = "--",
                closeText = "--",
                lowText = "--",
                changeText = "--",
                trend = PriceTrend.None,
                roseText = "",
                roseType = null,
                bottomContext = null,
                shouldHide = true,
            )
        }

        // The product's digits value sets the precision for the change and for all four prices.
        val precision = data.digits
        val diff = data.diffUI

        val changeText: String
        val trend: PriceTrend?
        val roseText: String
        val roseType: PriceTrend?

        // A diff of "--" or an empty diff means there is no change to show
        if (diff == "--" || diff.isEmpty()) {
            changeText = "--"
            trend = null
            roseText = ""
            roseType = null
        } else {
            val amount = data.roseAmount
            // Only a positive amount gets a "+", while the trend treats zero as Rise, so an amount
            // of 0 shows no sign yet is coloured as a rise.
            val sign = if (amount > 0) "+" else ""
            changeText = sign + diff.formatWithDigits(precision)
            trend = if (amount < 0) PriceTrend.Fall else PriceTrend.Rise
            roseText = data.roseUI
            roseType = data.roseType
        }

        // Each of these four prices shows "--" when it is zero; otherwise it is rounded to the
        // precision and then formatted with it.
        val openPrice = data.openPrice
        val highPrice = data.highPrice
        val closePrice = data.closePrice
        val lowPrice = data.lowPrice

        return QuoteUi(
            bidText = data.getBidUI(),
            priceText = data.getBidUI(),
            openText = if (openPrice == 0.0) {
                "--"
            } else {
                openPrice.roundToDigits(precision, false).formatWithDigits(precision)
            },
            highText = if (highPrice == 0.0) {
                "--"
            } else {
                highPrice.roundToDigits(precision, false).formatWithDigits(precision)
            },
            closeText = if (compareDecimal("0", closePrice) == 0) {
                "--"
            } else {
                // The close price goes through compareDecimal and roundTextToDigits, the
                // text-based helpers, while the other three prices are compared with 0.0 directly.
                closePrice.roundTextToDigits(precision, false).formatWithDigits(precision)
            },
            lowText = if (0.0 != lowPrice) {
                lowPrice.roundToDigits(precision, false).formatWithDigits(precision)
            } else {
                "--"
            },
            changeText = changeText,
            trend = trend,
            roseText = roseText,
            roseType = roseType,
            bottomContext = note,
            shouldHide = false,
        )
    }

    fun bindQuote(
        quote: QuoteUi,
        bidView: TextView,
        changeView: TextView,
        openView: TextView,
        highView: TextView,
        closeView: TextView,
        lowView: TextView,
        equalColor: Int,
        noneColor: Int,
        fallColor: Int,
        riseColor: Int,
    ) {
        bidView.applyText(quote.bidText)
        // A null trend comes from an empty or "--" diff and is shown as plain text in equalColor,
        // with no rose suffix.
        if (quote.trend == null) {
            changeView.setText(quote.changeText)
            changeView.setTextColor(equalColor)
        } else {
            val textColor = if (quote.trend == PriceTrend.Fall) {
                fallColor
            } else {
                riseColor
            }

            // The bracketed rose suffix uses noneColor only when roseType is exactly None; a null
            // roseType still takes the trend colour. Example: trend Fall with roseType null gives
            // both parts fallColor.
            val suffixColor = if (quote.roseType != PriceTrend.None) {
                textColor
            } else {
                noneColor
            }

            // Each append attaches its colour span to just the text it adds, and the result is
            // wrapped in an immutable SpannedString.
            changeView.setText(
                SpannedString(
                    SpannableStringBuilder().apply {
                        append(
                            quote.changeText,
                            ForegroundColorSpan(textColor),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        append(
                            " (${quote.roseText})",
                            ForegroundColorSpan(suffixColor),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                    },
                ),
            )
        }

        openView.setText(quote.openText)
        highView.setText(quote.highText)
        closeView.setText(quote.closeText)
        lowView.setText(quote.lowText)
    }

    /**
     * Only the bid, open, high and close views are hidden; the change and low views are left as
     * they are.
     */
    fun hideViews(
        bidView: TextView,
        openView: TextView,
        highView: TextView,
        closeView: TextView,
    ) {
        bidView.isVisible = false
        closeView.isVisible = false
        openView.isVisible = false
        highView.isVisible = false
    }
}
