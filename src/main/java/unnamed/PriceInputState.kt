/*
 * Immutable price field state with a title and a validation code and message.
 */
package unnamed

data class PriceInputState(
    val price: String = "",
    val priceTitle: VolumeTitle = VolumeTitle(),
    val priceValidationCode: Int = 1,
    val priceValidationMessage: String = "",
)
