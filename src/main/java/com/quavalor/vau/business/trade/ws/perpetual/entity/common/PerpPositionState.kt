/*
 * Maps position state codes 1 to 3 onto enum entries. Unlike the other files here, its constants
 * are public.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

const val PERP_OPEN_POSITIONS_STATE_ACTIVE = 1
const val PERP_OPEN_POSITIONS_STATE_ACTIVE_BY_SYSTEM = 2
const val PERP_OPEN_POSITIONS_STATE_CLOSED = 3

/**
 * 开仓状态
 */
enum class PerpPositionState(val value: Int) {

    HOLDING(PERP_OPEN_POSITIONS_STATE_ACTIVE),

    DELEGATE(PERP_OPEN_POSITIONS_STATE_ACTIVE_BY_SYSTEM),

    CLOSED(PERP_OPEN_POSITIONS_STATE_CLOSED);

    companion object {
        /**
         * Only codes 1 and 2 are matched. Every other code, including 0 or 99, becomes CLOSED
         * rather than null.
         */
        fun fromValue(value: Int): PerpPositionState {
            return when (value) {
                PERP_OPEN_POSITIONS_STATE_ACTIVE -> HOLDING
                PERP_OPEN_POSITIONS_STATE_ACTIVE_BY_SYSTEM -> DELEGATE
                else -> CLOSED
            }
        }
    }

}
