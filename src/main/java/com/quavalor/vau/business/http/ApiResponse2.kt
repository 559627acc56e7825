/*
 * Maps a response envelope whose code, message and payload can arrive under different field names
 * onto the base accessors: each accessor takes the first non-blank or non-null field, and
 * isSuccess() checks the chosen code.
 */
package com.quavalor.vau.business.http

import androidx.annotation.Keep
import unnamed.BaseApiResponse
import unnamed.stringOrDefault

/**
 * 接口响应适配，兼容多套字段名
 */
@Keep
data class ApiResponse2<out T>(
    private val resultCode: String?, //错误码 （0：表示正常）
    private val code: String?, //错误码 （贵金属）

    private val resultType: String? = null,
    private val msgInfo: String?, //异常信息
    private val msg: String?,     //异常信息 （贵金属）
    private val info: String? = null,     //异常信息 （贵金属）

    val data: T?, //成功Json体（贵金属）
    val obj: T?   //成功Json体
) : BaseApiResponse<T>() {

    /**
     * 获取错误码
     */
    override fun code(): String {
        //依次取 resultCode、code，都为空时取 resultType
        if (!resultCode.isNullOrBlank()) return resultCode
       // Example: resultCode blank and code "V00000" gives "V00000"; when both are blank,
       // resultType is passed through stringOrDefault.
       return if (code.isNullOrBlank()) resultType.stringOrDefault() else code
    }

    /**
     * 获取错误消息
     */
    override fun message(): String {
        if (!msgInfo.isNullOrBlank()) return msgInfo
        // msgInfo wins over msg, which wins over info; only when all three are blank does the
        // result come from stringOrDefault.
        return if (msg.isNullOrBlank()) info.stringOrDefault() else msg
    }

    /**
     * 获取数据
     */
    override fun data(): T? {
        // data is preferred when both payload fields are set; obj is used only when data is null.
        return data ?: obj
    }

    // 各接口的成功返回码
    override fun isSuccess(): Boolean {
        // Each comparison calls code() again, so the same fallback order applies to every success
        // string.
        return "200" == code()
                || "V00000" == code()
                || "V10000" == code()
                || "00000001" == code()
                || "00000000" == code()
                || "H00000000" == code()
                || "0" == code()
    }
}
