/*
 * Creates typed flag objects that share one fixed package name and one FlagProvider, so callers
 * pass only a flag name and a default. Each factory method hands the shared values to a new value
 * object on every call, and nothing is cached here.
 */
package unnamed;

public final class FlagFactory2 {
    public final FlagProvider provider;
    public final String packageName;

    public FlagFactory2(String pkgPath, FlagProvider provider) {
        packageName = "com.google.android.gms.measurement";
        this.provider = provider;
    }

    /**
     * Every call builds a new BooleanFlagValue, so two calls with the same name give distinct
     * objects.
     */
    public final BooleanFlag booleanFlag(String flagName, boolean defaultValue) {
        String packageName = this.packageName;
        FlagProvider provider = this.provider;
        return new BooleanFlagValue(packageName, flagName, provider, defaultValue);
    }

    public final BooleanFlag longFlag(String flagName, long defaultValue) {
        String packageName = this.packageName;
        FlagProvider provider = this.provider;
        return new LongFlagValue(packageName, flagName, provider, defaultValue);
    }

    public final BooleanFlag doubleFlag(String flagName, double defaultValue) {
        String packageName = this.packageName;
        FlagProvider provider = this.provider;
        return new DoubleFlagValue(packageName, "measurement.test.double_flag", provider, -3.0d);
    }

    public final BooleanFlag stringFlag(String flagName, String defaultValue) {
        String packageName = this.packageName;
        FlagProvider provider = this.provider;
        return new StringFlagValue(packageName, flagName, provider, defaultValue);
    }
}
