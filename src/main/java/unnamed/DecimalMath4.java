/*
 * Decimal arithmetic on strings through BigDecimal, returning results via toPlainString so there
 * is no exponent notation. add3, subtract3 and compare treat an empty or null operand, or one
 * matched against "null" by StringsKt.d0, as "0". divide and multiply3 return "0" at once for such
 * operands. Parse failures are caught and printed; they give "0", or 0 for compare.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

public abstract class DecimalMath4 {

    public static final String add3(String x, String y) {
        String num1 = x;
        String num2 = y;
        if (TextUtils.isEmpty(x) || StringsKt.d0(x == null ? "" : x, "null", false, 2, (Object) null)) {
            num1 = "0";
        }
        if (TextUtils.isEmpty(num2) || StringsKt.d0(num2 == null ? "" : num2, "null", false, 2, (Object) null)) {
            num2 = "0";
        }
        // Stays "0" if parsing fails; e.g. add3("1.5", null) returns "1.5" because null becomes
        // "0".
        String str = "0";
        try {
            str = new BigDecimal(num1).add(new BigDecimal(num2)).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static final int compare(String x, String y) {
        String num1 = x;
        String num2 = y;
        if (TextUtils.isEmpty(x) || StringsKt.d0(x == null ? "" : x, "null", false, 2, (Object) null)) {
            num1 = "0";
        }
        if (TextUtils.isEmpty(num2) || StringsKt.d0(num2 == null ? "" : num2, "null", false, 2, (Object) null)) {
            num2 = "0";
        }
        // A parse failure yields 0, the same result as two equal values.
        try {
            return new BigDecimal(num1).compareTo(new BigDecimal(num2));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static final String divide(String x, String y, int scale, int roundingMode) {
        if (x == null) {
            return "0";
        }
        if (y == null) {
            return "0";
        }
        if (StringsKt.d0(x, "null", false, 2, (Object) null) || StringsKt.d0(y, "null", false, 2, (Object) null)) {
            return "0";
        }
        try {
            BigDecimal big1 = new BigDecimal(x);
            BigDecimal big2 = new BigDecimal(y);
            // A zero divisor gives "0" rather than an ArithmeticException. Otherwise the quotient
            // keeps scale digits after the point; e.g. divide("1", "3", 2, 4) gives "0.33", mode 4
            // being BigDecimal.ROUND_HALF_UP.
            return BigDecimal.ZERO.compareTo(big2) == 0 ? "0" : big1.divide(big2, scale, roundingMode).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static final String multiply3(String x, String y) {
        if (x == null) {
            return "0";
        }
        if (y == null) {
            return "0";
        }
        if (StringsKt.d0(x, "null", false, 2, (Object) null) || StringsKt.d0(y, "null", false, 2, (Object) null)) {
            return "0";
        }
        try {
            return new BigDecimal(x).multiply(new BigDecimal(y)).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static final String multiplyAll(String baseValue, String... string) {
        if (!TextUtils.isEmpty(baseValue) && !StringsKt.d0(baseValue == null ? "" : baseValue, "null", false, 2, (Object) null)) {
            // Factors are multiplied left to right from "1", then by baseValue; e.g.
            // multiplyAll("2", "3", "4") goes 3, then 12, then "24". With no factors the result is
            // baseValue times 1, and any empty factor makes the whole result "0".
            String multiplyResult = "1";
            for (String str : string) {
                if (TextUtils.isEmpty(str) || StringsKt.d0(str == null ? "" : str, "null", false, 2, (Object) null)) {
                    return "0";
                }
                multiplyResult = multiply3(str, multiplyResult);
            }
            return multiply3(multiplyResult, baseValue);
        }
        return "0";
    }

    public static final String subtract3(String x, String y) {
        String num1 = x;
        String num2 = y;
        if (TextUtils.isEmpty(x) || StringsKt.d0(x == null ? "" : x, "null", false, 2, (Object) null)) {
            num1 = "0";
        }
        if (TextUtils.isEmpty(num2) || StringsKt.d0(num2 == null ? "" : num2, "null", false, 2, (Object) null)) {
            num2 = "0";
        }
        String str = "0";
        try {
            str = new BigDecimal(num1).subtract(new BigDecimal(num2)).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String divideWithDefault(String x, String y, int scale, int roundingMode, int defaultsMask, Object marker) {
        // Bit value 4 of defaultsMask swaps in rounding mode 4 (BigDecimal.ROUND_HALF_UP) for the
        // given one; other bits change nothing.
        if ((defaultsMask & 4) != 0) {
            roundingMode = 4;
        }
        return divide(x, y, scale, roundingMode);
    }
}
