/*
 * Runs a startup task after its dependencies have counted down initLatch. runOnMainThread decides
 * whether it runs inline on the main thread or in a coroutine on Dispatchers.IO. Each run is
 * wrapped in a trace section, timed, logged in microseconds, and followed by the callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import java.util.concurrent.CountDownLatch
import kotlin.time.measureTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.os.Trace

abstract class StartupTaskBase : StartupTask {
    @SuppressLint("RestrictedApi")
    override fun runTask(context: Context, callback: () -> Unit) {
        val sectionName = "StartupTask:$taskName"
        if (runOnMainThread()) {
            // The thread is identified by its name, and any other thread fails with
            // IllegalStateException.
            check(Thread.currentThread().name == "main") {
                "you must start taskManager on MainThread"
            }
            initLatch.await()  // 阻塞主线程等待依赖完成
            Trace.beginSection(sectionName)
            val time = try {
                measureTime {
                    execute(context)  // 执行任务逻辑
                }
            } finally {
                // Ending the section in finally keeps trace sections balanced if execute throws.
                // The exception then skips both the logging and the callback.
                Trace.endSection()
            }
            Logger2.log("execute Task mainThread:$taskName execute time = ${time.inWholeMicroseconds} us")
            callback()  // 成功执行才回调
        } else {
            LogScope.launch(Dispatchers.IO) {
                initLatch.await()  // 阻塞IO线程等待依赖完成
                // A nonzero timeoutMillis delays execution by that many milliseconds after the
                // dependencies finish.
                if (timeoutMillis != 0L) {
                    delay(timeoutMillis)
                }

                Trace.beginSection(sectionName)
                val time = try {
                    measureTime {
                        execute(context)
                    }
                } finally {
                    Trace.endSection()
                }
                Logger2.log("execute Task ioThread:$taskName execute time = ${time.inWholeMicroseconds} us")
                callback()  // 成功执行才回调
            }
        }
    }

    /**
     * The count is one per dependency and is fixed at construction. With no dependencies it is
     * zero, so await returns at once.
     */
    override val initLatch: CountDownLatch = CountDownLatch(dependencies().size)

    abstract val taskName: String
}
