/*
 * Maps contract status codes 0 to 4 onto enum entries and answers whether a contract may be
 * displayed or traded.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * Numbering starts at 0 here, whereas the other code sets in this package start at 1.
 */
private const val PERP_PRODUCT_STATE_ENABLE = 0
private const val PERP_PRODUCT_STATE_DELIVERING = 1
private const val PERP_PRODUCT_STATE_DELIVERED = 2
private const val PERP_PRODUCT_STATE_OFFLINE = 3
private const val PERP_PRODUCT_STATE_PAUSED = 4

/**
 * 合约状态
 */
enum class PerpProductState(val value: Int) {
    // 可用
    Enable(PERP_PRODUCT_STATE_ENABLE),

    // 交割中
    Delivery(PERP_PRODUCT_STATE_DELIVERING),

    // 已交割
    Delivered(PERP_PRODUCT_STATE_DELIVERED),

    // 下线
    Offline(PERP_PRODUCT_STATE_OFFLINE),

    // 暂停
    Paused(PERP_PRODUCT_STATE_PAUSED);

    companion object {
        /**
         * Returns null for any code outside 0..4.
         */
        fun fromValue(value: Int): PerpProductState? {
            return when (value) {
                PERP_PRODUCT_STATE_ENABLE -> Enable
                PERP_PRODUCT_STATE_DELIVERING -> Delivery
                PERP_PRODUCT_STATE_DELIVERED -> Delivered
                PERP_PRODUCT_STATE_OFFLINE -> Offline
                PERP_PRODUCT_STATE_PAUSED -> Paused
                else -> null
            }
        }

        /**
         * True for 0 (Enable), 1 (Delivery) and 4 (Paused). False for 2 (Delivered), 3 (Offline)
         * and any unknown code.
         */
        fun canShow(value: Int) : Boolean {
            return value == Enable.value || value == Delivery.value || value == Paused.value
        }

        /**
         * Only Enable (0) is tradable. A Paused contract (4) can therefore be shown but not
         * traded.
         */
        fun canTrade(value: Int) : Boolean {
            return value == Enable.value
        }
    }
}
