/*
 * Builds BackgroundService objects for Koin through its InstanceFactory contract. Each get() call
 * asks the four held providers for the executor, registry, store and guard, in that order. It
 * casts each result and passes them to newInstance, which constructs a new service every time.
 * Callers that already hold the four dependencies can call newInstance directly.
 */
package unnamed;

import java.util.concurrent.Executor;
import org.koin.core.instance.InstanceFactory;

public final class BackgroundServiceFactory implements InstanceFactory {
    public final InstanceProvider executorProvider;
    public final InstanceProvider registryProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider guardProvider;

    public BackgroundServiceFactory(InstanceProvider executorProvider, InstanceProvider registryProvider, InstanceProvider storeProvider, InstanceProvider guardProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.guardProvider = guardProvider;
    }

    public static BackgroundServiceFactory create(InstanceProvider executorProvider, InstanceProvider registryProvider, InstanceProvider storeProvider, InstanceProvider guardProvider) {
        return new BackgroundServiceFactory(executorProvider, registryProvider, storeProvider, guardProvider);
    }

    public static BackgroundService newInstance(Executor executor, ServiceRegistry registry, ServiceStore store, ServiceGuard guard) {
        return new BackgroundService(executor, registry, store, guard);
    }

    @Override
    public BackgroundService get() {
        // If a provider yields the wrong type, the cast fails here with ClassCastException before
        // any service is built.
        return newInstance((Executor) this.executorProvider.get(), (ServiceRegistry) this.registryProvider.get(), (ServiceStore) this.storeProvider.get(), (ServiceGuard) this.guardProvider.get());
    }
}
