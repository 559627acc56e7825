/*
 * Keeps one place that maps indicator type keys such as "MA" or "STOCH_RSI" to chart providers,
 * display names, default settings and localized help text. It also edits the indicator settings
 * held in a caller-owned KLineOptionData. The object has no state of its own, and every setter
 * changes the passed data in place. An unknown key makes each setter do nothing, makes
 * getDisplayName echo the key and makes getIndicatorDescriptions return null, but makes
 * createIndicator throw. Some setters match item labels against localized resource strings at call
 * time, so callers must pass labels built from the same resources and locale.
 */
package unnamed

import android.content.Context
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.kchart.KLineOptionData

/**
 * Holds no fields besides the read-only name map, so calls from different screens share nothing
 * except the KLineOptionData they pass in.
 */
object KLineIndicatorHelper {
    
    // 指标类型映射
    val indicatorNames = mapOf(
        "MA" to "MA",
        "EMA" to "EMA", 
        "BOLL" to "BOLL",
        "BBI" to "BBI",
        "SAR" to "SAR",
        "VOL" to "VOL",
        "MACD" to "MACD",
        "KDJ" to "KDJ",
        "RSI" to "RSI",
        "CCI" to "CCI",
        "KD" to "KD",
        "WR" to "WR",
        "OBV" to "OBV",
        "STOCH_RSI" to "Stoch RSI",
    )
    
    /**
     * Builds a new provider for each call, handing it the same context and the same data object
     * the caller passed. Its 14 keys are the same as the keys of indicatorNames, so any type for
     * which isSupportedIndicator returns true reaches a branch here.
     */
    fun createIndicator(context: Context, type: String, data: KLineOptionData): IndicatorProvider {
        // Any key outside the 14 throws IllegalArgumentException rather than returning a default
        // provider, so unchecked input should go through isSupportedIndicator first.
        return when (type) {
            "MA" -> MaIndicator2(context, data)
            "EMA" -> EmaIndicator2(context, data)
            "BOLL" -> BollIndicatorSource(context, data)
            "BBI" -> BbiOptionProvider(context, data)
            "SAR" -> SarIndicatorProvider(context, data)
            "VOL" -> VolIndicator(context, data)
            "MACD" -> MacdIndicator3(context, data)
            "KDJ" -> KdjIndicator(context, data)
            "RSI" -> RsiIndicator3(context, data)
            "CCI" -> CciIndicator2(context, data)
            "KD" -> KdIndicator3(context, data)
            "WR" -> WrIndicator2(context, data)
            "OBV" -> ObvIndicator2(context, data)
            "STOCH_RSI" -> StochRsiIndicatorProvider(context, data)
            else -> throw IllegalArgumentException("不支持的指标类型: $type")
        }
    }
    
    /**
     * Falls back to the key itself for unmapped types. Only one mapped entry differs from its key:
     * "STOCH_RSI" gives "Stoch RSI", "MA" gives "MA", and "FOO" gives "FOO".
     */
    fun getDisplayName(type: String): String {
        return indicatorNames[type] ?: type
    }
    
    /**
     * Replaces the whole option object for the type with a fresh default, which drops any colors,
     * widths, periods and check states the user set. Keys outside the 14 leave data unchanged.
     */
    fun setDefaultOption(type: String, data: KLineOptionData) {
        when (type) {
            "MA" -> data.maOption = KLineOptionData.defaultMaOption()
            "EMA" -> data.emaOption = KLineOptionData.defaultEmaOption()
            "BOLL" -> data.bollOption = KLineOptionData.defaultBollOption()
            "BBI" -> data.bbiOption = KLineOptionData.defaultBbiOption()
            "SAR" -> data.sarOption = KLineOptionData.defaultSarOption()
            "VOL" -> data.volOption = KLineOptionData.defaultVolOption()
            "MACD" -> data.macdOption = KLineOptionData.defaultMacdOption()
            "KDJ" -> data.kdjOption = KLineOptionData.defaultKdjOption()
            "RSI" -> data.rsiOption = KLineOptionData.defaultRsiOption()
            "CCI" -> data.cciOption = KLineOptionData.defaultCciOption()
            "KD" -> data.kdOption = KLineOptionData.defaultKdOption()
            "WR" -> data.wrOption = KLineOptionData.defaultWrOption(true)
            "OBV" -> data.obvOption = KLineOptionData.defaultObvOption()
            "STOCH_RSI" -> data.stochRsiOption = KLineOptionData.defaultStochRsiOption()
        }
    }
    
