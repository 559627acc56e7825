/*
 * Defines validation results as single-bit flags that can be combined with bitwise or; for
 * example, PRICE_EMPTY or VOLUME_EMPTY gives 10, and 10 and 8 is non-zero, so the volume failure
 * is still found.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

@Keep
object ValidateCode {
    // 成功, 1
    const val SUCCESS = 0x1 shl 0
    /**
     * Bit 31 is the Int sign bit, so this value equals Int.MIN_VALUE and is negative.
     */
    const val UNKNOWN_ERROR = 0x1 shl 31

    // 价格为空, 2
    const val PRICE_EMPTY = 0x1 shl 1

    // 价格不合理
    const val PRICE_OUT_OF_RANGE = 0x1 shl 2

    // 交易量为空, 8
    const val VOLUME_EMPTY = 0x1 shl 3

    // 单笔交易量太小 16
    const val VOLUME_TOO_SMALL = 0x1 shl 4

    // 单笔交易量太大 32
    const val VOLUME_TOO_LARGE = 0x1 shl 5

    // 止盈触发价为空, 64
    const val TP_TRIGGER_PRICE_EMPTY = 0x1 shl 6

    // 止盈触发价太高, 128
    const val TP_TRIGGER_PRICE_TOO_HIGH = 0x1 shl 7

    // 止损触发价为空, 256
    const val SL_TRIGGER_PRICE_EMPTY = 0x1 shl 8

    // 止损触发价太低, 512
    const val SL_TRIGGER_PRICE_TOO_LOW = 0x1 shl 9

    // 止盈触发价太低, 1024
    const val TP_TRIGGER_PRICE_TOO_LOW = 0x1 shl 10

    // 止损触发价太高, 2048
    const val SL_TRIGGER_PRICE_TOO_HIGH = 0x1 shl 11

    /**
     * Bit 30 equals 1073741824; bits 13 through 29 stay unused.
     */
    const val EMPTY_DISMISS = 0x1 shl 30

    // 修改后的数量大于原始的数量
    const val EDIT_ORDER_VOLUME_TOO_LARGE = 0x1 shl 12
}
