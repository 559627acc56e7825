/*
 * Holds a card submission result; only nextCardTier is non-nullable, and no field has a default,
 * so each must be passed.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SubmitCardResultBean(
    var applyRecordNo: String?,
    var cardholderId: String?,
    var poiStatus: String?,
    var poaStatus: String?,
    var pofStatus: String?,
    var nextCardTier: String
)
