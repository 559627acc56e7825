/*
 * Models the states of a paged list load: idle, loading, empty, error, and refresh or load-more in
 * progress with earlier data. The success and end states also carry nullable data, which is read
 * as an empty list when absent.
 */
package unnamed

internal sealed class LoadState3 {
    data object Idle : LoadState3()
    data object Loading : LoadState3()
    data object Empty : LoadState3()
    data class RefreshSuccess(private val rawData: List<Any?>?) : LoadState3() {
        val rawDataOrEmpty: List<Any?> get() = rawData ?: emptyList()
    }
    data class LoadMoreSuccess(private val rawData: List<Any?>?) : LoadState3() {
        val rawDataOrEmpty: List<Any?> get() = rawData ?: emptyList()
    }
    data class Error(val message: String) : LoadState3()
    data class Refreshing(val previousData: List<Any?>?) : LoadState3()
    data class LoadingMore(val previousData: List<Any?>?) : LoadState3()
    data class LoadEnd(private val rawData: List<Any?>?) : LoadState3() {
        val rawDataOrEmpty: List<Any?> get() = rawData ?: emptyList()
    }
}