    /**
     * Tests membership in indicatorNames only, so "Stoch RSI" (the display name) returns false
     * while "STOCH_RSI" returns true.
     */
    fun isSupportedIndicator(type: String): Boolean {
        return indicatorNames.containsKey(type)
    }
    
    /**
     * Returns title, description and usage text, in that order, read through the given context so
     * they follow its locale. All 14 supported keys have an entry, and any other key returns null.
     */
    fun getIndicatorDescriptions(context: Context, type: String): Triple<String, String, String>? {
        return when (type) {
            "STOCH_RSI" -> Triple(
                context.getString(R.string.stoch_rsi_stochastic_relative_strength_index),
                context.getString(R.string.the_stochastic_rsi_it_measuring_stochastic_which_the_oversold_conditions),
                context.getString(R.string.stochastic_rsi_usage_minus_indicates_indicating_minus_indicates_is_possible)
            )
            "KD" -> Triple(
                context.getString(R.string.kd_kd_stochastic_indicator),
                context.getString(R.string.the_kd_indicator_it_and_in_advance),
                context.getString(R.string.kd_usage_this_it_the_indicating_when_volatile_markets)
            )
            "MA" -> Triple(
                context.getString(R.string.ma_moving_average),
                context.getString(R.string.the_moving_average_the_if_the_ma_20),
                context.getString(R.string.ma_usage_the_when_and_it_when_to_sell)
            )
            "WR" -> Triple(
                context.getString(R.string.wr_williams_x),
                context.getString(R.string.williams_x_is_it_g_7_providing_trading_market),
                context.getString(R.string.wr_usage_the_a_meaning_a_meaning_potential_reversal)
            )
            "BBI" -> Triple(
                context.getString(R.string.bbi_bull_and_bear_index),
                context.getString(R.string.bbi_is_an_rather_oversold_signal),
                context.getString(R.string.bbi_usage_the_when_it_emphasising_however_the_line)
            )
            "CCI" -> Triple(
                context.getString(R.string.cci_commodity_channel_index),
                context.getString(R.string.developed_by_donald_commodity_different_opening_highest_cci_short_term),
                context.getString(R.string.cci_usage_when_it_when_it_when_begin_again)
            )
            "EMA" -> Triple(
                context.getString(R.string.ema_exponential_moving_average),
                context.getString(R.string.the_ema_is_like_this_as_dma_and_analysis_indicator),
                context.getString(R.string.ema_usage_multiple_suitable_minus_uptrend_when_sell_signal)
            )
            "KDJ" -> Triple(
                context.getString(R.string.kdj_kdj_stochastic_indicator),
                context.getString(R.string.the_kdj_stochastic_it_nine_etc_and_it_or_fall),
                context.getString(R.string.kdj_usage_the_and_the_main_and_buy_signal)
            )
            "OBV" -> Triple(
                context.getString(R.string.obv_on_balance_volume),
                context.getString(R.string.on_balance_volume_it_this_additionally_it_which_market_sentiment),
                context.getString(R.string.obv_usage_through_the_its_combined_the_trend_reversal)
            )
            "RSI" -> Triple(
                context.getString(R.string.rsi_relative_strength_index),
                context.getString(R.string.the_rsi_relative_thereby_the_thereby_price_movements),
                context.getString(R.string.rsi_usage_rsi_with_the_12_and_buying_opportunity)
            )
            "SAR" -> Triple(
                context.getString(R.string.sar_parabolic_indicator),
                context.getString(R.string.the_sar_indicator_also_aims_including_it_term_trends),
                context.getString(R.string.sar_usage_minus_buy_the_sell_the_trend_exhaustion)
            )
            "VOL" -> Triple(
                context.getString(R.string.vol_filled_quantity),
                context.getString(R.string.volume_is_the_it_normally_stocks_consistent_trade_trading_volume),
                context.getString(R.string.vol_usage_when_it_if_it_potential_reversal)
            )
            "BOLL" -> Triple(
                context.getString(R.string.boll_bollinger_bands),
                context.getString(R.string.bollinger_bands_a_are_which_there_a_oversold_conditions),
                context.getString(R.string.boll_usage_when_it_when_it_when_short_position)
            )
            "MACD" -> Triple(
                context.getString(R.string.macd_moving_average_convergence_and_divergence),
                context.getString(R.string.the_moving_average_cryptocurrency_or_the_and_in_signal_line),
                context.getString(R.string.macd_usage_when_when_it_when_it_selling_opportunity)
            )
            else -> null
        }
    }

