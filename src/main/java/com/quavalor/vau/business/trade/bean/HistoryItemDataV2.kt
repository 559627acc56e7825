/*
 * Holds one trade history record: account, position and order ids, volumes, open and close times
 * and prices, fees and profit, mostly as strings. Every field has a default, so an instance can be
 * built with any fields left out.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * Keeps the class and its member names through code shrinking, so lookups by name still find them.
 */
@Keep
data class HistoryItemDataV2(
    val account: String = "",
    val positionId: String = "",
    val orderId: String = "",
    val orderType: Int = 0,
    val symbol: String = "",
    val baseSymbol: String = "", //币对，如btcusd
    val totalVolume: String = "",  //总交易量
    val closeVolume: String = "",  //成交量
    val openTimeStr: String = "",
    val openTime: String = "",
    val openPrice: String = "",
    val closeTimeStr: String = "",
    val closeTime: String = "",
    val closePrice: String = "",
    val commission: String = "",
    val swap: String = "",
    val avgClosePrice: String = "",
    val profit: String = "",
    val totalProfit: String = "",
    val digits: String = "",
    val partialClose: Int = 1,
    val recentlyCloseOrderDeal: String="",
    val comment: String = "",
    val lastCloseOrderId: String = ""
)
