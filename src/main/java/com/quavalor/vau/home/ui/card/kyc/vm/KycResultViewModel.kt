/*
 * Holds the state of the KYC result screen and fetches a card upgrade result when asked.
 * requestQueryCardUpgradeResult sends the current cardId to the payment API through
 * RequestLauncher with a loading indicator. A successful response reaches observers through
 * queryCardUpgradeResultLiveData.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.core.mvvm.RequestLauncher
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.common.net.ApiClient
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.common.util.ToastUtil

class KycResultViewModel: BaseViewModel() {

    var kycResultBean: KycResultBean? = null
    var fromPage: String? = ""
    var cardId: String? = ""
    var cardLevel: String? = ""

    val queryCardUpgradeResultLiveData: MutableLiveData<UpgradeCardBean> by lazy { MutableLiveData<UpgradeCardBean>() }
    /**
     * Set cardId before calling this, because the request map is built from its value at call
     * time.
     */
    fun requestQueryCardUpgradeResult(){
        val mParamsMap = mapOf(
            "cardId" to cardId,
        )
        RequestLauncher.launchRequest<UpgradeCardBean>(
            viewModel = this,
            request = { ApiClient.paymentApi().queryCardUpgradeResult(GsonUtil.gson().toJsonTree(mParamsMap).asJsonObject) },
            onSuccess = { resp ->
                if (!resp.isSuccess) {
                    ToastUtil.show(resp.message())
                } else {
                    // postValue delivers the update to observers on the main thread, whatever
                    // thread the callback runs on.
                    queryCardUpgradeResultLiveData.postValue(resp.data())
                }
            },
            showLoading = true
        )
    }

    companion object {
        private const val TAG = "KycResultViewModel"
    }
}
