/*
 * Returns the caller's executor unchanged, or falls back to the supplier's executor when the
 * caller passes null.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorProvider {

    public final DefaultExecutorSupplier provider;

    public ExecutorProvider(DefaultExecutorSupplier provider) {
        this.provider = provider;
    }

    public Executor resolveExecutor(Executor executor) {
        return executor == null ? (Executor) this.provider.get() : executor;
    }
}
