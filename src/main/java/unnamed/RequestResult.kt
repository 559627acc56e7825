/*
 * Lists the outcomes of a file request, each tagged with the requestKey it answers: success with a
 * prepared file, cancellation, an unavailable or denied source, a validation rejection, or a
 * failure with its cause.
 */
package unnamed

sealed interface RequestResult {
    data class Success(val requestKey: String, val file: PreparedFile) : RequestResult
    data class Cancelled(val requestKey: String) : RequestResult
    data class SourceUnavailable(val requestKey: String, val source: PickerMode) : RequestResult
    data class PermissionDenied(
        val requestKey: String,
        val source: PickerMode,
        val canAskAgain: Boolean,
    ) : RequestResult

    data class Rejected(
        val requestKey: String,
        val reason: FileValidationError,
    ) : RequestResult

    data class Failed(
        val requestKey: String,
        val cause: Throwable,
    ) : RequestResult
}
