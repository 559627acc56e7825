/*
 * Holds one order record for kotlinx.serialization, with amounts and prices kept as strings and
 * times as Long.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any field still decodes, and callers must
 * null-check each value.
 */
@Serializable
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
    val swap: String? = null
)
