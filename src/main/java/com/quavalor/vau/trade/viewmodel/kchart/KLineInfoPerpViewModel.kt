/*
 * Fetches the coin introduction for a perpetual contract and exposes it as a StateFlow. A null
 * value covers a blank id, a failed result and a request error. Each new request cancels the
 * previous one, so a stale response cannot overwrite a newer one.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpInfoBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.ApiClient
import unnamed.ToastUtil
import unnamed.requestNet

class KLineInfoPerpViewModel : BaseViewModel() {

    /** 一、合约币种介绍 */
    private val _contractCoinIntroduceFlow = MutableStateFlow<KlinePerpInfoBean?>(null)
    val contractCoinIntroduceFlow: StateFlow<KlinePerpInfoBean?> = _contractCoinIntroduceFlow.asStateFlow()

    private var requestJob: Job? = null
    fun requestContractCoinIntroduceContractId(contractId:String) {
        // A blank id clears the value without any network call.
        if (contractId.isBlank()){
            _contractCoinIntroduceFlow.value = null
            return
        }
        // Cancels the earlier request before starting a new one, so only the latest contract id
        // updates the flow.
        requestJob?.cancel()
        requestJob = requestNet({
            ApiClient.perpetualTradeApi().getCoinIntroduce(contractId)
        }, { result ->
            if (!result.isSuccess()){
                ToastUtil.show(result.message())
                _contractCoinIntroduceFlow.value = null
            }else{
                _contractCoinIntroduceFlow.value = result.data()
            }
        }, {
            //请求出错时，flow发送null
            _contractCoinIntroduceFlow.value = null
        })
    }
}
