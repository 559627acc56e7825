package unnamed

/**
 * SRC 未登录身份识别
 */
data class UnloginSrcIdentity(
    val encryptedUserId: String? = null,
    val maskedPhone: String? = null,
    val maskedEmail: String? = null,
    val srcToken: String? = null
)
