/*
 * An immutable value holder for one transfer record, in which every property is nullable and
 * defaults to null, so it can be built with any subset of fields; amounts, rates and times are
 * kept as strings, and only createdTimestamp is numeric.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

@Keep
data class PerpetualTransferListItemData(
    val transferId: String? = null,
    val orderNo: String? = null,
    val orderType: String? = null,
    val userId: String? = null,
    val fromAccountType: String? = null,
    val fromAccountNo: String? = null,
    val fromCurrency: String? = null,
    val transferAmount: String? = null,
    val toAccountType: String? = null,
    val toAccountNo: String? = null,
    val toCurrency: String? = null,
    val actualAmount: String? = null,
    val transferStatus: String? = null,
    val transferStatusDesc: String? = null,
    val auditName: String? = null,
    val creditAmount: String? = null,
    val sourceChannel: String? = null,
    val processedNotes: String? = null,
    val applicationNotes: String? = null,
    val createdTime: String? = null,
    val completedTime: String? = null,
    val updatedTime: String? = null,
    val createdTimestamp: Long? = null,
    val rateStr: String? = null,
    val timeZone: String? = null,
    val rate: String? = null
)
