/*
 * Supplies the executor factory for background work. factory is a replaceable static that starts
 * as DEFAULT_FACTORY, and that factory's newExecutor returns a one-thread pool.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorProvider2 {

    public static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    /**
     * Because the field is volatile, every thread that calls getFactory afterwards sees a replaced
     * factory.
     */
    public static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }

    public static class DefaultExecutorFactory implements ExecutorFactory {
        public DefaultExecutorFactory() {
        }

        @Override
        public ExecutorService newExecutor(ThreadFactory threadFactory, ExecutorOptions options) {
            return createExecutor(1, threadFactory, options);
        }

        public ExecutorService createExecutor(int size, ThreadFactory threadFactory, ExecutorOptions options) {
            // Core and maximum size are both size, and the queue has no bound, so extra tasks wait
            // in the queue; they are neither rejected nor given new threads.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
            // Lets even the core thread exit after 60 idle seconds, so an idle executor holds no
            // threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers can't cast it back and resize
            // the pool.
            return Executors.unconfigurableExecutorService(threadPoolExecutor);
        }
    }
}
