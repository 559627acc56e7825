/*
 * Pairs each OTP button constant with a fixed English label in value, for example
 * DID_NOT_RECEIVE_THE_OTP with "Did not receive the OTP?".
 */
package com.quavalor.vau.business.user.bean

import androidx.annotation.Keep

/**
 * OTP相关颗粒元素英文对照表，开发参考用
 *
 * 此处列举绑定手机号，其它OTP二次验证参考此命名方式
 *
 */
@Keep
enum class OTPSensorsButtonName(val value: String) {
    //绑定手机号按钮
    PHONE_CHANGE("Phone Change"),

    //点击Get Verification Code发送验证码按钮
    GET_VERIFICATION_CODE("Get Verification Code"),

    //未收到验证码
    DID_NOT_RECEIVE_THE_OTP("Did not receive the OTP?"),

    /**
     * First-send labels, one per delivery channel.
     */
    SEND_SMS("Send SMS"),
    SEND_WHATSAPP("Send WhatsApp"),
    SEND_ZALO("Send Zalo"),
    SEND_VOICE_CALL("Send Voice Call"),

    /**
     * Resend labels mirror those four channels in order.
     */
    RESEND_SMS("Resend SMS"),
    RESEND_WHATSAPP("Resend WhatsApp"),
    RESEND_ZALO("Resend Zalo"),
    RESEND_VOICE_CALL("Resend Voice Call"),

    //Submit 按钮
    SUBMIT("Submit")
}
