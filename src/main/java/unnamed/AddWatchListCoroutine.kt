/*
 * Adds one symbol to the watch list through the trade API and reports the outcome to the store. A
 * thrown call and an unsuccessful response each end with an error state passed to store.sync().
 * Only a successful response moves the symbol in the local order with AddToFirst before reporting
 * Loaded.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// 单个添加自选协程
internal class AddWatchListCoroutine(
    private val symbol: String,
    private val store: WatchListStore,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        val response = try {
            perpetualTradeApi().addWatchList(singletonMap(pairOf("symbol", this.symbol)))
        } catch (e: Throwable) {
            // A throw that happens after the caller's job was cancelled is dropped silently, so no
            // error state is synced for it.
            if (job?.isCancelled == true) return
            val error = ErrorReporter.toResponseException(e)
            store.log { logAddException(symbol, error) }
            store.sync().addToWatchList(symbol, LoadState2.ErrorState(null, e !is ApiException), error.message)
            return
        }

        // Checked again after the call because cancellation may arrive while the request is
        // running.
        if (job?.isCancelled == true) return
        val messageCode = response.message()
        if (!response.isSuccess()) {
            store.log { logAddFailure(symbol, response) }
            store.sync().addToWatchList(symbol, LoadState2.ErrorState(response.message()), messageCode)
            return
        }

        store.updateOrder(symbol, WatchListStore.Action.AddToFirst)
        store.log { logAddSuccess(symbol) }
        store.sync().addToWatchList(symbol, LoadState2.Loaded, messageCode)
    }

    private fun logAddSuccess(symbol: String): String = "addWatchList: 成功，symbol=$symbol"
    private fun logAddFailure(symbol: String, response: ApiResponse) = "addWatchList: 失败，symbol=$symbol, code=${response.code()}"
    private fun logAddException(symbol: String, error: ErrorResponseException) = "addWatchList: 异常，symbol=$symbol, ex:${error.message}"
}
