/*
 * Turns per-symbol kline pushes from the injected repository into KlinePushEvent values, pairing
 * each product data with a head price bean computed on Dispatchers.Default. Both
 * subscribeKlineMarketData and updateHeaderPrice emit into one shared flow, so the UI reads pushed
 * and manual updates from the same stream. initKlineDataRepository must run before subscribing;
 * while the repository is null, the launched job collects nothing and ends at once.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.HeadPriceCalculator
import unnamed.HeadPriceUiBean
import unnamed.KlinePushEvent
import unnamed.KlineRepository
import unnamed.Logger4

/**
 * 专用于k线部分的板块
 */
class LandTradingPerpChartModel : BaseViewModel() {

    private var klineDataRepository: KlineRepository? = null
    private  var marketPushCollectJob: Job? = null
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a collector that subscribes late
     * still receives the latest event.
     */
    private  val _klineMarketPushFlow = MutableSharedFlow<KlinePushEvent>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val klineMarketPushFlow = _klineMarketPushFlow.asSharedFlow()


    /**
     * This value is read once when the model is created. Each computation uses whatever value the
     * property holds at the moment it is called.
     */
    var priceType= SpManager. getPriceTypeText(0)
    //在后台线程计算头部价格展示数据
    private  suspend  fun computeHeadPriceUIBean(priceType:Int, data: PerpetualProductData?):HeadPriceUiBean = withContext(Dispatchers.Default){
        HeadPriceCalculator.calculate(priceType, data)
    }

    fun initKlineDataRepository(klineDataRepository: KlineRepository){
        // Swapping the repository does not restart a running subscription. The new one is used
        // only from the next subscribeKlineMarketData call.
        if(this.klineDataRepository != klineDataRepository){
            this.klineDataRepository = klineDataRepository
        }
    }

    override fun onCleared() {
        super.onCleared()
        marketPushCollectJob?.cancel()
    }

    fun subscribeKlineMarketData(symbol: String) {
        // The previous collection is cancelled first, so only one symbol feeds the flow at a time.
        marketPushCollectJob?.cancel()
        marketPushCollectJob = viewModelScope.launch {
            klineDataRepository?.klineFlow(symbol)?.collect {
                    perpetualContractInfo ->
                var data:PerpetualProductData? = perpetualContractInfo?.productData
                Logger4.logDebugWithTag("LandTradingPerpChartModel_PUSH", "转发market:${data?.symbol}")
                var pbf:HeadPriceUiBean =  computeHeadPriceUIBean(priceType,data)
                _klineMarketPushFlow.emit(KlinePushEvent(data,pbf))
            }
        }
    }

    /**
     * Pushes and this call can interleave, and whichever emits last becomes the replayed event.
     */
    fun updateHeaderPrice(productData:PerpetualProductData?){
        viewModelScope.launch {
            var pbf:HeadPriceUiBean =  computeHeadPriceUIBean(priceType,productData)
            _klineMarketPushFlow.emit(KlinePushEvent(productData,pbf))
        }
    }
}
