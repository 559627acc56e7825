/*
 * Immutable data holder for one flexible finance product's display fields and purchase state.
 */
package unnamed

data class FinanceFlexibleProductUi(
    val productNo: String,
    val currency: String,
    val aprDisplay: String,
    val baseAprValue: Double?,
    val maxAprValue: Double?,
    val hasPlatformBonus: Boolean,
    val isPurchasable: Boolean
)
