/*
 * Lists the purposes an SMS code can serve, with separate KYC and ASIC variants of one action,
 * such as CHANGE_LOGIN_PWD_KYC and CHANGE_LOGIN_PWD_ASIC. Several names repeat those in
 * VerifyEmailCodeType, but the two enums are distinct types, so a constant from one cannot be
 * passed where the other is expected.
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Kept through shrinking, like its email counterpart.
 */
@Keep
@Parcelize
enum class VerifySmsCodeType : Parcelable {

    /**
     * 修改登录密码
     */
    CHANGE_LOGIN_PWD_KYC,

    /**
     * 更换手机号旧手机号用户行为
     */
    UPDATE_PHONE_OLD_KYC,

    /**
     * 更换手机号新手机号用户行为
     */
    UPDATE_PHONE_NEW_KYC,

    /**
     * 添加资金密码 FUNDS_PWD_ADD
     */
    FUNDS_PWD_ADD_KYC,

    /**
     * 重置资金密码FUNDS_PWD_FORGET
     */
    FUNDS_PWD_FORGET_KYC,

    /**
     * 忘记登录密码
     */
    FORGET_PWD,

    /**
     * 登录绑定手机号
     */
    LOGIN_BIND_PHONE,


    /**
     * 修改登录密码(ASIC)
     */
    CHANGE_LOGIN_PWD_ASIC,

    /**
     * 添加资金密码 FUNDS_PWD_ADD
     */
    FUNDS_PWD_ADD_ASIC,

    /**
     * 重置资金密码
     */
    FUNDS_PWD_FORGET_ASIC,

    /**
     * 更换手机号
     */
    UPDATE_PHONE_ASIC,

    /**
     *验证手机号（kyc等）
     */
    VERIFY_PHONE_KYC,

    /**
     *绑定手机号（kyc等）
     */
    BIND_PHONE_KYC,

    /**
     * ASIC注册
     */
    REGISTER_ASIC,

    /**
     * App常规登录：用户和设备异常
     */
    LOGIN_CHANGE_DEVICE


}
