/*
 * Immutable screen state for an earn page, holding two text figures, a delay flag and four lists
 * of entries.
 */
package unnamed

data class FinanceEarnContentUi(
    val totalEquity: String,
    val yesterdayFiatYield: String,
    val productDataDelayed: Boolean,
    val flexibleProducts: List<FinanceEarnEntryUi>,
    val dualProducts: List<FinanceEarnEntryUi>,
    val recommendCards: List<FinanceEarnInvestmentRecommendCardUi>,
    val guides: List<FinanceEarnInvestmentGuideUi>,
)
