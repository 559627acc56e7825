package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 *  下单
 * */
@Keep
data class NewOrderData(
    val order: String?,
    )
