/*
 * Holds a status, an id and a custom pending reason; all three are nullable.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class LastIdentifiyProofResultObjBean(
    var status: String?,
    var id: String?,
    var custom_pending_reason: String?
)
