/*
 * Holds one server-sent event: optional name, id and retry, plus data.
 */
package unnamed

data class SseEvent(
    val event: String?,
    val data: String,
    val id: String?,
    val retry: Long?
)
