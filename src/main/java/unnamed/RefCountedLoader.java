/*
 * Shares one lazily loaded value among callers by reference counting, with a version that advances
 * whenever the last reference is released. acquire raises the count and chains a load for the
 * current version onto the previous attempt, retrying only after a failure; the first success
 * completes result, which acquire then returns directly. loadVersion publishes a VersionedFuture
 * in pending and cancels loads whose version has been overtaken.
 */
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class RefCountedLoader {
    // High 32 bits hold the version, low 32 bits the reference count.
    public final AtomicLong state = new AtomicLong(packState(Integer.MIN_VALUE, Integer.MIN_VALUE));
    public final AtomicReference pending = new AtomicReference();
    public final AtomicReference lastFuture = new AtomicReference();
    /**
     * Runs the retry callbacks one at a time, in the order they were chained.
     */
    public final Executor executor = MoreExecutors.newSequentialExecutor(MoreExecutors.directExecutor());
    public final SettableFuture result = SettableFuture.create();
    public final LoaderReference listener;

    public RefCountedLoader(FutureLoader loaderCallable, Executor loaderExecutor) {
        this.listener = new LoaderReference(loaderCallable, loaderExecutor);
        this.result.addListener(this.listener, MoreExecutors.directExecutor());
    }

    public static long packState(int version, int refCount) {
        // Masking keeps a negative refCount from filling the version bits with its sign; for
        // example, packState(MIN_VALUE, MIN_VALUE) gives 0x8000000080000000.
        return ((long) version) << 32 | (((long) refCount) & 4294967295L);
    }

    public final ListenableFuture acquire() {
        ListenableFuture current = this.result;
        if (current.isDone()) {
            return current;
        }
        while (true) {
            long previous = this.state.get();
            int version = (int) (previous >>> 32);
            // Retries until the count rises by one without another thread changing the state in
            // between; the version read here is the one this caller loads.
            if (this.state.compareAndSet(previous, packState(version, ((int) previous) + 1))) {
                SettableFuture next = SettableFuture.create();
                ListenableFuture last = (ListenableFuture) this.lastFuture.getAndSet(next);
                // Chain onto the previous load; if it failed, load this version again.
                next.setFuture(last == null
                        ? Futures.submitAsync(CallableWrappers.wrapCallable(() -> loadVersion(version)),
                                MoreExecutors.directExecutor())
                        : Futures.catchingAsync(last, Throwable.class,
                                CallableWrappers.wrapFunction(failure -> loadVersion(version)), this.executor));
                AcquiredFuture acquired = new AcquiredFuture(this, version, null);
                // On success the shared result is filled and the caller is handed result; on
                // failure the caller gets the failed next, and the next acquire retries through
                // catchingAsync.
                next.addListener(() -> {
                    Object value;
                    try {
                        value = Futures.getDone(next);
                    } catch (Throwable e) {
                        acquired.setFuture(next);
                        return;
                    }
                    this.result.set(value);
                    acquired.setFuture(this.result);
                }, MoreExecutors.directExecutor());
                return acquired;
            }
        }
    }

    public final boolean release() {
        long previous;
        boolean lastReference;
        while (true) {
            previous = this.state.get();
            int refCount = (int) previous;
            int version = (int) (previous >>> 32);
            // Releasing with no holders is an error; the AssertionError message shows the packed
            // state as a decimal long.
            if (refCount == Integer.MIN_VALUE) {
                break;
            }
            // Dropping the count back to its start value moves on to the next version.
            if (refCount != -2147483647) {
                lastReference = false;
            } else {
                lastReference = true;
            }
            if (lastReference) {
                version++;
            }
            int newRefCount = refCount - 1;
            // Example: one holder at version MIN_VALUE has refCount MIN_VALUE + 1, so this stores
            // version MIN_VALUE + 1 with count MIN_VALUE and returns true.
            if (this.state.compareAndSet(previous, packState(version, newRefCount))) {
                return lastReference;
            }
        }
        String valueOf = String.valueOf(previous);
        throw new AssertionError(valueOf.length() != 0 ? "Refcount is: ".concat(valueOf) : new String("Refcount is: "));
    }

    public final LoaderReference getListener() {
        return this.listener;
    }

    public final AtomicReference getPending() {
        return this.pending;
    }

    // Returns a cancelled future once a newer version has superseded the requested one.
    public final ListenableFuture loadVersion(int i) {
        VersionedFuture current;
        if (((int) (this.state.get() >>> 32)) > i) {
            return Futures.immediateCancelledFuture();
        }
        final VersionedFuture local1 = new VersionedFuture(i);
        do {
            current = (VersionedFuture) this.pending.get();
            if (current != null && current.getVersion() > i) {
                return Futures.immediateCancelledFuture();
            }
        } while (!this.pending.compareAndSet(current, local1));
        // Checks again after publishing, because a release may have advanced the version since the
        // first check; the cancelled future is cleared from pending only if nothing newer replaced
        // it.
        if (((int) (this.state.get() >>> 32)) > i) {
            local1.cancel(true);
            this.pending.compareAndSet(local1, null);
            return local1;
        }
        LoaderReference listener = this.listener;
        FutureLoader loader = listener.getLoader();
        if (loader != null) {
            Executor loaderExecutor = listener.getExecutor();
            if (loaderExecutor != null) {
                local1.setFuture(Futures.submitAsync(CallableWrappers.wrapCallable(loader), loaderExecutor));
                return local1;
            }
        }
        local1.setFuture(this.result);
        return local1;
    }
}
