/*
 * Immutable display state for a wallet earn view: nullable text fields plus asset and product
 * group lists.
 */
package unnamed

data class WalletEarnContentUi(
    val totalFiatBalance: String?,
    val yesterdayFiatYield: String?,
    val totalFiatYield: String?,
    val highestCoin: String?,
    val highestAnnualRate: String?,
    val assetGroups: List<WalletAssetGroupUi>,
    val productGroups: List<ProductGroupUi>,
)
