/*
 * Wraps AppContext.getValue(null) as a Callable, so the value is read each time an executor runs
 * call rather than when the adapter is built.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableAdapter implements Callable {
    public CallableAdapter(AppContext.TaskOptions taskOptions) {
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return AppContext.getValue(null);
    }
}
