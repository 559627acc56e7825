/*
 * Builds the long and short preview rows for a perpetual order as pairs of colored
 * SpannableStrings, from the order's raw inputs and the product data. Each build* entry point
 * packs its inputs into TpslParams and calls two calc* functions: one gives each row's main figure
 * and the other its bracketed secondary figure. Every calc* function first goes through
 * calcEntryVolumePair, which resolves a per-side entry price and order size, then feeds them to
 * DecimalMath2 formulas. The row builders then format, sign and color the resulting decimal
 * strings, with an RTL path that wraps pieces in isolate marks. Besides those two marks there is
 * no state here; leverage, MMR and balance are read from AppContainer.holder on every call, and a
 * null calc result turns into a placeholder pair.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.torrovo.ui.R.attr
import java.math.RoundingMode

/**
 * Stateless: each function works only on its arguments plus live reads from the trade managers, so
 * calls can be made in any order and repeated freely.
 */
object TpslPriceFormatter {
    /**
     * Carries the order-form inputs unchanged so the *Params wrappers can forward them to the long
     * calc* signatures. Amount and price fields hold raw user text; trimming and validation happen
     * downstream.
     */
    data class TpslParams(
        val orderType: OrderType?,
        val amountString: String,
        val volumeUnitOption: PerpOrderAmountUnitOption?,
        val leverage: Int,
        val limitPriceRaw: String,
        val triggerPriceUnitType: PriceSource,
        val triggerLimitPriceRaw: String,
        val triggerPriceRaw: String,
        val isSlider: Boolean
    )

    /**
     * Holds one calc* result for both sides. Either value is an empty string when that side had no
     * usable entry price or size. scale is the number of decimals the caller should display for
     * this pair, and it differs by function: amount scale, price scale or a fixed 2.
     */
    data class TpslResult(
        val longValue: String,
        val shortValue: String,
        val scale: Int
    ) {
        /**
         * Replaces the generated data class text with one that labels the object "Result" instead
         * of the class name.
         */
        override fun toString(): String {
            return "Result(longValue=$longValue, shortValue=$shortValue, scale=$scale)"
        }
    }

    /**
     * Built only by calcEntryVolumePair. An entry price is present only if it resolved above zero,
     * and a volume only if its side's entry existed and the computed size is above zero. At least
     * one volume is non-null, but a side can still have an entry with a null volume, so callers
     * test both fields.
     */
    data class EntryVolPair(
        val longEntry: String?,
        val longVol: String?,
        val shortEntry: String?,
        val shortVol: String?
    )

    /**
     * Formats a percentage for the bracketed part of a row: cut toward zero to two decimals, given
     * a "%" suffix, and given a leading "+" only when the cut value is above zero.
     */
    fun formatChangePercent(value: String): String {
        val clean = value.trim()
        /**
         * Blank input and the "--" placeholder both become "--%", so rows built from missing data
         * keep the same shape as real ones.
         */
        if (clean.isEmpty() || clean == "--") return "--%"
        val rounded = DecimalFormatUtils.formatString(clean, 2, RoundingMode.DOWN, "0")
        val formatted = DecimalFormatUtils.formatDecimal(rounded, 2)
        val append = "$formatted%"
        /**
         * The sign test uses the already-cut value, so a tiny positive input that truncates to
         * zero is shown without a plus sign. Negative values keep whatever minus sign the
         * formatter produced.
         */
        return if (DecimalMath.compare(rounded, "0") == 1) "+$append" else append
    }

    /**
     * Formats a main row figure at the given scale, cut toward zero, with trailing zeros dropped.
     * Blank input gives "--".
     */
    fun formatAmount(value: String, scale: Int, isNegative: Boolean): String {
        if (value.trim().isEmpty()) return "--"
        // When the caller has flagged the value as not positive, the value itself is ignored and
        // zero at the given scale is shown, so no negative figure ever appears in this position.
        if (isNegative) {
            val diff = DecimalFormatUtils.roundToScale("0", scale, RoundingMode.DOWN)
            return NumberFormats.trimTrailingZeros(diff)
        }
        return NumberFormats.trimTrailingZeros(DecimalFormatUtils.roundToScale(value, scale, RoundingMode.DOWN))
    }

    /**
     * The three empty* helpers give placeholder rows for when a calculation fails. The price and
     * PnL variants differ only in their labels, and both end in "(--%)".
     */
    fun emptyPriceSpans(context: Context): Pair<SpannableString, SpannableString> {
        return buildLabelPair(context, R.string.long_price, R.string.short_price, "--%")
    }

    fun emptyPnlSpans(context: Context): Pair<SpannableString, SpannableString> {
        return buildLabelPair(context, R.string.long_pnl, R.string.short_pnl, "--%")
    }

    /**
     * Same labels as emptyPriceSpans, but the bracket holds "--" without a percent sign;
     * buildPriceSpansWithPnl uses it because its bracket shows a signed value, not a percentage.
     */
    fun emptyPriceSpansPlain(context: Context): Pair<SpannableString, SpannableString> {
        return buildLabelPair(context, R.string.long_price, R.string.short_price, "--")
    }

    /**
     * Produces two uncolored rows that share the same placeholder text and differ only in label.
     * Each label gets a trailing space so the text does not run into it.
     */
    fun buildLabelPair(
        context: Context,
        longLabelRes: Int,
        shortLabelRes: Int,
        placeholder: String
    ): Pair<SpannableString, SpannableString> {
        val label1 = "${context.getString(longLabelRes)} "
        val label2 = "${context.getString(shortLabelRes)} "
        val rawText = "-- (${placeholder})"
        // In RTL the two "--" pieces are wrapped in separate isolates so the dash run and the
        // bracket keep their left-to-right order inside the mirrored line.
        val rtlText = "$ISOLATE_START--$ISOLATE_END $ISOLATE_START(${placeholder})$ISOLATE_END"
        val text = if (DeviceInfo.isRtl()) rtlText else rawText
        // No color spans are set, so placeholder rows use the view's default text color.
        val spans1 = SpannableString(label1 + text)
        val spans2 = SpannableString(label2 + text)
        return Pair(spans1, spans2)
    }

