/*
 * Does decimal arithmetic on strings, floats and doubles through BigDecimal, and adds a
 * divisibility test and clamping helpers. Primitive inputs are first turned into text with
 * String.valueOf, so BigDecimal sees the short decimal form of each number. Every arithmetic
 * method catches its own exceptions and prints them, returning a fallback instead: 0 for numbers
 * and "0" for strings. The varargs add and mul fold left through their two-argument string
 * versions.
 */
package cn.com.torrovo.common.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class MathUtils {
    /**
     * 数字比较
     *
     * @return 1/0/-1  当str1>str2返回1  当str2>str1返回-1   当str1=str2返回0
     */
    public static Integer compareTo(String str1, String str2) {
        // If either string fails to parse, i keeps its initial 0, so unparsable input compares as
        // equal.
        Integer i = 0;
        try {
            i = new BigDecimal(str1).compareTo(new BigDecimal(str2));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static String add(String str1, String str2) {
        String result = "0";
        try {
            result = new BigDecimal(str1).add(new BigDecimal(str2)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float add(float a, float b) {
        float sum = 0;
        try {
            // e.g. add(0.1f, 0.2f): the texts "0.1" and "0.2" sum to exactly 0.3 in BigDecimal,
            // and floatValue then gives the float nearest 0.3.
            sum = new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    public static String add(String... num) {
        String sumNum = "";
        // Folds left starting from num[0]. With fewer than two arguments the loop never runs and
        // "" comes back. e.g. add("1", "2", "3"): "1" + "2" gives "3", then "3" + "3" gives "6".
        for (int i = 1; i < num.length; i++) {
            if (i == 1) {
                sumNum = num[0];
            }
            sumNum = add(sumNum, num[i]);
        }
        return sumNum;
    }

    public static double add(double a, double b) {
        double sum = 0;
        try {
            sum = new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    static float sub(float a, float b) {
        float sum = 0;
        try {
            sum = new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    static double sub(double a, double b) {
        double sum = 0;
        try {
            sum = new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }

    static float mul(float a, float b) {
        float sum = 0;
        // A zero factor short-circuits to 0 without building any BigDecimal.
        if (a == 0 || b == 0) {
            sum = 0;
        } else {
            try {
                sum = new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sum;
    }

    public static float div(float a, float b, int scale) {
        float sum = 0;
        // A zero divisor returns 0 here instead of letting BigDecimal throw ArithmeticException. A
        // zero dividend takes the same shortcut.
        if (a == 0 || b == 0) {
            sum = 0;
        } else {
            try {
                // ROUND_HALF_UP rounds a tie away from zero: 1 / 8 at scale 2 is 0.125, which
                // gives 0.13.
                sum = new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), scale, BigDecimal.ROUND_HALF_UP).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sum;
    }

    static float divDown(float a, float b, int scale) {
        float sum = 0;
        if (a == 0 || b == 0) {
            sum = 0;
        } else {
            try {
                // ROUND_HALF_DOWN rounds a tie toward zero: 1 / 8 at scale 2 gives 0.12, while a
                // non-tie such as 0.126 still rounds to 0.13.
                sum = new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), scale, BigDecimal.ROUND_HALF_DOWN).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sum;
    }

    public static String sub(String str1, String str2) {
        String result = "0";
        try {
            result = new BigDecimal(str1).subtract(new BigDecimal(str2)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String mul(String... num) {
        String sumNum = "";
        // Same left fold as the varargs add, built on the two-argument string mul. e.g. mul("2",
        // "3", "4"): "2" × "3" gives "6", then "6" × "4" gives "24".
        for (int i = 1; i < num.length; i++) {
            if (i == 1) {
                sumNum = num[0];
            }
            sumNum = mul(sumNum, num[i]);
        }
        return sumNum;
    }

    public static String mul(String str1, String str2) {
        String result = "0";
        try {
            result = new BigDecimal(str1).multiply(new BigDecimal(str2)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 精确除法
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精度
     * @return 商 字符串
     */
    public static String div(String v1, String v2, int scale) {
        String result = "0";
        try {
            BigDecimal dividend = new BigDecimal(v1);
            BigDecimal divisor = new BigDecimal(v2);

            /**
             * 除数不能为0
             */
            if (BigDecimal.ZERO.compareTo(divisor) == 0)
                return "0";

            // e.g. div("10", "3", 2) gives "3.33". An unparsable operand leaves the result at "0".
            result = dividend.divide(divisor, scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isDivideExactly(Double divideNumber, Double sourceNumber) {

        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");

        if (divideNumber < sourceNumber || divideNumber == sourceNumber) {
            return false;
        }
        Integer maybeZero = 1;
        Integer fattern = 1;
        // Each branch counts the digits after the point in each number's toString, scales both
        // numbers by 10 raised to the larger count, and truncates them to int. This turns the test
        // into integer modulo. e.g. 0.6 and 0.2 scale to 6 and 2; 4.5 and 1.5 scale to 45 and 15.
        // Both pairs divide evenly, so both give true.
        if (divideNumber <= 1 && sourceNumber < 1) {
            int i = divideNumber.toString().split("\\.")[1].length();
            int j = sourceNumber.toString().split("\\.")[1].length();
            Double bei = Math.pow(10, (i > j || i == j) ? i : j);
            maybeZero = ((Double) (bei * divideNumber)).intValue();
            fattern = ((Double) (bei * sourceNumber)).intValue();
        } else if (divideNumber >= 1 && sourceNumber < 1) {
            if (divideNumber % 1 == 0) {
                maybeZero = divideNumber.intValue();
                System.err.println("目标数检测到整数:" + divideNumber);
            }
            if (sourceNumber % 1 == 0) {
                fattern = sourceNumber.intValue();
                System.err.println("来源数检测到整数:" + sourceNumber);
            }
            int i = divideNumber.toString().split("\\.")[1].length();
            int j = sourceNumber.toString().split("\\.")[1].length();
            Double bei = Math.pow(10, (i > j || i == j) ? i : j);
            maybeZero = ((Double) (bei * divideNumber)).intValue();
            fattern = ((Double) (bei * sourceNumber)).intValue();
        } else if (divideNumber >= 1 && sourceNumber >= 1) {
            if (pattern.matcher(divideNumber.toString()).matches()) {
                maybeZero = divideNumber.intValue();
                System.err.println("目标数检测到整数:" + divideNumber);
            }
            if (pattern.matcher(sourceNumber.toString()).matches()) {
                fattern = sourceNumber.intValue();
                System.err.println("来源数检测到整数:" + sourceNumber);
            }
            int m = divideNumber.toString().split("\\.")[1].length();
            int n = sourceNumber.toString().split("\\.")[1].length();
            Double bei = Math.pow(10, (m > n || m == n) ? m : n);
            maybeZero = ((Double) (bei * divideNumber)).intValue();
            fattern = ((Double) (bei * sourceNumber)).intValue();
        }

        if (!(maybeZero % 1 == 0) || !(fattern % 1 == 0)) {
            return false;
        } else {
            // A source that scales to 0 counts as dividing exactly; otherwise the remainder of the
            // scaled values decides.
            return (fattern == 0 || maybeZero % fattern == 0);
        }
    }

    /**
     * Constrains a value to not exceed a maximum and minimum value.
     *
     * @param amount the value to constrain
     * @param low    minimum limit
     * @param high   maximum limit
     * @return the constrained value
     */
    public static float constrain(float amount, float low, float high) {
        // low is tested first, so when low exceeds high, e.g. low 5 and high 3, an amount of 4
        // yields 5 and an amount of 6 yields 3.
        if (amount < low)
            amount = low;
        else if (amount > high)
            amount = high;
        return amount;
    }

    /**
     * Constrains a value to not exceed a maximum and minimum value.
     *
     * @param amount the value to constrain
     * @param low    minimum limit
     * @param high   maximum limit
     * @return the constrained value
     */
    public static int constrain(int amount, int low, int high) {
        // Uses the same order as the float version: an amount below low returns low, even when low
        // exceeds high.
        if (amount < low)
            amount = low;
        else if (amount > high)
            amount = high;
        return amount;
    }
}
