/*
 * Parcelable set of OTP scene tags, each holding a fixed string in value; the strings mix casing
 * styles and need not match the constant names.
 */
package com.quavalor.vau.business.user.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class OTPSensorsScene(val value: String) : Parcelable {
    ASIC_REGISTER("asicRegister"),
    OTP_DEVICE_SWITCH("otpDeviceSwitch"),
    BIND_PHONE_FIRST("bindPhoneFirst"),
    /**
     * These three reuse their constant names as values.
     */
    THIRD_PARTY_REGISTER("THIRD_PARTY_REGISTER"),
    THIRD_PARTY_LOGIN("THIRD_PARTY_LOGIN"),
    THIRD_PARTY_BIND("THIRD_PARTY_BIND"),
    BIND_PHONE_EMAIL_AUTH("bindPhoneEmail_Auth"),
    BIND_PHONE_EMAIL_USER("bindPhoneEmail_User"),
    PROFILE_PHONE_VERIFY("Profile_phoneVerify"),
    AUTHENTICATION_CENTER("AuthenticationCenter"),//安全中心

}
