/*
 * Measures idle time from a recorded start; a check finding over 30 seconds elapsed clears the
 * start and launches the expiry handler in the application scope.
 */
package unnamed

import kotlinx.coroutines.launch

/**
 * 闲置超时监视器。
 *
 * 记录起始时间戳；检查时若距起始已超过 30 秒，则重置计时并在应用协程作用域中执行超时处理。
 */
class IdleTimeoutWatcher : IdleMonitor.Listener {

    var startTimeMillis: Long = -1L

    /** 记录起始时间戳。 */
    override fun recordStart() {
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * 检查是否超时；超时则重置计时并触发超时处理。
     */
    override fun expireIfIdle() {
        val start = startTimeMillis
        if (start == -1L) return
        val elapsed = System.currentTimeMillis() - start
        if (elapsed > 30000L) {
            // Reset first, so repeat checks skip until recordStart runs again.
            startTimeMillis = -1L
            ApplicationScope.instance.get().launch {
                IdleExpiryHandler.instance.onIdleExpired(false)
            }
        }
    }
}
