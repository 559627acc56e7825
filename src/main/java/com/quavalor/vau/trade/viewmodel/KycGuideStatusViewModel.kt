/*
 * Holds the user's KYC verification level in a state flow for the screen to observe. getStatus
 * fetches the level from the wallet API and publishes the payload only when the result reports
 * success. clear resets the value to null.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.KycVerifyLevelObj
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.ApiClient
import unnamed.requestNetDefaults

class KycGuideStatusViewModel : BaseViewModel() {
    private val _kycGuideFlow = MutableStateFlow<KycVerifyLevelObj?>(null)
    val kycGuideFlow = _kycGuideFlow.asStateFlow()

    fun clear() {
        _kycGuideFlow.update {
            null
        }
    }

    fun getStatus() {
        requestNetDefaults(
            block = {
                ApiClient.getWalletApiService().queryUserLevel()
            },
            onResultSuccess = { result ->
                if (result.isSuccess()) {
                    // A failed response leaves the previous value in place, so an old level stays
                    // visible until clear is called.
                    _kycGuideFlow.update {
                        result.data()
                    }
                }
            },
            showToast = true
        )
    }
}
