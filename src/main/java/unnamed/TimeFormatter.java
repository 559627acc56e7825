/*
 * Formats a duration as zero-padded hours, minutes, seconds and milliseconds, with millisecond and
 * microsecond entry points that share one formatter.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class TimeFormatter {
    public static String formatDuration(long durationMillis) {
        // Each unit is taken from what remains after the larger ones, e.g. 3723004 ms gives 1 h, 2
        // min, 3 s and 4 ms, printed as 01:02:03.004.
        long hours = TimeUnit.MILLISECONDS.toHours(durationMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(
                durationMillis - TimeUnit.HOURS.toMillis(hours)
        );
        long seconds = TimeUnit.MILLISECONDS.toSeconds(
                durationMillis
                        - TimeUnit.HOURS.toMillis(hours)
                        - TimeUnit.MINUTES.toMillis(minutes)
        );
        long millis = durationMillis
                - TimeUnit.HOURS.toMillis(hours)
                - TimeUnit.MINUTES.toMillis(minutes)
                - TimeUnit.SECONDS.toMillis(seconds);

        // Padding is a minimum width only, so 100 hours prints as 100; Locale.US keeps the digits
        // ASCII.
        return String.format(
                Locale.US,
                "%02d:%02d:%02d.%03d",
                hours,
                minutes,
                seconds,
                millis
        );
    }

    public static String formatMillis(long millis) {
        return formatDuration(millis);
    }

    public static String formatMicros(long micros) {
        // Microseconds are truncated to whole milliseconds, e.g. 1500 becomes 1 ms.
        return formatMillis(TimeUnit.MICROSECONDS.toMillis(micros));
    }
}
