/*
 * Carries a card application's record number, cardholder id, three integer statuses and next tier.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * No field has a default, so every constructor call must pass all six.
 */
@Keep
data class CardOpenAddressBean(
    var applyRecordNo: String?,
    var cardholderId: String?,
    var poiStatus: Int?,
    var poaStatus: Int?,
    var pofStatus: Int?,
    var nextCardTier: String?
)
