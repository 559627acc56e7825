package unnamed

/**
 * 批量请求结果
 */
data class BatchRequestResult<T>(
    val isSuccess: Boolean,
    val data: T? = null,
    val error: Throwable? = null,
    val requestIndex: Int = -1
)
