/*
 * Envelope that reads the JSON key obj into a TFASettingBean, declared non-null with no default.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TFASettingBeanObj(
    @SerializedName("obj")
    val obj: TFASettingBean
)
