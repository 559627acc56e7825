/*
 * Holds one required KYC item as the backend returns it and turns it into a KycVerifyStatusItem
 * for the status list. toKycStatusItem calls both the title mapping and the status parsing, so
 * callers need only that one method. All fields are nullable, and the title and status steps fall
 * back to a default instead of failing.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep
import com.quavalor.vau.business.accountApi.dto.KycVerifyStatusItem
import com.quavalor.vau.language.R
import unnamed.KycBusinessStatus
import unnamed.StringResolver
import unnamed.nullToEmpty

@Keep
data class RequiredKycType(
    val kycType: String?,
    val title: String?,
    val reviewStatus: Int?,
    val rejectLabels: String?,
    val displayOrder: Int?,
    val extraInfo: Map<String, Any>? = null,
) {

    /**
     * 根据 KYC 类型将后台返回的 title 替换为业务文案。
     * 对 LV1 / POI / POF / POA 四类固定映射到业务文案，其他类型直接使用后台标题。
     */
    private fun parseBusinessTitle(): String? {
        // The match is exact and case-sensitive, so "pof" or a null kycType falls to the else
        // branch and shows the backend title, which may itself be null.
        return when (kycType) {
            "POF" -> StringResolver.resolve(R.string.face_verification)
            "POI" -> StringResolver.resolve(R.string.identity_verification)
            "POA" -> StringResolver.resolve(R.string.residency_address_verification)
            "LV1" -> StringResolver.resolve(R.string.personal_details)
            else -> title
        }
    }

    /**
     * 解析后台返回的整数 reviewStatus 为业务状态枚举，
     * 值为空时默认返回 [KycBusinessStatus.UNVERIFIED]，未识别到时也返回 UNVERIFIED。
     */
    fun parseReviewStatus(): KycBusinessStatus {
        // The Int is compared as its decimal string because the enum values are strings; for
        // example, reviewStatus 2 is matched against value "2".
        val statusValue = reviewStatus?.toString() ?: return KycBusinessStatus.UNVERIFIED
        return KycBusinessStatus.entries.firstOrNull { it.value == statusValue }
            ?: KycBusinessStatus.UNVERIFIED
    }

    /**
     * 将当前 required KYC 项转换为审核状态列表组件可直接消费的展示模型。
     * rejectLabels 作为单个元素放入列表，空值转为空串。
     */
    fun toKycStatusItem(): KycVerifyStatusItem? {
        // The return type is nullable, but an item is always built; the whole label string becomes
        // a single list element and is not split.
        return KycVerifyStatusItem(
            title = parseBusinessTitle(),
            kycType = kycType,
            statusName = parseReviewStatus(),
            statusLabelList = arrayListOf(rejectLabels.nullToEmpty()),
            extraInfo = extraInfo,
        )
    }

}
