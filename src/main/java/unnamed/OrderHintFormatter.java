/*
 * Builds a colored hint text from a trade size, a base symbol and a profit-or-loss percentage.
 * Both values are formatted, or set to "--" when the size is missing or not above zero. They are
 * then placed into a string resource together with the market-order label. Each of the three
 * pieces is found in the result and given a color span from the ColorProvider.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.quavalor.vau.language.R;

import kotlin.text.StringsKt;

abstract public class OrderHintFormatter {
    public static SpannableString buildOrderHint(
            Context context,
            String sizeForTrade,
            int displayPrecision,
            String baseSymbol,
            String pnlPercent,
            ColorProvider colorProvider) {
        // a missing or non-positive size shows placeholders instead of values
        boolean noSize = DecimalMath.compare(Aux.orDefault(sizeForTrade, "0"), "0") != 1;
        String marketLabel = context.getString(R.string.old_market_order);
        String amount = "--";
        if (!noSize) {
            String value = DecimalFormatUtils.formatDecimalWithDefaults(
                    sizeForTrade, TextHelper.decimalPlaces(sizeForTrade, displayPrecision), false, null, null, null, false, 62, null);

            amount = Aux.trimmedOrDefault(TextHelper.normalizeSpaces(value + " " + Aux.trimmedOrDefault(baseSymbol, null, 1, null), " ", null, 2, null), null, 1, null);
        }
        String pnlValue = "--";
        // Zero counts as profit here, so a pnl of "0" gets a "+" prefix, while the coloring below
        // treats that same zero as neutral.
        boolean isProfit = DecimalMath.compare(pnlPercent, "0") != -1;
        if (!noSize) {
            String profitPrefix = isProfit ? "+" : "";
            String formattedValue = DecimalFormatUtils.formatDecimalWithDefaults(TextHelper.formatMoneyWithDefaults(pnlPercent, null, false, 3, null), 0, false, null, null, null, false, 63, null);
            pnlValue = Aux.trimmedOrDefault(TextHelper.normalizeSpaces(profitPrefix + formattedValue + " " + UserSession.getCurrencyUnit(), " ", null, 2, null), null, 1, null);
        }
        String fullText = context.getString(R.string.when_the_last_it_and_be_x, amount, marketLabel, pnlValue);
        SpannableString spannable = new SpannableString(fullText);

        // A piece not found in the text gives index -1 and is left without a span.
        int indexAmount = StringsKt.indexOf(fullText, amount, 0, false);
        if (indexAmount != -1) {
            spannable.setSpan(new ForegroundColorSpan(colorProvider.getHighlightColor()), indexAmount, amount.length() + indexAmount, 33);
        }
        int indexMarket = StringsKt.indexOf(fullText, marketLabel, 0, false);
        if (indexMarket != -1) {
            spannable.setSpan(new ForegroundColorSpan(colorProvider.getHighlightColor()), indexMarket, marketLabel.length() + indexMarket, 33);
        }
        // Looks up occurrence 2 of pnlValue, not the first; with no size both amount and pnlValue
        // are "--", and a -1 result leaves the pnl uncolored.
        int indexPnl = OrderPriceUtils.INSTANCE.indexOfNth(fullText, pnlValue, 2);
        if (indexPnl != -1) {
            int sign = DecimalMath.compare(pnlPercent, "0");
            // A pnl comparing below zero gets the negative color, above zero the positive one, and
            // equal to zero the neutral one; for example "-1.5" gets the negative color.
            int color = sign < 0
                    ? colorProvider.getNegativeColor()
                    : sign > 0
                            ? colorProvider.getPositiveColor()
                            : colorProvider.getNeutralColor();
            spannable.setSpan(new ForegroundColorSpan(color), indexPnl, indexPnl + pnlValue.length(), 33);
        }
        return spannable;
    }
}
