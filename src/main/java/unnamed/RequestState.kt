/*
 * Either a started request's id, or the busy active request's id and key.
 */
package unnamed

sealed interface RequestState {
    data class Started(val requestId: String) : RequestState
    data class Busy(
        val activeRequestId: String,
        val activeRequestKey: String
    ) : RequestState
}
