/*
 * Converts a duration to seconds by dividing the value from a_2.t by 1000 as a double.
 */
package unnamed;

public abstract class DurationUtils {
    public static final double toSeconds(long duration) {
        return kotlin.time.a_2.t(duration) / 1000.0d;
    }
}
