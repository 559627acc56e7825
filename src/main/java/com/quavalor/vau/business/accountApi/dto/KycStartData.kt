package com.quavalor.vau.business.accountApi.dto

import androidx.annotation.Keep

/**
 * KYC启动接口响应数据
 */
@Keep
data class KycStartData(
    val businessUniqueId: String?,
    val providerType: String?,
    val verificationChannel: String?,
    val vendorConfig: KycVendorConfig?
)
