package unnamed

/**
 * 事件的通用元数据
 */
data class EventMetadata(
    val sessionId: String,          // 会话ID
    val timestamp: Long,             // 时间戳
    val additionalCustomKeys: Map<String, Any> = emptyMap()
)
