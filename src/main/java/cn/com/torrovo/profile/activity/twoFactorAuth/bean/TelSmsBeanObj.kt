/*
 * Envelope that reads the JSON key obj into a TelSmsBean, null by default.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TelSmsBeanObj(
    @SerializedName("obj")
    val obj: TelSmsBean? = null
)
