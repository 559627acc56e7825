/*
 * Pair symbol with its base and quote parts.
 */
package unnamed

data class TradingPairParts(val symbol: String, val base: String, val quote: String) {
    val hasBaseAndQuote: Boolean
        get() = base.isNotBlank() && quote.isNotBlank()

    /**
     * Base "BTC" and quote "USDT" give "BTCUSDT". If either one is blank, symbol is used instead.
     */
    val tradingSymbol: String
        get() = if (hasBaseAndQuote) "$base$quote" else symbol

    companion object {
        val EMPTY = TradingPairParts("", "", "")
    }
}