    /**
     * Builds the PnL rows. calcLiqLong supplies each side's main figure and calcLiqShort supplies
     * the bracketed percentage. Returns null only for null product data; any failed calculation
     * gives the empty PnL placeholder instead.
     */
    fun buildPnlSpans(
        context: Context,
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        leverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): Pair<SpannableString, SpannableString>? {
        // Checked before any work so that a null result means "no product" and stays distinct from
        // the placeholder returned for unusable inputs.
        data ?: return null
        val params = TpslParams(
            orderType,
            amountString,
            volumeUnitOption,
            leverage,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw,
            isSlider
        )
        // If either calculation fails, both rows fall back to placeholders, even when the other
        // side alone would have had a value.
        val longResult = calcLiqLong(data, price, params) ?: return emptyPnlSpans(context)
        val shortResult = calcLiqShort(data, price, params) ?: return emptyPnlSpans(context)

        // Only the main figures use the calcLiqLong scale; buildPnlRowSpans formats the bracketed
        // percentages at a fixed two decimals.
        return buildPnlRowSpans(
            context,
            R.string.long_pnl,
            R.string.short_pnl,
            longResult.longValue,
            longResult.shortValue,
            shortResult.longValue,
            shortResult.shortValue,
            longResult.scale
        )
    }

    /**
     * Builds rows with a main figure from calcLiqShortAdjustedParams and a signed bracket figure
     * from calcLiqLongAdjustedParams. A side whose main figure is blank or not above zero shows
     * zero (or "--") and drops its bracket value to "--".
     */
    fun buildPriceSpansWithPnl(
        context: Context,
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        leverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): Pair<SpannableString, SpannableString>? {
        data ?: return null
        val params = TpslParams(
            orderType,
            amountString,
            volumeUnitOption,
            leverage,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw,
            isSlider
        )
        // Either calculation returning null switches both rows to the plain "--" placeholders, so
        // the two columns never come from different inputs.
        val priceResult = calcLiqShortAdjustedParams(data, price, params) ?: return emptyPriceSpansPlain(context)
        val volumeResult = calcLiqLongAdjustedParams(data, price, params) ?: return emptyPriceSpansPlain(context)
        val longEmpty = priceResult.longValue.trim().isEmpty()
        val shortEmpty = priceResult.shortValue.trim().isEmpty()
        // Here zero also counts as hidden ("<= 0"), unlike buildPriceSpans, which hides only
        // negative values; a zero result therefore shows "0" with a "--" bracket.
        val longIsNegative = !longEmpty && DecimalMath.compare(priceResult.longValue.trim(), "0") <= 0
        val shortIsNegative = !shortEmpty && DecimalMath.compare(priceResult.shortValue.trim(), "0") <= 0
        val longIsHidden = longEmpty || longIsNegative
        val shortIsHidden = shortEmpty || shortIsNegative
        // Empty results reach formatAmount as blank and come out as "--"; non-positive ones come
        // out as zero at the main figure's scale.
        val longPrice = formatAmount(priceResult.longValue, priceResult.scale, longIsNegative)
        val shortPrice = formatAmount(priceResult.shortValue, priceResult.scale, shortIsNegative)
        // The bracket value is shown only when its own side is visible and
        // calcLiqLongAdjustedParams actually produced a figure for that side; otherwise it is
        // "--".
        val longVolume = if (!longIsHidden && volumeResult.longValue.trim().isNotEmpty()) {
            volumeResult.longValue
        } else {
            "--"
        }
        val shortVolume = if (!shortIsHidden && volumeResult.shortValue.trim().isNotEmpty()) {
            volumeResult.shortValue
        } else {
            "--"
        }

        // The bracket figures come from the second calculation, so they are signed and colored at
        // that result's scale, not the main figure's scale.
        return buildPriceVolumeRowSpans(
            context,
            longPrice,
            shortPrice,
            longVolume,
            shortVolume,
            volumeResult.scale
        )
    }

    /**
     * Builds the price rows. calcTpslLong supplies both sides' main figures and calcTpslShort
     * supplies both sides' bracketed percentages; despite the names, each result is read for both
     * sides.
     */
    fun buildPriceSpans(
        context: Context,
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        leverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): Pair<SpannableString, SpannableString>? {
        data ?: return null
        val params = TpslParams(
            orderType,
            amountString,
            volumeUnitOption,
            leverage,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw,
            isSlider
        )
        // Either calculation returning null gives the "--%" placeholder pair for both rows.
        val longResult = calcTpslLong(data, price, params) ?: return emptyPriceSpans(context)
        val shortResult = calcTpslShort(data, price, params) ?: return emptyPriceSpans(context)
        val longEmpty = longResult.longValue.trim().isEmpty()
        val shortEmpty = longResult.shortValue.trim().isEmpty()
        // Only strictly negative values are hidden here; zero is shown as-is and keeps its
        // percentage.
        val longIsNegative = !longEmpty && DecimalMath.compare(longResult.longValue.trim(), "0") < 0
        val shortIsNegative = !shortEmpty && DecimalMath.compare(longResult.shortValue.trim(), "0") < 0
        val longIsHidden = longEmpty || longIsNegative
        val shortIsHidden = shortEmpty || shortIsNegative

        val longText = formatAmount(longResult.longValue, longResult.scale, longIsNegative)
        val shortText = formatAmount(longResult.shortValue, longResult.scale, shortIsNegative)

        // A hidden or missing side gets "--" as its percentage, which formatChangePercent later
        // turns into "--%".
        val longPercent = if (!longIsHidden && shortResult.longValue.trim().isNotEmpty()) {
            shortResult.longValue
        } else {
            "--"
        }
        val shortPercent = if (!shortIsHidden && shortResult.shortValue.trim().isNotEmpty()) {
            shortResult.shortValue
        } else {
            "--"
        }

        return buildPriceRowSpans(
            context,
            longPercent,
            shortPercent,
            longText,
            shortText
        )
    }

