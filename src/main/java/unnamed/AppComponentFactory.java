/*
 * Builds the app's dependency graph. createBuilder returns a builder that must be given a non-null
 * application Context before build, and build hands that Context to a new AppComponent. The
 * component's constructor runs initialize at once, which assigns every ValueProvider field from
 * module factories and passes earlier fields into later ones. getRootComponent and getFactory then
 * read values out of two of those providers, so both work as soon as construction returns.
 */
package unnamed;

import android.content.Context;

public abstract class AppComponentFactory {

    /**
     * Returns a fresh builder on each call, so builders share no state.
     */
    public static ComponentBase.Builder createBuilder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder implements ComponentBase.Builder {
        public Context applicationContext;

        public AppComponentBuilder() {
        }

        @Override
        public AppComponentBuilder setApplicationContext(Context application) {
            // The value passes through Preconditions.checkNotNull before it is stored, and
            // returning this lets the call chain into build.
            this.applicationContext = (Context) Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public ComponentBase build() {
            // build needs setApplicationContext to have run first; the stored Context and
            // Context.class go to Preconditions.checkBuilderRequirement before the component is
            // constructed.
            Preconditions.checkBuilderRequirement(this.applicationContext, Context.class);
            return new AppComponent(this.applicationContext);
        }
    }

    public static final class AppComponent extends ComponentBase {
        public ValueProvider appContext;
        public final AppComponent self;
        public ValueProvider factoryProvider;
        public ValueProvider dispatcherProvider;
        public ValueProvider authProvider;
        public ValueProvider useCaseProvider;
        public ValueProvider viewModelProvider;
        public ValueProvider networkProvider;
        public ValueProvider serviceProvider;
        public ValueProvider workerProvider;
        public ValueProvider contextHolder;
        public ValueProvider clientProvider;
        public ValueProvider settingsProvider;
        public ValueProvider repositoryProvider;

        @Override
        public RootComponent getRootComponent() {
            // Returns whatever clientProvider yields, cast to RootComponent; the same provider
            // also feeds several other providers in initialize.
            return (RootComponent) this.clientProvider.get();
        }

        @Override
        public AppFactory getFactory() {
            return (AppFactory) this.factoryProvider.get();
        }
        
        public AppComponent(Context application) {
            // self is set before initialize, so it is already non-null while the providers are
            // wired.
            this.self = this;
            initialize(application);
        }

        // Wires the provider graph; each provider depends on the ones created before it.
        public final void initialize(Context application) {
            // appContext holds a scoped clock provider, not the Context; the Context itself enters
            // through contextHolder on the next line.
            this.appContext = ScopedProvider.scoped(ClockModule.provideClock());
            this.contextHolder = ContextModule_ProvideContextFactory.create(application);
            this.settingsProvider = DeviceModule_Create.create(this.contextHolder, ExecutorModule_ProvideExecutorFactory.create(), SchedulerModule_ProvideSchedulerFactory.create());
            this.repositoryProvider = ScopedProvider.scoped(RepositoryModule_ProvideRepositoryFactory.create(this.contextHolder, this.settingsProvider));
            this.networkProvider = NetworkModule_Create.create(this.contextHolder, TokenModule_ProvideTokenProviderFactory.create(), CountSupplier.getInstance());
            this.authProvider = ScopedProvider.scoped(AuthModule_Create.create(this.contextHolder));
            // clientProvider has to be assigned here, before serviceProvider, useCaseProvider,
            // viewModelProvider and workerProvider read it below; moving this line later would
            // pass them null.
            this.clientProvider = ScopedProvider.scoped(ClientModule_ProvideClientFactory.create(ExecutorModule_ProvideExecutorFactory.create(), SchedulerModule_ProvideSchedulerFactory.create(), InterceptorModule_Create.create(), this.networkProvider, this.authProvider));
            this.dispatcherProvider = DispatcherModule_ProvideDispatcherFactory.create(ExecutorModule_ProvideExecutorFactory.create());
            this.serviceProvider = ServiceModule_Create.create(this.contextHolder, this.clientProvider, this.dispatcherProvider, SchedulerModule_ProvideSchedulerFactory.create());
            this.useCaseProvider = ExecutorWorkerFactory_Create.create(this.appContext, this.repositoryProvider, this.serviceProvider, this.clientProvider, this.clientProvider);
            this.viewModelProvider = ViewModelModule_ProvideViewModelFactory.create(this.contextHolder, this.repositoryProvider, this.clientProvider, this.serviceProvider, this.appContext, this.clientProvider, ExecutorModule_ProvideExecutorFactory.create(), SchedulerModule_ProvideSchedulerFactory.create(), this.clientProvider);
            this.workerProvider = WorkerProviderFactory.of(this.appContext, this.clientProvider, this.serviceProvider, this.clientProvider);
            // factoryProvider comes last because it takes useCaseProvider, viewModelProvider and
            // workerProvider; getFactory reads from it.
            this.factoryProvider = ScopedProvider.scoped(UseCaseModule_Create.create(ExecutorModule_ProvideExecutorFactory.create(), SchedulerModule_ProvideSchedulerFactory.create(), this.useCaseProvider, this.viewModelProvider, this.workerProvider));
        }
    }
}
