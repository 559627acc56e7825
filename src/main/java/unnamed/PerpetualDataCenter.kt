/*
 * Owns twelve perpetual-trading modules and routes screen events and typed refresh requests to
 * them; eleven modules are built from separate views of one PerpetualDataHub, and one takes the
 * shared IO scope. onEvent and refresh first check the enabled flag, which this class sets true
 * only after the gray-config call returns without throwing, and for most calls they also check the
 * cached gray-rule flag in SpManager. A disabled center answers by starting
 * fetchPerpAccountStatus, which enables it on success and, when the tab should show, feeds
 * ShowEvent back through onEvent. Load progress lives in an atomic state mirrored to LiveData, and
 * PerpetualObserverTask, started from init, turns connection and account changes into refresh
 * calls.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualRefreshType
import com.quavalor.vau.common.storage.SpManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LifecycleOwner

/**
 * 永续数据中心实现
 *
 * 作为永续业务的核心数据管理器，负责：
 * 1. 管理所有永续相关模块（交易、持仓、订单、账号等）
 * 2. 处理数据刷新调度
 * 3. 处理屏幕事件并协调各模块更新
 * 4. 提供统一的数据访问接口
 *
 * 架构设计：
 * - 模块化：每个功能独立管理，降低耦合
 * - 状态管理：统一的加载状态通知
 * - WebSocket 集成：管理实时数据推送
 *
 */

class PerpetualDataCenter : PerpetualDataCenterApi, EventCallback, LifecycleOwner {

    /**
     * The parent is a plain Job, not a SupervisorJob, so an uncaught failure in one launched
     * coroutine cancels every other coroutine in this scope.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    // 数据调度中心：协调数据获取和分发
    internal val dataSource = PerpetualDataHub()

    // 状态管理：跟踪模块加载状态
    private val state = AtomicReference<LoadState2>(LoadState2.Idle)
    /**
     * Written only through setState, so observers of liveData see the same sequence of values that
     * the atomic state accepted.
     */
    private val stateLiveData = MutableLiveState(LoadState2.Idle)

    // WebSocket 刷新调度器：管理实时数据推送
    internal val refreshScheduler: PerpetualRefreshScheduler = PushRouter.instance

    // 各功能模块：独立管理不同领域的数据
    internal val tradeModule = PerpetualMarketViewModel(dataSource.tickerView)           // 行情数据
    internal val positionModule = PositionRepository(dataSource.fundingView) // 持仓管理
    internal val limitOrderModule = PerpOrderViewModel2(dataSource.orderView)    // 限价单
    internal val planOrderModule = PerpTriggerOrderViewModel(dataSource.tpslView)   // 计划委托
    internal val tpSlOrderModule = PerpTpslOrderViewModel(dataSource.orderBookView)     // 止盈止损
    internal val accountModule = AccountModule(dataSource.accountView)       // 账户管理
    internal val watchListModule = KlineStreamHub(dataSource.liquidationView)
    internal val perpAccountModule = PerpAccountAssetRepository(dataSource.marginView)   // 账户资产
    /**
     * Unlike the other modules, this one receives the shared IO scope instead of a hub view.
     */
    internal val accountActiveModule = PerpetualAccountInfoDataCenter(scope)    // 账户激活状态
    internal val accountBalanceModule = WatchListViewModel(dataSource.tradeView)
    internal val marketModule = PerpLeverageService(dataSource.positionView)
    internal val assetModule = AssetModule(dataSource.marketView)               // 资产模块

    override val liveData: LiveData<LoadState2> = stateLiveData

