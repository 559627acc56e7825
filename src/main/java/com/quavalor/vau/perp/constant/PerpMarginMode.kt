/*
 * Holds the two margin modes, ISOLATED = 1 and CROSS = 2, along with lookups from a code.
 * fromValue returns null for null or an unknown code, and getDisplayTitle turns that null into an
 * empty string.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import com.quavalor.vau.language.R
import unnamed.StringResourceLookup

/**
 * 全仓 / 逐仓。
 */
@Keep
enum class PerpMarginMode(val value: Int) {
    ISOLATED(1),
    CROSS(2);

    companion object {
        /**
         * Any code other than 1 or 2, such as 0, gives both modes with CROSS first.
         */
        fun getModesForValue(value: Int): List<PerpMarginMode> {
            return when (value) {
                1 -> listOf(ISOLATED)
                2 -> listOf(CROSS)
                // 其他值返回全部模式
                else -> listOf(CROSS, ISOLATED)
            }
        }

        fun fromValue(value: Int?): PerpMarginMode? {
            return entries.firstOrNull { value != null && it.value == value }
        }

        /** 仓位模式展示标题，未知值返回空串。 */
        fun getDisplayTitle(openType: Int?): String {
            return when (fromValue(openType)) {
                ISOLATED -> StringResourceLookup.get(R.string.isolated)
                CROSS -> StringResourceLookup.get(R.string.cross)
                null -> ""
            }
        }
    }
}
