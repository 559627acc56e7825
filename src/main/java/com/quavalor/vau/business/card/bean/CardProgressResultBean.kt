/*
 * Plain holder, not Parcelable, for a cardholder id and three nullable audit status strings.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardProgressResultBean(
    var cardholderId: String?,
    var poiAuditStatus: String?,
    var poaAuditStatus: String?,
    var pofAuditStatus: String?
)
