/*
 * Middle layer that holds the audit statuses under the JSON key obj, null when absent.
 */
package cn.com.torrovo.profile.bean.authentication

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AuditStatusObjBean(
    @SerializedName("obj")
    val obj: AuditStatusBean? = null
)
