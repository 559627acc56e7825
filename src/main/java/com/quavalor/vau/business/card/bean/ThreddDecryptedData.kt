/*
 * Gson fields for card secrets, where @SerializedName binds the capitalised JSON keys Pan, Cvv and
 * Pin, and missing keys stay null.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThreddDecryptedData(
    @SerializedName("Pan") val pan: String? = null,
    @SerializedName("Cvv") val cvv: String? = null,
    @SerializedName("Pin") val pin: String? = null
)
