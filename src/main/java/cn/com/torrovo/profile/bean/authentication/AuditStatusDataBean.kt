/*
 * Models the response envelope whose data member nests the audit status object under obj.
 */
package cn.com.torrovo.profile.bean.authentication

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Missing strings default to empty, not null.
 */
@Keep
data class AuditStatusDataBean(
    @SerializedName("data")
    val bean: AuditStatusObjBean? = AuditStatusObjBean(),
    @SerializedName("msgInfo")
    val msgInfo: String? = "",
    @SerializedName("resultCode")
    val resultCode: String? = "",
    @SerializedName("resultType")
    val resultType: String? = ""
)
