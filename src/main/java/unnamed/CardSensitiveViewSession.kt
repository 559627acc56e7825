package unnamed

/**
 * [CardSensitiveViewSession] 用于标识 Sensitive View API 的调用。
 * 它包含获取敏感数据所需的令牌、SRC ID 和敏感View渠道代码。
 */

data class CardSensitiveViewSession(
    /*
    SRC ID。
     */
    val srcId: String,
    /*
    与 API 关联的 SRC 卡 ID。
     */
    val cardId: String,
    /*
    安全渠道代码。
     */
    val channelCode: Int,
    /*
    标识会话。
     */
    val viewToken: String
)
