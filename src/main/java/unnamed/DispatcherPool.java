/*
 * Caches OkHttp dispatchers keyed by their two request limits, and all of them run on one lazily
 * created thread pool. getDispatcher builds a key from the limits and uses computeIfAbsent, so
 * concurrent callers asking for the same pair get one shared dispatcher. The pool has 64 threads,
 * a 256-slot queue and an abort policy, and idle threads, core ones included, exit after 60
 * seconds. Its threads are daemons that log task exceptions instead of dying from them.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import okhttp3.Dispatcher;

/**
 * Central place to configure the OkHttp dispatcher with consistent limits.
 */
public final class DispatcherPool {
    public static final DispatcherPool INSTANCE = new DispatcherPool();

    public static final Lazy executorLazy = LazyKt.lazy(DispatcherPool::createExecutor);
    public static final ConcurrentHashMap<String, Dispatcher> dispatchers = new ConcurrentHashMap<>();

    public final Dispatcher getDispatcher(final int maxRequests, final int maxRequestsPerHost) {
        ConcurrentHashMap<String, Dispatcher> map = DispatcherPool.dispatchers;
        // For example, limits 64 and 5 give the key "64-5", and that pair always maps to the same
        // dispatcher.
        String key = "" + maxRequests + "-" + maxRequestsPerHost;
        Function1 mappingFunction = (Function1<String, Dispatcher>) it -> createDispatcher(maxRequests, maxRequestsPerHost, it);
        // ConcurrentHashMap.computeIfAbsent runs the mapping atomically, at most once per absent
        // key.
        Object dispatcher = map.computeIfAbsent(key, name -> invokeDispatcher(mappingFunction, name));

        return (Dispatcher) dispatcher;
    }

    public static final Dispatcher invokeDispatcher(final Function1 function, final Object key) {
        return (Dispatcher) function.invoke(key);
    }

    public static final Dispatcher createDispatcher(final int maxRequests, final int maxRequestsPerHost, String it) {
        // Every dispatcher shares one executor, so each dispatcher's limits cap its own running
        // calls while all dispatchers compete for the same 64 threads.
        Dispatcher dispatcher = new Dispatcher(INSTANCE.getExecutor());
        dispatcher.setMaxRequests(maxRequests);
        dispatcher.setMaxRequestsPerHost(maxRequestsPerHost);
        return dispatcher;
    }


    public final ThreadPoolExecutor getExecutor() {
        return (ThreadPoolExecutor)executorLazy.getValue();
    }

    /**
     * Creates the shared ThreadPoolExecutor used by all dispatchers.
     */
    public static final ThreadPoolExecutor createExecutor() {
        // Core and max sizes are equal, so the pool never grows past 64. With 64 tasks running and
        // 256 queued, the next submit throws RejectedExecutionException under AbortPolicy.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                64, 64, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(256),
                new OkHttpThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
        // Lets even the core threads stop after 60 idle seconds, so an idle pool shrinks to zero
        // threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Thread factory whose threads log exceptions thrown by their task instead of propagating them.
     */
    public static final class OkHttpThreadFactory implements ThreadFactory {
        /**
         * The count starts at 1, so the first thread is named "OkHttp-Dispatcher-1".
         */
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        /**
         * Catching here keeps an exception from escaping the thread uncaught. Only the message is
         * logged, and a null message appears as "null".
         */
        public static final void runSafely(Runnable runnable) {
            try {
                runnable.run();
            } catch (Throwable throwable) {
                String message = throwable.getMessage();
                Logger4.logWarn("Exception in OkHttp thread: " + message);
            }
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread = new Thread(() -> runSafely(runnable), "OkHttp-Dispatcher-" + threadCounter.getAndIncrement());
            // Daemon threads do not keep the JVM alive on their own.
            thread.setDaemon(true);
            return thread;

        }
    }

}
