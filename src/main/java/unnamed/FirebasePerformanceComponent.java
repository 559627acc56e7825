/*
 * Dependency-injection component that produces a FirebasePerformance instance from an AppModule.
 * builder() returns a Builder, and setAppModule must be called before build, which passes the
 * module to Preconditions9.checkSet and then creates a Component. The Component constructor wires
 * one provider per dependency from the module and wraps the performance factory in
 * CachingProvider. getFirebasePerformance reads through that wrapped provider.
 */
package unnamed;

import com.google.firebase.perf.FirebasePerformance;

public abstract class FirebasePerformanceComponent {

    public static final class Builder {
        public AppModule appModule;

        public PerformanceComponent build() {
            Preconditions9.checkSet(this.appModule, AppModule.class);
            return new Component(this.appModule);
        }

        public Builder setAppModule(AppModule appModule) {
            // The module passes through Preconditions9.requireInstance before it is stored.
            this.appModule = (AppModule) Preconditions9.requireInstance(appModule);
            return this;
        }

        public Builder() {
        }
    }

    public static final class Component implements PerformanceComponent {
        public Provider appStateMonitorProvider;
        public Provider configResolverProvider;
        public Provider firebaseAppProvider;
        public Provider remoteConfigManagerProvider;
        /**
         * Points at the component itself and is set in the constructor before initialize runs.
         */
        public final Component self;
        public Provider sessionManagerProvider;
        public Provider transportFactoryProvider;
        public Provider clockProvider;
        public Provider firebasePerformanceProvider;

        @Override
        public FirebasePerformance getFirebasePerformance() {
            // Reads through the provider built in initialize, so it depends on construction having
            // finished.
            return (FirebasePerformance) this.firebasePerformanceProvider.get();
        }

        public Component(AppModule appModule) {
            this.self = this;
            initialize(appModule);
        }

        /**
         * Each provider handed to FirebasePerformanceFactory must be assigned before that call;
         * the clock provider is also cast to its concrete factory type for it.
         */
        public final void initialize(AppModule appModule) {
            this.configResolverProvider = ProvidesConfigResolverFactory.create(appModule);
            this.remoteConfigManagerProvider = ProvidesRemoteConfigManagerFactory.create(appModule);
            this.sessionManagerProvider = ProvidesSessionManagerFactory.create(appModule);
            this.transportFactoryProvider = ProvidesTransportFactoryFactory.create(appModule);
            this.appStateMonitorProvider = ProvidesAppStateMonitorFactory.create(appModule);
            this.firebaseAppProvider = ProvidesFirebaseAppFactory.create(appModule);
            ProvidesClockFactory clockFactory = (ProvidesClockFactory) (this.clockProvider = ProvidesClockFactory.create(appModule));
            this.firebasePerformanceProvider = CachingProvider.provider(FirebasePerformanceFactory.create(this.configResolverProvider, this.remoteConfigManagerProvider, this.sessionManagerProvider, this.transportFactoryProvider, this.appStateMonitorProvider, this.firebaseAppProvider, clockFactory));
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
