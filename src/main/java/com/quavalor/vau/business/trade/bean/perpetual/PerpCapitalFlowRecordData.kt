/*
 * Gson-mapped single capital flow entry inside a page's result list; every field is nullable with
 * a null default, so a key missing from the JSON leaves that field null.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PerpCapitalFlowRecordData(
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("direction")
    val direction: String? = null,
    @SerializedName("dateTime")
    val dateTime: Long? = null,
    @SerializedName("symbol")
    val symbol: String? = null,
    @SerializedName("mark")
    val mark: Boolean? = null,
)
