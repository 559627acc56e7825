package unnamed

/**
 * Load state of a data-centre module.
 */
sealed class LoadState2 {

    data object Idle : LoadState2()

    data object Loading : LoadState2()

    data object Loaded : LoadState2()

    /**
     * message is the server's message, or null when there is none. shouldRetry is true when the
     * failure did not come from the API (a network failure), so the load may be tried again.
     */
    data class ErrorState(val message: String?, val shouldRetry: Boolean = false) : LoadState2()
}
