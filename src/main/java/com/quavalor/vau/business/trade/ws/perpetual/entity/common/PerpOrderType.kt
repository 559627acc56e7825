/*
 * Maps order-type codes 1 to 6 onto enum entries and offers single-type checks on the raw code.
 * Codes 1-4 are limit-style variants, and 5 and 6 are the market variants.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

private const val PERP_ORDER_TYPE_LIMIT = 1
private const val PERP_ORDER_TYPE_POST_ONLY = 2
private const val PERP_ORDER_TYPE_IMMEDIATE_OR_CANCEL = 3
private const val PERP_ORDER_TYPE_FILL_OR_KILL = 4

private const val PERP_ORDER_TYPE_MARKET = 5
private const val PERP_ORDER_TYPE_MARKET_LIMIT = 6

/**
 * 委托单类型
 *
 */
enum class PerpOrderType(val value: Int) {

    /**
     * 限价单
     * 指定价格下单，如果无对手价或对手价格不优于指定价格则以指定价格挂单
     *
     */
    LIMIT(PERP_ORDER_TYPE_LIMIT),

    /**
     * 只做 Maker
     */
    POST_ONLY(PERP_ORDER_TYPE_POST_ONLY),

    /**
     * 立即成交剩余取消
     */
    IMMEDIATE_OR_CANCEL(PERP_ORDER_TYPE_IMMEDIATE_OR_CANCEL),

    /**
     * 全部成交或立即取消
     */
    FILL_OR_KILL(PERP_ORDER_TYPE_FILL_OR_KILL),

    /**
     * 市价
     */
    MARKET(PERP_ORDER_TYPE_MARKET),

    /**
     * 市价
     */
    MARKET_LIMIT(PERP_ORDER_TYPE_MARKET_LIMIT);

    companion object {
        /**
         * Returns null for any code outside 1..6.
         */
        fun fromValue(value: Int): PerpOrderType? {
            return when (value) {
                PERP_ORDER_TYPE_LIMIT -> LIMIT
                PERP_ORDER_TYPE_POST_ONLY -> POST_ONLY
                PERP_ORDER_TYPE_IMMEDIATE_OR_CANCEL -> IMMEDIATE_OR_CANCEL
                PERP_ORDER_TYPE_FILL_OR_KILL -> FILL_OR_KILL
                PERP_ORDER_TYPE_MARKET -> MARKET
                PERP_ORDER_TYPE_MARKET_LIMIT -> MARKET_LIMIT
                else -> null
            }
        }

        /**
         * True only for code 5, so MARKET_LIMIT (6) gives false even though both entries are
         * commented as market orders.
         */
        fun isMarketOrder(value: Int) : Boolean {
            return value == MARKET.value
        }

        /**
         * True only for code 1. POST_ONLY, IMMEDIATE_OR_CANCEL and FILL_OR_KILL (2-4) give false.
         */
        fun isLimitOrder(value: Int) : Boolean {
            return value == LIMIT.value
        }
    }
}
