package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * @description 资金记录ui封装类
 */
@Keep
data class FundingUIData(
    val order: String = "",
    val timeStr: String = "",
    val typeTitle: String = "",
    val typeName: String = "",
    val symbolTitle: String = "",
    val symbol: String = "",
    val amountTitle: String = "",
    val amount: String = "",
    val comment: String = ""
)
