/*
 * Holds one order's display values, almost all as nullable strings, with a boolean directionType;
 * the last three fields default to null, so callers may omit them.
 */
package com.torrovo.kline.chart.main.order

import androidx.annotation.Keep

@Keep
data class KLineOrderEntity(
    val direction: String?,

    val directionType: Boolean,

    val multiple: String?,

    val name: String?,

    val warehouse: String?,

    val leftName: String?,

    val rightName: String?,

    val totalAmount: String?,

    val averagePrice: String?,

    val turnover: String?,

    val time: String?,

    val transactionPrice: String? = null,

    val paymentQuantity: String? = null,

    val quantityReceived: String? = null,
)
