package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import com.quavalor.vau.business.wallet.KYCStatus

/**
 * 未激活钱包的 UI 状态
 */
@Keep
data class WalletUnactivatedUiState(
    /**
     * KYC 认证状态
     */
    val kycStatus: KYCStatus? = null,
    /**
     * 是否正在加载
     */
    val isLoading: Boolean = false,
    /**
     * 错误信息
     */
    val error: String? = null,
)
