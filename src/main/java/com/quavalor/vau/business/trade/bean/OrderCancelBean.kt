package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 订单取消
 * */
@Keep
data class OrderCancelBean (
    val referenceId: String?,
    val account: String?,
    val orderId :String?
)
