/*
 * Provider that builds a new RateService on every get. It reads one value from each of five
 * SourceProviders and casts each value to the matching constructor type. of and the constructor
 * only store the providers, and nothing is read until get.
 */
package unnamed;

public final class RateServiceProvider implements StateListener {
    public final SourceProvider clientProvider;
    public final SourceProvider configProvider;
    public final SourceProvider rateProvider;
    public final SourceProvider clockProvider;
    public final SourceProvider sourceProvider;


    /**
     * The parameters fill fields with different names: sources goes to sourceProvider
     * (ConfigSource), contextHolder to configProvider (AccountStore), statePreferencesProvider to
     * clientProvider (NetworkClient), initializationCounterProvider to rateProvider (RateSource)
     * and nameRegistryProvider to clockProvider (ClockSource).
     */
    public RateServiceProvider(SourceProvider sources, SourceProvider contextHolder, SourceProvider statePreferencesProvider, SourceProvider initializationCounterProvider, SourceProvider nameRegistryProvider) {
        this.sourceProvider = sources;
        this.configProvider = contextHolder;
        this.clientProvider = statePreferencesProvider;
        this.rateProvider = initializationCounterProvider;
        this.clockProvider = nameRegistryProvider;
    }

    public static RateServiceProvider of(SourceProvider sources, SourceProvider contextHolder, SourceProvider statePreferencesProvider, SourceProvider initializationCounterProvider, SourceProvider nameRegistryProvider) {
        return new RateServiceProvider(sources, contextHolder, statePreferencesProvider, initializationCounterProvider, nameRegistryProvider);
    }

    public static RateService createRateService(ConfigSource configSource, AccountStore accountStore, NetworkClient networkClient, RateSource rateSource, ClockSource clockSource) {
        return new RateService(configSource, accountStore, networkClient, rateSource, clockSource);
    }

    @Override
    public RateService get() {
        return createRateService((ConfigSource) this.sourceProvider.get(), (AccountStore) this.configProvider.get(), (NetworkClient) this.clientProvider.get(), (RateSource) this.rateProvider.get(), (ClockSource) this.clockProvider.get());
    }
}
