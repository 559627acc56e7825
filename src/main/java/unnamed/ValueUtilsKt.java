/*
 * Null-tolerant conversion helpers that return a fallback instead of throwing: parsers for numeric
 * strings, unboxers for nullable wrappers, and string, object and list defaults. Each helper
 * except listOrEmpty has a $default twin that follows the Kotlin default-argument convention. In
 * the twin, bit 1 of mask replaces the passed fallback with a fixed one, and the marker is
 * ignored.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class ValueUtilsKt {

    public static final double parseDoubleOrDefault(String receiver, double defaultValue) {
        if (receiver != null) {
            // Any Throwable from parsing, such as NumberFormatException for "abc", yields the
            // fallback; only a null receiver skips the attempt.
            try {
                return Double.parseDouble(receiver);
            } catch (Throwable throwable) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static double parseDoubleOrDefault$default(String str, double defaultValue, int mask, Object marker) {
        // With mask bit 1 set, the caller's fallback is discarded, so
        // parseDoubleOrDefault$default("x", 5.0, 1, null) returns 0.0.
        if ((mask & 1) != 0) {
            defaultValue = 0.0;
        }

        return parseDoubleOrDefault(str, defaultValue);
    }

    public static final double parseDoubleOrNull(String receiver, double defaultValue) {
        if (receiver != null) {
            Double parsed = StringsKt.toDoubleOrNull(receiver);
            if (parsed != null) {
                return parsed;
            }
        }

        return defaultValue;
    }

    public static double parseDoubleOrNull$default(String str, double defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0.0;
        }

        return parseDoubleOrNull(str, defaultValue);
    }

    /**
     * Float counterpart of parseDoubleOrDefault; text too large for a float, such as "1e40",
     * parses to infinity rather than failing.
     */
    public static final float parseFloatOrDefault(String receiver, float defaultValue) {
        if (receiver != null) {
            try {
                return Float.parseFloat(receiver);
            } catch (Throwable throwable) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static float parseFloatOrDefault$default(String str, float defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0.0F;
        }

        return parseFloatOrDefault(str, defaultValue);
    }

    /**
     * Out-of-range text fails like malformed text, e.g. "3000000000" exceeds the int range and
     * returns the fallback.
     */
    public static final int parseIntOrDefault(String receiver, int defaultValue) {
        if (receiver != null) {
            try {
                return Integer.parseInt(receiver);
            } catch (Throwable throwable) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static int parseIntOrDefault$default(String str, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }

        return parseIntOrDefault(str, defaultValue);
    }

    /**
     * Uses Kotlin's toIntOrNull, so malformed or out-of-range text also gives the fallback without
     * an exception being thrown.
     */
    public static final int parseIntOrNull(String receiver, int defaultValue) {
        if (receiver != null) {
            Integer parsed = StringsKt.toIntOrNull(receiver);
            if (parsed != null) {
                return parsed;
            }
        }

        return defaultValue;
    }

    public static int parseIntOrNull$default(String str, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }

        return parseIntOrNull(str, defaultValue);
    }

    /**
     * Long counterpart: "3000000000" parses here, though it fails for int.
     */
    public static final long parseLongOrDefault(String receiver, long defaultValue) {
        if (receiver != null) {
            try {
                return Long.parseLong(receiver);
            } catch (Throwable throwable) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long parseLongOrDefault$default(String str, long defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0L;
        }

        return parseLongOrDefault(str, defaultValue);
    }

    /**
     * NaN counts as missing, so both null and Double.NaN return the fallback, while infinities
     * pass through.
     */
    public static final double doubleOrDefault(Double receiver, double defaultValue) {
        if (receiver != null && !Double.isNaN(receiver.doubleValue())) {
            return receiver;
        }

        return defaultValue;
    }

    public static double doubleOrDefault$default(Double receiver, double defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0.0;
        }

        return doubleOrDefault(receiver, defaultValue);
    }

    /**
     * The cast truncates toward zero and saturates, so 2.9 gives 2, -2.9 gives -2 and 1e10 gives
     * Integer.MAX_VALUE; NaN returns the fallback.
     */
    public static final int doubleToIntOrDefault(Double receiver, int defaultValue) {
        if (receiver != null && !Double.isNaN(receiver.doubleValue())) {
            return (int) receiver.doubleValue();
        }

        return defaultValue;
    }

    public static int doubleToIntOrDefault$default(Double receiver, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }

        return doubleToIntOrDefault(receiver, defaultValue);
    }

    /**
     * Same NaN rule as doubleOrDefault, using the float check.
     */
    public static final float floatOrDefault(Float receiver, float defaultValue) {
        if (receiver != null && !Float.isNaN(receiver.floatValue())) {
            return receiver;
        }

        return defaultValue;
    }

    public static float floatOrDefault$default(Float receiver, float defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0.0F;
        }

        return floatOrDefault(receiver, defaultValue);
    }

    /**
     * Plain unboxing that returns the fallback for null.
     */
    public static final int integerOrDefault(Integer receiver, int defaultValue) {
        if (receiver != null) {
            return receiver;
        }

        return defaultValue;
    }

    public static int integerOrDefault$default(Integer receiver, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }

        return integerOrDefault(receiver, defaultValue);
    }

    /**
     * Behaves exactly like integerOrDefault, including the $default fallback of 0.
     */
    public static final int intOrDefault(Integer receiver, int defaultValue) {
        if (receiver != null) {
            return receiver;
        }

        return defaultValue;
    }

    public static int intOrDefault$default(Integer receiver, int defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }

        return intOrDefault(receiver, defaultValue);
    }

    public static final long longOrDefault(Long receiver, long defaultValue) {
        if (receiver != null) {
            return receiver;
        }

        return defaultValue;
    }

    public static long longOrDefault$default(Long receiver, long defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = 0L;
        }

        return longOrDefault(receiver, defaultValue);
    }

    /**
     * Null gives the fallback; the $default form falls back to false.
     */
    public static final boolean booleanOrDefault(Boolean receiver, boolean defaultValue) {
        if (receiver != null) {
            return receiver;
        }

        return defaultValue;
    }

    public static boolean booleanOrDefault$default(Boolean receiver, boolean defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = false;
        }

        return booleanOrDefault(receiver, defaultValue);
    }

    /**
     * Both null and "" give the fallback, so an empty string never passes through; the $default
     * form uses "-".
     */
    public static final String nonEmptyStringOrDefault(String receiver, String defaultValue) {
        return receiver != null ? (receiver.length() != 0 ? receiver : defaultValue) : defaultValue;
    }

    public static String nonEmptyStringOrDefault$default(String str, String defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = "-";
        }

        return nonEmptyStringOrDefault(str, defaultValue);
    }

    /**
     * Same test as nonEmptyStringOrDefault; only the $default fallback differs, "" here instead of
     * "-".
     */
    public static final String stringOrDefault(String receiver, String defaultValue) {
        return receiver != null ? (receiver.length() == 0 ? defaultValue : receiver) : defaultValue;
    }

    public static String stringOrDefault$default(String str, String defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = "";
        }

        return stringOrDefault(str, defaultValue);
    }

    public static final Object objectOrDefault(Object receiver, Object defaultValue) {
        if (receiver == null) {
            return defaultValue;
        }

        return receiver;
    }

    /**
     * The fixed fallback is the empty string, so with mask bit 1 a null receiver returns "" even
     * though the parameter type is Object.
     */
    public static Object objectOrDefault$default(Object receiver, Object defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = "";
        }

        return objectOrDefault(receiver, defaultValue);
    }

    /**
     * Uses the number's own toString, so 5 gives "5" and 2.5 gives "2.5". A null receiver gives
     * the fallback, which is "0.00" in the $default form.
     */
    public static final String numberToStringOrDefault(Number receiver, String defaultValue) {
        if (receiver != null) {
            String text = receiver.toString();
            if (text != null) {
                return text;
            }
        }

        return defaultValue;
    }

    public static String numberToStringOrDefault$default(Number number, String defaultValue, int mask, Object marker) {
        if ((mask & 1) != 0) {
            defaultValue = "0.00";
        }

        return numberToStringOrDefault(number, defaultValue);
    }

    /**
     * Returns the given list itself when it is non-null, otherwise Kotlin's shared empty list,
     * which cannot be modified.
     */
    public static final List listOrEmpty(List receiver) {
        return receiver == null ? CollectionsKt.emptyList() : receiver;
    }
}
