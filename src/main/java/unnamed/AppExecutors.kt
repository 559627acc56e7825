/*
 * Holds four executors for disk, network, main-thread and background work. The no-argument
 * constructor builds single-thread disk and background executors, a three-thread network pool and
 * a main-looper executor.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors(
    private val diskIO: Executor,
    private val networkIO: Executor,
    private val mainThread: Executor,
    private val background: Executor
) {

    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(NETWORK_THREAD_COUNT),
        MainThreadExecutor(),
        Executors.newSingleThreadExecutor()
    )

    fun diskIO(): Executor {
        return diskIO
    }

    companion object {
        private const val NETWORK_THREAD_COUNT = 3
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Posting queues the command on the main looper, so it runs later even when called
            // from the main thread.
            mainThreadHandler.post(command)
        }
    }
}
