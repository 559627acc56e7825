/*
 * Parses day/month/year strings with java.util.Calendar and renders dates with localized month
 * names in place of the numeric month. Parsing methods read the fixed English "dd/MM/yyyy" pattern
 * and let Calendar do the month arithmetic. They return LikeDate values that hold the year, the
 * 1-based month, the day and a text form. The formatting methods end in formatWithMonthName, which
 * formats with a cached pattern and then splices in a name from the companion's month table. That
 * table is rebuilt whenever the device locale differs from the one it was built for.
 */
package unnamed

import android.util.ArrayMap
import com.quavalor.vau.common.model.LikeDate
import com.quavalor.vau.language.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils2 {
    /**
     * Kotlin initializes this object on first access, so the shared instance is created when
     * getInstance() first runs.
     */
    private object Holder {
        val instance = DateUtils2()
    }

    /**
     * Returns the first day of the parsed date's month, not the parsed day. Day 15 of month 03
     * gives day 1, month 3 and the unpadded text "1/3/" plus the year. An unparseable string makes
     * parse throw ParseException.
     */
    fun getYearMonthDayWeekday(timeStr: String): LikeDate {
        var format: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val date = format.parse(timeStr)
        val calendar =Calendar. getInstance()
        calendar.setTime(date)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val str = "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH)+1}/${calendar.get(Calendar.YEAR)}"
        return LikeDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            str
        )
    }

    /**
     * Weekday of the first day of the month, 1-7, monday-sunday
     */
    fun getWeek(timeStr: String): Int {
        val format: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val date = format.parse(timeStr)
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives Monday 1 to
        // Saturday 6 and Sunday 0, which the next line maps to 7.
        val weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return if (weekday == 0) 7 else weekday
    }

    /**
     *1-7,monday-sunday
     */
    fun getWeek(dateStr: String, pattern: String): Int {
        val calendar =Calendar. getInstance()
        val formatter = SimpleDateFormat(pattern, Locale.ENGLISH)
        var d: Date? = null
        try {
            d = formatter.parse(dateStr)
        } catch (e: ParseException) {
            Logger4.logThrowable(e)
        }
        // Unlike the other overload, this uses the parsed day itself. When parsing fails, the
        // calendar keeps the current time, so the result is today's weekday.
        if (d != null) {
            calendar.setTime(Date(d.time))
        }
        val week = calendar.get(Calendar.DAY_OF_WEEK) - 1
        return if (week == 0) 7 else week
    }

    /**
     * Reorders day/month/year into year-month-day with a fixed 01:02:03 time before converting it.
     * It then renders "MM dd, yyyy" with the month name in place of MM.
     */
    fun getMonthName1E(timeStr: String): String {
        val format = timeStr.split("/")
        val date = format.getOrNull(2) + "-" + format.getOrNull(1) + "-" + format.getOrNull(0) + " 01:02:03"
        val d = DateFormatter.toTimestamp(date).toLong()
        return formatWithMonthName(Date(d), "MM dd, yyyy")
    }

    /**
     * The LikeDate fields are joined without zero padding, and the output pattern has no day:
     * month name, a space, then the year.
     */
    fun getMonthName1E(likeDate: LikeDate): String {
        val date = likeDate.year.toString() + "-" + likeDate.mon + "-" + likeDate.day + " 01:02:03"
        val d = DateFormatter.toTimestamp(date).toLong()
        return formatWithMonthName(Date(d), "MM yyyy")
    }


    /**
     * Calendar.add keeps the day inside the target month, so day 31 plus one month lands on that
     * month's last day, and a negative mon moves backwards. The text form is zero-padded
     * dd/MM/yyyy.
     */
    fun addMonth(sour: String, mon: Int): LikeDate {
        val sdf: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        val date = sdf.parse(sour)
        val calendar =Calendar. getInstance()
        calendar.setTime(date)
        calendar.add(Calendar.MONTH, mon)
        val endTime = calendar.getTime()
        return LikeDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH), sdf.format(endTime))
    }

    /**
     * month is 1-based. Setting the day to 1 and rolling DATE back by one wraps to the month's
     * last day without changing the month: month 4 gives 30, and month 2 gives 28 or 29.
     */
    fun getMaxDayOfMon(year: Int, month: Int): Int {
        val c = Calendar. getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month - 1)
        c.set(Calendar.DATE, 1)
        c.roll(Calendar.DATE, -1)
        return c[Calendar.DATE]
    }

    fun formatDate(year: Int, month: Int, day: Int, format: String): String {
        try {
            val calendar = Calendar. getInstance()
            calendar.set(year, month - 1, day)
            return formatWithMonthName(calendar.time, format)
        } catch (e: Throwable) {
            // month is 1-based in the fallback text, which is unpadded.
            return "$year-$month-$day"
        }
    }

    /**
     * Overwrites the two characters at the first "MM" of the pattern with the month name. The
     * index comes from the pattern, so the splice hits the month only when every field before "MM"
     * formats to exactly its pattern width. With "MM yyyy" and month 2, the "02" at index 0 is
     * replaced. Patterns without "MM" come back unchanged, and any throw falls back to the plain
     * numeric output.
     */
    fun formatWithMonthName(timestamp: Date, format: String): String {
        val simpleDateFormat: DateFormat = DateUtils.getCachedFormat(format)
        return try {
            val calendar = Calendar. getInstance()
            calendar.time = timestamp
            val m = calendar.get(Calendar.MONTH) + 1
            val convFormat: String = simpleDateFormat.format(timestamp)
            var monthStr: String = loadMonthNames().get(m).orDefault()

            // convert 02-3 to February-3
            val numberDayStartsAt = format.indexOf("MM")
            if (numberDayStartsAt >= 0) {
                convFormat.replaceRange(
                    numberDayStartsAt,
                    numberDayStartsAt + 2,
                    monthStr
                )
            } else {
                convFormat
            }
        } catch (e: Throwable) {
            simpleDateFormat.format(timestamp)
        }
    }

    companion object {
        /**
         * Shared by all callers; locale records which device locale the cached names were built
         * for.
         */
        private var monthNames: ArrayMap<Int, String>? = null
        private var locale: Locale? = null

        fun getInstance(): DateUtils2 {
            return Holder.instance
        }

        // Month names are cached and reloaded when the locale changes.
        private fun loadMonthNames(): ArrayMap<Int, String> {
            var locale1: Locale = DeviceInfo.currentLocale()
            if ((monthNames == null) || (locale != locale1)) {
                locale = locale1
                val names = ArrayMap<Int, String>(12)
                // Keys 1 to 12 match Calendar.MONTH plus one, as used in formatWithMonthName.
                names.put(1, AppHolder.appContext.getString(R.string.january))
                names.put(2, AppHolder.appContext.getString(R.string.february))
                names.put(3, AppHolder.appContext.getString(R.string.march))
                names.put(4, AppHolder.appContext.getString(R.string.april))
                names.put(5, AppHolder.appContext.getString(R.string.may))
                names.put(6, AppHolder.appContext.getString(R.string.june))
                names.put(7, AppHolder.appContext.getString(R.string.july))
                names.put(8, AppHolder.appContext.getString(R.string.august))
                names.put(9, AppHolder.appContext.getString(R.string.september))
                names.put(10, AppHolder.appContext.getString(R.string.october))
                names.put(11, AppHolder.appContext.getString(R.string.november))
                names.put(12, AppHolder.appContext.getString(R.string.december))
                monthNames = names
            }
            return requireNotNull(monthNames)
        }
    }
}
