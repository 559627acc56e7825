package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * The current time in [pattern], in the default time zone, e.g. "dd/MM/yyyy HH:mm:ss".
     */
    @JvmStatic
    fun now(pattern: String): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date())
}
