/*
 * Holds three configuration values that the constructor reads once from a ConfigHolderBuilder and
 * that read-only getters expose. The fields are final, so a holder never changes which objects it
 * refers to.
 */
package unnamed;

public final class ConfigHolder {
    public final PrimaryConfig primaryConfig;
    public final SecondaryConfig secondaryConfig;
    public final Integer retryCount;

    public ConfigHolder(ConfigHolderBuilder builder, ConfigHolderAccess access) {
        this.primaryConfig = ConfigHolderBuilder.primaryConfigOf(builder);
        this.retryCount = ConfigHolderBuilder.retryCountOf(builder);
        this.secondaryConfig = ConfigHolderBuilder.secondaryConfigOf(builder);
    }

    public final PrimaryConfig getPrimaryConfig() {
        return this.primaryConfig;
    }

    public final SecondaryConfig getSecondaryConfig() {
        return this.secondaryConfig;
    }

    public final Integer getRetryCount() {
        return this.retryCount;
    }
}
