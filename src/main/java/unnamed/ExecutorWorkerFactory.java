/*
 * A provider that builds a new ExecutorWorker on each get call, taking the executor, scheduler,
 * repository, config and clock from five separate dependency providers. create only stores the
 * providers, so nothing is resolved until get runs. newInstance is the direct path for callers
 * that already hold the five dependencies.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorWorkerFactory implements Provider {
    public final DependencyProvider clockProvider;
    public final DependencyProvider configProvider;
    public final DependencyProvider executorProvider;
    public final DependencyProvider repositoryProvider;
    public final DependencyProvider schedulerProvider;

    public ExecutorWorkerFactory(DependencyProvider executorProvider, DependencyProvider schedulerProvider, DependencyProvider repositoryProvider, DependencyProvider configProvider, DependencyProvider clockProvider) {
        this.executorProvider = executorProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static ExecutorWorkerFactory create(DependencyProvider executorProvider, DependencyProvider schedulerProvider, DependencyProvider repositoryProvider, DependencyProvider configProvider, DependencyProvider clockProvider) {
        return new ExecutorWorkerFactory(executorProvider, schedulerProvider, repositoryProvider, configProvider, clockProvider);
    }

    public static ExecutorWorker newInstance(Executor executor, WorkScheduler scheduler, WorkRepository repository, WorkConfig config, WorkClock clock) {
        return new ExecutorWorker(executor, scheduler, repository, config, clock);
    }

    @Override
    public ExecutorWorker get() {
        // Calls get on every provider at each invocation and casts the results, so a provider
        // yielding the wrong type fails here with a ClassCastException; argument order must match
        // the ExecutorWorker constructor.
        return newInstance((Executor) this.executorProvider.get(), (WorkScheduler) this.schedulerProvider.get(), (WorkRepository) this.repositoryProvider.get(), (WorkConfig) this.configProvider.get(), (WorkClock) this.clockProvider.get());
    }
}