    // 生命周期：固定为 RESUMED
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        // The owner is marked RESUMED once at construction and this class never moves it, so
        // anything bound to this owner stays active for the object's whole life.
        markState(Lifecycle.State.RESUMED)
    }
    override val lifecycle: Lifecycle = lifecycleRegistry

    // 模块列表：统一管理所有功能模块
    private val modules = listOf(
        tradeModule,
        positionModule,
        limitOrderModule,
        planOrderModule,
        tpSlOrderModule,
        accountModule,
        watchListModule,
        perpAccountModule,
        accountBalanceModule,
        marketModule,
        assetModule,
        accountActiveModule
    )

    // 状态标志：跟踪连接和账户检查状态
    private var firstConnected = false      // 是否已首次连接 WebSocket
    private var accountChecked = false      // 是否已检查账户状态
    /**
     * Set true by pauseModules and false by refreshMarket; HideEvent reads it to decide whether
     * market data must be reloaded.
     */
    @Volatile internal var paused = false    // 是否暂停刷新
    /**
     * Holds true from the start of a gray-config fetch until its call returns or fails, so
     * repeated onEvent or refresh calls made while the center is disabled start only one request
     * at a time.
     */
    private val refreshing = AtomicBoolean(false)  // 是否正在刷新
    /**
     * Gates onEvent and refresh. It becomes true after a successful fetch and false through
     * setEnabled(false), which itself starts a new fetch.
     */
    @Volatile private var enabled = false        // 是否启用功能

    init {
        // 绑定调度器和数据源
        RefreshBinder.bind(PushRouter.instance, dataSource)
        // This object is passed as the lifecycle owner; since it is always RESUMED, the CREATED
        // threshold is met for its whole life.
        bindLifecycle(
            FlowCache.asReadOnlyFlow(LoginSuccessEvent::class),
            this,Lifecycle.State.CREATED,
            null
        ) {
            // The account status refresh is requested before the scheduler starts.
            accountActiveModule.tryRefreshAccountStatus()
            refreshScheduler.start()
        }
        // 启动市场订阅事件观察（observeForever 需在主线程调用）
        scope.launch {
            // PerpetualObserverTask registers its observers with observeForever, and nothing in
            // this class removes them.
            withContext(Dispatchers.Main) {
                PerpetualObserverTask(this@PerpetualDataCenter).run()
            }
        }
    }



    /**
     * 销毁所有模块
     * 释放资源，防止内存泄漏
     */
    internal fun onDestroyModules() {
        // Every module is destroyed, including the account-active module, which is not built from
        // a hub view.
        modules.forEach { it.onDestroy() }
    }

    /**
     * 暂停所有模块
     * 停止数据刷新，但保留状态
     */
    internal fun pauseModules() {
        // The flag is set before the modules pause, so a later HideEvent sees paused and reloads
        // market data.
        paused =true
        modules.forEach { it.pause() }
    }

    /**
     * 获取永续 Tab 灰度配置
     *
     * 检查是否向用户展示永续合约业务
     */
    internal fun fetchPerpAccountStatus() {
        // 如果正在刷新，直接返回
        if (refreshing.get()) return
        // The flag is set before the coroutine launches, so a second call made before the response
        // arrives returns at the check above.
        refreshing.set(true)
        setState(LoadState2.Loading)

        scope.launch {
            try {
                // 调用 API 检查 AB 实验配置
                val response = ApiClient5.appApiService()
                    .isShowPerpTab()
                // The flag is cleared before enabling, because setEnabled and the onEvent call
                // below may re-enter this method.
                refreshing.set(false)
                // The center is enabled whenever the call returns, even if the response is not a
                // success. For example, if isSuccess is false, the center is enabled, shouldShow
                // is false, no ShowEvent is sent and the state ends as Loaded.
                setEnabled(true)
                // 检查是否显示永续业务
                val shouldShow = response.isSuccess && response.data()?.isShow() == true
                // 保存到本地（缓存）
                SpManager.savePerpTabGrayRuleEnabled(shouldShow)
                // 发送灰度结果事件
                FlowCache.tryEmitShared(GrayRuleEvent(shouldShow))

                if (shouldShow){
                    // This runs on an IO thread. Since enabled is now true and the flag was just
                    // cached as true, onEvent passes both gates and handleEvent calls
                    // refreshMarket and resumes the scheduler.
                    onEvent(ScreenEvent.ShowEvent.instance)
                }
                setState(LoadState2.Loaded)
            } catch (e: Exception) {
                // On failure, enabled is left as it was, but caching false here makes
                // isPerpetualReady and the gray-rule checks return false until a later fetch
                // succeeds.
                refreshing.set(false)
                SpManager.savePerpTabGrayRuleEnabled(false)
                // 失败时也要立即更新状态
                FlowCache.tryEmitShared(GrayRuleEvent(false))
                // shouldRetry is true for any failure that is not an ApiException, and false for an
                // ApiException.
                setState(LoadState2.ErrorState(null, shouldRetry = e !is ApiException))
            }
        }
    }

    /**
     * 检查永续功能是否就绪
     *
     * @return true 表示功能已启用且灰度开关已打开
     */
    internal fun isPerpetualReady(): Boolean {
        // The cached flag is read again on every call, so a failed fetch turns this false even
        // while enabled stays true.
        return enabled && SpManager.isPerpTabGrayRuleEnabled()
    }

    /**
     * 记录调试日志
     *
     * @param function 日志消息生成函数（Lambda）
     *
     * 日志标签：PerpetualDataCenterRegistryImpl
     */
    internal fun logDebug(function: () -> String) {
        // The message is passed as a lambda, so callers build strings such as refreshLogMessage
        // only inside it.
        LogCategory.PerpetualLogger.d(
            "PerpetualDataCenterRegistryImpl",
            null,
            function
        )
    }

    /**
     * 处理屏幕事件
     *
     * @param event 屏幕事件
     *
     * 事件流程：
     * ```
     * UI 事件 → handleEvent → 判断 → refresh/pause 等
     * ```
     */
    internal fun handleEvent(event: ScreenEvent) {
        logDebug { eventLogMessage(event) }

        when (event) {
            // 页面显示：刷新市场数据并恢复调度（或开启实时推送）
            ScreenEvent.ResumeEvent.instance,
            ScreenEvent.ShowEvent.instance,
            ScreenEvent.StopEvent.instance -> {
                // The flag is reset so the scheduler's next CONNECTED state counts as a first
                // connection in PerpetualObserverTask and does not trigger a WsReconnect refresh.
                firstConnected = false
                refreshMarket()
                refreshScheduler.resume()
            }

            // 页面错误：停止调度并销毁模块（释放资源）
            ScreenEvent.ErrorEvent.instance -> {
                // The scheduler is stopped before the modules are destroyed.
                refreshScheduler.stop()
                onDestroyModules()
            }

            // 页面隐藏：停止调度并暂停模块
            ScreenEvent.ClearEvent.instance,
            ScreenEvent.ResetEvent.instance -> {
                // This stops the scheduler and sets paused, so a later HideEvent knows to reload
                // market data.
                refreshScheduler.stop()
                pauseModules()
            }

            // 暂停事件：不做处理
            ScreenEvent.PauseEvent.instance -> Unit

            // 已暂停时恢复市场数据，并确保调度在运行
            ScreenEvent.HideEvent.instance ->{
                // Market data is reloaded only if pauseModules ran since the last refreshMarket.
                if (paused) {
                    firstConnected = false
                    refreshMarket()  // 恢复市场数据
                }
                // Resume is skipped when the scheduler is already running.
                if(!refreshScheduler.isRunning()){
                    refreshScheduler.resume()  // 恢复数据调度
                }
            }

            // 刷新时间间隔变化：调整刷新频率
            is ScreenEvent.RefreshIntervalChangeEvent -> {
                // Only the trade module reacts to an interval change; no refresh type is
                // dispatched.
                tradeModule.refreshCache(event.interval)
            }

        }
    }

    /**
     * 刷新市场数据
     * 启动或恢复行情数据推送
     */
    internal fun refreshMarket() {
        // paused is cleared even if the refresh call below then stops at its enabled or gray-rule
        // check.
        paused =false
        // With quiet set to false, a Market refresh also reloads assets and either refreshes all
        // account data or reloads the activation status.
        refresh(PerpetualRefreshType.Market, false)
    }

    /**
     * 更新数据状态（统一通知方式）
     *
     * @param newState 新的状态
     * @note 使用 CAS 保证线程安全，避免并发问题
     */
    internal fun setState(newState: LoadState2) {
        // CAS 设置状态，设置成功后才通知
        val previous = state.get()
        // The compare is made against the value read just above. If another setState lands in
        // between, this call's state is dropped and nothing is posted. postValue delivers on the
        // main thread, and posts made before that delivery collapse into the latest value.
        if (state.compareAndSet(previous, newState)) {
            // 发送到 UI 线程（主线程）
            stateLiveData.postValue(newState)
        }
    }

    /**
     * 设置功能启用状态
     *
     * @param isEnabled 是否启用
     *
     * 未启用时会重新获取永续账户状态
     */
    internal fun setEnabled(isEnabled: Boolean) {
        // Only disabling triggers a fetch. Enabling, which happens from inside the fetch, never
        // starts another one.
        enabled = isEnabled
        if (!isEnabled) {
            // 未启用时重新检查账户状态
            fetchPerpAccountStatus()
        }
    }

    /**
     * 设置账户已检查标志
     *
     * @internal 仅内部实现类访问
     */
    internal fun setAccountChecked(checked: Boolean) {
        // Written by PerpetualObserverTask once the first activeState value has been skipped.
        accountChecked = checked
    }

    /**
     * 设置首次连接标志
     *
     * @internal 仅内部实现类访问
     */
    internal fun setFirstConnected(connected: Boolean) {
        // Set true by PerpetualObserverTask on the first CONNECTED state or on account activation,
        // and reset to false by the show-type events in handleEvent.
        firstConnected = connected
    }

    /**
     * 获取账户已检查标志
     *
     * @internal 仅内部实现类访问
     */
    internal fun isAccountChecked(): Boolean = accountChecked

    /**
     * 获取首次连接标志
     *
     * @internal 仅内部实现类访问
     */
    internal fun isFirstConnected(): Boolean = firstConnected

    /**
     * 检查功能是否就绪
     *
     * @internal 仅内部实现类访问
     */
    internal fun isReady(): Boolean = isPerpetualReady()

    // ×××××××××××××××××××××××××××××××××××××××
    // PerpetualDataCenterApi 接口实现
    // ×××××××××××××××××××××××××××××××××××××××
    override fun getTradeModule(): PerpetualMarketViewModel = tradeModule
    /**
     * These getters return the module instances held in the fields; none are created per call.
     */
    override fun getAccountActiveModule(): PerpetualAccountInfoDataCenter = accountActiveModule
    override fun getAccountBalanceModule(): WatchListViewModel = accountBalanceModule
    override fun getLimitOrderModule(): PerpOrderViewModel2 = limitOrderModule
    override fun getPositionModule(): PositionRepository = positionModule
    override fun getAssetModule(): AssetModule = assetModule
    override fun getMarketModule(): PerpLeverageService = marketModule
    override fun getWatchListModule(): KlineStreamHub = watchListModule
    override fun getPlanOrderModule(): PerpTriggerOrderViewModel = planOrderModule
    override fun getAccountModule() : AccountModule = accountModule
    override fun getTpSlOrderModule(): PerpTpslOrderViewModel = tpSlOrderModule
    override fun getPerpAccountModule(): PerpAccountAssetRepository = perpAccountModule

    /**
     * 接收并处理屏幕事件
     *
     * @param event 屏幕事件
     */
    override fun onEvent(event: ScreenEvent) {
        // While disabled, the event is dropped rather than queued, and a fetch is started. If that
        // fetch finds that the tab should show, it sends ShowEvent itself.
        if (!enabled) {
            // 未启用：标记为未开通并重新获取状态
            setEnabled(false)
            return
        }

        // 已启用：处理所有事件
        if (event == ScreenEvent.ErrorEvent.instance || event == ScreenEvent.PauseEvent.instance) {
            // 错误/暂停：先禁用再处理
            setEnabled(false)
            handleEvent(event)
        } else {
            // 其他事件：先检查功能配置
            if (SpManager.isPerpTabGrayRuleEnabled()) {
                handleEvent(event)
            }
        }
    }

    /**
     * 刷新永续数据
     *
     * @param type 刷新类型
     * @param quiet 为 true 时不刷新关联模块
     */
    override fun refresh(type: PerpetualRefreshType, quiet: Boolean) {
        // 检查 1：功能是否启用
        if (!enabled) {
            // 未启用（用户未开通永续），跳过
            setEnabled(false)
            logDebug { apiFailMessage(type) }
            return
        }

        // 检查 2：配置开关是否开启
        if (!SpManager.isPerpTabGrayRuleEnabled()){
            // 未开启，跳过
            logDebug { abMismatchMessage(type) }
            return
        }

        logDebug { refreshLogMessage(type) }

        // 根据刷新类型执行不同刷新
        when (type) {
            PerpetualRefreshType.Market -> {
                // The trade module reloads for every Market refresh; the other branches run only
                // when quiet is false.
                tradeModule.reload()
                if (!quiet) {
                    assetModule.reload()
                    // 检查用户是否已开通永续账户
                    if (accountActiveModule.hasPerpAccount()) {
                        // 已开通：刷新所有相关数据
                        refresh(PerpetualRefreshType.HaveActivePerpAccount)
                    } else {
                        // 未开通：刷新账户激活状态
                        accountActiveModule.reload()
                    }
                }
            }
            // Positions and TpSlOrder each reload the other unless quiet is set.
            PerpetualRefreshType.Positions -> {
                positionModule.reload()
                if (!quiet) {
                    tpSlOrderModule.reload()
                }
            }
            PerpetualRefreshType.LimitOrder -> {
                limitOrderModule.reload()
            }
            PerpetualRefreshType.PlanOrder -> {
                planOrderModule.reload()
            }
            PerpetualRefreshType.TpSlOrder -> {
                tpSlOrderModule.reload()
                if (!quiet) {
                    positionModule.reload()
                }
            }
            PerpetualRefreshType.Account -> {
                perpAccountModule.reload()
            }
            PerpetualRefreshType.WatchList -> {
                accountBalanceModule.reload()
            }
            // Compared with HaveActivePerpAccount, this adds an asset reload and an account reset.
            // Neither branch touches the trade, watch-list or account-active modules.
            PerpetualRefreshType.WsReconnect -> {
                assetModule.reload()
                accountModule.reset()
                positionModule.reload()
                limitOrderModule.reload()
                planOrderModule.reload()
                tpSlOrderModule.reload()
                perpAccountModule.reload()
                accountBalanceModule.reload()
                marketModule.reload()
                // The resubscribe comes after the reload, in both this branch and
                // HaveActivePerpAccount.
                marketModule.resubscribe()
            }
            PerpetualRefreshType.HaveActivePerpAccount -> {
                positionModule.reload()
                limitOrderModule.reload()
                planOrderModule.reload()
                tpSlOrderModule.reload()
                perpAccountModule.reload()
                accountBalanceModule.reload()
                marketModule.reload()
                marketModule.resubscribe()
            }
        }
    }

    companion object

    /**
     * These builders are called only inside logDebug lambdas.
     */
    private fun apiFailMessage(type: PerpetualRefreshType) = "refresh: type:$type, api not success"

    private fun abMismatchMessage(type: PerpetualRefreshType) = "refresh: type:$type, ab not match"

    private fun refreshLogMessage(type: PerpetualRefreshType) = "refresh: type:$type"

    private fun eventLogMessage(event: ScreenEvent) = "onEvent: event:$event"
}
