/*
 * Carries one non-null key and value pair, which Gson writes under the JSON names key and value.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PerpUserPrefSaveRequest(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
) : Serializable
