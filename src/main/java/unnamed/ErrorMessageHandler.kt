/*
 * Turns request-error events into on-screen messages. onInit starts three collectors in the given
 * scope, and each passes its event to showMessage with a string resolved once beforehand. Connect
 * failures and timeouts share one text, while parse failures use another. showMessage drops a
 * repeat of the same text inside the window.
 */
package unnamed

import android.os.SystemClock
import com.quavalor.vau.language.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 通用错误消息处理器
 * 监听请求异常事件（网络连接失败、超时、解析失败）并统一展示提示，短时间内重复的消息会被忽略
 */
class ErrorMessageHandler(
    scope: CoroutineScope
) : BaseNetViewModel(scope) {

    // 最近一次收到的消息与时间戳，用于去重
    private var lastMessage: String? = null
    /**
     * Holds the uptime of the latest showMessage call, and it is updated even when the message is
     * suppressed.
     */
    private var lastShownAt: Long = 0L

    override fun onInit() {
        val networkMessage = AppHolder.getAppContext().getString(R.string.slow_or_no_please_internet_connection)
        val parseMessage = AppHolder.getAppContext().getString(R.string.data_exception_please_try_again_later)

        // 网络连接失败
        scope.launch {
            cache.asReadOnlyFlow(RequestError.ConnectFailure::class).collect {
                try {
                    showMessage(networkMessage)
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope ends the collector instead of being
                    // reported.
                    throw e
                } catch (e: Throwable) {
                    reportError(e)
                }
            }
        }

        // 网络超时
        scope.launch {
            cache.asReadOnlyFlow(RequestError.Timeout::class).collect {
                try {
                    showMessage(networkMessage)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    reportError(e)
                }
            }
        }

        // 数据解析失败
        scope.launch {
            cache.asReadOnlyFlow(RequestError.ParseFailure::class).collect {
                try {
                    showMessage(parseMessage)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    reportError(e)
                }
            }
        }
    }

    fun showMessage(message: String) {
        val now = SystemClock.elapsedRealtime()
        // For the same text shown at 1000 ms, a call at 2400 ms is a duplicate because 1400 <
        // 1500, while a call at 2600 ms shows. Suppressed calls also move the timestamp, so
        // repeats closer than 1500 ms apart stay hidden.
        val isDuplicate = message == lastMessage && now - lastShownAt < DEDUPLICATE_WINDOW_MS
        lastMessage = message
        lastShownAt = now

        if (!isDuplicate) {
            MessagePresenter.show(message)
        }
    }

    companion object {
        private const val DEDUPLICATE_WINDOW_MS = 1500L
    }
}
