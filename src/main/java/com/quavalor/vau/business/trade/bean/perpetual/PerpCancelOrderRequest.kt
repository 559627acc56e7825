package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 合约撤单请求
 */
@Keep
data class PerpCancelOrderRequest(
    @SerializedName("orderId")
    val orderId: List<Long>,
) : Serializable
