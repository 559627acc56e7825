/*
 * Polls an asset-overview endpoint for the selected fiat currency and publishes the merged result
 * as a UserAsset through myAssetOverViewState. Each cycle is chained: runLoop launches one
 * request, and its success or failure handler calls scheduleNextLoop, which waits loopDelayMs and
 * calls runLoop again while isRunning is true. During a manual refresh, allowAssetEmit and
 * isManualRefreshInProgress suppress publishing while resultUserAsset keeps updating, and
 * finishRefresh pushes that stored value out once. Public calls such as startLoop, stopLoop,
 * restartLoop and handleFiatCurrencyChange cancel or restart the stored jobs so each new request
 * chain begins from a clean state.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.MyAssetOverviewResponseBean
import com.quavalor.vau.common.storage.SpManager
import unnamed.ApiClient
import unnamed.CancelableJob
import unnamed.DebugUtil
import unnamed.DelayUtils
import unnamed.RequestBlocker
import unnamed.RequestBodyFactory
import unnamed.RequestSender
import unnamed.SettableLiveData
import unnamed.UserAsset
import unnamed.UserSession
import unnamed.LogReporter2 as VauLoggerUtil
import unnamed.getViewModelCoroutineScope
import unnamed.launchCoroutine
import unnamed.launchRequest

/**
 * HomepageLoopViewModel 首页定时循环请求 ViewModel
 *
 * 功能说明：采用递归回调方式实现定时轮询
 * 1. 采用递归回调方式：每次请求成功后，根据返回的 pollingIntervalSeconds 字段进行下一次请求
 * 2. 默认请求币种值从本地用户设置中获取（持久化）
 * 3. 支持暂停/恢复请求动作（堵塞期间跳过本次请求）
 *
 * 业务逻辑：
 * - 接口调用时序，特别注意，每次调起新的请求都要取消上一次的请求
 *   - setUp 方法传入请求参数(法币币种)
 *   - stopLoop 方法关闭递归回调
 *   - startRefresh 方法开始递归回调
 *   - finishRefresh 方法恢复资产更新，只恢复一次
 *   - handleFiatCurrencyChange 方法更新请求参数
 * - 法币切换时，重启请求任务
 * - 下拉刷新过程中，不更新UI数据，只更新后台数据(包括法币切换的UI数据更新)
 * - 下拉刷新完成后，更新UI数据，从后台数据中获取
 *
 **/
class HomepageLoopViewModel : BaseViewModel() {
    companion object {
        const val TAG = "HomepageLoopViewModel" // 日志标签
        /**
         * Used until a response carries a positive pollingIntervalSeconds, which then replaces it
         * for all later cycles.
         */
        const val DEFAULT_DELAY_MS = 5_000L // 默认延迟时间(5秒)
    }

    // 协程 Job
    private var loopJob: CancelableJob? = null
    /**
     * Holds the in-flight request, while loopJob holds the coroutine waiting out the delay; both
     * are cancelled together by cancelAllJobs.
     */
    private var networkRequestJob: CancelableJob? = null

    // 状态标记
    @Volatile
    private var isRunning = false
    /**
     * Set by startRefresh and cleared by finishRefresh or by any request failure.
     */
    @Volatile
    private var isManualRefreshInProgress = false

    // 循环延迟时间（毫秒）
    @Volatile
    private var loopDelayMs: Long = DEFAULT_DELAY_MS

    // 目标法币币种（用于循环请求）
    @Volatile
    private var targetCurrency: String =
        SpManager.getWalletCurrentFiatCurrencySetting(UserSession.getSavedCurrency().ifEmpty { "USD" })

    // 最新的资产数据
    @Volatile
    private var resultUserAsset: UserAsset = UserAsset.fromCurrency(targetCurrency)
    /**
     * Only emitAsset writes this, so UI observers see just the values that pass its duplicate
     * check.
     */
    private val _myAssetOverViewState = SettableLiveData<UserAsset>()
    val myAssetOverViewState: LiveData<UserAsset> = _myAssetOverViewState

    // 允许更新UI情况
    @Volatile
    private var allowAssetEmit = true

    /**
     * 内部结果封装
     */
    data class AssetLoopResult(
        val responseData: MyAssetOverviewResponseBean?,
        val asset: UserAsset?,
    )

    // 日志输出为空实现
    private fun logInfo(message: String) {}

    /**
     * 取消所有协程任务
     */
    private fun cancelAllJobs() {
        loopJob?.cancel()
        loopJob = null
        networkRequestJob?.cancel()
        networkRequestJob = null
    }

