package unnamed;

public abstract class VisionCommonHolder {

    public static InstanceCache INSTANCE;

    public static synchronized VisionLogger getVisionCommonInstance(String transportImplementation) {
        LoggingOptions loggingOptions = LoggingOptions.builder("vision-common")
                .build();
        return getInstance(loggingOptions);
    }

    // Creates the cache on first use and returns the logger for the given options.
    public static synchronized VisionLogger getInstance(final LoggingOptions options) {
        if (INSTANCE == null) {
            INSTANCE = new InstanceCache(null);
        }
        return (VisionLogger) INSTANCE.get(options);
    }
}
