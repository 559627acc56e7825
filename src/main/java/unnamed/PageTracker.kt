package unnamed

import android.app.Activity
import android.os.SystemClock
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

/**
 * Logs which page is shown (the page class with its binding) and, between start and stop, how long
 * it stayed visible.
 */
object PageTracker {

    private const val TAG = "PageTracker"

    private val startTimes = WeakHashMap<Activity, Long>()

    @JvmStatic
    fun track(owner: Any, binding: ViewBinding) {
        Logger4.logInfoWithTag(TAG, "page ${owner.javaClass.simpleName} (${binding.javaClass.simpleName})")
    }

    @JvmStatic
    fun start(activity: Activity, binding: ViewBinding) {
        startTimes[activity] = SystemClock.elapsedRealtime()
        track(activity, binding)
    }

    @JvmStatic
    fun stop(activity: Activity) {
        val start = startTimes.remove(activity) ?: return
        Logger4.logInfoWithTag(TAG, "page ${activity.javaClass.simpleName} shown ${SystemClock.elapsedRealtime() - start} ms")
    }
}
