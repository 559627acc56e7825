/*
 * Central trading data hub that builds all repositories and view models on one TradeScopeHolder
 * and hands them out through the DataCenter accessors. At construction it registers the request
 * whitelist, subscribes push channels, refreshes server time and attaches observeForever observers
 * on the WebSocket state, market symbols and trade load state. Screen events arrive through
 * onEvent and are routed to handleLifecycle, to breakInit, or straight to the public and private
 * push channels. Two volatile flags carry state between these paths: wsConnected separates the
 * first CONNECTED after a reInit from later ones, and breakInitFlag marks an interrupted init
 * until the next reInit clears it.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.data.EnumWsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ScreenEvent.CancelEvent
import unnamed.ScreenEvent.ClearEvent
import unnamed.ScreenEvent.ConnectEvent
import unnamed.ScreenEvent.ErrorEvent
import unnamed.ScreenEvent.HideEvent
import unnamed.ScreenEvent.PauseEvent
import unnamed.ScreenEvent.RefreshEvent
import unnamed.ScreenEvent.RefreshIntervalChangeEvent
import unnamed.ScreenEvent.ResetEvent
import unnamed.ScreenEvent.ResumeEvent
import unnamed.ScreenEvent.RetryEvent
import unnamed.ScreenEvent.StartEvent
import unnamed.ScreenEvent.StopEvent

class TradeDataCenterManager : DataCenter, EventCallback {

    companion object

    /**
     * False after every reInit; the first CONNECTED only sets it, and any later CONNECTED while it
     * is true refreshes positions and account info.
     */
    @Volatile
    private var wsConnected = false

    // ==================== 内部状态 ====================
    @Volatile
    private var breakInitFlag = false

    // ==================== 依赖 ====================

    private val tradeScopeHolder = TradeScopeHolder()

    private val marketWs = PushRouter.pushModule

    /** MarketData 行情 ViewModel */
    private val shareMarketVm = ShareMarketViewModel(
        tradeScopeHolder.productModule,
        tradeScopeHolder.marketModule,
    )

    /** Position/Order Repository */
    private val positionOrderRepo = PositionOrderRepository(tradeScopeHolder.cfdAccountModule)

    /** Trade Repository */
    private val tradeRepo = TradeRepository(tradeScopeHolder.orderModule)

    /** Position/Account ViewModel */
    private val accountVm = AccountViewModel(tradeScopeHolder.positionModule)

    /** Product Filter */
    private val productFilterVm = ProductFilter(tradeScopeHolder.tradeSyncModule)

    /** Quote Repository  */
    private val quoteRepo = QuoteRepository(tradeScopeHolder.quoteModule)

    /** Currency Pair Cache */
    private val currencyPairCache = CurrencyPairCache(tradeScopeHolder.riskModule)

    /**
     * Field initializers run before this block in declaration order, so every repository and view
     * model already exists when refresh and the observers use them. Because observeForever must be
     * called on the main thread, the manager has to be constructed there.
     */
    init {
        RequestWhitelist.registerAll()
        ChannelSubscriber.subscribe(marketWs, tradeScopeHolder)
        // 刷新serverTime
        refresh(DataType.ServerTime)


        //订阅ws状态-通道状态改变
        PushRouter.pushPort.connection().wsState().observeForever {
            onWsStateChanged(it)
        }
        // 网络状态
        shareMarketVm.marketDataSymbols.observeForever { state ->
            onConnectionChanged(state)
        }


        tradeScopeHolder.tradeModule.loadState().observeForever { state ->
            onLoadStateChanged(state)
        }

        // The forex flag fetch runs on the IO dispatcher inside tradeScope, so it does not block
        // construction.
        tradeScopeHolder.tradeScope.launch (Dispatchers.IO){
            MarginManager.fetchForexFlag()
        }
    }

    private fun log(message: () -> String) {
        LogCategory.CfdLogger.d("TradeDataCenterManager", message = message)
    }


    // ==================== 初始化管理 ====================
    private fun reInit() {
        // Resetting wsConnected here means the next CONNECTED is treated as an initial connect and
        // triggers no position or account refresh. breakInitFlag is cleared only after the market
        // refresh has been issued.
        wsConnected = false
        log { "reInit" }
        // 刷新行情
        refresh(DataType.MarketData, false)
        breakInitFlag = false;
    }

    // 打断初始化
    private fun breakInit() {
        // Closes both channels and sets breakInitFlag before restarting the market, positions,
        // trade and account sources. The flag stays true until the next reInit, and the HideEvent
        // branch reads it.
        log { "breakInit" }
        // 关闭公有ws
        marketWs.close(ChannelType2.CFD_PUBLIC)
        // 关闭私有ws
        marketWs.close(ChannelType2.CFD_PRIVATE)

        // 重置行情
        breakInitFlag = true;
        shareMarketVm.refresh();
        positionOrderRepo.start()
        tradeRepo.start()
        accountVm.refresh()
    }

    /**
     * Clears the market cache and stops the position and trade repositories; it does not close any
     * channel, so callers close them first.
     */
    private fun clearData() {
        log { "clearData" }
        // 清空缓存
        shareMarketVm.clearCache()
        positionOrderRepo.stop()
        tradeRepo.stop()
        accountVm.refreshAccount()
        productFilterVm.start()
    }


    // ==================== 数据状态检查 ====================

    /** 网络状态检查 */
    fun isConnectionOk(status: ConnectionState3?): Boolean =
        status == null || status == ConnectionState3.Success

    /** 加载状态检查 */
    fun isLoadStateReady(state: LoadState2?): Boolean =
        when (state) {
            // A missing load state counts as not ready; only Idle and Loaded count as ready.
            null -> false
            LoadState2.Idle, LoadState2.Loaded -> true
            else -> false
        }


    /**
     * Values are cast unchecked, so stateLive must hold a LoadState2 or null and connLive a
     * ConnectionState3 or null, or the cast throws. With connLive omitted the connection counts as
     * OK: a Loaded state gives true, and a null state gives false.
     */
    fun isDataReady(
        stateLive: LiveData<*>,
        connLive: LiveData<*>? = null,
    ): Boolean {
        return isLoadStateReady(stateLive.value as LoadState2?) && isConnectionOk(connLive?.value as ConnectionState3?)
    }

    // 是否已经打断初始化
    fun isBreakInit(): Boolean {
        return breakInitFlag;
    }


    /**
     * Each branch returns after handling its event, and events not matched here change nothing.
     */
    fun handleLifecycle(event: ScreenEvent) {
        if (event == ResumeEvent.instance) {
            // 初始化数据
            reInit()
            marketWs.requestSnapshot(ChannelType2.CFD_PUBLIC)
            return
        }
        // 全部清空数据，需要重新初始化
        if (event == ErrorEvent.instance || event == PauseEvent.instance) {
            // Error and Pause perform a full teardown: close both channels, clear caches, reInit,
            // then reopen only the public channel. The private channel is requested again later,
            // when the load state reaches Loaded or on Hide or Retry.
            marketWs.close(ChannelType2.CFD_PUBLIC)
            marketWs.close(ChannelType2.CFD_PRIVATE)
            // 清空缓存
            clearData()
            // 重新初始化数据
            reInit()
            marketWs.requestSnapshot(ChannelType2.CFD_PUBLIC)
            return
        }

        if (event == ConnectEvent.instance) {
            // 关闭旧的连接
            marketWs.close(ChannelType2.CFD_PUBLIC)
            marketWs.close(ChannelType2.CFD_PRIVATE)
            reInit()
            marketWs.requestSnapshot(ChannelType2.CFD_PUBLIC)
            return
        }

        // 关闭私有ws，重新初始化数据
        if (event == StopEvent.instance) {
            // Stop drops only the private channel and leaves the public one open.
            marketWs.close(ChannelType2.CFD_PRIVATE)
            reInit()
            return
        }
        // Hide reconnects the public channel if it is down. If init was interrupted, it
        // re-initialises and returns without touching the private channel or stopping the market
        // view model.
        if (event == HideEvent.instance) {
            // 公有ws
            if (!marketWs.isConnected(ChannelType2.CFD_PUBLIC))
                marketWs.requestSnapshot(ChannelType2.CFD_PUBLIC)


            if (isBreakInit()) {
                reInit()
                return
            }

            // 私有ws
            if (!marketWs.isConnected(ChannelType2.CFD_PRIVATE))
                marketWs.requestSnapshot(ChannelType2.CFD_PRIVATE)
            shareMarketVm.stop()
            return
        }
    }

    private fun onWsStateChanged(st: EnumWsState) {
        when (st) {
            EnumWsState.CONNECTED -> {
                log { "ws连接成功： $wsConnected" }
                // Sequence example: reInit, then CONNECTED (the flag is set, nothing refreshed),
                // then CONNECTED again (positions refresh with singleType false, so orders refresh
                // too, followed by account info). All other states are ignored.
                if (!wsConnected)
                //初始化
                    wsConnected = true
                else {
                    refresh(DataType.Positions)
                    refresh(DataType.AccountInfo)
                }
            }

            else -> {

            }
        }
    }

    private fun onConnectionChanged(state: ConnectionState3) {
        when (state) {
            // Only Success acts: it refreshes the token and the product list.
            ConnectionState3.Success -> {
                tradeScopeHolder.tradeModule.refreshToken()
                productFilterVm.refresh()
            }

            else -> {}
        }
    }

    private fun onLoadStateChanged(state: LoadState2) {
        when (state) {
            // On Loaded it refreshes positions and trades through the DataCenter returned by
            // AppContainer rather than through this object's fields, then requests the private
            // channel snapshot.
            LoadState2.Loaded -> {
                val accountModule = AppContainer
                accountModule.dataCenter().positionOrderRepository().refresh()
                accountModule.dataCenter().tradeRepository().refresh()
                accountModule.dataCenter().accountViewModel().logout()
                marketWs.requestSnapshot(ChannelType2.CFD_PRIVATE)

            }

            else -> {}
        }
    }

    // ==================== Public API ====================

    fun prepare() {
    }

    fun canRefresh(): Boolean {
        return true
    }

    /** ShareMarketViewModel - 行情市场数据 */
    override fun shareMarket(): ShareMarketViewModel = shareMarketVm

    /** AccountViewModel - 账户和持仓查询 */
    override fun accountViewModel(): AccountViewModel = accountVm

    /** ProductFilter - 产品列表管理 */
    override fun productFilter(): ProductFilter = productFilterVm

    /** TradeRepository - 报单API封装 */
    override fun tradeRepository(): TradeRepository = tradeRepo

    /** PositionOrderRepository - 持仓/订单读取 */
    override fun positionOrderRepository(): PositionOrderRepository = positionOrderRepo

    /** CurrencyPairCache - 产品缓存 */
    override fun currencyPairs(): CurrencyPairCache = currencyPairCache

    /**
     * With singleType false, Positions also refreshes orders and Orders also refreshes positions.
     * For example, refresh(Positions, true) touches only positionOrderRepo.
     */
    override fun refresh(type: DataType, singleType: Boolean) {
        log { "refresh type:$type singleType:$singleType" }
        when (type) {
            // 行情
            DataType.MarketData -> {
                // The account type is reset to None before the market starts.
                RuntimeSettings.instance().config().accountType().set(AccountType2.None)
                shareMarket().start()
                tradeScopeHolder.marketModule.update()
            }
            // token
            DataType.Token -> {
                tradeScopeHolder.tradeModule.refreshToken()
            }
            // 仓位
            DataType.Positions -> {
                if (canRefresh()) {
                    prepare()
                    positionOrderRepo.refresh()
                    if (!singleType) {
                        tradeRepo.refresh()
                    }
                }
            }
            // 报单
            DataType.Orders -> {
                if (canRefresh()) {
                    prepare()
                    tradeRepo.refresh()
                    if (!singleType) {
                        positionOrderRepo.refresh()
                    }
                }
            }
            // 账户
            DataType.AccountInfo -> {
                accountViewModel().logout()
            }
            // 服务器时间
            DataType.ServerTime -> {
                tradeScopeHolder.marketModule.update()
            }
        }
    }

    /**
     * When isDemo() is false, only market data and its load status must be ready. Otherwise the
     * trade load state, market data, positions and account status must all be ready.
     */
    override fun isReady(): Boolean {
        // 真实账户模式,只需要看marketData,loadstatus是否准备好
        if (!RuntimeSettings.instance().config().isDemo()) {
            return isDataReady(shareMarket().marketData, shareMarket().loadStatus)
        }
        // 模拟账户模式，需要看loadstatus marketData position account是否准备好
        return isDataReady(tradeScopeHolder.tradeModule.loadState())
                && isDataReady(shareMarket().marketData, shareMarket().loadStatus)
                && isDataReady(positionOrderRepo.positionsLoadState(), positionOrderRepo.positionsResultState())
                && isDataReady(accountViewModel().status)
    }

    override fun onEvent(event: ScreenEvent) {
        log { "onEvent: event:$event" }
        // Events are matched by equality against their singleton instances.
        // RefreshIntervalChangeEvent is matched by type and passes its interval on as the quote
        // timeout, and any other event is ignored.
        when (event) {
            ResumeEvent.instance -> handleLifecycle(event)
            ErrorEvent.instance -> handleLifecycle(event)
            PauseEvent.instance -> handleLifecycle(event)
            ConnectEvent.instance -> handleLifecycle(event)
            StopEvent.instance -> handleLifecycle(event)
            HideEvent.instance -> handleLifecycle(event)
            ClearEvent.instance -> breakInit()
            CancelEvent.instance -> breakInit()
            StartEvent.instance -> breakInit()
            ResetEvent.instance -> breakInit()
            RetryEvent.instance -> marketWs.requestSnapshot(ChannelType2.CFD_PRIVATE)
            RefreshEvent.instance -> marketWs.close(ChannelType2.CFD_PRIVATE)
            is RefreshIntervalChangeEvent -> shareMarket().setQuoteTimeout(event.interval)
            else -> {}
        }
    }
}
