/*
 * Immutable display state for one depth-list row.
 */
package unnamed

data class DepthRowUiModel(
    val id: String,
    val rawPriceText: String,
    val priceText: String,
    val amountText: String,
    val barRatio: Float,
    val isPlaceholder: Boolean
)
