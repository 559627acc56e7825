/*
 * Holds a nullable id, status, notes, three pending-reason strings and a nested PoiResultBean;
 * only status and processedNotes are read-only.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class WalletPoiResultBean(
    var id: String?,
    val status: String?,
    val processedNotes: String?,
    var value: PoiResultBean?,
    var pending_reason_text: String?,
    var custom_pending_reason: String?,
    var pending_reason: String?
)
