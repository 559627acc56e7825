package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * KYC服务商配置信息
 */
@Keep
data class KycVendorConfig(
    val token: String?,
    val flowName: String?,
    val userId: String?,
    val baseUrl: String?
)
