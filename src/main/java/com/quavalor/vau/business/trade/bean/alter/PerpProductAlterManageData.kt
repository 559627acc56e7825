/*
 * Alert record read by Gson, with each field tied to the JSON key of the same name; being
 * Serializable, it can be passed on whole.
 */
package com.quavalor.vau.business.trade.bean.alter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops shrinking from removing or renaming these fields; side, ruleType and frequencyType
 * are Int, and triggered and enabled are Boolean, not the string codes.
 */
@Keep
data class PerpProductAlterManageData(
    @SerializedName("id") val id: Long,
    @SerializedName("uid") val uid: Long,
    @SerializedName("symbol") val symbol: String,
    @SerializedName("side") val side: Int,
    @SerializedName("ruleType") val ruleType: Int,
    @SerializedName("frequencyType") val frequencyType:Int,
    @SerializedName("value")val value:String,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("triggered") val triggered:Boolean,
    @SerializedName("enabled") val enabled:Boolean
) : Serializable
