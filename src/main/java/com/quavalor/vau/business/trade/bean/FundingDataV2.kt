/*
 * Holds one funding record in which every field is a nullable string defaulting to empty, so
 * readers must still handle null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class FundingDataV2(
    val account: String? = "",
    val dealId: String? = "",  // 交易ID
    val fundType: String? = "", // 交易类型
    val amount: String? = "",
    val createTime: String? = "",
    val createTimeStr: String? = "",
    val fundTypeName: String? = "",
    val comment: String? = "",
    val symbol: String? = ""
)
