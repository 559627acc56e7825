/*
 * Flat record of one position's account, symbol, order, price and profit fields, none of them
 * nullable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * Amounts and prices are typed as String, while openTime is a Long.
 */
@Keep
data class Data(
    val account: Int,
    val comment: String,
    val positionId: String,
    val symbol: String,
    val orderType: Int,
    val volume: String,
    val openTime: Long,
    val openPrice: String,
    val sl: String,
    val tp: String,
    val digits: Int,
    val profit: String,
    val swap: String,
    val taxes: String,
    val totalProfit: String
)
