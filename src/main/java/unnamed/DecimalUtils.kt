/*
 * String helpers for decimal input under a precision.
 */
package unnamed

fun getDecimalPlacesLimited(value: String, precision: Int): Int {
    if (!value.contains(".")) return 0
    if (precision == 0) return 0

    val decimalPart = value.substringAfter(".")
    // Caps the count at precision: "1.2345" with 2 gives 2, and "1.2" with 4 gives 1.
    return decimalPart.length.coerceAtMost(precision)
}

fun truncateToInteger(value: String, precision: Int): String {
    if (precision != 0) return value
    if (!value.contains(".")) return value
    val sign = if (value.startsWith("-")) "-" else ""
    // Runs only at precision 0: "-1,234.56" becomes "-1234", while strings without a dot keep
    // their commas.
    val integerPart = value.removePrefix("-")
        .replace(",", "")
        .split(".")
        .getOrNull(0)

    return sign + (integerPart?: "")
}
