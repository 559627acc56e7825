/*
 * Holds the UI state for the perpetual details panel on the K-line screen: a fee-rate model, a
 * product-details model and a one-shot effect stream. refreshFeeRata uses the tiered fee-rate API
 * for logged-in users. When the user is logged out, the request fails or the response is not a
 * success, it falls back to the product's mfr/tfr. Each of its branches shown emits
 * RefreshFinished. refreshProduct rebuilds the details from product data, and isSettleInvalid is a
 * separate check on funding-rate push data.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.FeeRateUiModel
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean
import unnamed.KlineEffect
import unnamed.KlinePerpetualDetailsUiData
import unnamed.NetworkCall
import unnamed.UserSession
import unnamed.stringOrDefault
import unnamed.viewModelCoroutineScope

class KlinePerpetualDetailsViewModel : BaseViewModel() {
    private val _uiFeeRateFlow = MutableStateFlow(FeeRateUiModel.empty())
    val uiFeeRateFlow = _uiFeeRateFlow.asStateFlow()

    private var fundingRateJob: Job? = null

    private val _uiProductFlow = MutableStateFlow(KlinePerpetualDetailsUiData.empty())
    val uiProductFlow = _uiProductFlow.asStateFlow()

    /**
     * Has no replay, so effects emitted while nothing collects are lost. The extra buffer of 8
     * lets emit continue without waiting for a slow collector.
     */
    private val _effects = MutableSharedFlow<KlineEffect>(extraBufferCapacity = 8)
    val effects = _effects.asSharedFlow()

    private fun emitEffect(effect: KlineEffect) {
        viewModelCoroutineScope.launch { _effects.emit(effect) }
    }

    /**
     * Returns true when there is no bean, when nextSettleTime is zero or negative, when that time
     * has already passed, or when collectCycle is not positive. For example, with nextSettleTime 0
     * the result is true. With a future time but collectCycle 0, the cycle becomes "--" and the
     * result is also true.
     */
    fun isSettleInvalid(fundingRate: FundingRateBean?): Boolean {
        val nextSettleTime: Long = fundingRate?.nextSettleTime ?: 0
        val collectCycle = fundingRate?.let { bean ->
            bean.collectCycle.takeIf { it > 0 }?.toString()
        } ?: "--"
        return nextSettleTime <= 0||System.currentTimeMillis() > nextSettleTime||collectCycle == "--"
    }

    /**
     * 刷新费率（接口失败回退到产品内 mfr/tfr）
     */
    fun refreshFeeRata(symbol: String, productData: PerpetualProductData?) {
        // With an empty symbol the fee state is left as it is and only the refresh is reported
        // finished.
        if (symbol.isEmpty()) {
            emitEffect(KlineEffect.RefreshFinished)
            return
        }

        val isLoggedIn = UserSession.isLoggedIn

        if (!isLoggedIn) {
            emitEffect(KlineEffect.RefreshFinished)
            // A null productData passes null for both fees into FeeRateUiModel.create.
            _uiFeeRateFlow.value = FeeRateUiModel.create(productData?.mfr, productData?.tfr)
            return
        }

        // Cancels any earlier fee-rate request from this view model before starting a new one.
        fundingRateJob?.cancel()
        fundingRateJob = NetworkCall.requestNetDefaults(
            scope = this,
            api = {
                ApiClient.perpetualApi.getTieredFeeRate(symbol = symbol)
            },
            onSuccess = { resp ->
                if (resp.isSuccess) {
                    // Each fee goes through stringOrDefault, with the product's mfr or tfr as the
                    // default, or "" when there is no product.
                    _uiFeeRateFlow.value = FeeRateUiModel.create(makerFee = resp.data()?.makerFee.stringOrDefault(productData?.mfr?:""), takerFee = resp.data()?.takerFee.stringOrDefault(productData?.tfr?:""))
                } else {
                    _uiFeeRateFlow.value = FeeRateUiModel.create(productData?.mfr,productData?.tfr)
                }
                emitEffect(KlineEffect.RefreshFinished)
            },
            onError = { e ->
                _uiFeeRateFlow.value = FeeRateUiModel.create(productData?.mfr, productData?.tfr)
                emitEffect(KlineEffect.RefreshFinished)
            },
            handleErrorAuto = false,
            handleBusinessErrorAuto = true,
        )
    }

    fun refreshProduct(symbol: String, product: PerpetualProductData?) {
        // Resets first, so an empty symbol or a null product leaves empty details instead of the
        // previous product's data.
        _uiProductFlow.value = KlinePerpetualDetailsUiData.empty()
        if (symbol.isEmpty()) return
        if (product == null) return
        _uiProductFlow.value = KlinePerpetualDetailsUiData.fromProductData(product)
    }
}
