/*
 * Gson target for a single disableSuccessMsg string, nullable and empty by default.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TFADisableBean(
    @SerializedName("disableSuccessMsg")
    val disableSuccessMsg: String? = ""
)
