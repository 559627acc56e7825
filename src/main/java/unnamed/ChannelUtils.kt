package unnamed

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

/**
 * This function calls `trySend`, and if `trySend` returns a result that is not a success, then
 * it switches to `runBlocking` and calls `send`.
 */
fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> {
    val result = this.trySend(element)
    return if (result.isSuccess) {
        ChannelResult.success(Unit)
    }else {
        // Blocks the calling thread until send completes. A failure such as a closed channel is
        // returned as closed with its cause instead of being thrown.
        runBlocking {
            runCatching {
                send(element)
            }.let { r ->
                if (r.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(r.exceptionOrNull())
            }
        }
    }
}
