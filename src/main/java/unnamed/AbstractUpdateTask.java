/*
 * Runs caller-supplied update functions against an update source and reloads the source's cached
 * result when a listener fires. Each update call takes a future from the update queue loader. It
 * submits a wait on that future and then the update callable to the task sequencer, and returns a
 * wrapped future of the callable inside a trace span. The constructor registers a listener that
 * reacquires the result loader, and the listener list is guarded by the shared lock.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class AbstractUpdateTask {
    public final UpdateSource source;
    public final ListenableFuture store;
    public final String name;
    public final RefCountedLoader resultExecutor;
    /**
     * Passing this task lets the batch initializer reach it; update acquires this loader once per
     * call.
     */
    public final RefCountedLoader updateQueue = new RefCountedLoader(new BatchInitializer(this, null), com.google.common.util.concurrent.l.a());
    public final TaskSequencer scheduler;
    public final Object lock = new Object();
    public final Tracer tracer;
    public List listeners = new ArrayList();

    public AbstractUpdateTask(UpdateSource source, UpdateOptions options, ListenableFuture store, boolean enabled, String label) {
        this.source = source;
        this.store = store;
        this.name = source.getName();
        // The source must also be a CachedUpdateSource, otherwise this cast throws
        // ClassCastException and construction fails.
        CachedUpdateSource cachedSource = (CachedUpdateSource) source;
        this.resultExecutor = new RefCountedLoader(() -> cachedSource.load(), com.google.common.util.concurrent.l.a());
        this.scheduler = TaskSequencer.create();
        this.tracer = Tracer.get();
        // Every notification to this listener reacquires the result loader.
        addListener(commitMessage -> loadResult((CommitMessage) commitMessage));
    }

    /**
     * The commit message is ignored; the result comes only from acquiring the loader, whose
     * supplier calls load on the cached source.
     */
    public final ListenableFuture loadResult(CommitMessage commitMessage) {
        return resultExecutor.acquire();
    }

    public final ListenableFuture runUpdate(FutureApplier applier, Executor executor, Object unused) {
        return source.applyUpdate(applier, executor, null);
    }

    public final void addListener(FutureApplier applier) {
        // The lock keeps concurrent registrations from corrupting the shared ArrayList.
        synchronized (this.lock) {
            this.listeners.add(applier);
        }
    }

    public final ListenableFuture update(com.google.common.base.b function, Executor executor) {
        FutureApplier applier = TracePropagation.wrapFunction(new FunctionWrapper(function));
        // The thread check runs before the span opens, so a disallowed thread fails without
        // opening a span.
        Assertions.check(ThreadRules.isAllowed());
        TraceScope traceScope = tracer.beginSpan(
                "Update ".concat(String.valueOf(this.name)), RestrictedApiToken.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS);
        ListenableFuture result;
        try {
            ListenableFuture future = updateQueue.acquire();
            // The wait on the queue future is submitted before the update callable, and both go to
            // the same sequencer.
            scheduler.submitAsync(new AwaitFuture(future), com.google.common.util.concurrent.l.a());
            ListenableFuture updateFuture = scheduler.submitAsync(
                    TracePropagation.wrapCallable(new UpdateCallable(this, future, applier, executor)),
                    com.google.common.util.concurrent.l.a());
            com.google.common.util.concurrent.i.propagateCancellation(updateFuture, future);
            com.google.common.util.concurrent.i.i(this.store);
            result = FutureResults.wrap(updateFuture);
            traceScope.attach(result);
        } catch (Throwable error) {
            try {
                traceScope.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        // On success the span is closed only after it has been attached to the returned future.
        traceScope.close();
        return result;
    }

    public final String getName() {
        return this.name;
    }

    public final UpdateSource getSource() {
        return this.source;
    }

    public final RefCountedLoader getResultExecutor() {
        return this.resultExecutor;
    }

    public final Object getLock() {
        return this.lock;
    }

    public final Tracer getTracer() {
        return this.tracer;
    }

    public final List getListeners() {
        return this.listeners;
    }

    public final void setListeners(List list) {
        this.listeners = list;
    }
}
