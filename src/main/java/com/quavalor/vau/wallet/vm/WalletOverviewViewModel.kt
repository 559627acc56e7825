/*
 * Loads wallet home data through the API client and, the first time data arrives in this instance,
 * records a single page-view event tagged "Overview" that says whether the user holds crypto.
 */
package com.quavalor.vau.wallet.vm

import com.google.gson.JsonObject
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.common.net.response.ApiResponse

import unnamed.ApiClient
import unnamed.WalletSensorTracker

class WalletOverviewViewModel : BaseWalletHomeViewModel() {
    override val logTag: String = TAG
    private var traced: Boolean = false

    companion object {
        private const val TAG = "WalletOverviewViewModel"
    }

    override suspend fun fetchWalletHomeData(reqBody: JsonObject): ApiResponse<WalletHomeData> {
        return ApiClient.api().getWalletHomeData(reqBody)
    }

    fun hadAssets(): Boolean {
        // A missing or non-numeric balance counts as 0.0, so "0.5" gives true while null or "abc"
        // gives false.
        val data = uiState.value.walletHomeData?.totalCryptoBalance?.toDoubleOrNull()

        return (data ?: 0.0) > 0.0
    }

    override fun onWalletHomeDataLoaded() {
        traceOnlyOnce {
            WalletSensorTracker.trackWalletHomePageView("Overview", true, hadAssets())
        }
    }

    private fun traceOnlyOnce(traceAction: () -> Unit) {
        if (!traced) {
            traceAction()
            traced = true
        }
    }
}
