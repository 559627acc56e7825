/*
 * Bundles an open order's price, volume, leverage, side and fee inputs, and reports whether the
 * entry price and the volume are usable.
 */
package unnamed

internal data class OpenOrderTpSlDeriveContext(
    val entryPriceTrim: String,
    val orderVolContractsTrim: String,
    val leverage: Int,
    val isLongPosition: Boolean,
    val contractSizeTrim: String?,
    val priceDisplayScale: Int,
    val takerFee: String,
    val mmr: String,
) {
    val isEntryPriceValid: Boolean
        get() {
            val t = entryPriceTrim.trim()
            // Blank text fails before DecimalMath is called; "0" or a negative value fails the
            // greater-than-zero check.
            return t.isNotEmpty() && DecimalMath.compare(t, "0").let { it > 0 }
        }

    val isOrderVolValid: Boolean
        get() {
            val t = orderVolContractsTrim.trim()
            return t.isNotEmpty() && DecimalMath.compare(t, "0").let { it > 0 }
        }
}
