/*
 * Groups subscription handles so they can all be disposed together. The volatile flag is checked
 * once outside the monitor and again inside it. Once the flag is set, every later add disposes its
 * argument instead of storing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements SubscriptionHandle, DisposableContainer {

    public volatile boolean disposed;
    public List disposables;

    public CompositeDisposable() {
    }

    /**
     * Returns false and disposes d when the container is already disposed, so a late handle still
     * gets disposed. The list is created on the first add, and adding the same handle twice stores
     * it twice.
     */
    @Override
    public boolean add(SubscriptionHandle d) {
        ObjectChecks.requireNonNull(d, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    List list = this.disposables;
                    if (list == null) {
                        list = new LinkedList<SubscriptionHandle>();
                        this.disposables = list;
                    }
                    list.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /**
     * Disposes d only when delete actually found and removed it.
     */
    @Override
    public boolean remove(SubscriptionHandle d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes without disposing, and only the first matching entry goes. Once the container is
     * disposed this returns false.
     */
    @Override
    public boolean delete(SubscriptionHandle d) {
        ObjectChecks.requireNonNull(d, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                List list = this.disposables;
                if (list != null && list.remove(d)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public void disposeAll(List list) {
        List arrayList = null;
        if (list != null) {
            // The loop keeps going after a failure so that every handle gets its dispose call. A
            // single error is rethrown wrapped; several are thrown together as a CompositeFailure.
            for (Object obj : list) {
                try {
                    ((SubscriptionHandle) obj).dispose();
                } catch (Throwable th) {
                    FatalErrors.throwIfFatal(th);
                    if (arrayList == null) {
                        arrayList = new ArrayList();
                    }
                    arrayList.add(th);
                }
            }
            if (arrayList != null) {
                if (arrayList.size() == 1) {
                    throw ErrorWrapper.wrap((Throwable) arrayList.get(0));
                }
                throw new CompositeFailure(arrayList);
            }
        }
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            this.disposed = true;
            list = this.disposables;
            this.disposables = null;
        }
        // The list was swapped out under the lock, and the handles are disposed here outside it,
        // so their dispose calls run without holding this monitor.
        disposeAll(list);
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }
}
