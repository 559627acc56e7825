/*
 * Decodes an options bit mask into four switches for an order sheet: market allowed, conditional,
 * default allowed, and TP/SL allowed. The switches are computed once at construction from the
 * companion constants and read through getters. Equality, hashing and toString depend only on
 * options, so two models built from the same mask are equal.
 */
package com.quavalor.vau.trade.bean

import android.annotation.SuppressLint

class OpenOrderSheetUiModel(val options: Int) {

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @SuppressLint("UniqueConstants")
    annotation class UiOptions

    /**
     * Options 0 turns no restriction on, so market, default and TP/SL are allowed and the sheet is
     * not conditional.
     */
    private val allowMarket: Boolean = !hasFlag(options, DISABLE_MARKET)
    private val isConditional: Boolean = hasFlag(options, OPEN_CONDITION)
    /**
     * A conditional mask forces default off; for example, options 4 gives allowDefault false even
     * though bit 2 is clear.
     */
    private val allowDefault: Boolean = !isConditional && !hasFlag(options, DISABLE_DEFAULT)
    private val allowSlTp: Boolean = !hasFlag(options, DISABLE_TP_SL)

    /**
     * True only when every bit of flag is set; for options 6, hasFlag(6, 4) is true and hasFlag(6,
     * 1) is false.
     */
    fun hasFlag(options: Int, flag: Int): Boolean = (options and flag) == flag

    fun getAllowMarket(): Boolean = allowMarket

    fun getIsConditional(): Boolean = isConditional

    fun getAllowDefault(): Boolean = allowDefault

    fun getAllowSlTp(): Boolean = allowSlTp

    companion object {
        // --- 单项，数字相邻，位移运算符 ---
        const val DISABLE_MARKET = 1
        const val DISABLE_DEFAULT = 1 shl 1 // 2
        const val OPEN_CONDITION = 1 shl 2  // 4
        const val DISABLE_TP_SL = 1 shl 3   // 8
    }

    /**
     * Compares only the mask, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is OpenOrderSheetUiModel && options == other.options
    }

    override fun hashCode(): Int = options.hashCode()

    override fun toString(): String = "OpenOrderSheetUiModel(options=$options)"
}
