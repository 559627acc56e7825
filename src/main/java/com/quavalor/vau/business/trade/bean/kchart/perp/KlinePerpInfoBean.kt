/*
 * Maps a contract's descriptive JSON record onto Kotlin fields by exact key through Gson's
 * SerializedName, and @Keep stops code shrinking from renaming or removing the class.
 */
package com.quavalor.vau.business.trade.bean.kchart.perp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and absent keys keep those
 * defaults: null for the text fields and 0 for contractId.
 */
@Keep
data class KlinePerpInfoBean(
    @SerializedName("contractId") val contractId: Long = 0L,
    @SerializedName("contractName") val contractName: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("issueTime") val issueTime: String? = null,
    @SerializedName("issuePrice") val issuePrice: String? = null,
    @SerializedName("issueAmount") val issueAmount: String? = null,
    @SerializedName("circulationAmount") val circulationAmount: String? = null,
    @SerializedName("whiteBookUrl") val whiteBookUrl: String? = null,
    @SerializedName("website") val website: String? = null,
    @SerializedName("explorerUrl") val explorerUrl: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("introduce") val introduce: String? = null,
)
