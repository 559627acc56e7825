package com.quavalor.vau.perp.constant

import androidx.annotation.Keep

// Perp 接口错误码（biz code 字符串）
@Keep
object PerpApiErrorCode {

    const val INSUFFICIENT_BALANCE = "1110102005"
    const val CLOSE_VOL_INSUFFICIENT = "1110102008"
    const val POSITION_NOT_EXISTS = "1110102009"

    /**
     *  Close volume insufficient (1110102008) or position does not exist (1110102009)
     */
    fun isPositionStatusChanged(code: String?): Boolean {
        // A null or unrecognised code yields false; only these two codes count as a position-state
        // change.
        return code == CLOSE_VOL_INSUFFICIENT || code == POSITION_NOT_EXISTS
    }
}
