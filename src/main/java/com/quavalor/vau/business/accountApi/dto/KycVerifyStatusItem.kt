/*
 * Holds one KYC requirement with its mapped business status and provides display helpers.
 * getTypeStatus renames some level codes through businessTypeForPoint and joins the result with a
 * label for the review status. getItemTypeValue turns a level code string into the matching
 * VerificationLevel value.
 */
package com.quavalor.vau.business.accountApi.dto

import android.os.Bundle
import androidx.annotation.Keep
import unnamed.KycBusinessStatus
import unnamed.VerificationLevel

/**
 * KYC status item information
 */
@Keep
data class KycVerifyStatusItem(
    /** KYC name */
    val businessTitle: String?,
    /** KYC product type */
    val businessType: String?,
    /** Business review status */
    val businessStatus: KycBusinessStatus,
    /** Rejection reason */
    var reason: List<String>? = null,
    val license: String? = null,
    val h5VerificationParameters: Map<String, Any>? = null,
    val isButtonEnabled: Boolean = true,
    /** Internal bundle */
    var sourceBundle: Bundle? = null,
    /** Whether KYC must be verified again */
    val reverifyKyc: Boolean = false
) {


    /**
     * Only LV11, LV13 and LV14 get new names. Any other code, null included, passes through
     * unchanged.
     */
    private fun businessTypeForPoint(businessType: String?): String? {
        return when (businessType) {
            "LV11" -> "ADVANCED_KYC"
            "LV13" -> "VIDEO_VERIFICATION"
            "LV14" -> "QUESTIONNAIRE"
            else -> businessType
        }

    }

    /**
     * Unknown codes come back as given and null becomes an empty string, so the result is never
     * null.
     */
    fun getItemTypeValue(type: String?): String {
        return when (type) {
            "LV1" -> VerificationLevel.LV1.value
            "POA" -> VerificationLevel.POA.value
            "POF" -> VerificationLevel.POF.value
            "POI" -> VerificationLevel.POI.value
            "LV11" -> VerificationLevel.LV11.value
            "LV13" -> VerificationLevel.LV13.value
            "LV14" -> VerificationLevel.LV14.value
            else -> type?: ""
        }
    }

    fun getTypeStatus(): String {
        val type = businessTypeForPoint(businessType)

        // Any status not listed here, VERIFIED included, falls to "Verified".
        val status = when (businessStatus) {
            KycBusinessStatus.UNVERIFIED -> "Verify"
            KycBusinessStatus.UNDER_REVIEW -> "Under Review"
            KycBusinessStatus.REJECTED -> "Rejected - Resubmission Allowed"
            KycBusinessStatus.REJECTED_FINAL -> "Rejected - Resubmission Not Allowed"
            KycBusinessStatus.NETWORK_TIMEOUT -> "Network Timeout"
            else -> "Verified"
        }
        // For example, "LV13" under review gives "VIDEO_VERIFICATION:Under Review". A null type
        // prints as "null" in the template.
        return "$type:$status"
    }

}
