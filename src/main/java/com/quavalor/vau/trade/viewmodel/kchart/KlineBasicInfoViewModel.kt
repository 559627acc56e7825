/*
 * Loads a perpetual contract's coin introduction by contract id into a StateFlow and reports
 * completion through one-shot effects. A blank id, a success, a business failure and a transport
 * error each emit KlineEffect.Done. Every path except success leaves the flow at null. Each new
 * request cancels the previously stored job before starting another.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpInfoBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.KlineEffect
import unnamed.ToastUtil
import unnamed.requestNetDefaults

/**
 * K线基础信息 ViewModel
 * 请求永续币种简介
 */
class KlineBasicInfoViewModel : BaseViewModel() {
    /**
     * Holds the most recent request's job so the next call can cancel it.
     */
    private var requestJob: Job? = null

    // 永续币种简介信息 Contract Coin introduce
    private val _contractCoinIntroduceFlow = MutableStateFlow<KlinePerpInfoBean?>(null)
    val contractCoinIntroduceFlow: StateFlow<KlinePerpInfoBean?> = _contractCoinIntroduceFlow
        .asStateFlow()

    /**
     * With replay 0, late collectors never receive past effects. Up to eight effects can be
     * buffered for slow collectors before emit suspends.
     */
    private val _effects = MutableSharedFlow<KlineEffect>(
        replay = 0, extraBufferCapacity = 8
    )
    val effects: SharedFlow<KlineEffect> = _effects.asSharedFlow()
    private fun emitEffect(effect: KlineEffect) {
        // Launched in viewModelScope so non-suspending callbacks can emit; pending emits are
        // cancelled with the ViewModel.
        viewModelScope.launch { _effects.emit(effect) }
    }

    /** 请求币种简介-依据contractId */
    fun requestContractCoinIntroduceContractId(contractId: String) {
        // An empty or whitespace-only id skips the network, clears the data and still emits Done,
        // so the UI can stop waiting.
        if (contractId.isBlank()) {
            _contractCoinIntroduceFlow.value = null
            emitEffect(KlineEffect.Done)
            return
        }
        requestJob?.cancel()
        requestJob = requestNetDefaults(
            request = { ApiClient.perpetualApi().getCoinIntroduce(contractId) },
            onSuccess = { resp ->
                if (resp.isSuccess) {
                    _contractCoinIntroduceFlow.value = resp.data()
                } else {
                    // A business failure shows the server message and clears the data, so stale
                    // info from another contract is not shown.
                    ToastUtil.show(resp.message())
                    _contractCoinIntroduceFlow.value = null
                }
                emitEffect(KlineEffect.Done)
            },
            onError = { err ->
                _contractCoinIntroduceFlow.value = null
                emitEffect(KlineEffect.Done)
            })
    }
}