    /**
     * Lays out each row as label, main figure and bracketed percentage. The label and main figure
     * use the plain content color; only the percentage is colored up, down or neutral by its sign.
     */
    fun buildPriceRowSpans(
        context: Context,
        longPercent: String,
        shortPercent: String,
        longValue: String,
        shortValue: String
    ): Pair<SpannableString, SpannableString> {
        val labelColor = ColorResolver.resolve(context, attr.contentInverse)
        val up = ColorResolver.resolve(context, attr.updownUpBorderPrimary)
        val down = ColorResolver.resolve(context, attr.updownDownBorderPrimary)
        val labelLong = "${context.getString(R.string.long_price)} "
        val labelShort = "${context.getString(R.string.short_price)} "
        // Percentages are always shown and sign-tested at two decimals, matching the fixed scale
        // returned by calcTpslShortResult.
        val longSuffix = formatChangePercent(longPercent)
        val shortSuffix = formatChangePercent(shortPercent)

        // The raw percent string is sign-tested, not the formatted suffix, so "--" is tested
        // directly rather than after "%" is added.
        val longPercentColor = pickTrendColor(longPercent, 2, labelColor, up, down)
        val shortPercentColor = pickTrendColor(shortPercent, 2, labelColor, up, down)
        val spansLong = buildColoredRow(
            labelLong,
            longValue,
            longSuffix,
            labelColor,
            longPercentColor,
            labelColor
        )
        val spansShort = buildColoredRow(
            labelShort,
            shortValue,
            shortSuffix,
            labelColor,
            shortPercentColor,
            labelColor
        )
        return Pair(spansLong, spansShort)
    }

    /**
     * Like buildPriceRowSpans, except that the bracket holds a signed value formatted at the given
     * scale instead of a percentage, and that value is colored by its sign.
     */
    fun buildPriceVolumeRowSpans(
        context: Context,
        longValue: String,
        shortValue: String,
        longVolume: String,
        shortVolume: String,
        scale: Int
    ): Pair<SpannableString, SpannableString> {
        val labelColor = ColorResolver.resolve(context, attr.contentInverse)
        val up = ColorResolver.resolve(context, attr.updownUpBorderPrimary)
        val down = ColorResolver.resolve(context, attr.updownDownBorderPrimary)
        val labelLong = "${context.getString(R.string.long_price)} "
        val labelShort = "${context.getString(R.string.short_price)} "
        // formatSignedValue leaves "--" unchanged and adds "+" only to values that stay positive
        // after truncation to scale.
        val longSuffix = formatSignedValue(longVolume, scale)
        val shortSuffix = formatSignedValue(shortVolume, scale)

        val longValueColor = pickTrendColor(longVolume, scale, labelColor, up, down)
        val shortValueColor = pickTrendColor(shortVolume, scale, labelColor, up, down)
        val spansLong = buildColoredRow(
            labelLong,
            longValue,
            longSuffix,
            labelColor,
            longValueColor,
            labelColor
        )
        val spansShort = buildColoredRow(
            labelShort,
            shortValue,
            shortSuffix,
            labelColor,
            shortValueColor,
            labelColor
        )
        return Pair(spansLong, spansShort)
    }

    /**
     * Builds PnL rows where both parts carry trend color: the main figure is signed and colored at
     * the given scale, and the bracketed percentage at two decimals. Only the label keeps the
     * plain content color.
     */
    fun buildPnlRowSpans(
        context: Context,
        longLabelRes: Int,
        shortLabelRes: Int,
        longPnl: String,
        shortPnl: String,
        longRoe: String,
        shortRoe: String,
        scale: Int
    ): Pair<SpannableString, SpannableString> {
        val labelColor = ColorResolver.resolve(context, attr.contentInverse)
        val up = ColorResolver.resolve(context, attr.updownUpBorderPrimary)
        val down = ColorResolver.resolve(context, attr.updownDownBorderPrimary)
        val labelLong = "${context.getString(longLabelRes)} "
        val labelShort = "${context.getString(shortLabelRes)} "
        val longValue = formatSignedValue(longPnl, scale)
        val shortValue = formatSignedValue(shortPnl, scale)
        val longPercent = formatChangePercent(longRoe)
        val shortPercent = formatChangePercent(shortRoe)

        // Colors are chosen from the raw inputs at the same scales used for formatting, so a value
        // that truncates to zero is shown unsigned and colored neutral, which keeps color and sign
        // consistent.
        val longValueColor = pickTrendColor(longPnl, scale, labelColor, up, down)
        val shortValueColor = pickTrendColor(shortPnl, scale, labelColor, up, down)
        val longPercentColor = pickTrendColor(longRoe, 2, labelColor, up, down)
        val shortPercentColor = pickTrendColor(shortRoe, 2, labelColor, up, down)

        val spansLong = buildColoredRow(
            labelLong,
            longValue,
            longPercent,
            longValueColor,
            longPercentColor,
            labelColor
        )
        val spansShort = buildColoredRow(
            labelShort,
            shortValue,
            shortPercent,
            shortValueColor,
            shortPercentColor,
            labelColor
        )
        return Pair(spansLong, spansShort)
    }

    /**
     * Joins label, value and bracketed percent into one row and colors the three parts separately.
     * The argument order is label color, value color, percent color, which differs from the
     * parameter order of the callee in the RTL branch.
     */
    fun buildColoredRow(
        prefix: String,
        valueText: String,
        percentText: String,
        valueColor: Int,
        percentColor: Int,
        prefixColor: Int
    ): SpannableString {
        // RTL rows are built from isolated pieces so numbers and brackets keep their reading
        // order; the value and percent arguments are passed in the order buildIsolatedRowSpan
        // declares.
        if (DeviceInfo.isRtl()) {
            return buildIsolatedRowSpan(prefix, percentText, valueText, prefixColor, percentColor, valueColor)
        }
        val full = "$prefix$valueText ($percentText)"
        // The suffix " (" + percentText + ")" is three characters longer than the percent text itself.
        return colorizeThreeParts(full, prefix.length, percentText.length + 3, prefixColor, valueColor, percentColor)
    }