    /**
     * 更新 Asset 状态
     */
    private fun emitAsset(asset: UserAsset, force: Boolean = false) {
        // The stored asset is updated before the comparison, so getMyAssetOverview and
        // finishRefresh see the newest value even when the UI update is skipped.
        val currentAsset = _myAssetOverViewState.value
        resultUserAsset = asset
        // Only currency, totalValue, todayPnl and totalPnl are compared; a change in any other
        // field alone does not publish unless force is set.
        val isSame = currentAsset?.let {
            it.currency == asset.currency &&
                it.totalValue == asset.totalValue &&
                it.todayPnl == asset.todayPnl &&
                it.totalPnl == asset.totalPnl
        } ?: false
        if (!force && isSame) {
            logInfo("emitAsset: skip unchanged UI data")
            return
        }
        _myAssetOverViewState.value = asset
        logInfo("emitAsset: allowAssetEmit=$allowAssetEmit, isManualRefreshInProgress=$isManualRefreshInProgress, targetCurrency=${asset.currency}, totalValue=${asset.totalValue}, todayPnl=${asset.todayPnl}")
    }

    /**
     * 统一处理请求失败情况
     */
    private fun handleRequestFailure(message: String, error: Throwable? = null) {
        logInfo("handleRequestFailure: $message")
        if (error != null && DebugUtil.isLogEnabled()) {
            DebugUtil.logErrorD(TAG, "Request failed: $message")
        }
        // Clearing both flags here means a failed request ends a manual refresh, so the UI is not
        // left blocked.
        allowAssetEmit = true
        isManualRefreshInProgress = false
        // A failure reschedules with the last known delay, so polling continues after errors.
        scheduleNextLoop()
    }

    /**
     * 启动循环请求
     */
    private fun runLoop() {
        if (!isRunning) {
            logInfo("runLoop: not running, exit")
            return
        }
        // While requests are blocked the cycle is skipped but rescheduled, keeping the loop alive
        // without a network call.
        if (RequestBlocker.isBlocked()) {
            scheduleNextLoop()
            return
        }

        logInfo("runLoop: start request, targetCurrency=$targetCurrency, delay=${loopDelayMs}ms")

        // Currency and asset are snapshotted before launch so the request body and merge use
        // consistent values even if fields change meanwhile.
        val currency = targetCurrency
        val asset = resultUserAsset

        networkRequestJob = launchRequest(
            coroutineScope = getViewModelCoroutineScope(),
            request = {
                logInfo("runLoop: request params - targetCurrency=$currency")
                val baseUrl = "hgw/superapp-api/api/v1/bff/my-asset-overview/query"
                val eventName = "home_assets"
                val url = mapOf(baseUrl to "home_assets")
                RequestSender.register(url)
                val response = ApiClient.getAppApiService()
                    .queryMyAssetOverview(RequestBodyFactory.buildTimeRangeBody(currency))
                val data = response.data()
                VauLoggerUtil.logInfo(
                    mapOf(
                    "event" to eventName,
                    "api_url" to baseUrl,
                    "api_status" to response.code(),
                    "targetCurrency" to currency,
                    "pnl" to (data?.totalPnl),
                    "totalValue" to (data?.totalValue)
                ).toString(), "Homepage")

                AssetLoopResult(
                    data,
                    if (response.isSuccess && data != null) UserAsset.merge(asset, data) else null
                )
            },
            onSuccess = { loopResult ->
                logInfo("runLoop: request success")
                val result = loopResult.responseData
                val responseAsset = loopResult.asset
                if (result == null || responseAsset == null) {
                    logInfo("runLoop: response data is invalid or empty")
                    // An unsuccessful response and missing data take the same path, which
                    // reschedules the next cycle.
                    handleRequestFailure("Response data is null or not success")
                    return@launchRequest
                }

                logInfo("runLoop: response data is valid")
                resultUserAsset = responseAsset

                // 更新 Asset 状态(检查是否正在手动刷新)
                if (allowAssetEmit && !isManualRefreshInProgress) {
                    // During a manual refresh the new data is only stored and is shown later by
                    // finishRefresh.
                    emitAsset(responseAsset)
                } else {
                    logInfo("runLoop: skip emit - allowAssetEmit=$allowAssetEmit, isManualRefreshInProgress=$isManualRefreshInProgress")
                }

                // 根据返回的 pollingIntervalSeconds 设置下一次请求延迟（单位：秒转换为毫秒）
                result.pollingIntervalSeconds?.takeIf { it > 0 }?.let { seconds ->
                    setLoopDelay(seconds * 1000L)
                    // The next cycle is scheduled only here; if pollingIntervalSeconds is null,
                    // zero or negative, no further request is scheduled until the loop is
                    // restarted. For example, 3 seconds gives a 3000 ms delay.
                    scheduleNextLoop()
                }
            },
            onError = { throwable ->
                logInfo("runLoop: request error - ${throwable.message}")
                handleRequestFailure(throwable.message ?: "Unknown error", throwable)
            },
            autoFinish = true
        )
    }

