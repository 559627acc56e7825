/*
 * Formats numbers and numeric strings for display using per-thread DecimalFormat instances.
 * formatNumber turns its input into a string and uses formatString, which rounds with BigDecimal
 * to a fixed number of fraction digits. formatDecimal builds a grouping pattern per call and
 * handles a leading plus sign and the sign of zero results. The …Defaults methods fill in
 * parameters selected by a bit mask before delegating. Null, empty and unparseable inputs share
 * one fallback: a defaultStr of "0.0" with keepNum > 0 becomes "0." followed by keepNum zeros, and
 * any other defaultStr is returned unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.text.e;

/**
 *  DecimalFormat ThreadLocal
 */
public abstract class DecimalFormatUtils {
    /**
     * Kept per thread because a DecimalFormat instance is mutated on each call (pattern, rounding,
     * grouping); sharing it across threads would mix those settings.
     */
    public static final ThreadLocal<DecimalFormat>
    groupingFormat = new ThreadLocal<DecimalFormat>() {
        @Override
        public DecimalFormat initialValue() {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
            decimalFormat.setGroupingUsed(false);
            var dfs = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
            dfs.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(dfs);
            return decimalFormat;
        }
    };

    /**
     * Configured like groupingFormat, but formatString only changes its fraction digits, so the
     * two instances do not disturb each other's state.
     */
    public static final ThreadLocal<DecimalFormat> plainFormat = new ThreadLocal<DecimalFormat>() {
        @Override
        public DecimalFormat initialValue() {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
            decimalFormat.setGroupingUsed(false);
            var dfs = DecimalFormatSymbols.getInstance(Locale.ENGLISH);
            dfs.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(dfs);
            return decimalFormat;
        }
    };

