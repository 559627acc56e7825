/*
 * Closed set of connection states: four stateless objects plus Closed, which records clean and
 * remote closure, and Error, which holds an optional cause.
 */
package unnamed

sealed interface ConnectionState2 {
    data object None : ConnectionState2
    data object Connecting : ConnectionState2
    data object Connected : ConnectionState2
    data object Closing : ConnectionState2
    data class Closed(val wasClean: Boolean, val wasRemote: Boolean) : ConnectionState2
    data class Error(val cause: Throwable?) : ConnectionState2

    /**
     * The result drops any fields, so Closed(true, false) and Closed(false, true) both give
     * "Closed", and Error(null) gives "Error".
     */
    fun name(): String =
        when (this) {
            None -> "None"
            Connecting -> "Connecting"
            Connected -> "Connected"
            Closing -> "Closing"
            is Closed -> "Closed"
            is Error -> "Error"
        }
}
