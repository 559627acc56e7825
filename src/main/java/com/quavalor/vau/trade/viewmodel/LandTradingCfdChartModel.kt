/*
 * Forwards market pushes for one symbol to a chart screen, each paired with a formatted header
 * quote. initKlineDataRepository must supply a repository before subscribeKlineMarketData is
 * called, or the subscription collects nothing. Pushes are formatted on Dispatchers.Default and
 * emitted into a shared flow that replays the latest value. updateHeaderPrice feeds the same flow
 * synchronously, so late collectors still receive the current header.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CfdKlineMarketPushWrapData
import unnamed.DateUtils
import unnamed.HeadPriceUIBean
import unnamed.KlineRepository
import unnamed.Logger4
import unnamed.ServerTimeOffset
import unnamed.SharePriceFormatter

class LandTradingCfdChartModel : BaseViewModel() {

    // region 发送市场推送
    private val _klineMarketPushFlow = MutableSharedFlow<CfdKlineMarketPushWrapData?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With replay 1, no extra buffer and DROP_OLDEST, emit never suspends and tryEmit always
     * succeeds; each new value replaces the one held for replay.
     */
    val klineMarketPushFlow: SharedFlow<CfdKlineMarketPushWrapData?> = _klineMarketPushFlow.asSharedFlow()

    private var klineDataRepository: KlineRepository? = null

    private var marketPushCollectJob: Job? = null

    fun initKlineDataRepository(klineDataRepository: KlineRepository) {
        // Passing a different repository replaces the reference, but a running subscription keeps
        // the flow it already obtained until it is subscribed again.
        if (this.klineDataRepository == klineDataRepository) {
            return
        }
        this.klineDataRepository = klineDataRepository
    }

    fun subscribeKlineMarketData(symbol: String) {
        // 取消上一次订阅
        marketPushCollectJob?.cancel()
        // Cancelling first means only one symbol feeds the flow at a time; if no repository is
        // set, the coroutine ends at once.
        marketPushCollectJob = viewModelScope.launch {
            klineDataRepository?.klineFlow(symbol)?.collect { event ->
                // 市场推送逻辑
                val productData = event?.productData
                val con = productData?.symbol
                val bid = productData?.bid
                val ask = productData?.ask
                Logger4.logDebugWithTag("LandTradingCfdChartModel_PUSH", "tv转发market:$con, bid:$bid, ask:$ask")
                // 发送数据
                val headPriceUIBean = computeHeadPriceUIBean(productData)
                val headPriceUIModel =
                    CfdKlineMarketPushWrapData(productData = productData, headPriceUIModel = headPriceUIBean)
                _klineMarketPushFlow.emit(headPriceUIModel)
            }
        }
    }
    // endregion

    override fun onCleared() {
        super.onCleared()
        marketPushCollectJob?.cancel()
    }

    fun updateHeaderPrice(productData: ShareProductData?) {
        val headPriceUIModel =
            CfdKlineMarketPushWrapData(
                productData = productData,
                headPriceUIModel = computeHeadPriceUiBeanSync(productData)
            )
        _klineMarketPushFlow.tryEmit(headPriceUIModel)
    }

    private fun computeHeadPriceUiBeanSync(productData: ShareProductData?): HeadPriceUIBean {
        val lasttime = productData?.lasttime ?: "0"
        // A missing lasttime or "0" gives a null time. Otherwise the formatted time is followed by
        // "GMT+8" when offsetHours is 8, and Locale.ENGLISH keeps the digits ASCII.
        val serverTime = if (lasttime != "0") {
            String.format(
                Locale.ENGLISH, "%s GMT+%d",
                DateUtils.formatServerTime(time = lasttime, pattern = "MM/dd HH:mm:ss"),
                ServerTimeOffset.offsetHours
            )
        } else null
        return SharePriceFormatter.buildQuote(productData, serverTime)
    }

    /**
     * The push collector uses this dispatcher-switching wrapper, while updateHeaderPrice calls the
     * synchronous version directly.
     */
    internal suspend fun computeHeadPriceUIBean(productData: ShareProductData?) = withContext(
        Dispatchers.Default
    ) { computeHeadPriceUiBeanSync(productData) }
}
