/*
 * Offers the ValueUtilsKt conversions as extensions on nullable receivers, so they can be called
 * on a null reference, which is passed straight through as the first argument. Each function only
 * forwards, so its result for null, empty or unparsable input is whatever ValueUtilsKt returns.
 * Beyond the argument forms, this file adds doubleOrDefault, longOrDefault,
 * nonEmptyStringOrDefault, numberToStringOrDefault and listOrEmpty.
 */
package unnamed

// Extension forms of the null-tolerant conversions in ValueUtilsKt; defaults as in its $default bridges.

fun String?.parseDoubleOrDefault(defaultValue: Double = 0.0): Double = ValueUtilsKt.parseDoubleOrDefault(this, defaultValue)

fun String?.parseDoubleOrNull(defaultValue: Double = 0.0): Double = ValueUtilsKt.parseDoubleOrNull(this, defaultValue)

fun String?.parseFloatOrDefault(defaultValue: Float = 0f): Float = ValueUtilsKt.parseFloatOrDefault(this, defaultValue)

fun String?.parseIntOrDefault(defaultValue: Int = 0): Int = ValueUtilsKt.parseIntOrDefault(this, defaultValue)

fun String?.parseLongOrDefault(defaultValue: Long = 0L): Long = ValueUtilsKt.parseLongOrDefault(this, defaultValue)

fun Double?.doubleOrDefault(defaultValue: Double = 0.0): Double = ValueUtilsKt.doubleOrDefault(this, defaultValue)

fun Float?.floatOrDefault(defaultValue: Float = 0f): Float = ValueUtilsKt.floatOrDefault(this, defaultValue)

fun Int?.integerOrDefault(defaultValue: Int = 0): Int = ValueUtilsKt.integerOrDefault(this, defaultValue)

fun Int?.intOrDefault(defaultValue: Int = 0): Int = ValueUtilsKt.intOrDefault(this, defaultValue)

fun Long?.longOrDefault(defaultValue: Long = 0L): Long = ValueUtilsKt.longOrDefault(this, defaultValue)

fun Boolean?.booleanOrDefault(defaultValue: Boolean = false): Boolean = ValueUtilsKt.booleanOrDefault(this, defaultValue)

/**
 * Its default is "-" rather than the "" of stringOrDefault, so a caller that passes no default
 * gets a dash.
 */
fun String?.nonEmptyStringOrDefault(defaultValue: String = "-"): String = ValueUtilsKt.nonEmptyStringOrDefault(this, defaultValue)

fun String?.stringOrDefault(defaultValue: String = ""): String = ValueUtilsKt.stringOrDefault(this, defaultValue)

@Suppress("UNCHECKED_CAST")
fun <T> T?.objectOrDefault(defaultValue: T = "" as T): T = ValueUtilsKt.objectOrDefault(this, defaultValue) as T

/**
 * A caller that passes no default gets the text "0.00" as the fallback.
 */
fun Number?.numberToStringOrDefault(defaultValue: String = "0.00"): String = ValueUtilsKt.numberToStringOrDefault(this, defaultValue)

@Suppress("UNCHECKED_CAST")
fun <T> List<T>?.listOrEmpty(): List<T> = ValueUtilsKt.listOrEmpty(this) as List<T>