    /**
     * Builds "label + isolated value + space + isolated (percent)" and colors the three pieces;
     * the single space between them is left uncolored. Example: label "L " (2 chars), value "12"
     * wrapped to 4 chars, "(3%)" wrapped to 6 gives length 13 with spans [0,2), [2,6) and [7,13).
     */
    fun buildIsolatedRowSpan(
        label: String,
        percentText: String,
        valueText: String,
        labelColor: Int,
        percentColor: Int,
        valueColor: Int
    ): SpannableString {
        val percentWrapped = wrapIsolated("($percentText)")
        val valueWrapped = wrapIsolated(valueText)
        val full = label + valueWrapped + " " + percentWrapped
        val spannable = SpannableString(full)
        val boundary1 = label.length
        val boundary2 = boundary1 + valueWrapped.length
        // The +1 skips the separating space so the percent color starts at the opening isolate
        // mark of the bracket.
        val boundary3 = boundary2 + 1

        // Each span is set only over a non-empty range, so an empty label or value adds no
        // zero-length span.
        if (boundary1 > 0) {
            spannable.setSpan(
                ForegroundColorSpan(labelColor),
                0,
                boundary1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (boundary1 < boundary2) {
            spannable.setSpan(
                ForegroundColorSpan(valueColor),
                boundary1,
                boundary2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (boundary3 < full.length) {
            spannable.setSpan(
                ForegroundColorSpan(percentColor),
                boundary3,
                full.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Colors the first [prefixLength] characters with [color1], the last [suffixLength]
     * characters with [color3] and whatever lies between with [color2].
     */
    fun colorizeThreeParts(
        text: String,
        prefixLength: Int,
        suffixLength: Int,
        color1: Int,
        color2: Int,
        color3: Int
    ): SpannableString {
        val spannable = SpannableString(text)
        val total = text.length
        if (total > 0) {
            // Lengths are clamped into the text so that values too long or negative cannot produce
            // an out-of-range span.
            val s1 = prefixLength.coerceIn(0, total)
            if (s1 > 0) {
                spannable.setSpan(
                    ForegroundColorSpan(color1),
                    0,
                    s1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The suffix start is clamped to at least the prefix end, so the prefix wins on
            // overlap. Example: "L 12 (3%)" (9 chars) with prefix 2 and suffix 5 gives spans
            // [0,2), [4,9) and [2,4); the space before "(" takes the suffix color.
            val e1 = (total - suffixLength).coerceIn(s1, total)
            if (e1 < total) {
                spannable.setSpan(
                    ForegroundColorSpan(color3),
                    e1,
                    total,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (s1 < e1) {
                spannable.setSpan(
                    ForegroundColorSpan(color2),
                    s1,
                    e1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Picks a color from the sign of the value after truncation toward zero at the given scale, so
     * the color agrees with the displayed digits.
     */
    fun pickTrendColor(value: String, scale: Int, neutral: Int, up: Int, down: Int): Int {
        val clean = value.trim()
        val rounded = DecimalFormatUtils.formatString(clean, scale, RoundingMode.DOWN, "0")
        val signValue = DecimalMath.compare(rounded, "0")
        // Only a compare result of exactly -1 or 1 selects down or up; 0 and any other result fall
        // back to neutral.
        return when (signValue) {
            -1 -> down
            1 -> up
            else -> neutral
        }
    }

    // Wraps the text in Unicode left-to-right isolate marks so it keeps its order in RTL layouts.
    fun wrapIsolated(value: String): String {
        return ISOLATE_START + value + ISOLATE_END
    }

    /**
     * LEFT-TO-RIGHT ISOLATE and POP DIRECTIONAL ISOLATE; each wrapped piece adds exactly two
     * characters to length calculations such as those in buildIsolatedRowSpan.
     */
    private const val ISOLATE_START = "\u2066"
    private const val ISOLATE_END = "\u2069"

    /**
     * Computes per-side figures with DecimalMath2.longPnlValue and shortPnlValue from the side's
     * entry price, the given price, the order size and the contract size, each cut toward zero to
     * the product's amount scale. Returns null if the price or amount is blank, the contract size
     * cannot be read, or neither side yields a size.
     */
    fun calcTpslLongResult(
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        leverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): TpslResult? {
        data ?: return null
        val effectivePrice = price.trim()
        if (effectivePrice.isEmpty()) return null
        // The contract size is passed down as strikePrice and used both for sizing the order and
        // in every DecimalMath2 formula below.
        val ctVal = ContractSizeUtils.extractContractSize(data) ?: return null
        val numStr = amountString.trim()
        if (numStr.isEmpty()) return null
        // This amount scale is both the formatting scale and the scale returned with the result,
        // so the caller formats and colors the main figures consistently.
        val scale = ContractValueCalculator.getAmountScale(data)
        val pair = calcEntryVolumePair(
            data,
            orderType,
            numStr,
            ctVal,
            leverage,
            volumeUnitOption,
            isSlider,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        ) ?: return null
        // A side missing either its entry or its size gets an empty string, which the row builders
        // treat as hidden.
        val longValue = if (pair.longEntry != null && pair.longVol != null) {
            // The 20 is the working precision handed to the formula; truncation to display scale
            // happens only afterward, so rounding does not compound.
            val rawValue = DecimalMath2.longPnlValue(pair.longEntry, effectivePrice, pair.longVol, ctVal, 20)
            DecimalFormatUtils.formatString(rawValue, scale, RoundingMode.DOWN, "0")
        } else {
            ""
        }
        val shortValue = if (pair.shortEntry != null && pair.shortVol != null) {
            val rawValue = DecimalMath2.shortPnlValue(pair.shortEntry, effectivePrice, pair.shortVol, ctVal, 20)
            DecimalFormatUtils.formatString(rawValue, scale, RoundingMode.DOWN, "0")
        } else {
            ""
        }
        return TpslResult(longValue, shortValue, scale)
    }

    /**
     * Unpacks TpslParams into calcTpslLongResult; the product data and price still come in
     * separately.
     */
    fun calcTpslLong(data: PerpetualProductData?, price: String, params: TpslParams): TpslResult? {
        return calcTpslLongResult(
            data,
            price,
            params.orderType,
            params.amountString,
            params.volumeUnitOption,
            params.leverage,
            params.limitPriceRaw,
            params.triggerPriceUnitType,
            params.triggerLimitPriceRaw,
            params.triggerPriceRaw,
            params.isSlider
        )
    }

    /**
     * For each side, computes percentOf(price, side's longLiqVolume or shortLiqVolume) times 100,
     * with a fixed result scale of 2. A null result or empty sides are handled as in
     * calcTpslLongResult.
     */
    fun calcTpslShortResult(
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        currentLeverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): TpslResult? {
        data ?: return null
        val effectivePrice = price.trim()
        if (effectivePrice.isEmpty()) return null
        val ctVal = ContractSizeUtils.extractContractSize(data) ?: return null
        val numStr = amountString.trim()
        if (numStr.isEmpty()) return null
        // A missing tfr becomes "0", but a blank one becomes the empty string, because only null
        // is replaced.
        val feeCoefficient = data.tfr?.trim() ?: "0"
        // The MMR is read from the Short-side leverage data for this symbol and used only in the
        // short formula. Missing data gives an empty string rather than a failure.
        val pos: PerpPositionLeverageData? = AppContainer.holder.tradeManager.leverageManager.getPositionLeverage(
            data.symbol,
            PerpPositionType.Short
        )
        val mmrPercent = pos?.mmr?.trim() ?: ""
        val pair = calcEntryVolumePair(
            data,
            orderType,
            numStr,
            ctVal,
            currentLeverage,
            volumeUnitOption,
            isSlider,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        ) ?: return null
        val longPercent = if (pair.longEntry != null && pair.longVol != null) {
            val liqPrice = DecimalMath2.longLiqVolume(
                pair.longEntry,
                pair.longVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient
            )
            // The product is left unrounded here; the two-decimal cut happens later, in
            // formatChangePercent.
            DecimalMath.multiply2(
                DecimalMath2.percentOf(effectivePrice, liqPrice),
                "100"
            )
        } else {
            ""
        }
        val shortPercent = if (pair.shortEntry != null && pair.shortVol != null) {
            val liqPrice = DecimalMath2.shortLiqVolume(
                pair.shortEntry,
                pair.shortVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient,
                mmrPercent
            )
            DecimalMath.multiply2(
                DecimalMath2.percentOf(effectivePrice, liqPrice),
                "100"
            )
        } else {
            ""
        }
        return TpslResult(longPercent, shortPercent, 2)
    }

    /**
     * Unpacks TpslParams into calcTpslShortResult.
     */
    fun calcTpslShort(data: PerpetualProductData?, price: String, params: TpslParams): TpslResult? {
        return calcTpslShortResult(
            data,
            price,
            params.orderType,
            params.amountString,
            params.volumeUnitOption,
            params.leverage,
            params.limitPriceRaw,
            params.triggerPriceUnitType,
            params.triggerLimitPriceRaw,
            params.triggerPriceRaw,
            params.isSlider
        )
    }

    /**
     * Single-side version of the PnL formula used by calcTpslLongResult, taking the entry price,
     * size and contract size directly; the result is cut toward zero to the given scale.
     */
    fun calcTpslValue(
        price: String,
        entryPrice: String,
        volume: String,
        strikePrice: String,
        isLong: Boolean,
        scale: Int
    ): String {
        val raw = if (isLong) {
            DecimalMath2.longPnlValue(entryPrice, price, volume, strikePrice, 20)
        } else {
            DecimalMath2.shortPnlValue(entryPrice, price, volume, strikePrice, 20)
        }
        return DecimalFormatUtils.formatString(raw, scale, RoundingMode.DOWN, "0")
    }

    /**
     * For each side, returns DecimalMath2.longLiqPrice or shortLiqPrice of the given price, the
     * entry price, the size and the contract size, without any formatting; the product's price
     * scale is returned for the caller to format with.
     */
    fun calcLiqLongResult(
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        leverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): TpslResult? {
        data ?: return null
        val effectivePrice = price.trim()
        if (effectivePrice.isEmpty()) return null
        val ctVal = ContractSizeUtils.extractContractSize(data) ?: return null
        val numStr = amountString.trim()
        if (numStr.isEmpty()) return null
        // The price scale only travels in the result; the raw figures stay unrounded until a row
        // builder formats them.
        val priceScale = ContractValueCalculator.getPriceScale(data)
        val pair = calcEntryVolumePair(
            data,
            orderType,
            numStr,
            ctVal,
            leverage,
            volumeUnitOption,
            isSlider,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        ) ?: return null
        val longValue = if (pair.longEntry != null && pair.longVol != null) {
            DecimalMath2.longLiqPrice(effectivePrice, pair.longEntry, pair.longVol, ctVal)
        } else {
            ""
        }
        val shortValue = if (pair.shortEntry != null && pair.shortVol != null) {
            DecimalMath2.shortLiqPrice(effectivePrice, pair.shortEntry, pair.shortVol, ctVal)
        } else {
            ""
        }
        return TpslResult(longValue, shortValue, priceScale)
    }

    /**
     * Unpacks TpslParams into calcLiqLongResult.
     */
    fun calcLiqLong(data: PerpetualProductData?, price: String, params: TpslParams): TpslResult? {
        return calcLiqLongResult(
            data,
            price,
            params.orderType,
            params.amountString,
            params.volumeUnitOption,
            params.leverage,
            params.limitPriceRaw,
            params.triggerPriceUnitType,
            params.triggerLimitPriceRaw,
            params.triggerPriceRaw,
            params.isSlider
        )
    }

    /**
     * Single-side version of the calcLiqShortAdjusted formula with explicit fee and MMR: price is
     * read as a percentage and divided by 100, combined with the side's liq volume through
     * longAdjustment or shortAdjustment, and cut toward zero to the given scale.
     */
    fun calcOrderValue(
        price: String,
        entryPrice: String,
        volume: String,
        strikePrice: String,
        currentLeverage: Int,
        fee: String,
        mmr: String,
        isLong: Boolean,
        scale: Int
    ): String {
        // A blank fee becomes "0" here, unlike the calc*Result functions, which pass a blank tfr
        // on as an empty string.
        val feeSafe = fee.trim().ifEmpty { "0" }
        val liqVolume = if (isLong) {
            DecimalMath2.longLiqVolume(entryPrice, volume, strikePrice, currentLeverage.toString(), feeSafe)
        } else {
            DecimalMath2.shortLiqVolume(entryPrice, volume, strikePrice, currentLeverage.toString(), feeSafe, mmr.trim())
        }
        // The input price is a percentage, so for example "25" becomes a ratio of 0.25 at 20
        // decimals before the adjustment formula sees it.
        val ratio = DecimalMath.divide(price.trim(), "100", 20)
        val value = if (isLong) {
            DecimalMath2.longAdjustment(entryPrice, ratio, liqVolume, volume, strikePrice, 20)
        } else {
            DecimalMath2.shortAdjustment(entryPrice, ratio, liqVolume, volume, strikePrice, 20)
        }
        return DecimalFormatUtils.formatString(value, scale, RoundingMode.DOWN, "0")
    }

    /**
     * For each side, computes percentOf(side's liq price at the given price, side's liq volume)
     * times 100, with a fixed result scale of 2. Long uses the fee only, and short also uses the
     * Short-side MMR.
     */
    fun calcLiqShortResult(
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        currentLeverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): TpslResult? {
        data ?: return null
        val effectivePrice = price.trim()
        if (effectivePrice.isEmpty()) return null
        val ctVal = ContractSizeUtils.extractContractSize(data) ?: return null
        val numStr = amountString.trim()
        if (numStr.isEmpty()) return null
        val feeCoefficient = data.tfr?.trim() ?: "0"
        val pos: PerpPositionLeverageData? = AppContainer.holder.tradeManager.leverageManager.getPositionLeverage(
            data.symbol,
            PerpPositionType.Short
        )
        val mmrPercent = pos?.mmr?.trim() ?: ""
        val pair = calcEntryVolumePair(
            data,
            orderType,
            numStr,
            ctVal,
            currentLeverage,
            volumeUnitOption,
            isSlider,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        ) ?: return null
        val longValue = if (pair.longEntry != null && pair.longVol != null) {
            val liqPrice = DecimalMath2.longLiqPrice(effectivePrice, pair.longEntry, pair.longVol, ctVal)
            val liqVolume = DecimalMath2.longLiqVolume(
                pair.longEntry,
                pair.longVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient
            )
            // The product is left unrounded; formatChangePercent later truncates it to two
            // decimals for display.
            DecimalMath.multiply2(
                DecimalMath2.percentOf(liqPrice, liqVolume),
                "100"
            )
        } else {
            ""
        }
        val shortValue = if (pair.shortEntry != null && pair.shortVol != null) {
            val liqPrice = DecimalMath2.shortLiqPrice(effectivePrice, pair.shortEntry, pair.shortVol, ctVal)
            val liqVolume = DecimalMath2.shortLiqVolume(
                pair.shortEntry,
                pair.shortVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient,
                mmrPercent
            )
            DecimalMath.multiply2(
                DecimalMath2.percentOf(liqPrice, liqVolume),
                "100"
            )
        } else {
            ""
        }
        return TpslResult(longValue, shortValue, 2)
    }

    /**
     * Unpacks TpslParams into calcLiqShortResult.
     */
    fun calcLiqShort(data: PerpetualProductData?, price: String, params: TpslParams): TpslResult? {
        return calcLiqShortResult(
            data,
            price,
            params.orderType,
            params.amountString,
            params.volumeUnitOption,
            params.leverage,
            params.limitPriceRaw,
            params.triggerPriceUnitType,
            params.triggerLimitPriceRaw,
            params.triggerPriceRaw,
            params.isSlider
        )
    }

    /**
     * Treats the price as a percentage, turns it into a side adjustment through longAdjustment or
     * shortAdjustment, then feeds that adjusted figure back in as the price argument of
     * longLiqPrice or shortLiqPrice. The figures are not formatted, and the returned scale is the
     * product's price scale.
     */
    fun calcLiqLongAdjusted(
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        currentLeverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): TpslResult? {
        data ?: return null
        val effectivePrice = price.trim()
        if (effectivePrice.isEmpty()) return null
        val ctVal = ContractSizeUtils.extractContractSize(data) ?: return null
        val numStr = amountString.trim()
        if (numStr.isEmpty()) return null
        val feeCoefficient = data.tfr?.trim() ?: "0"
        val pos: PerpPositionLeverageData? = AppContainer.holder.tradeManager.leverageManager.getPositionLeverage(
            data.symbol,
            PerpPositionType.Short
        )
        val mmrPercent = pos?.mmr?.trim() ?: ""
        val priceScale = ContractValueCalculator.getPriceScale(data)
        val pair = calcEntryVolumePair(
            data,
            orderType,
            numStr,
            ctVal,
            currentLeverage,
            volumeUnitOption,
            isSlider,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        ) ?: return null
        // One ratio, price divided by 100, is shared by both sides.
        val ratio = DecimalMath.divide(effectivePrice, "100", 20)
        val longValue = if (pair.longEntry != null && pair.longVol != null) {
            val liqVolume = DecimalMath2.longLiqVolume(
                pair.longEntry,
                pair.longVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient
            )
            // Order matters: the liq volume must exist before the adjustment, and the adjustment
            // result takes the place of the price argument.
            val liquidationPrice = DecimalMath2.longLiqPrice(
                DecimalMath2.longAdjustment(pair.longEntry, ratio, liqVolume, pair.longVol, ctVal, 20),
                pair.longEntry,
                pair.longVol,
                ctVal
            )
            liquidationPrice
        } else {
            ""
        }
        val shortValue = if (pair.shortEntry != null && pair.shortVol != null) {
            val liqVolume = DecimalMath2.shortLiqVolume(
                pair.shortEntry,
                pair.shortVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient,
                mmrPercent
            )
            val liquidationPrice = DecimalMath2.shortLiqPrice(
                DecimalMath2.shortAdjustment(pair.shortEntry, ratio, liqVolume, pair.shortVol, ctVal, 20),
                pair.shortEntry,
                pair.shortVol,
                ctVal
            )
            liquidationPrice
        } else {
            ""
        }
        return TpslResult(longValue, shortValue, priceScale)
    }

    /**
     * Unpacks TpslParams into calcLiqLongAdjusted.
     */
    fun calcLiqLongAdjustedParams(data: PerpetualProductData?, price: String, params: TpslParams): TpslResult? {
        return calcLiqLongAdjusted(
            data,
            price,
            params.orderType,
            params.amountString,
            params.volumeUnitOption,
            params.leverage,
            params.limitPriceRaw,
            params.triggerPriceUnitType,
            params.triggerLimitPriceRaw,
            params.triggerPriceRaw,
            params.isSlider
        )
    }

    /**
     * Treats the price as a percentage and returns each side's longAdjustment or shortAdjustment
     * result, cut toward zero to the product's amount scale; the same scale is returned with the
     * result.
     */
    fun calcLiqShortAdjusted(
        data: PerpetualProductData?,
        price: String,
        orderType: OrderType?,
        amountString: String,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        currentLeverage: Int,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String,
        isSlider: Boolean
    ): TpslResult? {
        data ?: return null
        val effectivePrice = price.trim()
        if (effectivePrice.isEmpty()) return null
        val ctVal = ContractSizeUtils.extractContractSize(data) ?: return null
        val numStr = amountString.trim()
        if (numStr.isEmpty()) return null
        val feeCoefficient = data.tfr?.trim() ?: "0"
        val pos: PerpPositionLeverageData? = AppContainer.holder.tradeManager.leverageManager.getPositionLeverage(
            data.symbol,
            PerpPositionType.Short
        )
        val mmrPercent = pos?.mmr?.trim() ?: ""
        val scale = ContractValueCalculator.getAmountScale(data)
        val pair = calcEntryVolumePair(
            data,
            orderType,
            numStr,
            ctVal,
            currentLeverage,
            volumeUnitOption,
            isSlider,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        ) ?: return null
        // Example: a price of "10" gives a ratio of 0.1, which is passed to both sides' adjustment
        // formulas.
        val ratio = DecimalMath.divide(effectivePrice, "100", 20)
        val longValue = if (pair.longEntry != null && pair.longVol != null) {
            val liqVolume = DecimalMath2.longLiqVolume(
                pair.longEntry,
                pair.longVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient
            )
            val adjusted = DecimalMath2.longAdjustment(
                pair.longEntry,
                ratio,
                liqVolume,
                pair.longVol,
                ctVal,
                20
            )
            // Truncated here, unlike calcLiqLongAdjusted, so buildPriceSpansWithPnl receives main
            // figures already at amount scale.
            DecimalFormatUtils.formatString(adjusted, scale, RoundingMode.DOWN, "0")
        } else {
            ""
        }
        val shortValue = if (pair.shortEntry != null && pair.shortVol != null) {
            val liqVolume = DecimalMath2.shortLiqVolume(
                pair.shortEntry,
                pair.shortVol,
                ctVal,
                currentLeverage.toString(),
                feeCoefficient,
                mmrPercent
            )
            val adjusted = DecimalMath2.shortAdjustment(
                pair.shortEntry,
                ratio,
                liqVolume,
                pair.shortVol,
                ctVal,
                20
            )
            DecimalFormatUtils.formatString(adjusted, scale, RoundingMode.DOWN, "0")
        } else {
            ""
        }
        return TpslResult(longValue, shortValue, scale)
    }

    /**
     * Unpacks TpslParams into calcLiqShortAdjusted.
     */
    fun calcLiqShortAdjustedParams(data: PerpetualProductData?, price: String, params: TpslParams): TpslResult? {
        return calcLiqShortAdjusted(
            data,
            price,
            params.orderType,
            params.amountString,
            params.volumeUnitOption,
            params.leverage,
            params.limitPriceRaw,
            params.triggerPriceUnitType,
            params.triggerLimitPriceRaw,
            params.triggerPriceRaw,
            params.isSlider
        )
    }

    /**
     * Delegates to OrderBoundsRules.resolve for the entry price of one side. A null result means
     * that side cannot be previewed.
     */
    fun resolveEntryPrice(
        data: PerpetualProductData,
        orderType: OrderType?,
        isShort: Boolean,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String
    ): String? {
        return OrderBoundsRules.resolve(
            data,
            orderType,
            isShort,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        )
    }

    /**
     * Returns the order size for one side as an integer string, or null when it cannot be worked
     * out. In slider mode the amount is an integer ratio applied to the available balance;
     * otherwise the amount is converted according to the chosen unit and normalized by
     * strikePrice, which callers here pass as the contract size.
     */
    fun calcOrderSizeFromBalance(
        amountString: String,
        referencePrice: String,
        strikePrice: String,
        currentLeverage: Int,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        isSlider: Boolean,
        isShort: Boolean,
        data: PerpetualProductData?
    ): String? {
        return if (isSlider) {
            // The slider amount must parse as a whole number above zero; "50.5", "0" and blank all
            // give null.
            val ratio = amountString.toIntOrNull() ?: return null
            if (ratio <= 0) return null
            data ?: return null
            val quoteCurrency = data.qc ?: return null
            val accountAsset: PerpAccountAssetData? = AppContainer.holder.tradeManager.accountManager.getAccountAsset(quoteCurrency)
            // A missing account asset counts as a zero balance, which the next check rejects, so
            // no size is offered without funds.
            val availableBalance = accountAsset?.availableBalance ?: "0"
            if (DecimalMath.compare(availableBalance, "0") <= 0) return null
            val fee = data.tfr?.trim().orEmpty()
            // Only the short side uses an MMR, again read from the Short-side leverage data; for
            // long, an empty string is passed.
            val mmr = if (isShort) {
                val pos: PerpPositionLeverageData? = AppContainer.holder.tradeManager.leverageManager.getPositionLeverage(data.symbol, PerpPositionType.Short)
                pos?.mmr?.trim().orEmpty()
            } else {
                ""
            }
            // A leverage of 0 or below is treated as 1, so the size formula never receives a zero
            // or negative multiplier.
            val level = currentLeverage.coerceAtLeast(1)
            val computed = OrderAmountFormatter.formatAmount(
                availableBalance,
                ratio,
                referencePrice,
                strikePrice,
                level.toString(),
                fee,
                !isShort,
                mmr
            )
            // An empty string from the formatter means no size, which is reported as null.
            computed.ifEmpty { null }
        } else {
            // Outside slider mode a unit must be chosen; without one no size is computed.
            val unitOption = volumeUnitOption ?: return null
            val baseValue = when (unitOption) {
                PerpOrderAmountUnitOption.BY_VALUE_USD -> {
                    DecimalMath2.roundAmount(amountString, referencePrice)
                }
                PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> {
                    amountString
                }
                // The cost unit also clamps leverage to at least 1, matching the slider path.
                PerpOrderAmountUnitOption.BY_COST -> {
                    val level = currentLeverage.coerceAtLeast(1)
                    DecimalMath2.adjustAmountByLeverage(amountString, level.toString(), referencePrice)
                }
            }
            // The converted amount is normalized by the contract size before truncation, so the
            // result is expressed in whole contracts.
            val normalized = DecimalMath2.normalizeAmount(baseValue, strikePrice)
            val trimmed = normalized.trim()
            // Cut toward zero to zero decimals. Because the default here is the empty string, an
            // unformattable value becomes null instead of "0".
            val formatted = DecimalFormatUtils.formatString(trimmed, 0, RoundingMode.DOWN, "")
            formatted.ifEmpty { null }
        }
    }

    /**
     * Formats a value at the given scale, cut toward zero, and adds "+" when the cut value is
     * above zero; zero and negative values keep the formatter's own text. Blank input and "--"
     * both give "--".
     */
    fun formatSignedValue(value: String, scale: Int, force: Boolean = false): String {
        val clean = value.trim()
        if (clean.isEmpty() || clean == "--") return "--"
        val rounded = DecimalFormatUtils.formatString(clean, scale, RoundingMode.DOWN, "0")
        val formatted = DecimalFormatUtils.formatDecimal(rounded, scale)
        return if (force) {
            if (DecimalMath.compare(rounded, "0") == 1) "-$formatted" else formatted
        } else {
            if (DecimalMath.compare(rounded, "0") == 1) "+$formatted" else formatted
        }
    }

    /**
     * Resolves entry price and order size for both sides, keeping each only if it is above zero. A
     * side's size is computed only when its entry price survived. Returns null only when neither
     * side has a size.
     */
    fun calcEntryVolumePair(
        data: PerpetualProductData,
        orderType: OrderType?,
        amountString: String,
        strikePrice: String,
        currentLeverage: Int,
        volumeUnitOption: PerpOrderAmountUnitOption?,
        isSlider: Boolean,
        limitPriceRaw: String,
        triggerPriceUnitType: PriceSource,
        triggerLimitPriceRaw: String,
        triggerPriceRaw: String
    ): EntryVolPair? {
        // The isShort flag is the only difference between the two lookups; every other order input
        // is shared.
        val longEntryPrice = resolveEntryPrice(
            data,
            orderType,
            false,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        )?.takeIf { DecimalMath.compare(it, "0") > 0 }
        val shortEntryPrice = resolveEntryPrice(
            data,
            orderType,
            true,
            limitPriceRaw,
            triggerPriceUnitType,
            triggerLimitPriceRaw,
            triggerPriceRaw
        )?.takeIf { DecimalMath.compare(it, "0") > 0 }
        // A size of zero or less is dropped, so downstream formulas never see a zero-size side.
        val longVolume = longEntryPrice?.let {
            calcOrderSizeFromBalance(
                amountString,
                it,
                strikePrice,
                currentLeverage,
                volumeUnitOption,
                isSlider,
                false,
                data
            )
        }?.takeIf { DecimalMath.compare(it, "0") > 0 }
        val shortVolume = shortEntryPrice?.let {
            calcOrderSizeFromBalance(
                amountString,
                it,
                strikePrice,
                currentLeverage,
                volumeUnitOption,
                isSlider,
                true,
                data
            )
        }?.takeIf { DecimalMath.compare(it, "0") > 0 }
        // One usable side is enough for a result; the missing side ends up as an empty string in
        // the caller's TpslResult.
        if (longVolume == null && shortVolume == null) return null
        return EntryVolPair(longEntryPrice, longVolume, shortEntryPrice, shortVolume)
    }

}
