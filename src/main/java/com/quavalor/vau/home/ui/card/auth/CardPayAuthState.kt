package com.quavalor.vau.home.ui.card.auth

/**
 * Every step of the card payment verification flow. A when over this class must cover all
 * subclasses. Object states are singletons, so repeats compare equal; data states compare by
 * field.
 */
sealed class CardPayAuthState {
    /** 初始化成功，展示支付弹框 */
    object ShowPayDialog : CardPayAuthState()
    /** 更新验证方式 */
    data class UpdateVerifyState(val verifyMethod: Int) : CardPayAuthState()
    /** 验证状态中  显示 loading */
    object ShowLoading : CardPayAuthState()
    /** 请求之后隐藏 loading */
    object HideLoading : CardPayAuthState()
    /** 展示短信 otp code 验证页面 */
    data class ShowOtpVerify(val orderNo: String) : CardPayAuthState()
    /** 展示生物的验证页面 */
    data class ShowBiometricVerify(val orderNo: String) : CardPayAuthState()
    /** 展示验证错误的状态 */
    object AuthError : CardPayAuthState()
    /** 展示验证超时的状态 */
    object AuthTimeout: CardPayAuthState()
    /** 展示验证成功的状态 */
    object AuthSuccess : CardPayAuthState()
    /** 展示验证失败的状态 */
    object AuthFailed : CardPayAuthState()
    /** SRC 验证失败，可带跳转地址 */
    data class SrcVerifyFailed(val redirectUrl:String?=null) : CardPayAuthState()
    /** 结束流程 */
    object Finish : CardPayAuthState()

    /**
     * Carries no payload and, unlike the states above, has no described screen action.
     */
    object Initial : CardPayAuthState()
}
