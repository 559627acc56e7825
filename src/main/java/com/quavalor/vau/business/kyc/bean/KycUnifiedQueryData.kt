/*
 * Groups user info, verification status and KYC history; each part is nullable and defaults to
 * null.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class KycUnifiedQueryData(
    val userBasicInfo: UserBasicInfo? = null,              // 用户基本信息
    val basicVerificationStatus: BasicVerificationStatus? = null, // 基础验证状态
    val kycHistoryRecords: List<KycHistoryRecord>? = null  // 认证历史记录
)
