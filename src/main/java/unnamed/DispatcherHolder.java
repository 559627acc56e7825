/*
 * Lazily builds one process-wide OkHttp Dispatcher and the thread pool it runs calls on. Both are
 * kept in static fields and created under the holder's lock. getDispatcher creates the pool
 * through getExecutorService on first use, so the two come into being together. Worker threads
 * come from the nested factory, which names each thread and runs its task through runSafely.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

public final class DispatcherHolder {
    public static final DispatcherHolder INSTANCE = new DispatcherHolder();
    public static ExecutorService executorService;
    public static Dispatcher dispatcher;

    public final synchronized Dispatcher getDispatcher() {
        if (dispatcher == null) {
            Dispatcher newDispatcher = new Dispatcher(getExecutorService());
            // At most 64 calls run at once overall and 5 per host; further calls wait in the
            // dispatcher's queue.
            newDispatcher.setMaxRequests(64);
            newDispatcher.setMaxRequestsPerHost(5);
            dispatcher = newDispatcher;
        }
        return dispatcher;
    }

    public final synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // The pool has no core threads, no thread cap and a SynchronousQueue. Each submission
            // goes to an idle thread or starts a new one, and idle threads end after 60 seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), new DispatcherThreadFactory());
        }
        return executorService;
    }

    public static final class DispatcherThreadFactory implements ThreadFactory {
        // Runs the task and swallows exceptions so they do not kill the worker thread
        public static final void runSafely(Runnable runnable) {
            // Only Exception is caught; an Error still ends the thread.
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            return new Thread(() -> runSafely(runnable), "Custom OkHttp Dispatcher");
        }
    }
}
