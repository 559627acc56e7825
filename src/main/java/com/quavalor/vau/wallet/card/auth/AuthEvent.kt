/*
 * Lists the events of the card verification flow as one sealed hierarchy. Most are payload-free
 * singletons, while ShowBiometricVerify carries an order number, SrcVerifyFailed an optional
 * redirect URL and UpdateVerifyState an integer verify method.
 */
package com.quavalor.vau.wallet.card.auth

/**
 * 验证事件
 */
sealed class AuthEvent {
    /**
     * 开始验证
     */
    object Start : AuthEvent()

    /**
     * 取消
     */
    object Cancel : AuthEvent()

    /**
     * 确认验证
     */
    object Confirm : AuthEvent()

    /**
     * 重试
     */
    object Retry : AuthEvent()

    /**
     * 关闭验证
     */
    object Dismiss : AuthEvent()

    /**
     * 提交
     */
    object Submit : AuthEvent()
    /**
     * Reset has no payload; as an object it is a single instance, so when-branches match it by
     * identity.
     */
    object Reset : AuthEvent()

    /**
     * 展示生物识别验证
     */
    data class ShowBiometricVerify(val orderNo: String) : AuthEvent()

    /**
     * 回退
     */
    object Back : AuthEvent()

    /**
     * 刷新
     */
    object Refresh : AuthEvent()

    /**
     * SRC验证失败，可带重定向URL
     */
    data class SrcVerifyFailed(val redirectUrl: String?) : AuthEvent()

    /**
     * 更新验证方式
     */
    data class UpdateVerifyState(val verifyMethod: Int) : AuthEvent()
}
