/*
 * Holds one portfolio deal record for kotlinx.serialization, keeping prices, volumes, profit and
 * commission as strings and times as Long values, so callers must parse the strings before doing
 * any arithmetic.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload that leaves out any key still decodes, and an
 * empty object gives an instance with all fields null.
 */
@Serializable
data class PortfolioDealsData(
    val dealAction: String? = null,
    val commission: String? = null,
    val comment: String? = null,
    val commentDetail: String? = null,
    val positionId: String? = null,
    val price: String? = null,
    val openPrice: String? = null,
    val closePrice: String? = null,
    val pricePosition: String? = null,
    val priceSL: String? = null,
    val priceTP: String? = null,
    val profit: String? = null,
    val storage: String? = null,
    val symbol: String? = null,
    val baseSymbol: String? = null,
    val time: Long? = null,
    val timeMsc: Long? = null,
    val accountId: String? = null,
    val portfolioId: String? = null,
    val closedVolume: String? = null,
    val positionVolume: String? = null,
    val openTimeMT4: String? = null,
    val closeTimeMT4: String? = null,
    val closeTime: Long? = null,
    val openTime: Long? = null,
    val closedNetPnl: String? = null,
    val reason: String? = null,
    val fundType: String? = null
)
