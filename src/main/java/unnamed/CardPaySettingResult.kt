/*
 * Carries the outcome of a card pay setting change for the caller.
 */
package unnamed

data class CardPaySettingResult(
    val success: Boolean,
    val enabled: Boolean,
    val message: String,
    val backPressed: Boolean = false
)
