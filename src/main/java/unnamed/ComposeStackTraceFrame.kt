package unnamed

/** One frame of a composition stack trace. */
data class ComposeStackTraceFrame(
    val groupKey: Int,
    val sourceInfo: n7j?,
    val groupOffset: Int?,
)
