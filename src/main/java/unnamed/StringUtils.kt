package unnamed

/**
 * 空值兜底 for text and counts: a null string becomes "" (or the given default), a null count 0.
 */
object StringUtils {

    @JvmStatic
    fun orEmpty(value: String?): String = value.orEmpty()

    @JvmStatic
    fun nullToEmpty(value: String?): String = value.orEmpty()

    @JvmStatic
    fun safeString(value: String?): String = value.orEmpty()

    @JvmStatic
    fun toSafeString(value: String?): String = value.orEmpty()

    @JvmStatic
    fun orEmptyText(value: String?): String = value.orEmpty()

    @JvmStatic
    fun orDefaultText(value: String?): String = value.orEmpty()

    @JvmStatic
    fun orDefaultString(value: String?): String = value.orEmpty()

    @JvmStatic
    fun getShowText(value: String?): String = value.orEmpty()

    @JvmStatic
    @JvmOverloads
    fun orDefault(value: String?, defaultValue: String = ""): String = value ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun ifNull(value: String?, defaultValue: String = ""): String = value ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun valueOrDefault(value: String?, defaultValue: String = ""): String = value ?: defaultValue

    /**
     * A null or empty string becomes the default ("-" unless given).
     */
    @JvmStatic
    @JvmOverloads
    fun nonEmptyStringOrDefault(value: String?, defaultValue: String = "-"): String =
        if (value.isNullOrEmpty()) defaultValue else value

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun ifNullInt(value: Int?): Int = value ?: 0

    /**
     * Text as a number; text that is not one gives 0 (or the given default).
     */
    @JvmStatic
    fun toFloat(value: String?): Float = value?.toFloatOrNull() ?: 0f

    @JvmStatic
    fun toInt(value: String?, defaultValue: Int): Int = value?.toIntOrNull() ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun toIntOrDefault(value: String?, defaultValue: Int = 0): Int = value?.toIntOrNull() ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun toLongOrDefault(value: String?, defaultValue: Long = 0L): Long = value?.toLongOrNull() ?: defaultValue
}
