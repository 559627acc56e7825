/*
 * Polls copy-trading data for the page on screen, using one CopyStrategy per CopyPageType.
 * startLoop and startLoopAssetAutoCheck pick a page type and call runLoop. runLoop checks login
 * and the rate limit, then fires strategy.fetch. Whether the request succeeds or fails,
 * scheduleNext waits rateLimit ms and runs the strategy for the then-current copyPageType again.
 * The server can change rateLimit, but never below MIN_DELAY. Only one request job and one delay
 * job live at a time, because each new one cancels the previous.
 */
package com.quavalor.vau.copytrading.commonData

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.quavalor.vau.base.core.mvvm.BaseAndroidViewModel
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.AppConfig
import unnamed.CopyPageType
import unnamed.CopyStrategy
import unnamed.FifthCopyStrategy
import unnamed.FirstCopyStrategy
import unnamed.FourthCopyStrategy
import unnamed.LogUtils
import unnamed.RequestLauncher
import unnamed.SecondCopyStrategy
import unnamed.ThirdCopyStrategy

class CopyLoopViewModel : BaseAndroidViewModel() {
    private var requestJob: Job? = null
    private var loopJob: Job? = null
    /**
     * These four indices only feed the page choice in startLoopAssetAutoCheck.
     */
    var copyTradeIndex = 0
    var myCopyIndex = 0
    var mainIndex = 0
    var tradeIndex = 0
    var copyPageType: CopyPageType = CopyPageType.OTHER
    private var portfolioId: String? = null
    /**
     * Both arrays are passed as they stand to every strategy fetch.
     */
    var orderIds = JsonArray()
    var orderId = JsonArray()
    private var rateLimit = DEFAULT_DELAY
    private var lastRequestTime = 0L
    /**
     * Keyed by each strategy's page type; a type with no entry makes lookups return null, and no
     * request is made for it.
     */
    private val strategies = listOf(
        FirstCopyStrategy,
        SecondCopyStrategy,
        ThirdCopyStrategy,
        FourthCopyStrategy,
        FifthCopyStrategy
    ).associateBy { it.pageType() }

    /**
     * Switching to a different page always passes. Staying on the same page passes only after
     * rateLimit has elapsed, e.g. rateLimit 5000 with the last request 3000 ms ago returns false.
     */
    private fun canLoop(nextPage: CopyPageType): Boolean {
        if (!AccountManager.getInstance().isLogin) return false
        if (nextPage == CopyPageType.OTHER) return false
        val isSameCopyPageType = nextPage == copyPageType
        logLoopInfo("nextPageType: $nextPage currentPageType: $copyPageType  $isSameCopyPageType lastRequestTime: $lastRequestTime rateLimit: $rateLimit ${(System.currentTimeMillis() - lastRequestTime)} ${(System.currentTimeMillis() - lastRequestTime) < rateLimit}")
        return nextPage != copyPageType || (System.currentTimeMillis() - lastRequestTime) >= rateLimit
    }

    private fun logLoopInfo(
        message: String
    ) {
        if (AppConfig.isDebug() && LogUtils.isEnabled()) LogUtils.debug(
            "loopRequest",
            message
        )
    }

    private fun runLoop(strategy: CopyStrategy) {
        // A blocked call still records the page type but schedules nothing, so any pending delay
        // job picks up the new type.
        if (!canLoop(strategy.pageType())) {
            copyPageType = strategy.pageType()
            return
        }
        logLoopInfo("rateLimit: $rateLimit strategyCopyPageType: ${strategy.pageType()} currentPageType: $copyPageType")
        copyPageType = strategy.pageType()
        // Stamping the time before the request blocks repeat calls for the same page while it is
        // in flight. It is stamped again on completion, so the delay counts from the response.
        lastRequestTime = System.currentTimeMillis()
        // Cancels an older request so only the latest page's response is delivered.
        requestJob?.cancel()
        requestJob = RequestLauncher.launchOneHttp(
            this,
            responseBlock = { strategy.fetch(portfolioId ?: "", orderIds, orderId) },
            onSuccess = {
                logLoopInfo("requestNet success $copyPageType")
                lastRequestTime = System.currentTimeMillis()
                rateLimit = max(
                    it.data()?.rateLimit ?: rateLimit,
                    MIN_DELAY
                )
                if (it.isSuccess) strategy.onResponse(it.data(), ::sendEvent)
                scheduleNext()
            },
            onFailed = { e ->
                logLoopInfo("requestNet error ${e.message}")
                lastRequestTime = System.currentTimeMillis()
                scheduleNext()
            },
        )
    }

    fun scheduleNext() {
        loopJob?.cancel()
        loopJob = viewModelScope.launch {
            delay(rateLimit)
            // Looks up copyPageType when the delay ends, so a page switch during the wait
            // redirects the next fetch.
            strategies[copyPageType]?.let { runLoop(it) }
        }
    }

    fun startLoop(pageType: CopyPageType? = copyPageType) {
        if (!AccountManager.getInstance().isLogin) return
        // A null pageType, or one without a strategy, sets OTHER and makes no request.
        pageType?.let { strategies[it] }?.run {
            runLoop(this)
        } ?: run { copyPageType = CopyPageType.OTHER; }
    }

    fun startLoopAssetAutoCheck() {
        if (!AccountManager.getInstance().isLogin) return
        val nextType = when {
            // For example, mainIndex 2, tradeIndex 1, copyTradeIndex 2 and myCopyIndex 0 give
            // ASSET_WITH_ORDER. With copyTradeIndex 0 instead, the result is ASSET. Any other
            // mainIndex or tradeIndex gives OTHER.
            mainIndex != 2 || tradeIndex != 1 -> CopyPageType.OTHER
            copyTradeIndex == 2 && myCopyIndex == 0 -> CopyPageType.ASSET_WITH_ORDER
            else -> CopyPageType.ASSET
        }
        strategies[nextType]?.let { runLoop(it) }
            ?: run { copyPageType = CopyPageType.OTHER }
    }

    fun setPortfolioId(portfolioId: String) {
        this.portfolioId = portfolioId
    }

    companion object {
        const val DEFAULT_DELAY = 5000L
        /**
         * Floor applied to every server-supplied rate limit.
         */
        const val MIN_DELAY = 1000L // 最小1秒循环
    }
}
