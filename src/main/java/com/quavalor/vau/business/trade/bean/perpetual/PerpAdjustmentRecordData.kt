/*
 * Describes one balance adjustment record. Every field is nullable and defaults to null, so a
 * record can be built from any subset of values. The companion constants give the values to
 * compare status and direction against.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

@Keep
data class PerpAdjustmentRecordData(
    val adjustmentRecordNo: String? = null,
    val orderType: String? = null,
    val mt4AccountId: Long? = null,
    val systemCode: String? = null,
    val direction: Int? = null,
    val amount: String? = null,
    val currency: String? = null,
    val status: String? = null,
    val remark: String? = null,
    val updatedTime: String? = null,
    val updateTimeStr: String? = null,
    val timeZone: String? = null,
    val updatedTimestamp: Long? = null
) {
    companion object {
        const val STATUS_COMPLETED = "COMPLETED"
        /**
         * A direction of 1 means in and 2 means out; null or any other value matches neither
         * constant.
         */
        const val DIRECTION_IN = 1
        const val DIRECTION_OUT = 2
    }
}
