package com.quavalor.vau.common.net.response

/**
 * @Description: 接口返回数据的基类：状态码、数据、是否成功、提示信息
 */
abstract class BaseResponse {

    // 获取状态码
    abstract fun code(): String

    // 获取数据
    abstract fun data(): Any?

    // 判断操作是否成功
    abstract fun isSuccess(): Boolean

    // 获取响应消息
    abstract fun message(): String
}
