/*
 * Holds nullable take-profit and stop-loss prices as strings, with their types.
 */
package unnamed

data class OpenOrderTpSlDerivedHttpFields(
    val takeProfitPrice: String?,
    val stopLossPrice: String?,
    val takeProfitType: Int?,
    val stopLossType: Int?,
)
