/*
 * Holds one order record; every field is nullable and defaults to null, so any subset of values
 * may be present.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class LoadAllFollowerStrategiesOrderData(
    val orderId: String? = null,
    val orderIdDisplay: Long? = null,
    val product: String? = null,
    val direction: Int? = null,
    val volume: String? = null,
    val openPrice: String? = null,
    val openTime: Long? = null,
    val closePrice: String? = null,
    val closeTime: Long? = null,
    val profit: String? = null,
    val comment: String? = null,
    val status: String? = null,
    val stopLoss: String? = null,
    val takeProfit: String? = null,
    val commission: String? = null,
    val swap: String? = null,
)
