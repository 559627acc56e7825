package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 日期工具：formats dates and epoch milliseconds with a SimpleDateFormat pattern, parses date
 * text, and converts date text from one pattern to another. Text that does not parse gives null.
 */
object DateUtils {

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String? = date?.let { SimpleDateFormat(pattern).format(it) }

    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = SimpleDateFormat(pattern).format(Date(millis))

    @JvmStatic
    fun formatDate4(date: Date?, pattern: String): String? = formatDate(date, pattern)

    @JvmStatic
    fun format(date: Date?, pattern: String): String? = formatDate(date, pattern)

    @JvmStatic
    fun format(millis: Long, pattern: String): String = formatDate(millis, pattern)

    /**
     * Epoch milliseconds given as text; text that is not a number gives null.
     */
    @JvmStatic
    fun format(millis: String?, pattern: String): String? = millis?.toLongOrNull()?.let { formatDate(it, pattern) }

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = formatDate(millis, pattern)

    @JvmStatic
    fun formatMillis(millis: Long, pattern: String): String = formatDate(millis, pattern)

    @JvmStatic
    fun formatServerTime(time: Long, pattern: String): String = formatDate(time, pattern)

    /**
     * Null when the pattern is rejected.
     */
    @JvmStatic
    fun formatSafe(millis: Long, pattern: String): String? = try {
        formatDate(millis, pattern)
    } catch (e: IllegalArgumentException) {
        null
    }

    @JvmStatic
    fun formatCurrentTime(pattern: String): String = formatDate(System.currentTimeMillis(), pattern)

    @JvmStatic
    fun formatCurrentDate(pattern: String): String = formatCurrentTime(pattern)

    @JvmStatic
    fun getCurrentDate(pattern: String): String = formatCurrentTime(pattern)

    @JvmStatic
    fun getNowFormatted(pattern: String): String = formatCurrentTime(pattern)

    /**
     * The current time as the "appTime" request header carries it; the milliseconds keep two
     * calls within one second apart.
     */
    @JvmStatic
    fun nowTimestamp(): String = formatCurrentTime("yyyy-MM-dd HH:mm:ss SSS")

    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date? {
        if (text.isNullOrEmpty()) return null
        return try {
            SimpleDateFormat(pattern).parse(text)
        } catch (e: java.text.ParseException) {
            null
        }
    }

    @JvmStatic
    fun parse(text: String?, pattern: String): Date? = parseDate(text, pattern)

    /**
     * Date text in sourceFormat rewritten in targetFormat, e.g. "2024-05-01 10:00:00" to
     * "01/05/2024".
     */
    @JvmStatic
    fun convertDate(text: String?, sourceFormat: String, targetFormat: String): String? =
        formatDate(parseDate(text, sourceFormat), targetFormat)

    @JvmStatic
    fun convertDateFormat(text: String?, sourceFormat: String, targetFormat: String): String? =
        convertDate(text, sourceFormat, targetFormat)

    @JvmStatic
    fun convert(text: String?, sourceFormat: String, targetFormat: String): String? =
        convertDate(text, sourceFormat, targetFormat)

    /**
     * The date the given number of days before today.
     */
    @JvmStatic
    fun getDateDaysAgo(days: Int, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        return formatDate(calendar.timeInMillis, pattern)
    }

    /**
     * Today's first and last millisecond.
     */
    @JvmStatic
    fun startOfDayMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun endOfDayMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }
}
