/*
 * Holds one tiered trading-fee record that Gson fills from the keys shown, with numbers defaulting
 * to 0 or 0.0 and fee strings to empty.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class PerpTieredFeeRateBean : Serializable {
    /**
     * With a private setter, code outside this class can read dealAmount but not change it after
     * parsing.
     */
    @SerializedName("dealAmount")
    var dealAmount = 0.0
        private set

    @SerializedName("makerFee")
    val makerFee: String = ""

    @SerializedName("inviterKyc")
    val inviterKyc: String = ""

    /**
     * 手续费类型 1：默认 2：等级
     */
    @SerializedName("feeType")
    var feeType = 0
        private set

    @SerializedName("level")
    var level = 0
        private set

    @SerializedName("makerFeeDiscount")
    var makerFeeDiscount = 0.0
        private set

    @SerializedName("takerFee")
    val takerFee: String = ""

    @SerializedName("takerFeeDiscount")
    var takerFeeDiscount = 0.0
        private set

    @SerializedName("walletBalance")
    var walletBalance = 0.0
        private set
}
