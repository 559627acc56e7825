/*
 * Immutable pair of a success flag and source id.
 */
package unnamed

data class ManageOtpResult(
    val success: Boolean,
    val srcId: String
)
