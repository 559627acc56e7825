package unnamed

// 调试日志 as a plain call: logDebug(TAG, "...") writes through Logger.

fun logDebug(tag: String, msg: String?) = Logger.d(tag, msg)
