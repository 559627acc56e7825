/*
 * Provides shared executors as coroutine dispatchers: one single-thread queue, an IO pool and a
 * CPU pool, plus helpers that launch work on IO or main. Both pools queue up to 1024 tasks and let
 * even core threads die after 60 idle seconds. They use AbortPolicy, so a submission made when the
 * queue is full and the pool is at its maximum throws RejectedExecutionException. Each helper
 * launches in a new CoroutineScope with no parent Job, so only the Job returned by launchOnIo can
 * cancel its work.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ThreadPoolUtil {

    private val singleExcutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("SINGLE"))

    val singleDispatcher: ExecutorCoroutineDispatcher = singleExcutor.asCoroutineDispatcher()

    private val cpuCount = Runtime.getRuntime().availableProcessors()
    /**
     * IO ThreadPool
     * keepAliveTime 60 seconds，corePoolSize =    cpu*1
     */

    private val ioCorePoolSize = cpuCount

    /**
     * Threads beyond the core count start only after the queue fills, e.g. on 4 cores up to 8.
     */
    private val ioMaxPoolSize = cpuCount * 2

    /**
     * Object properties initialize in order, so the executor properties must stay below their size
     * properties; earlier, the sizes would be 0 and ThreadPoolExecutor rejects that.
     */
    private val ioExcutor: ExecutorService = createIoExecutor()


    /**
     * io dispatcher
     */
    val ioDispatcher: ExecutorCoroutineDispatcher = ioExcutor.asCoroutineDispatcher()


    private val cpuCorePoolSize = cpuCount

    private val cpuMaxPoolSize = (cpuCorePoolSize + 1)
    /**
     * compute thread pool
     * keepAliveTime 60 seconds
     */
    private val cpuExcutor: ExecutorService = createCpuExecutor()

    /**
     * cpu dispatcher
     */
    val cpuDispatcher: ExecutorCoroutineDispatcher = cpuExcutor.asCoroutineDispatcher()

    val mainScope: MainCoroutineDispatcher = Dispatchers.Main

    private class NamedThreadFactory constructor(
        private val forName: String,
    ) :
        ThreadFactory {
        private val counter =
            AtomicInteger(1)

        /**
         * Each thread gets the next counter value in its name and normal priority, e.g.
         * ThreadPoolUtil-IO-thread-1; each read of threadName uses up a number.
         */
        override fun newThread(r: Runnable): Thread {
            val t = Thread(r, threadName)
            if (t.priority != Thread.NORM_PRIORITY) {
                t.priority = Thread.NORM_PRIORITY
            }
            return t
        }

        /**
         * get a thread name.
         */
        val threadName: String
            get() = "ThreadPoolUtil-$forName-thread-${counter.getAndIncrement()}"
    }

    /**
     * launch coroutine on io thread
     * @param block task to run
     */

    fun runOnIo(block: Runnable) {
        CoroutineScope(ioDispatcher).launch {
            block.run()
        }
    }


    /**
     * launch coroutine on main thread
     * @param block task to run
     */

    fun runOnMain(block: Runnable) {
        CoroutineScope(mainScope).launch {
            block.run()
        }
    }

    /**
     * determine if current thread is the main thread
     */

    fun isMainThread(): Boolean {
        // A thread without a looper gets null from myLooper and returns false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * launch coroutine on io thread
     * @param block suspend task to run
     */

    fun launchOnIo(block: suspend () -> Unit): Job {
        return CoroutineScope(ioDispatcher).launch {
            block.invoke()
        }
    }

    private fun createCpuExecutor(handler: RejectedExecutionHandler = ThreadPoolExecutor.AbortPolicy()): ExecutorService {
        return ThreadPoolExecutor(
            cpuCorePoolSize,
            cpuMaxPoolSize,
            60L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(1024),
            NamedThreadFactory("CPU"),
            handler
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    private fun createIoExecutor(handler: RejectedExecutionHandler = ThreadPoolExecutor.AbortPolicy()): ExecutorService {
        return ThreadPoolExecutor(
            ioCorePoolSize, ioMaxPoolSize, 60L, TimeUnit.SECONDS,
            LinkedBlockingQueue(1024), NamedThreadFactory("IO"), handler
        ).apply {
            // 允许核心线程在空闲时超时销毁
            allowCoreThreadTimeOut(true)
        }

    }
}
