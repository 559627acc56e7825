/*
 * Maps position direction codes 1 and 2 to long or short.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

private const val VALUE_LONG = 1
private const val VALUE_SHORT = 2

enum class PerpPositionType(val value: Int) {
    Long(VALUE_LONG),
    Short(VALUE_SHORT);

    companion object {
        /**
         * Any other code gives null.
         */
        fun fromValue(value: Int): PerpPositionType? {
            return when (value) {
                VALUE_LONG -> Long
                VALUE_SHORT -> Short
                else -> null
            }
        }
    }
}
