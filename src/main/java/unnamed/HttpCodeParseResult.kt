/*
 * Holds a parsed network response: its code, optional message and raw data, and an optional error
 * or throwable.
 */
package unnamed

/** 网络响应解析结果 */
internal data class HttpCodeParseResult(val code: String, val message: String?, val dataRaw: String?,
  val event: ApiError? = null, val throwable: Throwable? = null) {
  val hasThrowable: Boolean get() = throwable != null
}
