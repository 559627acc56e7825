/*
 * Gson-mapped from/to currency pair with its own hash and text form.
 */
package com.quavalor.vau.business.trade.ws.entity.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 币种信息
 */
@Keep
data class CurrencyInfo(
    @SerializedName("fromCurrency")
    val fromCurrency: String,
    @SerializedName("toCurrency")
    val toCurrency: String,
) : Serializable {

    /**
     * OR of both hashes, so a pair and its swap collide; equality stays consistent.
     */
    override fun hashCode(): Int = fromCurrency.hashCode() or toCurrency.hashCode()

    override fun toString(): String = "('$fromCurrency', '$toCurrency')"
}
