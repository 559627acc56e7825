/*
 * Carries one product type's display fields, with flexible and dual rows in separate lists.
 */
package unnamed

data class WalletEarnProductGroupUi(
    val stableId: String,
    val productType: String,
    val productTypeName: String,
    val holdings: Int,
    val totalAmountFiat: String,
    val flexibleRows: List<WalletEarnProductUiRowItem>,
    val dualRows: List<WalletEarnProductUiRowItem>
)
