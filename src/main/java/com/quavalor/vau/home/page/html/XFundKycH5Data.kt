/*
 * Gson model of the KYC payload sent by the H5 page. Every property has a default, so keys missing
 * from the JSON keep those defaults. @Keep preserves the field names that Gson matches by
 * reflection. KycStatusMapper reads only the business fields and requiredKycTypes.
 */
package com.quavalor.vau.home.page.html

import androidx.annotation.Keep

@Keep
data class XFundKycH5Data(
    val code: String? = null,
    val source: String? = null,
    val businessType: String? = null,
    val businessPointType: String? = null,
    val kycTitle: String? = null,
    val kycDesc: String? = null,
    val basicVerificationStatus: BasicVerificationStatus? = null,
    val requiredKycTypes: List<KycHistoryRecord>? = null
) {

    @Keep
    data class BasicVerificationStatus(val level1Completed: Boolean = false)

    /**
     * reviewStatus stays numeric here and is mapped to a status by its string form.
     */
    @Keep
    data class KycHistoryRecord(
        val kycType: String? = null,
        val reviewStatus: Int? = null,
        val rejectLabels: String? = null,
        val title: String? = null,
        val extraInfo: Map<String, Any>? = null
    )
}
