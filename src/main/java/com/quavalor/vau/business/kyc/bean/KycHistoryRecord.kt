/*
 * One KYC review history entry; every field has a default, so missing values become null, except
 * reviewStatus, which becomes 0.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

/**
 * Kept from code shrinking so field names stay unchanged.
 */
@Keep
data class KycHistoryRecord(
    val kycType: String? = null, // 审核类型
    val reviewStatus: Int = 0, // 审核状态
    val auditType: Int? = null, // 认证类型
    val processedNotes: String? = null, // 处理备注
    val identificationDetails: IdentificationDetails? = null, // 证件信息
    val addressDetails: AddressDetails? = null, // 地址信息
    val faceVerificationDetails: FaceVerificationDetails? = null // 人脸识别信息
)
