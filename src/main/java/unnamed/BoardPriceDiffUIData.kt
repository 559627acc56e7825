/*
 * Display text for a price and percent change, each with a nullable trend.
 */
package unnamed

data class BoardPriceDiffUIData(
    val priceText: String,
    val priceRiseFallType: PriceTrend?,
    val percentText: String,
    val percentRiseFallType: PriceTrend?
)
