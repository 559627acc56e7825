/*
 * Carries one card notice's message key and two integer codes.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardNoticeBean(
    var messageKey: String?,
    var operationStyle: Int?,
    var contentStatus: Int?
)
