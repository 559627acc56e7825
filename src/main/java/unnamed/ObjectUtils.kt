package unnamed

// 空值兜底：a null value is replaced by the given default, or by the type's empty value
// ("" for text, 0 for numbers, false for flags).

fun String?.ifNull(defaultValue: String = ""): String = this ?: defaultValue

fun Int?.ifNull(defaultValue: Int = 0): Int = this ?: defaultValue

fun Long?.ifNull(defaultValue: Long = 0L): Long = this ?: defaultValue

fun Double?.ifNull(defaultValue: Double = 0.0): Double = this ?: defaultValue

fun Float?.ifNull(defaultValue: Float = 0f): Float = this ?: defaultValue

fun Boolean?.ifNull(defaultValue: Boolean = false): Boolean = this ?: defaultValue

@JvmName("ifNullValue")
fun ifNull(value: String?, defaultValue: String = ""): String = value ?: defaultValue

@JvmName("ifNullValue")
fun ifNull(value: Int?, defaultValue: Int = 0): Int = value ?: defaultValue

@JvmName("ifNullValue")
fun ifNull(value: Long?, defaultValue: Long = 0L): Long = value ?: defaultValue

@JvmName("ifNullValue")
fun ifNull(value: Double?, defaultValue: Double = 0.0): Double = value ?: defaultValue

fun String?.orDefault(defaultValue: String = ""): String = this ?: defaultValue

fun Int?.orDefault(defaultValue: Int = 0): Int = this ?: defaultValue

fun Long?.orDefault(defaultValue: Long = 0L): Long = this ?: defaultValue

fun Double?.orDefault(defaultValue: Double = 0.0): Double = this ?: defaultValue

fun Float?.orDefault(defaultValue: Float = 0f): Float = this ?: defaultValue

fun Boolean?.orDefault(defaultValue: Boolean = false): Boolean = this ?: defaultValue

/**
 * Text as a number; null or text that is not a number gives the default.
 */
fun String?.toDoubleOrDefault(defaultValue: Double = 0.0): Double = this?.toDoubleOrNull() ?: defaultValue

fun String?.toIntOrDefault(defaultValue: Int = 0): Int = this?.toIntOrNull() ?: defaultValue

fun String?.stringOrEmpty(): String = this ?: ""

@JvmName("stringOrEmptyValue")
fun stringOrEmpty(value: String?): String = value ?: ""

fun String?.nullToEmpty(): String = this ?: ""
