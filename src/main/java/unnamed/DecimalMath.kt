/*
 * Decimal arithmetic on numbers carried as strings, using BigDecimal so that 0.1 plus 0.2 is
 * exactly 0.3. Null input counts as zero or gives "0", and in most functions so does empty input
 * or text containing "null". Parse and arithmetic failures are caught and mostly logged, and give
 * "0", false, 0 or a default. The Number variants format their arguments with toString, call the
 * string form and convert the result back.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

fun isDivisibleBy(
    dividend: String?,
    divisor: String?
): Boolean {
    // Unusable inputs become "0", so a bad divisor ends in false below.
    val safeDividend = dividend?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
    val safeDivisor = divisor?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"

    return try {
        val dividendDecimal = BigDecimal(safeDividend)
        val divisorDecimal = BigDecimal(safeDivisor)

        // A zero divisor returns false before remainder, which would throw on it. compareTo
        // ignores scale, so 7.5 by 2.5 leaves 0.0 and still counts as divisible.
        if (BigDecimal.ZERO.compareTo(divisorDecimal) == 0) {
            return false
        }

        // 求余 remainder 为 0 表示整除
        dividendDecimal.remainder(divisorDecimal).compareTo(BigDecimal.ZERO) == 0
    } catch (e: Exception) {
        e.logThrowable()
        false
    }
}

fun addAsDouble(a: Number, b: Number): Double {
    // A NaN or infinite Double prints as text that BigDecimal rejects, so add gives "0".
    return add(a.toString(), b.toString()).toDoubleOrDefault()
}

fun add(a: String?, b: String?): String {
    return try {
        val safeA = a?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
        val safeB = b?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
        // Uses toString, so "1E+3" plus "1E+3" gives "2E+3"; subtract uses toPlainString instead.
        BigDecimal(safeA).add(BigDecimal(safeB)).toString()
    } catch (e: Exception) {
        e.logThrowable()
        "0"
    }
}

fun compare(a: String?, b: String?): Int {
    return try {
        val safeA = a?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
        val safeB = b?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
        // Gives -1, 0 or 1; a parse failure also gives 0, which cannot be told apart from
        // equality.
        BigDecimal(safeA).compareTo(BigDecimal(safeB))
    } catch (e: Exception) {
        e.logThrowable()
        0
    }
}

fun divideAsFloat(a: Number, b: Number, scale: Int): Float {
    return divide(a.toString(), b.toString(), scale).toFloatOrDefault()
}

fun divide(a: String?, b: String?, scale: Int, roundingMode: Int = BigDecimal.ROUND_HALF_UP): String {
    // Empty strings are not mapped to zero here; they fail to parse and return "0" from the catch.
    // A zero divisor returns "0". Otherwise the result has exactly scale digits, so divide("2",
    // "3", 2) gives "0.67".
    if (a == null || b == null) return "0"
    if (a.contains("null") || b.contains("null")) return "0"

    return try {
        val bigDecimalA = BigDecimal(a)
        val bigDecimalB = BigDecimal(b)
        if (BigDecimal.ZERO.compareTo(bigDecimalB) == 0) {
            return "0"
        }
        bigDecimalA.divide(bigDecimalB, scale, roundingMode).toString()
    } catch (e: Exception) {
        e.logThrowable()
        "0"
    }
}

fun multiplyAsFloat(a: Number, b: Number): Float {
    return multiply(a.toString(), b.toString()).toFloatOrDefault()
}

fun multiply(a: String?, b: String?): String {
    if (a == null || b == null) return "0"
    if (a.contains("null") || b.contains("null")) return "0"

    return try {
        // The product's scale is the sum of the operand scales: "1.5" times "2.0" gives "3.00".
        BigDecimal(a).multiply(BigDecimal(b)).toString()
    } catch (e: Exception) {
        e.logThrowable()
        "0"
    }
}

/**
 * multiplyAll("2", "3", "4") runs 1 times 3 = 3, 3 times 4 = 12, then 12 times 2 = 24. A null,
 * empty or "null"-containing argument returns "0" at once.
 */
