/*
 * Polls copy-trading data for one page type at a time, using a coroutine in viewModelScope.
 * startLoop and startLoopAssetAutoCheck pick a strategy from the map keyed by page type, and
 * runLoop cancels any earlier job before launching loopOnce. loopOnce fetches through the
 * strategy, adopts any rate limit from the response, dispatches events, then scheduleNextInline
 * waits and repeats for whatever copyPageType holds by then. copyPageType, lastRequestTime and
 * rateLimit are shared by all these steps, and each fetch reads the current portfolio and order
 * ids, so the setters affect the next request.
 */
package com.quavalor.vau.copytrading.commonData

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseAndroidViewModel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.AssetStrategy
import unnamed.AssetWithOrderStrategy
import unnamed.CopyPageType
import unnamed.CopyStrategy
import unnamed.CopyStrategyOrderHandler
import unnamed.CopyTradeStrategy
import unnamed.OtherCopyStrategy
import unnamed.Result3

/**
 * 跟单轮询 ViewModel（KMP 版）
 *
 * 使用 viewModelScope 管理协程，CancellationException 正确透传。
 */
class CopyLoopKmpViewModel : BaseAndroidViewModel() {

    companion object {
        /**
         * Poll interval in milliseconds, used until a response supplies its own.
         */
        const val DEFAULT_DELAY = 5000L
        /**
         * Floor for any rate limit, so polling never runs more often than once per second.
         */
        const val MIN_DELAY = 1000L
    }

    var copyPageType: CopyPageType = CopyPageType.OTHER

    var copyTradeIndex = 0

    var myCopyIndex = 0

    var isCopyTabSelected: Boolean = false
        private set

    /**
     * Current poll interval; for example, a response limit of 300 is raised to 1000 by
     * coerceAtLeast.
     */
    private var rateLimit: Long = DEFAULT_DELAY

    /**
     * Together with rateLimit, this throttles repeated requests for the same page type in canLoop.
     */
    private var lastRequestTime = 0L
    private var loopJob: Job? = null

    private var portfolioId: String = ""

    private var orderIds: List<String> = emptyList()

    private var orderId: List<String> = emptyList()


    // ========== 策略注册 ==========

    private val strategies: Map<CopyPageType, CopyStrategy<*>> = listOf(
        AssetStrategy,
        AssetWithOrderStrategy,
        OtherCopyStrategy,
        CopyStrategyOrderHandler,
        CopyTradeStrategy,
    ).associateBy { it.type }

    // ========== 判断是否可以发起请求 ==========

    private fun canLoop(rk: CopyPageType): Boolean {
        if (!AccountManager.getInstance().isLogin) return false
        if (rk == CopyPageType.OTHER) return false

        logLoopInfo(
            "nextPageType: $rk " +
                    "currentPageType: $copyPageType  " +
                    (copyPageType == rk).toString() + " " +
                    "lastRequestTime: $lastRequestTime rateLimit: $rateLimit " +
                    "${(System.currentTimeMillis() - lastRequestTime)} " +
                    "${(System.currentTimeMillis() - lastRequestTime) < rateLimit}"
        )

        // A different page type always passes; the same type passes only once rateLimit has
        // elapsed, so with 5000 ms and a request 3000 ms ago this is false.
        return rk != copyPageType || (System.currentTimeMillis() - lastRequestTime) >= rateLimit
    }

    private fun logLoopInfo(info: String) {
    }

    // ========== 核心循环 ==========

