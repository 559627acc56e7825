/*
 * Gson target holding one nullable smsCodeId string, which has no default value.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TelSmsBean(
    @SerializedName("smsCodeId")
    val smsCodeId: String?
)
