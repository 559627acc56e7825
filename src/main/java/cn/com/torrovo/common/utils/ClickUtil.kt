package cn.com.torrovo.common.utils

import android.os.SystemClock

/**
 * 防重复点击：isFastClick() is true when the tap may go through, i.e. at least MIN_INTERVAL_MS has
 * passed since the last tap that went through; a quicker repeat gives false.
 */
object ClickUtil {

    private const val MIN_INTERVAL_MS = 500L

    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL_MS) return false
        lastClickTime = now
        return true
    }
}
