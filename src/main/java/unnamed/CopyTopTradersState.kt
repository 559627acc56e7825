/*
 * Holds the chosen trading category and a per-category map of portfolio models, both empty by
 * default.
 */
package unnamed

data class CopyTopTradersState(
    val tradingCategory: String? = null,
    val topTradersByCategory: Map<String, CryptoUserPortfolioModel?> = emptyMap(),
) : CopySearchContract
