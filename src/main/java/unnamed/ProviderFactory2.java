/*
 * Static shortcuts to the Provider from ProviderFactoryHolder and to the StrategyCopyApi service
 * held by NetworkModule.
 */
package unnamed;

public abstract class ProviderFactory2 {
    public static final Provider getPrimaryProvider() {
        return ProviderFactoryHolder.INSTANCE.getProvider();
    }

    public static final StrategyCopyApi getSecondaryProvider() {
        return NetworkModule.INSTANCE.getService();
    }
}
