/*
 * Gives each limit-type order an integer code from 1 to 5. fromValue returns null for null or any
 * code outside that range.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

/**
 * Perp 限价类委托类型。
 */
@Keep
enum class PerpLimitOrderType(val value: Int) {
    /** 普通限价 */
    LIMIT(1),

    /** Post-Only */
    POST_ONLY(2),

    /** 立即成交并取消剩余 */
    IOC(3),

    /** 全部成交或取消（Fill-or-kill） */
    FOK(4),

    /** 市价 */
    MARKET(5);

    companion object {
        fun fromValue(value: Int?): PerpLimitOrderType? = entries.firstOrNull { it.value == value }
    }
}
