/*
 * Adds several symbols to the watch list in one API request and reports one combined outcome to
 * the store. It follows the same order as the single-symbol add: cancellation checks, then an
 * error sync on a throw or a failure, and only on success a local reorder followed by a Loaded
 * sync.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// 批量添加自选协程
internal class BatchAddWatchListCoroutine(
    private val symbols: List<String>,
    private val store: WatchListStore,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext[Job]
        val response = try {
            perpetualTradeApi().addPreferredSymbols(this.symbols)
        } catch (e: Throwable) {
            if (job?.isCancelled == true) return
            store.log { logBatchAddException(symbols, e) }
            // Unlike the other paths, no message code is passed here; the flag is true for any
            // throwable other than ApiException.
            store.sync().batchAddToWatchList(symbols, LoadState2.ErrorState(null, e !is ApiException))
            return
        }

        if (job?.isCancelled == true) return
        val messageCode = response.message()
        if (!response.isSuccess()) {
            store.log { logBatchAddFailure(symbols, response) }
            store.sync().batchAddToWatchList(symbols, LoadState2.ErrorState(response.message()), messageCode)
            return
        }

        // Each symbol that M0() yields gets its own AddToFirst update, in that order, before the
        // single Loaded sync.
        symbols.M0().forEach { symbol ->
            store.updateOrder(symbol, WatchListStore.Action.AddToFirst)
        }
        store.log { logBatchAddSuccess(symbols) }
        store.sync().batchAddToWatchList(symbols, LoadState2.Loaded, messageCode)
    }

    private fun logBatchAddSuccess(symbols: List<String>): String = "batchAddWatchList: 成功，数量=${symbols.size}"
    private fun logBatchAddFailure(symbols: List<String>, response: ApiResponse): String =
        "batchAddWatchList: 失败，数量=${symbols.size}, code=${response.code()}"

    private fun logBatchAddException(symbols: List<String>, e: Throwable): String =
        "batchAddWatchList: 异常，数量=${symbols.size}, ex:${e.message}"
}
