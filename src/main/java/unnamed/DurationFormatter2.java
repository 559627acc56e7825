/*
 * Formatting helpers: formatDuration splits a millisecond count into hours, minutes and seconds,
 * and formatPercent turns a decimal fraction string into a percent string.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class DurationFormatter2 {

    public static final DurationFormatter2 INSTANCE = new DurationFormatter2();

    public final String formatDuration(long millis) {
        long totalSeconds = kotlin.ranges.f.g(millis / 1000, 0L);
        // With totalSeconds 3725, hours is 1, (3725 % 3600) / 60 gives 2 minutes and 3725 % 60
        // gives 5 seconds.
        long hours = totalSeconds / 3600;
        long secondsPerMinute = 60;
        long minutes = (totalSeconds % 3600) / secondsPerMinute;
        long seconds = totalSeconds % secondsPerMinute;
        StringCompanion stringCompanion = StringCompanion.INSTANCE;
        Locale locale = Locale.US;
        String format = String.format(locale, "", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        return format;
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask means defaultValue was left out, so "--"
     * is used in its place.
     */
    public static String formatPercent$default(DurationFormatter2 durationFormatter, String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = "--";
        }
        return durationFormatter.formatPercent(str, str2);
    }

    public final String formatPercent(String value, String defaultValue) {
        String str = "";
        String trimmed;
        // Null or whitespace-only input trims to empty, and the method then returns defaultValue
        // as given.
        if (value != null && (trimmed = StringsKt.trim(value).toString()) != null) {
            str = trimmed;
        }
        if (str.length() == 0) {
            return defaultValue;
        }
        // Scales the fraction by 100, so 0.25 becomes 25, then formats it with precision argument
        // 4 and RoundingMode.DOWN, which truncates toward zero instead of rounding up.
        String multiply = DecimalMath.multiply(str, "100");
        RoundingMode roundingMode = RoundingMode.DOWN;
        String formatted = DecimalFormatUtils.formatString(multiply, 4, roundingMode, multiply);
        return formatted + "%";
    }
}
