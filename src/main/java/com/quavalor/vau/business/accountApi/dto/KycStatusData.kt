package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * KYC状态接口响应数据
 */
@Keep
data class KycStatusData(
    val kycStatusList: List<KycVerifyStatusItem>?,
    val businessType: String?,
    val businessPoint: String?
)
