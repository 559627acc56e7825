/*
 * Maps contract settlement-cycle codes 1 to 6 onto enum entries, from perpetual through daily,
 * weekly, monthly and quarterly to yearly delivery.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

private const val PERP_ALWAYS = 1
private const val PERP_DAYLY = 2
private const val PERP_WEEKLY = 3
private const val PERP_MONTHLY = 4
private const val PERP_QUARTERLY = 5
private const val PERP_YEARLY = 6

enum class PerpFutureType(val value: Int) {
    PERPETUAL(PERP_ALWAYS),// 永续
    DAILY(PERP_DAYLY),// 日交割
    WEEKLY(PERP_WEEKLY),// 周交割
    MONTHLY(PERP_MONTHLY),// 月交割
    QUARTERLY(PERP_QUARTERLY),// 季度合约
    YEARLY(PERP_YEARLY);// 年度合约

    companion object {
        /**
         * Any code outside 1..6 gives null, for example 0 or 7. Each caller decides what an
         * unrecognised cycle means.
         */
        fun fromValue(value: Int): PerpFutureType? {
            return when (value) {
                PERP_ALWAYS -> PERPETUAL
                PERP_DAYLY -> DAILY
                PERP_WEEKLY -> WEEKLY
                PERP_MONTHLY -> MONTHLY
                PERP_QUARTERLY -> QUARTERLY
                PERP_YEARLY -> YEARLY
                else -> null
            }
        }
    }
}
