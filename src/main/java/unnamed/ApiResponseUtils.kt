/*
 * Reads a list out of an API response, returning null instead of an empty list when the code
 * parses to a negative integer. It also reads a settings flag and builds a date-range label. The
 * object exposes two of the checks as members.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse

fun <T> ApiResponse<T>.getListOrNull(getList: (T?) -> List<*>): List<*>? {
    return listOrNullOnError(this, getList)
}

// 列表为空且 code 为负数时返回 null
fun <T> listOrNullOnError(response: ApiResponse<T>, getList: (T?) -> List<*>): List<*>? {
    val list = getList(response.data())
    // An empty list with code "-1" gives null, while code "0" or a non-numeric code keeps the
    // empty list.
    return if (list.isEmpty() && isNegativeCode(response.code())) null else list
}

fun isNegativeCode(code: String): Boolean {
    val value = code.toIntOrNull()
    return value != null && value < 0
}

fun isFeatureEnabled(): Boolean {
    return AppContainer.Companion.instance().settings().isEnabled()
}

fun getDisplayRange(range: String?, start: String?, end: String?, type: String?): String? {
    if (range != "customized") {
        return range
    }
    val formattedStart = DateUtils.convertDate(start, type, "dd/MM/yyyy").orEmpty()
    val formattedEnd = DateUtils.convertDate(end, type, "dd/MM/yyyy").orEmpty()
    val displayRange = "$formattedStart - $formattedEnd"
    return displayRange.trimTrailing("-").orPlaceholder()
}

/**
 * The checks above as members, for callers that reach them through ApiResponseUtils.
 */
object ApiResponseUtils {
    fun isNegativeCode(code: String): Boolean = unnamed.isNegativeCode(code)

    fun isFeatureEnabled(): Boolean = unnamed.isFeatureEnabled()
}
