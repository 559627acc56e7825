package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep
import unnamed.ReviewStatusMapper

/**
 * KYC verification item (mapped from API response KycVerifyDataItem)
 */
@Keep
data class KycVerifyDataItem(
    /** KYC product type */
    val kycType: String? = null,
    /** KYC name */
    val title: String? = null,
    /** KYC status at current stage */
    val reviewStatus: Int? = null,
    /** License */
    val license: String? = null,
    /** H5 verification related parameters */
    val h5VerificationParameters: Map<String, Any>? = null,
    /** Rejection reason */
    val rejectReason: List<String>? = null
) {


    /**
     * Returns null when kycType is missing. Callers use mapNotNull, so such items are left out of
     * the status list.
     */
    fun toKycStatusItem(): KycVerifyStatusItem? {
        return kycType?.let {
            // The status is mapped even when reviewStatus is null. The result is whatever the
            // mapper gives for null.
            val businessStatus = ReviewStatusMapper.toBusinessStatus(reviewStatus)
            KycVerifyStatusItem(
                businessTitle = title,
                businessType = it,
                reason = rejectReason,
                license = license,
                h5VerificationParameters = h5VerificationParameters,
                businessStatus = businessStatus
            )
        }
    }
}