    /**
     * 安排下一次循环请求
     */
    private fun scheduleNextLoop() {
        if (!isRunning) {
            logInfo("scheduleNextLoop: not running, skip scheduling")
            return
        }

        logInfo("scheduleNextLoop: schedule next loop after ${loopDelayMs}ms")
        // Each call replaces loopJob, so cancelAllJobs always targets the latest pending delay.
        loopJob = getViewModelCoroutineScope().launchCoroutine {
            DelayUtils.delayInternal(loopDelayMs)
            // Rechecked after the delay because stopLoop may have run while waiting.
            if (isRunning) {
                runLoop()
            } else {
                logInfo("scheduleNextLoop: loop stopped during delay, cancel")
            }
        }
    }

    /**
     * 恢复刷新（恢复UI数据更新）
     *
     */
    fun finishRefresh() {
        // Acts once per startRefresh; repeated calls do nothing until the next refresh begins.
        if (!isManualRefreshInProgress) {
            logInfo("finishRefresh: not in progress, skip")
            return
        }
        logInfo("finishRefresh: restoring asset updates")
        isManualRefreshInProgress = false
        allowAssetEmit = true
        // Forced so the UI refreshes even when the stored asset equals what is already shown.
        emitAsset(resultUserAsset, force = true)
    }

    /**
     * 获取 myAssetOverview 数据
     */
    fun getMyAssetOverview(): UserAsset {
        return resultUserAsset
    }

    /**
     * 处理法币切换
     *
     * @param fiatCurrency 新的法币币种
     */
    fun handleFiatCurrencyChange(fiatCurrency: String) {
        logInfo("handleFiatCurrencyChange: $fiatCurrency")
        targetCurrency = fiatCurrency
        // Shows an empty asset in the new currency right away unless a refresh is suppressing
        // updates, in which case only the stored value changes.
        if (allowAssetEmit && !isManualRefreshInProgress) {
            val asset = UserAsset.fromCurrency(fiatCurrency)
            emitAsset(asset)
        } else {
            resultUserAsset = UserAsset.fromCurrency(fiatCurrency)
            logInfo("handleFiatCurrencyChange: skip emit during refresh")
        }
        if (isRunning) {
            // Restarting makes the next request use the new currency immediately rather than after
            // the current delay.
            restartLoop()
        }
    }

    /**
     * 是否正在运行
     */
    fun isLoopRunning(): Boolean {
        return isRunning
    }

    override fun onCleared() {
        logInfo("onCleared: cleanup")
        // Stopping first clears the running flag so no pending callback schedules another cycle.
        stopLoop()
        super.onCleared()
    }

    /**
     * 重置 ViewModel 状态
     */
    fun reset() {
        stopLoop()
        // Not forced, so nothing is published if the shown asset already matches an empty one in
        // this currency.
        val asset = UserAsset.fromCurrency(targetCurrency)
        emitAsset(asset)
    }

    /**
     * 重启循环
     */
    fun restartLoop() {
        logInfo("restartLoop")
        // Because startLoop calls runLoop directly, a restart requests immediately instead of
        // waiting loopDelayMs.
        stopLoop()
        startLoop()
    }

    /**
     * 设置循环延迟时间
     *
     * @param delayMs 延迟时间（毫秒）
     */
    fun setLoopDelay(delayMs: Long) {
        // Zero or negative values throw; runLoop only passes values already filtered to be
        // positive.
        if (delayMs <= 0) {
            throw IllegalArgumentException("Delay must be greater than 0")
        }
        logInfo("setLoopDelay: $delayMs ms")
        loopDelayMs = delayMs
    }

    /**
     * 初始化循环请求参数
     *
     * @param fiatCurrency 法币币种
     */
    fun setUp(fiatCurrency: String) {
        targetCurrency = fiatCurrency
        // Only stops the loop; startLoop must be called afterward to poll with the new currency.
        stopLoop()
    }

    /**
     * 启动循环请求
     */
    fun startLoop() {
        if (isRunning) {
            logInfo("startLoop: already running, skip")
            return
        }
        logInfo("startLoop: targetCurrency=$targetCurrency, delay=${loopDelayMs}ms")
        // Jobs are cancelled before the flag is set so any leftover chain cannot run alongside the
        // new one.
        cancelAllJobs()
        isRunning = true
        runLoop()
    }

    /**
     * 开始刷新（暂停UI数据更新）
     */
    fun startRefresh() {
        logInfo("startRefresh: blocking asset updates during manual refresh")
        if (isManualRefreshInProgress) {
            logInfo("startRefresh: already in progress, skip")
            return
        }
        // Flags are set before restarting so the immediate request's result is stored but not
        // published.
        allowAssetEmit = false
        isManualRefreshInProgress = true
        restartLoop()
    }

    /**
     * 停止循环请求
     */
    fun stopLoop() {
        // When not running this returns without cancelling jobs.
        if (!isRunning) return
        logInfo("stopLoop")
        isRunning = false
        cancelAllJobs()
    }
}
