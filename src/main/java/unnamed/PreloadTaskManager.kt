/*
 * Inflates layouts in the background on an IO scope and caches each result as a Deferred keyed by
 * infoKey, so a screen can later take a view that is already built. bindLifecycle starts loading
 * in the activity's onCreate and records that activity's keys. onDestroy drops those keys and
 * cancels the inflations that have not finished. awaitView and pollView both remove the entry, so
 * each preloaded view is handed out at most once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object PreloadTaskManager {

    /**
     * infoKey defaults to layoutId. If two tasks share a key, the later one replaces the earlier
     * one in pendingViews.
     */
    data class TaskInfo(val layoutId: Int, val infoKey: Int = layoutId)

    private val pendingViews = ConcurrentHashMap<Int, Deferred<View?>>()
    private val activityKeys = ConcurrentHashMap<ComponentActivity, MutableList<Int>>()
    private val scope =
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("TradePreloadTask"))

    fun bindLifecycle(activity: ComponentActivity, tasks: () -> List<TaskInfo>) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                val keys = mutableListOf<Int>()
                activityKeys[activity] = keys
                loadTasks(activity, keys, tasks)
            }

            // If the activity was never registered, nothing is cancelled. Finished views that were
            // never taken are dropped from the cache.
            override fun onDestroy(owner: LifecycleOwner) {
                val keys = activityKeys.remove(activity) ?: return
                keys.forEach { key ->
                    pendingViews.remove(key)?.takeIf { !it.isCompleted }?.cancel()
                }
                keys.clear()
            }
        })
    }

    /**
     * Blocks the calling thread until inflation finishes. It returns null when no entry is pending
     * or when inflation threw.
     */
    fun awaitView(id: Int): View? {
        val task = pendingViews.remove(id) ?: return null
        return runBlocking { task.await() }
    }

    /**
     * An unfinished entry is still removed and null is returned, so a later call with the same id
     * also gets null.
     */
    fun pollView(id: Int): View? {
        val task = pendingViews.remove(id) ?: return null
        if (!task.isCompleted) return null
        return try {
            task.getCompleted()
        } catch (e: Throwable) {
            null
        }
    }

    private fun loadTasks(
        activity: ComponentActivity,
        keys: MutableList<Int>,
        tasks: () -> List<TaskInfo>,
    ) {
        val taskList = tasks()
        if (taskList.isEmpty()) return

        // The cloned inflater is created on the calling thread before the work moves to the IO
        // scope.
        val layoutInflater = LayoutInflater.from(activity).cloneInContext(activity)
        scope.launch {
            taskList.forEach { info ->
                keys.add(info.infoKey)
                inflateAndStore(layoutInflater, info)
            }
        }
    }

    /**
     * Inflation errors become a null view rather than a failed Deferred.
     */
    private fun inflateAndStore(inflater: LayoutInflater, info: TaskInfo) {
        val task = scope.async {
            try {
                inflater.inflate(info.layoutId, null)
            } catch (e: Exception) {
                null
            }
        }
        pendingViews[info.infoKey] = task
    }

    /**
     * This does nothing until onCreate has registered the activity. Keys that are still pending
     * are skipped, so only views that were taken or never loaded are inflated again.
     */
    fun reloadTasks(activity: ComponentActivity, tasks: () -> List<TaskInfo>) {
        val keys = activityKeys[activity] ?: return
        val taskList = tasks()
        if (taskList.isEmpty()) return

        val layoutInflater = LayoutInflater.from(activity).cloneInContext(activity)
        scope.launch {
            taskList.forEach { info ->
                if (pendingViews.containsKey(info.infoKey)) return@forEach

                if (!keys.contains(info.infoKey)) {
                    keys.add(info.infoKey)
                }
                inflateAndStore(layoutInflater, info)
            }
        }
    }
}
