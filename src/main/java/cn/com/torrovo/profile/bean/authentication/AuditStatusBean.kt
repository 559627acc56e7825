/*
 * Gson fills these seven integer audit statuses from the JSON keys named in @SerializedName.
 */
package cn.com.torrovo.profile.bean.authentication

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and absent keys stay 0, while a
 * JSON null still gives null.
 */
@Keep
data class AuditStatusBean(
    @SerializedName("accountAuditStatus")
    val accountAuditStatus: Int? = 0,
    @SerializedName("basicInfo")
    val basicInfo: Int? = 0,
    @SerializedName("ibtPoaAuditStatus")
    val ibtPoaAuditStatus: Int? = 0,
    @SerializedName("ibtPoiAuditStatus")
    val ibtPoiAuditStatus: Int? = 0,
    @SerializedName("poaAuditStatus")
    val poaAuditStatus: Int? = 0,
    @SerializedName("poiAuditStatus")
    val poiAuditStatus: Int? = 0,
    @SerializedName("tradeAccount")
    val tradeAccount: Int? = 0
)
