/*
 * Carries a nullable total count and a nullable list of card operation history items.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardOperationHistoryResultBean(
    var total: Int?,
    var list: List<CardOperationHistoryItemBean>?,
)
