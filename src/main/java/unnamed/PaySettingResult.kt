/*
 * Plain holder of two outcome flags, a message and a back-press flag.
 */
package unnamed

data class PaySettingResult(val success: Boolean, val enabled: Boolean, val message: String, val backPressed: Boolean)
