/*
 * Holds one immutable snapshot of the earn-wallet screen's view state: content, loading flags,
 * fiat currency and selected section.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import unnamed.WalletEarnContentUi
import unnamed.WalletSection

/**
 * Only fiatCurrency lacks a default, so it must always be passed; the defaults start on ASSETS
 * with no content.
 */
@Keep
data class WalletEarnUiState(
    val content: WalletEarnContentUi? = null,
    val isShowSkeleton: Boolean = false,        // 是否显示骨架
    val isRefreshFinished: Boolean = true,       // 刷新完成
    val showSubscribe: Boolean? = null,
    val showAnalysis: Boolean = true,
    val needRefreshOnResume: Boolean = false,
    val fiatCurrency: String,                          // 当前法币
    val fiatCurrencySwitchFailed: Boolean = false,
    val selectedSection: WalletSection = WalletSection.ASSETS,
    val isInitialLoadError: Boolean = false,
)