    /**
     * Only MA, EMA, RSI and VOL keep per-line check states; other types fall through and nothing
     * changes. isChecked maps only to SHOW_CHECKED or SHOW_UNCHECKED, so no other CheckState is
     * ever written here.
     */
    fun setValueChecked(indicatorType: String, data: KLineOptionData, isChecked: Boolean, valueId: String) {
        when (indicatorType) {
            "MA" -> {
                // Sets the flag on every entry whose id equals valueId, so duplicate ids all
                // change together, and an id with no match leaves the list as it was. The write
                // goes through the index and changes a property of the element without adding or
                // removing entries.
                data.maOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.maOption.valueColorList[index].check = if (isChecked) CheckState.SHOW_CHECKED else CheckState.SHOW_UNCHECKED
                    }
                }
            }
            "EMA" -> {
                data.emaOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.emaOption.valueColorList[index].check = if (isChecked) CheckState.SHOW_CHECKED else CheckState.SHOW_UNCHECKED
                    }
                }
            }
            "RSI" -> {
                data.rsiOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.rsiOption.valueColorList[index].check = if (isChecked) CheckState.SHOW_CHECKED else CheckState.SHOW_UNCHECKED
                    }
                }
            }
            "VOL" -> {
                data.volOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.volOption.valueColorList[index].check = if (isChecked) CheckState.SHOW_CHECKED else CheckState.SHOW_UNCHECKED
                    }
                }
            }
        }
    }

    /**
     * Uses three ways to address a line. MA, CCI, EMA, RSI and VOL find entries by valueId.
     * STOCH_RSI, KD, WR, KDJ, OBV, BOLL and MACD pick a fixed slot or field by itemName. BBI and
     * SAR have one color and ignore both itemName and valueId. Labels or ids that match nothing
     * leave the data unchanged.
     */
    fun setValueColor(indicatorType: String, data: KLineOptionData, itemName: String,valueId: String,colorInt: Int) {
        when (indicatorType) {
            "STOCH_RSI" -> {
                when (itemName) {
                    "K" -> data.stochRsiOption.kColor = colorInt
                    "D" -> data.stochRsiOption.dColor = colorInt
                }
            }
            "KD" -> {
                val valueInfoList = data.kdOption.valueColorList

                // K writes index 0 and D writes index 1, so the size check makes sure both slots
                // exist before either is written. With a one-entry list even a "K" change is
                // skipped.
                if (valueInfoList.isNotEmpty() && valueInfoList.size >= 2) {
                    when (itemName) {
                        "K" -> data.kdOption.valueColorList[0].color = colorInt
                        "D" -> data.kdOption.valueColorList[1].color = colorInt
                    }
                }
            }
            "MA" -> {
                data.maOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.maOption.valueColorList[index].color = colorInt

                    }
                }
            }
            "WR" -> {
                val valueInfoList = data.wrOption.valueColorList
                
                // The check on a non-empty list also guards the background branch, although that
                // branch writes backgroundColor and not the list. With an empty list, a background
                // color change is therefore dropped too.
                if (valueInfoList.isNotEmpty()) {
                    when (itemName) {
                        "WR" -> data.wrOption.valueColorList[0].color = colorInt
                        // This branch condition is a runtime string resolved when the call is
                        // made, not a constant. The itemName passed in must equal the current
                        // localized "background" text, or nothing is set.
                        StringResolver.resolve(R.string.background) -> data.wrOption.backgroundColor = colorInt
                    }
                }
            }
            "BBI" -> {
                data.bbiOption.color = colorInt
            }
            "CCI" -> {
                data.cciOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.cciOption.valueColorList[index].color = colorInt
                    }
                }
            }
            "EMA" -> {
                data.emaOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.emaOption.valueColorList[index].color = colorInt
                    }
                }
            }
            "KDJ" -> {
                val valueInfoList = data.kdjOption.valueColorList
                
                // K, D and J write indices 0, 1 and 2, so the list needs at least three entries. A
                // shorter list ignores every label.
                if (valueInfoList.isNotEmpty() && valueInfoList.size >= 3) {
                    when (itemName) {
                        "K" -> data.kdjOption.valueColorList[0].color = colorInt
                        "D" -> data.kdjOption.valueColorList[1].color = colorInt
                        "J" -> data.kdjOption.valueColorList[2].color = colorInt
                    }
                }
            }
            "OBV" -> {
                // OBV colors live in two separate fields rather than the value list, so valueId
                // plays no part here.
                when (itemName) {
                    "OBV" -> data.obvOption.obVColor = colorInt
                    "MAOBV" -> data.obvOption.maObvColor = colorInt
                }
            }
            "RSI" -> {
                data.rsiOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.rsiOption.valueColorList[index].color = colorInt
                    }
                }
            }
            "SAR" -> {
                data.sarOption.color = colorInt
            }
            "VOL" -> {
                data.volOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.volOption.valueColorList[index].color = colorInt
                    }
                }
            }
            "BOLL" -> {
                // The labels are English literals and must match exactly, case included, so
                // "upper" changes nothing.
                when (itemName) {
                    "Upper" -> data.bollOption.upperColor = colorInt
                    "Median" -> data.bollOption.medianColor = colorInt
                    "Lower" -> data.bollOption.lowerColor = colorInt
                }
            }
            "MACD" -> {
                // Only the DIFF and DEA line colors can be set here; any other MACD label is
                // ignored.
                when (itemName) {
                    "DIFF" -> data.macdOption.diffColor = colorInt
                    "DEA" -> data.macdOption.deaColor = colorInt
                }
            }
        }
    }

    /**
     * Passes the raw width through LineWidthConverter.convert before storing it, for 13 of the 14
     * types. SAR has no branch, so a call for SAR leaves its settings unchanged.
     */
    fun setLineWidth2(indicatorType: String, data: KLineOptionData, lineWidth: Int) {
        when (indicatorType) {
            "MA" -> {
                data.maOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "EMA" -> {
                data.emaOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "BBI" -> {
                data.bbiOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "BOLL" -> {
                data.bollOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "MACD" -> {
                data.macdOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "KDJ" -> {
                data.kdjOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "RSI" -> {
                data.rsiOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "CCI" -> {
                data.cciOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "KD" -> {
                data.kdOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "WR" -> {
                data.wrOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "OBV" -> {
                data.obvOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "VOL" -> {
                data.volOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
            "STOCH_RSI" -> {
                data.stochRsiOption.lineWidth = LineWidthConverter.convert(lineWidth)
            }
        }
    }

    /**
     * Touches only the WR background fill. The separate transparent field on wrOption is set by
     * setTransparencyForAll.
     */
    fun setWrBackgroundTransparency(data: KLineOptionData, transparency: Int) {
        data.wrOption.backgroundTransparent = transparency
    }



    /**
     * Writes the same value, unchecked and unscaled, into ten option objects. One of them is
     * dmiOption, which has no type key in this object. The overlay types MA, EMA, BOLL, BBI and
     * SAR are not touched.
     */
    fun setTransparencyForAll(data: KLineOptionData, transparency: Int) {
        data.volOption.transparent = transparency
        data.macdOption.transparent = transparency
        data.kdjOption.transparent = transparency
        data.rsiOption.transparent = transparency
        data.kdOption.transparent = transparency
        data.cciOption.transparent = transparency
        data.wrOption.transparent = transparency
        data.obvOption.transparent = transparency
        data.stochRsiOption.transparent = transparency
        data.dmiOption.transparent = transparency
    }


    /**
     * Integer settings come from value, and only SAR reads the float buesValue; every other branch
     * ignores it. Only SAR, BOLL and MACD use context, to resolve their localized labels. BBI has
     * no branch here, so its settings never change through this method.
     */
    fun setIndicatorValue(context: Context, indicatorType: String, data: KLineOptionData, itemName: String, valueId: String,value: Int,buesValue: Float) {
        when (indicatorType) {
            "STOCH_RSI" -> {
                // Each of the four labels writes its own field of stochRsiOption directly; any
                // other label is ignored.
                when (itemName) {
                    "STOCH" -> data.stochRsiOption.stochValue = value
                    "RSI" -> data.stochRsiOption.rsiValue = value
                    "K" -> data.stochRsiOption.kValue = value
                    "D" -> data.stochRsiOption.dValue = value
                }
            }
            "KD" -> {
                val valueInfoList = data.kdOption.valueColorList
                // The size check works as in setValueColor: both the K slot at 0 and the D slot at
                // 1 must exist, or the value is dropped.
                if (valueInfoList.isNotEmpty() && valueInfoList.size >= 2) {
                    when (itemName) {
                        "K" -> data.kdOption.valueColorList[0].num = value
                        "D" -> data.kdOption.valueColorList[1].num = value
                    }
                }
            }
            "MA" -> {
                data.maOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.maOption.valueColorList[index].num = value
                    }
                }
            }
            "WR" -> {
                val valueInfoList = data.wrOption.valueColorList
                // Only the "WR" label writes, and it writes the period in slot 0. Any other label,
                // or an empty list, leaves WR unchanged.
                if (valueInfoList.isNotEmpty() && itemName == "WR") {
                    data.wrOption.valueColorList[0].num = value
                }
            }
            "CCI" -> {
                data.cciOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.cciOption.valueColorList[index].num = value
                    }
                }
            }
            "EMA" -> {

                data.emaOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.emaOption.valueColorList[index].num = value

                    }
                }
            }
            "KDJ" -> {
                val valueInfoList = data.kdjOption.valueColorList
                
                if (valueInfoList.isNotEmpty() && valueInfoList.size >= 3) {
                    when (itemName) {
                        "K" -> data.kdjOption.valueColorList[0].num = value
                        "D" -> data.kdjOption.valueColorList[1].num = value
                        "J" -> data.kdjOption.valueColorList[2].num = value
                    }
                }
            }
            "OBV" -> {
                // Only the MAOBV value can be set. An "OBV" label, which setValueColor accepts,
                // does nothing here.
                when (itemName) {
                    "MAOBV" -> data.obvOption.maObvValue = value
                }
            }
            "RSI" -> {
                data.rsiOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.rsiOption.valueColorList[index].num = value
                    }
                }
            }
            "SAR" -> {
                // Labels are compared with strings loaded through context at call time, so this
                // depends on the caller's language. The first match in the if/else chain wins, and
                // the float buesValue is stored, for example 0.02 in currentStartValue for the
                // start label.
                if (itemName == ResourceStrings.getLinkStart(context)) {
                    data.sarOption.currentStartValue = buesValue
                }else if (itemName == ResourceStrings.getMax(context)) {
                    data.sarOption.currentMaxValue = buesValue
                }
            }
            "VOL" -> {
                data.volOption.valueColorList.forEachIndexed { index, info ->
                    if (info.id == valueId) {
                        data.volOption.valueColorList[index].num = value
                    }
                }
            }
            "BOLL" -> {
                 // The localized period label sets nValue and the localized width label sets
                 // pValue; any other label leaves bollOption unchanged.
                 if (itemName == ResourceStrings.getPeriod(context)) {
                    data.bollOption.nValue = value
                }else if(itemName == ResourceStrings.getWidth(context)){
                    data.bollOption.pValue = value
                }
            }
            "MACD" -> {
                // Each of the three localized day labels selects sValue, lValue or mValue. If two
                // labels resolved to the same text, only the first field in this chain would ever
                // be set.
                if (itemName == ResourceStrings.getShortTermDays(context)) {
                    data.macdOption.sValue = value
                }else if(itemName == ResourceStrings.getLongTermDays(context)){
                    data.macdOption.lValue = value
                }else if(itemName == ResourceStrings.getMDays(context)){
                    data.macdOption.mValue = value
                }
            }
        }
    }

}
