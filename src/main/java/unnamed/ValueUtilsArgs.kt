/*
 * Gives each ValueUtilsKt conversion a plain top-level function that takes the value as its first
 * argument and forwards both arguments unchanged. Results for null, empty or unparsable input are
 * therefore exactly what ValueUtilsKt returns. The defaults written here apply only when a caller
 * leaves out the second argument.
 */
package unnamed

// Argument forms of the null-tolerant conversions in ValueUtilsKt, for callers that pass the value first.

fun parseDoubleOrDefault(value: String?, defaultValue: Double = 0.0): Double = ValueUtilsKt.parseDoubleOrDefault(value, defaultValue)

/**
 * Like parseDoubleOrDefault, this returns a non-null Double; only the ValueUtilsKt function it
 * forwards to differs.
 */
fun parseDoubleOrNull(value: String?, defaultValue: Double = 0.0): Double = ValueUtilsKt.parseDoubleOrNull(value, defaultValue)

fun parseFloatOrDefault(value: String?, defaultValue: Float = 0f): Float = ValueUtilsKt.parseFloatOrDefault(value, defaultValue)

fun parseIntOrDefault(value: String?, defaultValue: Int = 0): Int = ValueUtilsKt.parseIntOrDefault(value, defaultValue)

fun parseLongOrDefault(value: String?, defaultValue: Long = 0L): Long = ValueUtilsKt.parseLongOrDefault(value, defaultValue)

fun doubleToIntOrDefault(value: Double?, defaultValue: Int = 0): Int = ValueUtilsKt.doubleToIntOrDefault(value, defaultValue)

fun floatOrDefault(value: Float?, defaultValue: Float = 0f): Float = ValueUtilsKt.floatOrDefault(value, defaultValue)

fun integerOrDefault(value: Int?, defaultValue: Int = 0): Int = ValueUtilsKt.integerOrDefault(value, defaultValue)

fun intOrDefault(value: Int?, defaultValue: Int = 0): Int = ValueUtilsKt.intOrDefault(value, defaultValue)

fun booleanOrDefault(value: Boolean?, defaultValue: Boolean = false): Boolean = ValueUtilsKt.booleanOrDefault(value, defaultValue)

fun stringOrDefault(value: String?, defaultValue: String = ""): String = ValueUtilsKt.stringOrDefault(value, defaultValue)

@Suppress("UNCHECKED_CAST")
fun <T> objectOrDefault(value: T?, defaultValue: T = "" as T): T = ValueUtilsKt.objectOrDefault(value, defaultValue) as T
