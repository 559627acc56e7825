/*
 * Wraps a server reply whose result code, message and payload may each arrive under alternative
 * field names, and resolves each to one value.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 通用接口响应：结果码、提示文案与数据字段均可缺省，缺省时为 null。
 */
@Serializable
@SerialName("com.torrovo.kmp.network.model.ApiResponse")
data class ApiResponseEnvelope<T>(
    val resultCode: String? = null,
    val code: String? = null,
    /** resultCode、code 均为空白时作为结果码 */
    val resultType: String? = null,
    /** 优先作为提示文案 */
    val msgInfo: String? = null,
    val msg: String? = null,
    val info: String? = null,
    val data: T? = null,
    val obj: T? = null
) {
    fun isSuccess(): Boolean = successResultCodes().contains(getFirstNonBlankCode())

    /**
     * msgInfo wins even when empty; only null falls through to msg, then info.
     */
    fun getMessage(): String = msgInfo ?: msg ?: info.orEmpty()

    /**
     * A blank resultCode or code is skipped, but resultType is used even if blank; all null gives
     * an empty string.
     */
    fun getFirstNonBlankCode(): String =
        resultCode?.takeIf { it.isNotBlank() }
            ?: code?.takeIf { it.isNotBlank() }
            ?: resultType.orEmpty()

    fun getDataOrObj(): T? = data ?: obj

    override fun toString(): String =
        "ApiResponse(resultCode=$resultCode, code=$code, resultType=$resultType, msgInfo=$msgInfo, msg=$msg" +
            ", info=$info, data=$data, obj=$obj)"
}
