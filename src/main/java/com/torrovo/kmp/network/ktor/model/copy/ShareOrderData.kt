/*
 * Holds one order or position decoded from JSON, with every field nullable and optional so that
 * sparse or partial payloads still decode.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames aliases apply only when decoding, so "positionId", "order", "cmd", "sl", "tp",
 * "orderPrice" and "stopLimitPrice" fill the listed properties, but encoding writes the Kotlin
 * names. A missing orderType becomes "0". orderId, volume, priceCurrent, pnl and netPnl are var,
 * so they can be overwritten after decoding.
 */
@Serializable
data class ShareOrderData(
    @JsonNames("positionId", "order") var orderId: String? = null,
    val orderIdDisplay: String? = null,
    val symbol: String? = null,
    val baseSymbol: String? = null,
    @JsonNames("cmd") val orderType: String? = "0",

    var volume: String? = null,
    val closeVolume: String? = null,
    @JsonNames("orderPrice") val openPrice: String? = null,
    val closePrice: String? = null,
    val openTime: Long? = null,
    val openTimeStr: String? = null,
    val closeTime: Long? = null,

    val profit: String? = null,
    val comment: String? = null,
    val orderStatus: String? = null,
    @JsonNames("sl") val stopLoss: String? = null,
    @JsonNames("tp") val takeProfit: String? = null,
    val commission: String? = null,
    val swap: String? = null,
    val magic: Int? = null,
    val expiration: Long? = null,

    val priceTP: String? = null,
    val priceSL: String? = null,
    val digits: String? = null,

    @JsonNames("stopLimitPrice")
    val triggerPrice: String? = null,
    val pricePosition: String? = null,
    val positionVolume: String? = null,
    val stOrder: String? = null,
    val status: String? = null,

    var priceCurrent: String? = null,
    var pnl: String? = null,
    var netPnl: String? = null,
)
