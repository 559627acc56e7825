/*
 * One funding record; every field defaults to an empty string, so none is null.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class CopyFundingData(
    val order: String = "",//订单号
    val timeStr: String = "",
    val typeName: String = "",//类型
    val symbol: String = "",//币种
    val amount: String = "",
    val comment: String = "",
)