    /**
     * @param keepNum: nums are after decimal point
     * eg:input=1.235,keepNum=2,roundingMode=FLOOR ：result=1.23
     */
    public static final String formatNumber(
            Number input, int keepNum, RoundingMode roundingMode, String defaultStr) {

        // Example: null input with keepNum 3 and defaultStr "0.0" gives "0.000"; with keepNum 0
        // the result is "0.0".
        if (input == null) {
            if (TextUtils.equals(defaultStr, "0.0") && keepNum > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < keepNum; i++) sb.append("0");
                return "0." + sb.toString();
            } else {
                return defaultStr;
            }
        }
        // The number is turned into a string first, so parsing, rounding and error handling all
        // happen in formatString.
        return formatString(
                ValueUtilsKt.numberToPlainString(input, null, 1, null), keepNum, roundingMode, defaultStr);
    }

    /**
     * @param keepNum: nums are after decimal point
     * eg:input=1.235,keepNum=2,roundingMode=FLOOR ：result=1.23
     */
    public static final String formatString(String input, int keepNum, RoundingMode roundingMode, String defaultStr) {

        if (input == null || input.isEmpty()) {
            if (TextUtils.equals(defaultStr, "0.0") && keepNum > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < keepNum; i++) sb.append("0");
                return "0." + sb.toString();
            } else {
                return defaultStr;
            }
        }
        try {
            var decimalFormat = plainFormat.get();

            DecimalFormat df = decimalFormat;
            if (df != null) {
                // Minimum and maximum fraction digits are set to the same value, so the output
                // pads with zeros up to the requested count.
                df.setMaximumFractionDigits(kotlin.ranges.f.f(keepNum, 0));
                df.setMinimumFractionDigits(kotlin.ranges.f.f(keepNum, 0));
                // Rounding happens in BigDecimal.setScale with the caller's mode, so the
                // formatter's own rounding does not change the value. For example, 1.235 with
                // FLOOR at scale 2 gives 1.23 and "1.23", while -1.235 gives -1.24.
                var bd = new BigDecimal(input);
                bd = bd.setScale(kotlin.ranges.f.f(keepNum, 0), roundingMode);

                return df.format(bd);
            } else {
                return defaultStr;
            }
        } catch (Exception e) {
            // Any failure, such as a non-numeric input, is logged and reported before the shared
            // fallback. For example, "abc" with keepNum 2 and defaultStr "0.0" returns "0.00".
            var st = Thread.currentThread().getName();
            var msg = e.getMessage();
            var msgLog =
                    "formatNumber error" + " thread:"+st+" input=" + input + ", keepNum=" + keepNum + ", roundingMode=" + roundingMode + " -> error=" + msg;
            Logger4.logDebugWithTag("FormatExt", msgLog, false, 4, null);
            CrashReporter.INSTANCE.report(new Exception(msgLog));
            if (TextUtils.equals(defaultStr, "0.0") && keepNum > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < keepNum; i++) sb.append("0");
                return "0." + sb.toString();
            } else {
                return defaultStr;
            }
        }
    }

    /**
     * Bit 2 defaults roundingMode to FLOOR and bit 4 defaults defaultStr to "0.0"; input and
     * keepNum always come from the caller.
     */
    public static String formatNumberDefaults(Number input, int keepNum, RoundingMode roundingMode, String defaultStr,
            int i, Object obj) {
        if ((i & 2) != 0)
            roundingMode = RoundingMode.FLOOR;
        if ((i & 4) != 0)
            defaultStr = "0.0";
        return formatNumber(input, keepNum, roundingMode, defaultStr);
    }

    public static String formatStringDefaults(String input, int keepNum, RoundingMode roundingMode, String defaultStr, int i,
            Object obj) {
        if ((i & 2) != 0)
            roundingMode = RoundingMode.FLOOR;
        if ((i & 4) != 0)
            defaultStr = "0.0";
        return formatString(input, keepNum, roundingMode, defaultStr);
    }

    /**
     *  format numeric strings formatDecimal("0.000",
     * 3, true,RoundingMode.DOWN ,KeepPointWithDigit) -> result: 0.000
     * @param keepNum: nums are after decimal point
     */
    public static final String formatDecimal(
            String input,
            int keepNum,
            boolean padZero,
            RoundingMode roundingMode,
            String intFractionDelimiter,
            KeepPointMode keepPointMode,
            boolean keepOriginalSymbol) {
        // A negative keepNum is replaced by the AmountPrecision default rather than rejected.
        var keepNum1 = keepNum;
        if (keepNum1 < 0) keepNum1 = // 如果用户传入的不对，就假设用默认的
                    AmountPrecision.keep(AmountPrecision.INSTANCE, null, 1, null);

        // "0" forces trailing zeros and "#" drops them. For example, keepNum 3 with padZero gives
        // "000", and without padZero gives "###".
        var fractionPatternStr = (padZero) ? "0" : "#";
        var rightStr2 = new StringBuilder();
        for (int i = 0; i < keepNum1; i++) rightStr2.append(fractionPatternStr);

        String rightStr = rightStr2.toString();

        // input must be non-null, because length() is called on it directly.
        boolean hasInput = input.length() > 0;
        // delimiter format pattern e.g 1,000,000 = "###,##0.000"
        String pattern = null;
        // The pattern has no fraction part when keepNum1 <= 0, unless input has a '.' after index
        // 0 and the mode is ForceKeepPoint; that case produces a pattern ending in "." with no
        // fraction digits.
        if (StringsKt.indexOf(input, ".", 0, false) <= 0 && keepNum1 <= 0
                || keepNum1 <= 0 && keepPointMode != KeepPointMode.ForceKeepPoint) {
            // With delimiter "," the pattern is "###,##0", so 1234567 formats as "1,234,567".
            pattern = "###" + intFractionDelimiter + "##0";
        } else {
            pattern = "###" + intFractionDelimiter + "##0." + rightStr;
        }

        // Rounding mode and pattern are reapplied on every call because the instance is reused on
        // this thread; grouping is switched on after applyPattern regardless of the pattern.
        var df = groupingFormat.get();
        if (df != null) df.setGroupingUsed(false);
        if (df != null) df.setRoundingMode(roundingMode);
        if (df != null) df.applyPattern(pattern);
        if (df != null) df.setGroupingUsed(true);

        var inputDecimal = e.p(input);
        // A null parse result is formatted as zero rather than failing.
        if (inputDecimal == null) inputDecimal = BigDecimal.ZERO;

        String result = "";
        // DecimalFormat prints no positive sign, so a leading '+' is added back by hand; for
        // example, "+5" with keepNum 2 gives "+5.00".
        if (hasInput && input.charAt(0) == '+') {
            result = "+" + ((df != null) ? df.format(inputDecimal) : null);
        } else {
            result = "" + ((df != null) ? df.format(inputDecimal) : null);
        }
        // 为零不显示符号
        if (DecimalMath.compare(
                        kotlin.text.f.R(result, intFractionDelimiter, "", false, 4, null),
                        "0")
                == 0) {
            // For a result equal to zero once delimiters are removed, a '-' is kept (or added)
            // only when keepOriginalSymbol is set and the f.X check on input with "-" passes;
            // otherwise any '-' is removed, so "-0.001" at 2 digits with DOWN becomes "0.00".
            if (keepOriginalSymbol && kotlin.text.f.X(input, "-", false, 2, null)) {
                if (!kotlin.text.f.X(result, "-", false, 2, null)) {
                    result = "-" + result;
                }
            } else {
                if (kotlin.text.f.X(result, "-", false, 2, null)) {
                    result = kotlin.text.f.R(result, "-", "", false, 4, null);
                }
            }
        }
        return result;
    }

    /**
     *  @param keepOriginalSymbol：音位零时是否保留原来的符号
     */
    public static String formatDecimalDefaults(
            String input,
            int keepNum, // = AmountPrecision.keep,
            boolean padZero, // = true, //是否向右补零
            RoundingMode roundingMode, // = RoundingMode.DOWN,
            String intFractionDelimiter, // = ",",
            KeepPointMode keepPointMode, // = KeepPointMode.KeepPointWithDigit,
            boolean keepOriginalSymbol, // = false,
            int i,
            Object obj) {

        // Each bit restores one default: 1 keepNum, 2 padZero, 4 roundingMode, 8 delimiter, 16
        // keepPointMode, 32 keepOriginalSymbol. For example, i = 62 keeps only the caller's
        // keepNum.
        var keepNum2 =
                (i & 1) != 0
                        ? AmountPrecision.keep(AmountPrecision.INSTANCE, null, 1, null)
                        : keepNum;

        var padZero2 = (i & 2) != 0 ? true : padZero;

        var roundingMode2 = (i & 4) != 0 ? RoundingMode.DOWN : roundingMode;

        var intFractionDelimiter2 = (i & 8) != 0 ? "," : intFractionDelimiter;

        var keepPointMode2 =
                (i & 16) != 0 ? KeepPointMode.KeepPointWithDigit : keepPointMode;

        var keepOriginalSymbol2 = (i & 32) != 0 ? false : keepOriginalSymbol;

        return formatDecimal(
                input,
                keepNum2,
                padZero2,
                roundingMode2,
                intFractionDelimiter2,
                keepPointMode2,
                keepOriginalSymbol2);
    }
}
