/*
 * Models the shared response envelope, where status, message and payload can arrive under
 * different field names. code(), message() and data() each return the first usable one.
 */
package com.quavalor.vau.common.net.response

import androidx.annotation.Keep
import unnamed.stringOrDefault

/**
 * @Description: 通用的接口返回数据，data 与 obj 使用同一个泛型
 */
@Keep
data class ApiResponse<T>(
        private val resultCode: String?,
        private val code: String?,
        private val resultType: String?=null,
        private val msgInfo: String?,
        private val msg: String?,
        private val info: String?=null,
        @Deprecated("请使用 it.data()") val data: T?,
        @Deprecated("请使用 it.data()") val obj: T?
) : BaseResponse() {
    // 获取状态码，依次取 resultCode、code、resultType
    override fun code() = resultCode.takeIf { !it.isNullOrBlank() }
            ?: code.takeIf { !it.isNullOrBlank() } ?: resultType.stringOrDefault()

    // 获取数据
    override fun data() = data ?: obj

    // 判断操作是否成功
    override fun isSuccess(): Boolean {
        // code() takes the first non-blank of resultCode, code, resultType. For example, a blank
        // resultCode with code "V00000" yields "V00000".
        val codeStr = code()
        // Success only when the code equals one of these seven strings exactly. Any other value
        // counts as failure.
        return "200" == codeStr || "V00000" == codeStr || "V10000" == codeStr || "00000001" == codeStr || "00000000" == codeStr|| "H00000000" == codeStr|| "0" == codeStr
    }

    // 获取响应消息
    override fun message() = msgInfo.takeIf { !it.isNullOrBlank() }
            ?: msg.takeIf { !it.isNullOrBlank() } ?: info.stringOrDefault()
}
