/*
 * Builds KycStatusData from the KYC verification response. A null item list counts as empty. When
 * filterComplete is set, verified items are dropped first. The remaining items go through
 * toKycStatusItem, which drops any it returns null for, and the result is wrapped with the
 * caller's business and point types.
 */
package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep
import unnamed.VerificationLevel
import unnamed.KycBusinessStatus

/**
 * KYC verification response data.
 */
@Keep
data class KycVerifyData(
    /** Required KYC item list */
    val requiredKycItems: List<KycVerifyDataItem>? = null
) {

    /**
     * Maps numeric KYC type codes to VerificationLevel. Only 1, 2, 3 and 11 to 14 are known, so a
     * code such as 4 or 10 yields null.
     */
    fun convertKycType(type: Int): VerificationLevel? {
        return when (type) {
            1 -> VerificationLevel.LV1
            2 -> VerificationLevel.POI
            3 -> VerificationLevel.POA
            11 -> VerificationLevel.LV11
            12 -> VerificationLevel.POF
            13 -> VerificationLevel.LV13
            14 -> VerificationLevel.LV14
            else -> null
        }
    }


    fun convertToKycStatusData(
        businessType: String? = null,
        businessPointType: String? = null,
        filterComplete: Boolean = false
    ): KycStatusData {
        val filteredItems = (requiredKycItems ?: emptyList())
            .filter { item ->
                if (filterComplete) {
                    // The numeric status is compared as text with VERIFIED's value. A null status
                    // stays null and never matches, so it is kept.
                    item.reviewStatus?.toString() != KycBusinessStatus.VERIFIED.value
                } else {
                    true
                }
            }
        return KycStatusData(
            filteredItems.mapNotNull { it.toKycStatusItem() },
            businessType,
            businessPointType
        )
    }
}