    private suspend fun <T> loopOnce(strategy: CopyStrategy<T>) {
        // Stamped before the fetch so that a runLoop call for the same type during the request is
        // refused by canLoop.
        lastRequestTime = System.currentTimeMillis()
        // KMP fetchOrderDetails 是 suspend fun，可直接调用
        // try-catch 只保护网络请求，CancellationException 重抛
        val result = try {
            strategy.fetchOrderDetails(portfolioId, orderIds, orderId)
        } catch (e: CancellationException) {
            throw e  // 必须先重抛：协程取消信号不能被吞
        } catch (e: Throwable) {
            // 请求异常：记录日志后继续调度下一次
            logLoopInfo("requestNetKmp error ${strategy.type}: ${e.message}")
            // A thrown error does not end polling; it waits one interval and tries again.
            lastRequestTime = System.currentTimeMillis()
            scheduleNextInline()
            return
        }
        lastRequestTime = System.currentTimeMillis()

        // 按请求结果分发
        when (result) {
            is Result3.Success -> {
                val response = result.data
                if (response.isSuccess) {
                    val data = response.dataOrObj
                    logLoopInfo("requestNetKmp success ${strategy.type}")
                    val newRateLimit = strategy.extractRateLimit(data)
                    // A null limit keeps the previous value, and either way the result is clamped
                    // to at least MIN_DELAY.
                    rateLimit = (newRateLimit ?: rateLimit).coerceAtLeast(MIN_DELAY)
                    strategy.dispatchData(data) { sendEvent(it) }
                } else {
                    // code 非成功，记录日志
                    logLoopInfo("requestNetKmp bizError ${strategy.type}: code=${response.firstNonBlankCode}")
                }
            }
            is Result3.Failure -> {
                logLoopInfo("requestNetKmp failure ${strategy.type}: ${result.exception.message}")
            }
        }
        // 调度下一次请求
        scheduleNextInline()
    }

    private fun <T> runLoop(strategy: CopyStrategy<T>) {
        // Even when refused, the requested type is recorded so that a scheduled tick that is
        // already pending polls the new page.
        if (!canLoop(strategy.type)) {
            copyPageType = strategy.type
            return
        }

        logLoopInfo("rateLimit: $rateLimit strategyCopyPageType: ${strategy.type} currentPageType: $copyPageType")

        copyPageType = strategy.type

        // Cancelling first keeps a single loop alive; the cancellation reaches delay or the fetch
        // and is rethrown in loopOnce.
        loopJob?.cancel()
        loopJob = viewModelScope.launch { loopOnce(strategy) }
    }

    /**
     * 等待 rateLimit 后按当前页面类型调度下一次请求
     */
    private suspend fun scheduleNextInline() {
        delay(rateLimit.milliseconds)

        // Read after the delay, so a page switch during the wait changes which strategy runs next;
        // an unmapped type ends the loop.
        val strategy = strategies[copyPageType]
        if (strategy == null) return
        // Here the type matches copyPageType, so this passes only if rateLimit has elapsed since
        // lastRequestTime; returning ends this loop.
        if (!canLoop(strategy.type)) {
            copyPageType = strategy.type
            return
        }

        lastRequestTime = System.currentTimeMillis()
        loopOnce(strategy)
    }

    // ========== 公开 API ==========

    fun setPortfolioId(portfolioId: String) {
        this.portfolioId = portfolioId
    }

    fun setOrderIds(orderIds: List<String>) {
        this.orderIds = orderIds
    }

    fun setOrderId(orderId: List<String>) {
        this.orderId = orderId
    }

    /**
     * The default is evaluated at call time, so it restarts the current page; a null or unmapped
     * type resets to OTHER.
     */
    fun startLoop(rk: CopyPageType? = copyPageType) {
        if (!AccountManager.getInstance().isLogin) return

        val strategy = strategies[rk]
        if (strategy != null) runLoop(strategy)
        else copyPageType = CopyPageType.OTHER
    }

    fun startLoopAssetAutoCheck() {
        if (!AccountManager.getInstance().isLogin) return

        val rk = when {
            !isCopyTabSelected -> CopyPageType.OTHER
            // Only this exact index combination selects ASSET_WITH_ORDER; any other selected-tab
            // state uses ASSET.
            copyTradeIndex == 2 && myCopyIndex == 0 -> CopyPageType.ASSET_WITH_ORDER
            else -> CopyPageType.ASSET
        }

        val strategy = strategies[rk]
        if (strategy != null) runLoop(strategy)
        else copyPageType = CopyPageType.OTHER
    }

    fun stopLoop() {
        loopJob?.cancel()
        loopJob = null
        // Resetting to OTHER makes the next runLoop for any real type count as a switch, so it is
        // not throttled.
        copyPageType = CopyPageType.OTHER
    }

    fun syncCopyTabSelected(isSelected: Boolean) {
        // The flag is stored first because startLoopAssetAutoCheck reads it to choose the page
        // type.
        isCopyTabSelected = isSelected
        startLoopAssetAutoCheck()
    }
}
