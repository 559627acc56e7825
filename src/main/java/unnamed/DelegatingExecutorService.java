/*
 * Abstract ExecutorService that forwards each call to the executor returned by delegate(), which
 * subclasses supply. Every forwarded method calls delegate() anew, so an executor that changes
 * over time changes where calls go. Results and exceptions, InterruptedException included, come
 * straight from the delegate. All forwarding methods are final; only close can be overridden, and
 * by default it goes through ExecutorUtils.closeExecutor with this wrapper rather than the
 * delegate.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class DelegatingExecutorService extends DelegatingBase implements ExecutorService, AutoCloseable {
    /**
     * Called once per forwarded call; it must return a usable executor each time.
     */
    public abstract ExecutorService delegate();

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return delegate().awaitTermination(j, timeUnit);
    }

    @Override
    public void close() {
        // Passes this wrapper, not the delegate, to the shared close helper.
        ExecutorUtils.closeExecutor(this);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return delegate().invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return delegate().invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return delegate().isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate().isTerminated();
    }

    @Override
    public final void shutdown() {
        delegate().shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the delegate's list of tasks that were queued but never started.
        return delegate().shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        // The returned Future is the one created by the delegate.
        return delegate().submit(runnable);
    }

    @Override
    public final List invokeAll(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException {
        return delegate().invokeAll(collection, j, timeUnit);
    }

    @Override
    public final Object invokeAny(Collection collection, long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate().invokeAny(collection, j, timeUnit);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return delegate().submit(runnable, obj);
    }

    @Override
    public final Future submit(Callable callable) {
        return delegate().submit(callable);
    }
}
