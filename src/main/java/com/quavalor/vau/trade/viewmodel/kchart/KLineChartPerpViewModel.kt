/*
 * Turns market pushes from the current KlineRepository into header-price events for the perpetual
 * K-line chart. initKlineDataRepository must run before subscribeKlineMarketData, because the
 * collector reads the repository when it starts. Each push becomes PerpetualProductData, is
 * formatted into a HeadPriceUiBean on a background dispatcher using the current price type, and is
 * emitted as a MarketPushEvent on one shared flow. updateHeaderPrice feeds that same flow on
 * demand. The price type is stored only in a KlineRepositoryImpl, and the request-parameter
 * builder also reads it there.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.HeadPriceFormatter
import unnamed.HeadPriceUiBean
import unnamed.KlineRepository
import unnamed.KlineRepositoryImpl
import unnamed.KlineRequestParams
import unnamed.Logger4
import unnamed.MarketPushEvent
import unnamed.PerpetualManager
import unnamed.PriceTypeOption
import unnamed.TradeTracker

class KLineChartPerpViewModel : BaseViewModel() {

    // ==================== K线标题切换行情====================
    private val _klineMarketPushFlow = MutableSharedFlow<MarketPushEvent>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With replay 1 and no extra buffer, a new collector gets the latest header event at once, and
     * emit never suspends, so a slow collector can miss intermediate events.
     */
    val klineMarketPushFlow: SharedFlow<MarketPushEvent> = _klineMarketPushFlow.asSharedFlow()
    /**
     * Holds at most one live collection; it is cancelled on resubscribe, on a repository swap and
     * in onCleared.
     */
    private var marketPushCollectJob: Job? = null

    // 价格类型选项：最新价、标记价、指数价
    val priceTypeList: List<PriceTypeOption> by lazy { listOf(
        PriceTypeOption(0, R.string.last_price, R.string.mark_price),
        PriceTypeOption(2, R.string.mark_price, R.string.last_price),
        PriceTypeOption(1, R.string.index_price, R.string.last_price)
    ) }

    /**
     * 获取kline请求参数
     * */
    fun buildKlineRequestParams(contract: String,period:String,source:Int = 0,start: Long? = null, end: Long? = null, limit: Int = 1000,): KlineRequestParams{
        // The price type is not a constructor argument; it is set afterwards from the repository,
        // so the params carry code 0 when no KlineRepositoryImpl is set.
        val klineRequestParams = KlineRequestParams.PerpKlineParams(
            source = source,
            symbol = contract,
            period = period,
            startTS = start,
            endTS = end,
            limit = limit
        )
        klineRequestParams.setPriceType(getPriceType())
        return klineRequestParams
    }

    //合约头布局展示参数
    private suspend fun computeHeadPriceUIBean(
        priceType: Int,
        perpProductData: PerpetualProductData?
    ): HeadPriceUiBean = withContext(Dispatchers.Default) {
        // Runs the formatting on Dispatchers.Default so that frequent pushes keep this work off
        // the main thread.
        HeadPriceFormatter.format(priceType, perpProductData)
    }

    // 从合约下单管理器中，去获取原始数据
    fun getPerpetualProductData(symbol: String): PerpetualProductData? {
        return PerpetualManager.getInstance().getProductDataProvider().getPerpetualProductData(symbol)
    }

    fun getPriceType(): Int {
        // Only a KlineRepositoryImpl stores a price type; a null or other repository yields 0.
        val repo = klineDataRepository as? KlineRepositoryImpl
        return repo?.getPriceTypeCode() ?: 0 // 回退到默认价格
    }

    fun setPriceType(priceType: Int){
        val repo = klineDataRepository as? KlineRepositoryImpl
        // This does nothing when the repository is null or is not a KlineRepositoryImpl.
        repo?.setPriceType(priceType)
    }

    /**
     * 获取当前KlineRepository
     * */
    private var klineDataRepository: KlineRepository? = null
    fun initKlineDataRepository(klineDataRepository: KlineRepository) {
        // Passing the same repository again returns early, so the running collection and the
        // repository stay alive.
        if (this.klineDataRepository == klineDataRepository) {
            return
        }
        // The collector is cancelled before the old repository is released. The new repository is
        // not collected until subscribeKlineMarketData is called again.
        marketPushCollectJob?.cancel()
        this.klineDataRepository?.release()
        this.klineDataRepository = klineDataRepository
    }

    override fun onCleared() {
        super.onCleared()
        marketPushCollectJob?.cancel()
    }

    fun reportPerpetualKlinePriceTypeClick(priceTypeOption: PriceTypeOption) {
        TradeTracker.trackPerpetualKlinePriceTypeClick(
            when (priceTypeOption.priceType) {
                0 -> "LastPrice"
                1 -> "IndexPrice"
                else -> "MarkPrice"
            }
        )
    }

    fun reportPerpetualKlineTabClick(tabIndex: Int) {
        // Tab 0 is Price, and every other index reports Info.
        TradeTracker.trackPerpetualKlineTabClick(if (tabIndex == 0) "Price" else "Info")
    }

    fun reportPerpetualKlineTradingInfoClick(perpBottomTabIndex: Int) {
        TradeTracker.trackPerpetualKlineTradingInfoClick(
            when (perpBottomTabIndex) {
                0 -> "OrderBook"
                1 -> "Depth"
                else -> "Trades"
            }
        )
    }

    /** 订阅K线market行情数据 **/
    fun subscribeKlineMarketData(symbol:String){
        // Replaces any earlier subscription, so switching symbols leaves one collector.
        marketPushCollectJob?.cancel()
        marketPushCollectJob = viewModelScope.launch{
            // When no repository is set, the launched coroutine ends at once without emitting.
            klineDataRepository?.getMarketPushFlow(symbol)?.collect { marketPush ->
                val perpProductData = marketPush?.toProductData()
                Logger4.log("KLineChartPerpViewModel_PUSH", "转发market:${perpProductData?.symbol}")
                // The price type is read on each push, so a change applies from the next push.
                val priceUIBean = computeHeadPriceUIBean(getPriceType(),perpProductData)
                _klineMarketPushFlow.emit(MarketPushEvent(perpProductData,priceUIBean))
            }
        }
    }

    fun updateHeaderPrice(productData: PerpetualProductData?){
        viewModelScope.launch {
            // Uses the same flow as the pushes, so whichever emits last holds the replay slot.
            val priceUIBean = computeHeadPriceUIBean(getPriceType(),productData)
            _klineMarketPushFlow.emit(MarketPushEvent(productData,priceUIBean))
        }
    }
}
