/*
 * Holds the state of a KYC result screen and queries card upgrade progress for one card. Callers
 * set cardId before calling requestQueryCardUpgradeResult. A successful response is posted to
 * queryCardUpgradeResultLiveData for observers, and a failed one only shows its message as a
 * toast.
 */
package com.quavalor.vau.wallet.card.kyc.vm

import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.business.kyc.bean.KycResultBean
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient
import unnamed.ToastUtil
import unnamed.requestNetDefaults

class KycResultViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "KycResultViewModel"
    }

    var kycResultBean: KycResultBean? = null
    var fromPage: String? = ""
    var cardId: String? = ""//卡id
    var cardLevel: String? = "" //卡级别


    val queryCardUpgradeResultLiveData: MutableLiveData<UpgradeCardBean> by lazy { MutableLiveData<UpgradeCardBean>() }

    /**
     * 查询查询cardl 升级级进度情况
     */
    fun requestQueryCardUpgradeResult() {
        // The map is turned into a Gson JsonObject, so the request body carries the single cardId
        // field.
        val body = mapOf(
            "cardId" to cardId
        )
        requestNetDefaults(
            request = {
                ApiClient.walletApiService()
                    .queryCardUpgradeResult(GsonUtil.instance.createGson().toJsonTree(body).asJsonObject)
            },
            onSuccess = { response ->
                if (response.isSuccess) {
                    // postValue hands the value to the main thread from whichever thread runs this
                    // callback, and if several posts arrive before delivery, observers see only
                    // the last one.
                    queryCardUpgradeResultLiveData.postValue(response.data())
                } else {
                    ToastUtil.show(response.message())
                }
            },
            showLoading = true
        )
    }



}
