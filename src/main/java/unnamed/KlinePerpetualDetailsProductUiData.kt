/*
 * Turns a PerpetualProductData into ready-to-show strings and puts "--" wherever a value is
 * missing. fromProductData builds them from product and ticker data, while empty gives a
 * placeholder with every text set to "--" and no settle time.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData

data class KlinePerpetualDetailsProductUiData(
    val symbolName: String,
    val settlementCurrency: String,
    val indexPriceSource: String,
    val markPrice: String,
    val initialMarginRate: String,
    val maintenanceMarginRate: String,
    val currentFundingRate: String,
    val forcedLiquidationFee: String,
    val billingCycleHoursDisplay: String,
    val nextSettleTime: Long?
) {
    companion object {

        /**
         * Ticker-derived fields fall back to "--" or null when tickerInfo is null. The rate fields
         * take whatever NumberFormats and DurationFormatter2 return. The cycle text comes from an
         * inline function that is called at once.
         */
        fun fromProductData(data: PerpetualProductData): KlinePerpetualDetailsProductUiData {
            val ticker = data.tickerInfo
            return KlinePerpetualDetailsProductUiData(
                symbolName = data.showSymbolName,
                settlementCurrency = data.sc ?: "--",
                indexPriceSource = joinIoList(data.io),
                markPrice = ticker?.uiData?.fairPriceText ?: "--",
                initialMarginRate = NumberFormats.formatNumber(data.imr),
                maintenanceMarginRate = NumberFormats.formatNumber(data.mmr),
                currentFundingRate = DurationFormatter2.formatPercent(ticker?.fundingRate),
                forcedLiquidationFee = NumberFormats.formatNumber(data.tfr),
                billingCycleHoursDisplay = fun(): String {
                    val value = ticker?.fundingRateInfo?.collectCycle
                    return formatCollectCycle(value)
                }(),
                nextSettleTime = ticker?.fundingRateInfo?.nextSettleTime
            )
        }

        /**
         * Trims each source, drops empty ones and joins the rest with a comma and a space.
         * Example: [" A ", "", "B"] gives "A, B", and a null or all-blank list gives "--".
         */
        fun joinIoList(list: List<String>?): String {
            val items = list
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: emptyList()
            return items.joinToString(", ").ifEmpty { "--" }
        }

        /**
         * A zero, negative or null cycle shows "--"; 8 shows "8", with no unit added.
         */
        fun formatCollectCycle(collectCycle: Int?): String {
            val displayText = when {
                collectCycle == null || collectCycle <= 0 -> "--"
                else -> collectCycle.toString()
            }
            return displayText
        }

        fun empty(): KlinePerpetualDetailsProductUiData = KlinePerpetualDetailsProductUiData(
            symbolName = "--",
            settlementCurrency = "--",
            indexPriceSource = "--",
            markPrice = "--",
            initialMarginRate = "--",
            maintenanceMarginRate = "--",
            currentFundingRate = "--",
            forcedLiquidationFee = "--",
            billingCycleHoursDisplay = "--",
            nextSettleTime = null
        )
    }
}
