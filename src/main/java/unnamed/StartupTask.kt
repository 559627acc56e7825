package unnamed

import android.content.Context
import android.os.Looper
import android.os.Trace
import java.util.concurrent.CountDownLatch
import kotlin.time.measureTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 启动任务基类，由 StartupManager 按依赖关系的拓扑顺序启动
 */
abstract class StartupTask {

    /**
     * 每个依赖任务执行完毕后减1，减到0时本任务开始执行。
     * The count is taken on first use, after the subclass is built.
     */
    val latch: CountDownLatch by lazy { CountDownLatch(getDependencies().size) }

    abstract fun getTaskName(): String

    /**
     * Canonical class names of the tasks that must finish before this one starts.
     */
    abstract fun getDependencies(): List<String>

    /**
     * true: 在主线程同步执行；false: 在 IO 线程执行
     */
    abstract fun runOnMainThread(): Boolean

    abstract fun execute(context: Context)

    /**
     * Waits for the dependencies, runs execute and then calls callback. An exception from execute
     * skips the callback, so the tasks that depend on this one never run.
     */
    fun start(context: Context, callback: () -> Unit) {
        val sectionName = "StartupTask:${getTaskName()}"
        if (runOnMainThread()) {
            check(Looper.myLooper() == Looper.getMainLooper()) {
                "you must start taskManager on MainThread"
            }
            latch.await()  // 阻塞主线程等待依赖完成
            val time = traced(sectionName) {
                measureTime {
                    execute(context)
                }
            }
            LogUtil.log("execute Task mainThread:${getTaskName()} execute time = ${time.inWholeMicroseconds} us")
            callback()
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                latch.await()  // 阻塞IO线程等待依赖完成
                val time = traced(sectionName) {
                    measureTime {
                        execute(context)
                    }
                }
                LogUtil.log("execute Task ioThread:${getTaskName()} execute time = ${time.inWholeMicroseconds} us")
                callback()
            }
        }
    }

    private inline fun <T> traced(sectionName: String, block: () -> T): T {
        Trace.beginSection(sectionName)
        try {
            return block()
        } finally {
            Trace.endSection()
        }
    }

    override fun toString(): String = getTaskName()
}
