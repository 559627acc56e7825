package unnamed

import java.io.IOException

/**
 * 识别取消类异常。
 */
object CancellationChecker {
    /**
     * 仅当异常为 IOException 且消息恰为 "Canceled" 时视为取消。
     */
    fun isCanceled(e: Exception): Boolean = when (e) {
        is IOException -> e.message == "Canceled"
        else -> false
    }
}
