/*
 * Trims the input and, if anything remains, passes it to DecimalFormatUtils with RoundingMode.DOWN
 * and the requested digit count. Blank input returns defaultString unchanged.
 */
package unnamed;

import java.math.RoundingMode;

import kotlin.text.StringsKt;

public abstract class TextTruncator {
    public static final String truncate(String str, int i, String defaultString) {
        String trimmed = StringsKt.trim(str).toString();
        if (trimmed.length() == 0) {
            return defaultString;
        }
        int digits = kotlin.ranges.f.f(i, 0);
        return DecimalFormatUtils.formatFixed$default(DecimalFormatUtils.formatString(trimmed, digits, RoundingMode.DOWN, trimmed), digits, digits > 0, null, null, null, false, 60, null);
    }
}
