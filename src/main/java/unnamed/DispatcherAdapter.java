/*
 * Coroutine dispatcher that hands every dispatched task to its own DispatchQueue.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.DispatchQueue;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherAdapter extends CoroutineDispatcher {
    public final DispatchQueue dispatchQueue = new DispatchQueue();

    @Override
    public void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.dispatchQueue.enqueue(coroutineContext, runnable);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // Dispatch is needed when the immediate main dispatcher needs one (the caller is off the
        // main thread) or when the queue cannot run tasks now; otherwise the task runs in place.
        if (Dispatchers.getMain().getImmediate().isDispatchNeeded(coroutineContext)) {
            return true;
        }
        return !this.dispatchQueue.canRun();
    }
}