fun multiplyAll(a: String?, vararg others: String?): String {
    if (a.isNullOrEmpty() || a.contains("null")) return "0"
    var result = "1"
    for (other in others) {
        if (other.isNullOrEmpty() || other.contains("null")) return "0"
        result = multiply(other, result)
    }
    return multiply(result, a)
}

fun subtractAsDouble(a: Number, b: Number): Double {
    return subtract(a.toString(), b.toString()).toDoubleOrDefault()
}

fun subtract(a: String?, b: String?): String {
    return try {
        val safeA = a?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
        val safeB = b?.takeUnless { it.isEmpty() || it.contains("null") } ?: "0"
        BigDecimal(safeA).subtract(BigDecimal(safeB)).toPlainString()
    } catch (e: Exception) {
        e.logThrowable()
        "0"
    }
}

fun expandScientific(value: String?): String {
    if (value.isNullOrEmpty()) return value.orDefault()
    return try {
        // "1.5e3" becomes 1.5 times 1000, printed "1500.0" because the mantissa keeps scale 1. A
        // negative exponent makes pow throw, so the catch returns the input unchanged and logs
        // nothing.
        val regex = Regex("^([+-]?[\\d.]+)[eE]([+-]?\\d+)$")
        val result = regex.find(value)
        if (result != null) {
            val (numberPart, exponentPart) = result.destructured
            val exponent = exponentPart.toInt()
            val decimalValue = BigDecimal(numberPart).multiply(
                BigDecimal.TEN.pow(exponent)
            )
            decimalValue.toString()
        } else {
            value
        }
    } catch (e: Exception) {
        value
    }
}

fun multiplyByHundred(value: String,
                      scale: Int = 2,
                      useScale: Boolean = true,
                      default: String = "0"
): String {
    // With useScale, "0.12345" becomes 12.345 and rounds half-up to "12.35". Without it setScale
    // cannot round, so that input throws and gives default, while "0.5" pads to "50.00".
    return runCatching {
        val bigDecimal = BigDecimal(value)
        val result = if (useScale)
            bigDecimal.multiply(BigDecimal("100"))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString()
        else
            bigDecimal.multiply(BigDecimal("100")).setScale(scale).toPlainString()
        result
    }.getOrDefault(default)
}

/**
 * The functions above as members, for callers that reach them through DecimalMath. The numbered
 * forms are DecimalMath4's, which give plain strings.
 */
object DecimalMath {
    /**
     * Each target carries the package prefix because an unqualified call would resolve to the
     * member itself and recurse.
     */
    @JvmStatic
    fun compare(a: String?, b: String?): Int = unnamed.compare(a, b)

    @JvmStatic
    fun add(a: String?, b: String?): String = unnamed.add(a, b)

    @JvmStatic
    fun subtract(a: String?, b: String?): String = unnamed.subtract(a, b)

    @JvmStatic
    fun multiply(a: String?, b: String?): String = unnamed.multiply(a, b)

    @JvmStatic
    fun divide(a: String?, b: String?, scale: Int, roundingMode: Int = BigDecimal.ROUND_HALF_UP): String = unnamed.divide(a, b, scale, roundingMode)

    @JvmStatic
    fun add2(a: String?, b: String?): String = DecimalMath4.add3(a, b)

    @JvmStatic
    fun subtract2(a: String?, b: String?): String = DecimalMath4.subtract3(a, b)

    @JvmStatic
    fun multiply2(a: String?, b: String?): String = DecimalMath4.multiply3(a, b)

    fun divide2(a: String?, b: String?, scale: Int, roundingMode: Int = BigDecimal.ROUND_HALF_UP): String = DecimalMath4.divide(a, b, scale, roundingMode)

    fun addAsDouble(a: Number, b: Number): Double = unnamed.addAsDouble(a, b)

    fun isDivisibleBy(dividend: String?, divisor: String?): Boolean = unnamed.isDivisibleBy(dividend, divisor)

    @JvmStatic
    fun multiplyByHundred(value: String, scale: Int = 2, useScale: Boolean = true, default: String = "0"): String = unnamed.multiplyByHundred(value, scale, useScale, default)
}
