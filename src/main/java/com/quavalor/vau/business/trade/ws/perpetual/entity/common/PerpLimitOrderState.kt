/*
 * Maps trigger-order state codes 1 to 5 onto enum entries, and converts back through fromValue.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

private const val PERP_LIMIT_ORDER_STATE_PENDING = 1
private const val PERP_LIMIT_ORDER_STATE_WAITING = 2
private const val PERP_LIMIT_ORDER_STATE_FINISHED = 3
private const val PERP_LIMIT_ORDER_STATE_CANCELED = 4
private const val PERP_LIMIT_ORDER_STATE_INVALID = 5

/**
 * 委托单状态
 *
 */
enum class PerpLimitOrderState(val value: Int) {

    /**
     * 待下单
     */
    Pending(PERP_LIMIT_ORDER_STATE_PENDING),

    /**
     * 等待触发
     */
    Waiting(PERP_LIMIT_ORDER_STATE_WAITING),

    /**
     * 已下单|已成交
     */
    Finished(PERP_LIMIT_ORDER_STATE_FINISHED),

    /**
     * 已撤销
     */
    Canceled(PERP_LIMIT_ORDER_STATE_CANCELED),

    /**
     * 下单失败
     */
    Invalid(PERP_LIMIT_ORDER_STATE_INVALID);

    companion object {
        /**
         * Unlike the other lookups here, this one never returns null. Code 5 is not matched
         * explicitly and reaches Invalid through else, as does any unknown code such as 0 or 99.
         * As a result, bad input cannot be distinguished from a genuine failed placement.
         */
        fun fromValue(value: Int): PerpLimitOrderState {
            return when (value) {
                PERP_LIMIT_ORDER_STATE_PENDING -> Pending
                PERP_LIMIT_ORDER_STATE_WAITING -> Waiting
                PERP_LIMIT_ORDER_STATE_FINISHED -> Finished
                PERP_LIMIT_ORDER_STATE_CANCELED -> Canceled
                else -> Invalid
            }
        }
    }
}
