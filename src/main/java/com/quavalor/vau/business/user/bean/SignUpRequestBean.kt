/*
 * Carries the mutable state of a sign-up and one-time-code flow (contact details, chosen country,
 * code types, transaction ids, passwords, page context) as one Parcelable object. Parcelize builds
 * its parcel reading and writing from the constructor properties, and clearOTPInfo resets the
 * contact and code portion in place.
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keep prevents code shrinking from removing or renaming the class and its fields.
 */
@Keep
@Parcelize
data class SignUpRequestBean(
    var mobile: String? = null, // 手机号
    var email: String? = null, // 邮箱
    var countryCode: String? = null, // 国家代码 例：'NG'
    var countryName: String? = null, // 国家名称 例：'Nigeria'
    var countryNum: String? = null, // 国家电话区号 例：'234'
    var countryImgUrl: String? = null, // 国家图标地址
    var smsCode: String? = null, // 短信的验证码
    var handleType: LoginHandleType? = LoginHandleType.PHONE,
    var sendCodeType: SendCodeType? = SendCodeType.PHONE,
    var verifyEmailCodeType: VerifyEmailCodeType? = null, // 邮箱验证码的类型
    var verifySmsCodeType: VerifySmsCodeType? = null, // 短信验证码的类型
    var txId: String? = null, // 获取OTP后的返回值的 txId
    var businessCode: BusinessCode? = null,
    var businessId: String? = null,
    var srcId: String? = null,// 验证码发送到的数据源id  eg: 手机号/邮箱
    var srcToken: String? = null,
    var fromPage: String? = null,
    var needAuthOptList: List<String>? = null,
    var referral: String? = null,
    var styleType: Int = 1, // 样式类型
    var countryId: String? = null,
    var thirdHandleType: ThirdHandleType? = null,
    var pwd: String? = null,
    var signFlowScene: SignFlowScene? = null,
    var fundsPwd: String? = null,
    var validateType: Int? = 1,  //1：设置资金密码（默认） 2：验证资金密码
    // 接New的otp接口
    var oldTxId: String? = null, // 老的txId
    var oldEmailCode: String? = null, // 老的emailCode
    var tfaCode: String? = null, // tfa 的验证码
    var otpSensorsScene: OTPSensorsScene? = null,
) : Parcelable {

    // <editor-fold desc="Override & Super">
    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors.
        return 0
    }
    // </editor-fold>

    // <editor-fold desc="Function">
    fun clearOTPInfo() {
        // Only contact, country, code and transaction fields are reset; referral, pwd, fundsPwd,
        // tfaCode, oldTxId, oldEmailCode, validateType and the scene fields keep their values.
        mobile = null
        email = null
        countryCode = null
        countryName = null
        countryNum = null
        countryImgUrl = null
        smsCode = null
        // Both types go back to PHONE rather than null, matching their constructor defaults.
        handleType = LoginHandleType.PHONE
        sendCodeType = SendCodeType.PHONE
        verifyEmailCodeType = null
        verifySmsCodeType = null
        txId = null
        businessCode = null
        businessId = null
        srcId = null
        srcToken = null
        fromPage = null
    }
    // </editor-fold>
}
