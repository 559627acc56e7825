/*
 * View model for a K-line chart screen: it loads trade sentiment and the day's price change for a
 * symbol into LiveData, and relays live market pushes from an injected repository into one
 * replaying shared flow, each paired with a formatted header quote. initKlineDataRepository must
 * run before subscribeKlineMarketData, or the safe call finds no repository and nothing is
 * collected. Pushed data, updateHeaderPrice and updateHeaderPriceSync all feed the same
 * _klineMarketPushFlow, and marketPushCollectJob is the one collection that switching repositories
 * or symbols cancels.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.kchart.ChartPriceChange
import com.quavalor.vau.business.trade.bean.kchart.ChartTradeEmotion
import com.quavalor.vau.common.util.GsonUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.CfdKlineMarketPushWrapData
import unnamed.DateUtils
import unnamed.KlineParams
import unnamed.KlineRepository
import unnamed.Logger4
import unnamed.NetworkCall
import unnamed.PerpetualManager
import unnamed.Product724
import unnamed.Resource
import unnamed.ServerTimeOffset
import unnamed.SharePriceFormatter
import unnamed.StringUtils

class KLineChartNewViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "KLineChartNewViewModel"
        private const val PUSH_TAG = "${TAG}_PUSH"
    }

    /**
     * Written with value rather than postValue, so the result callbacks must run on the main
     * thread, where LiveData allows setValue.
     */
    var tradeEmotionUiState = MutableLiveData<Resource<ChartTradeEmotion>>()
    /**
     * Posts null both for a non-success response and for a failed request, so observers must treat
     * null as no data.
     */
    var priceChangeDataLiveData = MutableLiveData<ChartPriceChange>()

    //KLineViewModel持有Repository
    private var klineDataRepository: KlineRepository? = null

    //行情推送事件数据流
    internal val _klineMarketPushFlow =
        MutableSharedFlow<CfdKlineMarketPushWrapData>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * With replay 1, no extra buffer and DROP_OLDEST, a new collector at once gets the latest
     * quote, emit never suspends and tryEmit always succeeds, replacing the held value.
     */
    val klineMarketPushFlow = _klineMarketPushFlow.asSharedFlow()

    /**
     * Holds at most one push collection; each new subscription cancels the one before it.
     */
    private var marketPushCollectJob: Job? = null

    fun getProductData(symbol: String): ShareProductData? {
        return PerpetualManager.instance().products().getProduct(symbol)
    }

    /**
     * Sends the JSON body {"symbol": symbol} and maps the response into Resource.Success or
     * Resource.Error.
     */
    private fun tradeOrderTradeEmotion(symbol: String) {
        NetworkCall.requestNet(
            this, {
                val a = mapOf("symbol" to StringUtils.safeString(symbol))
                val toJson = GsonUtil.toJson(a)
                val body = toJson.toRequestBody("application/json".toMediaType())
                ApiClient.api().getTradeEmotion(body)
            }, {
                if (it.isSuccess()) {
                    tradeEmotionUiState.value = Resource.Success(it.data)
                } else {
                    tradeEmotionUiState.value = Resource.Error(it.message())
                }
            }, {
                tradeEmotionUiState.value = Resource.Error(it.message)
            }, false, false, false
        )
    }

    /**
     * Uses the same JSON body as the emotion request but posts the result, so it may be set from
     * any thread.
     */
    fun tradeOrderTradePriceChange(symbol: String) {
        NetworkCall.requestNet(
            this, {
                val a = mapOf("symbol" to StringUtils.safeString(symbol))
                val toJson = GsonUtil.toJson(a)
                val body = toJson.toRequestBody("application/json".toMediaType())
                ApiClient.api().getTradePriceChange(body)
            }, {
                if (it.isSuccess()) {
                    priceChangeDataLiveData.postValue(it.data)
                } else {
                    priceChangeDataLiveData.postValue(null)
                }
            }, {
                priceChangeDataLiveData.postValue(null)
            }, false, false, false
        )
    }

    /**
     * Starts both requests at once; their results can arrive in either order.
     */
    fun requestTradeData(symbol: String) {
        //交易情绪
        tradeOrderTradeEmotion(symbol)
        //当日涨幅
        tradeOrderTradePriceChange(symbol)
    }

    /**
     * 初始化K线数据仓库
     *
     */
    fun initKlineDataRepository(klineDataRepository: KlineRepository) {
        // Only a different instance is swapped: the old collection is cancelled and the old
        // repository released. Passing the same instance leaves the running subscription in place.
        if (this.klineDataRepository != klineDataRepository) {
            //取消推送收集
            marketPushCollectJob?.cancel()
            //释放注册
            this.klineDataRepository?.release()
            this.klineDataRepository = klineDataRepository
        }
    }

    /**
     * 转发最新行情数据
     */
    fun subscribeKlineMarketData(symbol: String) {
        // Cancelling first means only the newest symbol's pushes reach the flow.
        marketPushCollectJob?.cancel()

        marketPushCollectJob = viewModelScope.launch {
            //订阅推送
            klineDataRepository?.marketPushFlow(symbol)?.collect { v ->
                val d = v?.data
                val code = d?.symbol
                val bid = d?.bid
                val ask = d?.ask
                Logger4.log(PUSH_TAG, "转发market:$code, bid:$bid, ask:$ask")

                // Built on Dispatchers.Default before emitting, so formatting stays off the main
                // thread.
                val headPriceUIBean = computeHeadPriceUIBean(d)
                //转发事件流
                _klineMarketPushFlow.emit(CfdKlineMarketPushWrapData(d, headPriceUIBean))
            }
        }
    }

    internal suspend fun computeHeadPriceUIBean(data: ShareProductData?) = withContext(Dispatchers.Default) {
        computeHeadPriceUiBean(data)
    }

    /**
     * 转发最新行情数据
     */
    fun updateHeaderPrice(productData: ShareProductData?) {
        // Launched asynchronously, so this emission may land before or after a push arriving at
        // about the same time.
        viewModelScope.launch {
            val headPriceUIBean = computeHeadPriceUIBean(productData)
            //转发事件流
            _klineMarketPushFlow.emit(CfdKlineMarketPushWrapData(productData, headPriceUIBean))
        }
    }

    /**
     * Builds the quote on the caller's thread and emits without suspending, for callers that need
     * the flow updated immediately.
     */
    fun updateHeaderPriceSync(productData: ShareProductData?) {
        val headPriceUIBean = computeHeadPriceUiBean(productData)
        //转发事件流
        _klineMarketPushFlow.tryEmit(CfdKlineMarketPushWrapData(productData, headPriceUIBean))
    }

    /**
     * 构建头部显示数据对象
     */

    private fun computeHeadPriceUiBean(v: ShareProductData?) = run {
        // A missing lasttime becomes "0", and buildQuote then gets a null time string.
        val tempTimeStamp = v?.lasttime ?: "0"
        val lastTimeStr = if (tempTimeStamp != "0") {
            val timeStr = DateUtils.formatServerTime(tempTimeStamp, "MM/dd HH:mm:ss")
            //获取世界时间差，并格式化
            val worldTime = ServerTimeOffset.offsetHours
            // For example, an offset of 8 gives "MM/dd HH:mm:ss GMT+8", with the server time
            // filled in.
            String.format(Locale.ENGLISH, "%s GMT+%d", timeStr, worldTime)
        } else {
            null
        }
        SharePriceFormatter.buildQuote(v, lastTimeStr)
    }

    /**
     * nextTime 0 and a null suffix are the defaults when no paging cursor or URL suffix is given.
     */
    fun buildKlineRequestParams(
        symbol: String, period: String, nextTime: Int = 0, httpUrlSuffix: String? = null
    ): KlineParams {
        return KlineParams.Request(nextTime, symbol, period, httpUrlSuffix)
    }

    fun is724Product(symbol: String): Boolean {
        // getProduct may return null for an unknown symbol, and that value is passed straight to
        // is724.
        val data = PerpetualManager.instance().products().getProduct(symbol)
        return Product724.is724(data)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the push collection once the view model is cleared.
        marketPushCollectJob?.cancel()
    }


}
