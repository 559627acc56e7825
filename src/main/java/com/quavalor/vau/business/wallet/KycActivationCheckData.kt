/*
 * Holds the result of a KYC activation check and turns its required KYC types into a
 * KycStatusData, or null when none of them convert.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep
import com.quavalor.vau.business.accountApi.dto.KycStatusData
import com.quavalor.vau.common.model.BaseBean

@Keep
data class KycActivationCheckData(
    val allKycPassed: Boolean?,
    val permissionType: String?,
    val kycPassed: Boolean?,
    val kycTitle: String?,
    val kycDesc: String?,
    val businessType: String?,
    val businessPointType: String?,
    val requiredKycTypes: List<RequiredKycType>?,
) : BaseBean() {

    /**
     * 转换为 KycStatusData
     */
    fun toKycStatusData(): KycStatusData? {
        val items = requiredKycTypes?.mapNotNull { it.toKycStatusItem() }
            ?.let { ArrayList(it) }
        // Entries whose toKycStatusItem gives null are dropped, and a null or empty result returns
        // null rather than an empty KycStatusData.
        return if (!items.isNullOrEmpty()) {
            KycStatusData(items, businessType, businessPointType)
        } else {
            null
        }
    }
}
