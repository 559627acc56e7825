/*
 * Immutable state for the main wallet screen: the selected tab, whether the earn overview shows
 * and whether querying that failed, an error message, and the fiat and crypto currency lists.
 */
package com.quavalor.vau.wallet.state

import androidx.annotation.Keep
import com.quavalor.vau.business.wallet.WalletCurrencyData

@Keep
data class WalletMainUiState(
    val currentTabId: Int,
    /**
     * 理财总览余额是否展示
     */
    val showOverviewEarn: Boolean? = null,
    /**
     * 查询理财总览余额是否展示时是否出错
     */
    val queryOverviewEarnShowingError: Boolean = false,
    /**
     * 错误提示
     */
    val error: String? = null,
    val fiatCurrencyList: List<WalletCurrencyData> = emptyList(),
    val cryptoCurrencyList: List<WalletCurrencyData> = emptyList(),
)
