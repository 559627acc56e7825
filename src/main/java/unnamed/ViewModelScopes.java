/*
 * Returns the coroutine scope stored on a view model under a fixed key, creating and registering
 * one on first use. The global LOCK makes the lookup and insert atomic, so concurrent callers on
 * one view model get the same scope.
 */
package unnamed;

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

public abstract class ViewModelScopes {
    public static final ScopeLock LOCK = new ScopeLock();

    public static final CoroutineScope getViewModelCoroutineScope(CloseableViewModel viewModel) {
        CloseableCoroutineScope coroutineScope;
        synchronized (LOCK) {
            coroutineScope = (CloseableCoroutineScope) viewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (coroutineScope == null) {
                coroutineScope = ViewModelScopeFactory.create();
                // Registering the scope as a closeable ties its closing to the view model's own
                // cleanup.
                viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", coroutineScope);
            }
        }
        return coroutineScope;
    }
}
