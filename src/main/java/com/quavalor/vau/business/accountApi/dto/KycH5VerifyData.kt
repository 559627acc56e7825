/*
 * Turns an H5 KYC verification response into the app's status model. Each required history record
 * is mapped to a status item, and records without a KYC type are dropped. The remaining items are
 * then wrapped together with the response's business type and business point.
 */
package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep
import unnamed.ReviewStatusMapper

/**
 * H5 KYC验证接口响应数据
 */
@Keep
data class KycH5VerifyData(
    val code: String? = null,
    val nextLevel: String? = null,
    val businessType: String? = null,
    val businessPointType: String? = null,
    val kycTitle: String? = null,
    val kycDesc: String? = null,
    val requiredKycTypes: List<KycHistoryRecord>? = null
) {

    /**
     * Returns null rather than an empty status object when no record yields an item, so callers
     * must handle absence.
     */
    fun convertToStatusData(): KycStatusData? {
        // A missing list is treated the same as an empty one.
        val historyRecords = requiredKycTypes ?: emptyList()
        val statusList = historyRecords.mapNotNull { it.toKycStatusItem() }
        // For example, two records where one has a null kycType produce a one-item list, which is
        // non-empty.
        return if (statusList.isNotEmpty() == true) {
            KycStatusData(
                kycStatusList = statusList,
                businessPoint = businessPointType,
                businessType = businessType
            )
        } else {
            null
        }
    }

    /**
     * H5 KYC历史记录单项
     */
    @Keep
    data class KycHistoryRecord(
        val kycType: String? = null,
        val reviewStatus: Int? = null,
        val rejectReason: List<String>? = null,
        val title: String? = null,
        val license: String? = null,
        val h5VerificationParameters: Map<String, Any?>? = null
    ) {
        /**
         * Yields null only when kycType is absent; every other field may stay null. The numeric
         * review status is translated through ReviewStatusMapper.
         */
        fun toKycStatusItem(): KycVerifyStatusItem? {
            return if (kycType != null) {
                KycVerifyStatusItem(
                    cardName = title,
                    kycType = kycType,
                    kycStatus = ReviewStatusMapper.toKycBusinessStatus(reviewStatus),
                    rejectReasons = rejectReason,
                    licenseCode = license,
                    vendorConfig = h5VerificationParameters
                )
            } else{
                null
            }
        }
    }
}
