/*
 * Lists the purposes an email verification code can serve: login password change or reset, funds
 * password add or reset, device change on login, first PC login, TOTP change, and verifying,
 * binding or replacing an email.
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Kept through shrinking so the constant names stay as written.
 */
@Keep
@Parcelize
enum class VerifyEmailCodeType : Parcelable {
    /**
     * 修改登录密码
     */
    CHANGE_LOGIN_PWD_KYC,

    /**
     * PC第一次登录校验邮箱验证码
     */
    PC_FIRST_LOGIN,

    /**
     * 添加资金密码 FUNDS_PWD_ADD
     */
    FUNDS_PWD_ADD_KYC,

    /**
     * 重置资金密码FUNDS_PWD_FORGET
     */
    FUNDS_PWD_FORGET_KYC,

    /**
     * App常规登录：修改设备验证邮箱验证码
     */
    LOGIN_CHANGE_DEVICE,

    /**
     * TOTP更换验证邮箱验证码 CHANGE_TOTP
     */
    CHANGE_TOTP,

    /**
     * 绑定email——验证地址 用户行为
     */
    VERIFY_EMAIL_KYC,

    /**
     * 绑定email——新email用户行为
     */
    BIND_EMAIL_KYC,

    /**
     * 更换email旧email用户行为 CHANGE_EMAIL_OLD_KYC
     */
    UPDATE_EMAIL_OLD_KYC,

    /**
     * 更换email新email用户行为 CHANGE_EMAIL_NEW_KYC
     */
    UPDATE_EMAIL_NEW_KYC,

    /**
     * 忘记登录密码
     */
    FORGET_PWD
}
