/*
 * Envelope that reads the JSON key obj into a TFADisableBean, null by default.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TFADisableBeanObj(
    @SerializedName("obj")
    val obj: TFADisableBean? = null
)
