/*
 * Holds the SDK name and version strings, plus a default-enabled flag set to false.
 */
package unnamed;

/**
 * PerfConstants - Firebase Performance SDK constants.
 */
public abstract class PerfConstants {
    public static final String VERSION_NAME = "22.0.5";
    public static final String SDK_NAME = "FIREPERF";
    public static final Boolean DEFAULT_ENABLED = Boolean.FALSE;
}
