/*
 * Collects ToastEvent values from FlowCache on the given scope once onInit runs and shows each
 * message through ToastHelper2. Blank messages, messages that canShowMessage rejects, and quick
 * repeats are dropped.
 */
package unnamed

import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollectorHost (
    scope: CoroutineScope
) : BaseNetViewModel(scope) {

    private var lastMessage: String? = null
    private var lastShownMillis: Long = 0

    private fun showMessageIfNew(message: String) {
        if (message.isBlank())
            return
        if (!canShowMessage())
            return
        val now = SystemClock.elapsedRealtime()
        // A repeat still refreshes the timestamp, so a steady stream of the same message stays silent
        val isRepeat = message == lastMessage && now - lastShownMillis < 1500
        lastMessage = message
        lastShownMillis = now
        // Example: the same text arriving at 0, 1000 and 2000 ms is shown only once, because each
        // arrival is compared with the previous arrival and not with the last toast shown.
        if (isRepeat)
            return
        ToastHelper2.show(message)
    }

    override fun onInit() {
        suspend fun onEvent(event: ToastEvent) {
            showMessageIfNew(event.message)
        }

        scope.launch {
            FlowCache.instance.asReadOnlyFlow<ToastEvent>().collect {
                // Handler errors are logged so that collection keeps running
                try {
                    onEvent(it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logThrowable(e)
                }
            }
        }
    }

    companion object
}
