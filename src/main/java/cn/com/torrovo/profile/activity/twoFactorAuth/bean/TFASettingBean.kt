/*
 * Gson target for three nullable strings, qrCode, secretKey and twoFactorMsg, each defaulting to
 * an empty string.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TFASettingBean(
    @SerializedName("qrCode")
    val qrCode: String? = "",
    @SerializedName("secretKey")
    val secretKey: String? = "",
    @SerializedName("twoFactorMsg")
    val twoFactorMsg: String? = ""
)
