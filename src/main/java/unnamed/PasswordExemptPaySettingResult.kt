/*
 * Immutable data class that bundles a success flag, an enabled state, message text and a
 * back-pressed flag.
 */
package unnamed

data class PasswordExemptPaySettingResult(
    val success: Boolean,
    val enabled: Boolean,
    val message: String,
    val backPressed: Boolean
)
