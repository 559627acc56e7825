/*
 * Display fields for one wallet earn product row; amounts, yield and APR are kept as strings, and
 * dualHoldings is an untyped list.
 */
package unnamed

data class WalletEarnAssetProductUi(
    val stableId: String,
    val currency: String,
    val productType: String,
    val productTypeName: String,
    val amount: String,
    val amountFiat: String,
    val holdings: Int?,
    val aprText: String,
    val showMaxApr: Boolean,
    val totalYield: String,
    val holdingNo: String,
    val productNo: String,
    val originAvailableBalance: String,
    val dualHoldings: List<*>
)
