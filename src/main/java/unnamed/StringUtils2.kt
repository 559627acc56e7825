/*
 * Each member returns its argument when it is non-null and otherwise a fallback. Nothing is
 * trimmed, parsed or tested for emptiness, so "" and blank text pass through unchanged.
 */
package unnamed

/**
 * 空值兜底 under the names some screens use: a null value becomes the given default, or the
 * type's empty value ("" for text, 0 for numbers, false for flags).
 */
object StringUtils2 {

    @JvmStatic
    @JvmOverloads
    fun ifNull(value: String?, defaultValue: String = ""): String = value ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun ifNull(value: Int?, defaultValue: Int = 0): Int = value ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun ifNull(value: Long?, defaultValue: Long = 0L): Long = value ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun ifNull(value: Double?, defaultValue: Double = 0.0): Double = value ?: defaultValue

    /**
     * Gives the same result as ifNull(value) with no default: a null becomes "", and any other
     * string is returned as is.
     */
    @JvmStatic
    fun orEmpty(value: String?): String = value.orEmpty()

    @JvmStatic
    fun nullToEmpty(value: String?): String = value.orEmpty()

    @JvmStatic
    fun toNonNull(value: String?): String = value.orEmpty()

    @JvmStatic
    fun ifNullText(value: String?): String = value.orEmpty()

    @JvmStatic
    fun ifNullString(value: String?): String = value.orEmpty()

    @JvmStatic
    @JvmOverloads
    fun stringOrDefault(value: String?, defaultValue: String = ""): String = value ?: defaultValue

    @JvmStatic
    fun nullToDefault(value: String?, defaultValue: String): String = value ?: defaultValue

    /**
     * Returns value, or defaultValue when value is null; no parsing of the text is done.
     */
    @JvmStatic
    fun flagOf(value: String?, defaultValue: String): String = value ?: defaultValue

    /**
     * A null flag takes the caller's default, and there is no built-in false because defaultValue
     * must be given.
     */
    @JvmStatic
    fun orDefault(value: Boolean?, defaultValue: Boolean): Boolean = value ?: defaultValue

    @JvmStatic
    fun orDefault(value: String?, defaultValue: String): String = value ?: defaultValue

    @JvmStatic
    fun ifNullDouble(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun ifNullFloat(value: Float?): Float = value ?: 0f

    @JvmStatic
    fun ifNullLong(value: Long?): Long = value ?: 0L

    @JvmStatic
    @JvmOverloads
    fun ifNullInt(value: Int?, defaultValue: Int = 0): Int = value ?: defaultValue

    /**
     * Same as ifNullInt with its default of 0.
     */
    @JvmStatic
    fun ifNullZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun intOrDefault(value: Int?, defaultValue: Int): Int = value ?: defaultValue
}
