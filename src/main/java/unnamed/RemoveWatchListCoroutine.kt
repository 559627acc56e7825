/*
 * Removes one symbol from the watch list through the trade API and reports the outcome to the
 * store. On a throw, the message from ErrorReporter is used for both the log and the synced
 * message. On an unsuccessful response, the response message is used instead. Only success drops
 * the symbol from the local order before a Loaded sync.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// 删除自选协程
internal class RemoveWatchListCoroutine(
    private val symbol: String,
    private val store: WatchListStore,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        val response = try {
            perpetualTradeApi().removePreferredSymbol(singletonMap(pairOf("symbol", symbol)))
        } catch (e: Throwable) {
            // Cancellation is checked before reporting, so a cancelled removal leaves the store
            // untouched.
            if (job?.isCancelled == true) return
            val error = ErrorReporter.toResponseException(e)
            store.log { logRemoveException(symbol, error) }
            store.sync().removeFromWatchList(symbol, LoadState2.ErrorState(null, e !is ApiException), error.message)
            return
        }

        if (job?.isCancelled == true) return
        val messageCode = response.message()
        if (!response.isSuccess()) {
            store.log { logRemoveFailure(symbol, response) }
            store.sync().removeFromWatchList(symbol, LoadState2.ErrorState(response.message()), messageCode)
            return
        }

        // The local order changes only after the server confirms, so a failed removal keeps the
        // symbol in place.
        store.updateOrder(symbol, WatchListStore.Action.Remove)
        store.log { logRemoveSuccess(symbol) }
        store.sync().removeFromWatchList(symbol, LoadState2.Loaded, messageCode)
    }

    private fun logRemoveSuccess(symbol: String) = "removeWatchList: 成功，symbol=$symbol"
    private fun logRemoveFailure(symbol: String, response: ApiResponse) =
        "removeWatchList: 失败，symbol=$symbol, code=${response.code()}"

    private fun logRemoveException(symbol: String, error: ErrorResponseException) =
        "removeWatchList: 异常，symbol=$symbol, ex:${error.message}"
}
