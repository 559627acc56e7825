/*
 * Drives the home screen by fetching the homepage payload from a login or no-login endpoint,
 * caching it, and publishing it through LiveData. Alongside the payload it publishes a derived HOT
 * list, survey prompts, account states and an asset-curve history. The HOT list is rebuilt from
 * the payload's popular list only once the payload, the CFD connection and the perpetual module
 * are all ready, and it is emitted only while HOT is the category on screen. Forever-observers
 * registered at construction retry that rebuild whenever connection, perpetual or maintenance
 * state changes, and are removed through closeables. The other public methods fire separate
 * requests whose results go to their own LiveData fields or callbacks.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quavalor.vau.business.bean.NoticeMarketSettingBean
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.trade.bean.HomepageResponseBean
import com.quavalor.vau.business.trade.bean.SurveyCheckResBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import java.util.concurrent.atomic.AtomicReference
import unnamed.AppContainer
import unnamed.ApiClient5
import unnamed.AssetPointFiller
import unnamed.ConnectionState3
import unnamed.FetchTimingTracker
import unnamed.FetchType
import unnamed.FlowCache
import unnamed.HomeCategory
import unnamed.HomeMarketTabEvent
import unnamed.HomepageCache
import unnamed.LoadState2
import unnamed.Logger4
import unnamed.Mt4RefreshEvent
import unnamed.ProductFilter
import unnamed.ProductType2
import unnamed.RequestBodyFactory
import unnamed.RequestSender
import unnamed.ResourceState
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.UserSession
import unnamed.LogReporter2 as VauLoggerUtil
import unnamed.ViewModelScopes
import unnamed.intToString
import unnamed.launchRequest
import unnamed.requestNetDefaults

class HomepageViewModel : BaseHomePageViewModel() {

    // ====================== bff/main ======================

    private val _bffMainData = MutableLiveData<ResourceState<*>>()
    val bffMainData: LiveData<ResourceState<*>> = _bffMainData

    // ====================== 分类切换 ======================

    private val _copyTradingTabCategories = MutableLiveData<List<String>>()
    val copyTradingTabCategories: LiveData<List<String>> = _copyTradingTabCategories

    // ====================== 开设MT4 ======================

    private val _mt4ResultState = MutableLiveData<Pair<Any, Any>>()
    val mt4ResultState: LiveData<Pair<Any, Any>> = _mt4ResultState
    // ====================== 模拟账户状态 ======================
    private val _goLiveAccountState = MutableLiveData<Boolean>()
    val goLiveAccountState: LiveData<Boolean> = _goLiveAccountState

    // ====================== 用户asset历史 ======================

    private val _historyEquityState = MutableLiveData<ResourceState<*>>()
    val historyEquityState: LiveData<ResourceState<*>> = _historyEquityState

    // ====================== 调查问卷 ======================

    private val _surveyCheckEvent = MutableLiveData<SurveyCheckResBean>()
    val surveyCheckEvent: LiveData<SurveyCheckResBean> = _surveyCheckEvent

    // ====================== HOT 路径 ======================

    private val _currentCategory = AtomicReference(HomeCategory.HOT)

    val currentCategory: AtomicReference<HomeCategory>
        get() = _currentCategory

    fun reloadData() {
        fetchBffMainQueryApi(FetchType.RELOAD)
    }

    fun refreshBffMainData() {
        fetchBffMainQueryApi(FetchType.REFRESH)
    }


    /**
     * Written with postValue, so several emissions made before the main thread runs collapse into
     * the last one.
     */
    private val _hotListInfo = MutableLiveData<ResourceState<*>>()
    val hotListInfo: LiveData<ResourceState<*>> = _hotListInfo

    /**
     * Runs after the fields declared above it, which the observer callbacks touch. observeForever
     * delivers an existing LiveData value at once, so callbacks can fire here, where the empty
     * bffMain state makes any rebuild stop early.
     */
    init {
        observeHotDependencies()
        syncCopyTradingTabCategories()
    }

    /**
     * Pairs a forever-observer with a closeable that removes it, because observeForever has no
     * lifecycle owner to detach it on its own.
     */
    private fun <T> addAutoCloseObserver(data: LiveData<T>, observer: Observer<T>) {
        data.observeForever(observer)
        addCloseable(AutoCloseable { data.removeObserver(observer) })
    }

    private fun emitHotListError() {
        emitHotListInfo(ResourceState.Error(Exception()))
    }

    /**
     * Every HOT emission passes through here. Nothing is posted unless HOT is shown, and during
     * CFD maintenance any Loading or Success is turned into an Error, so the tab shows no data
     * while maintenance is on.
     */
    private fun emitHotListInfo(state: ResourceState<*>) {
        if (!isShowingHot()) return
        if (isCfdMaintaining() && state !is ResourceState.Error) {
            _hotListInfo.postValue(ResourceState.Error(Exception()))
            return
        }
        _hotListInfo.postValue(state)
    }

    /**
     * Keeps a list that is already shown instead of replacing it with Loading on a refresh; the
     * check reads the current value, not one still pending from postValue.
     */
    private fun emitHotListLoading() {
        if (_hotListInfo.value is ResourceState.Success<*>) return
        emitHotListInfo(ResourceState.Loading)
    }

    private fun observeHotDependencies() {
        // Connection, trade-module status and perpetual load state each feed isHotReady, so any
        // change retries the rebuild; a connection change also re-reads product groups for the tab
        // categories.
        val container = AppContainer.holder
        addAutoCloseObserver(container.cfdContainer().cfdViewModel().connectionState()) { state ->
            rebuildHotList()
            syncCopyTradingTabCategories()
        }
        addAutoCloseObserver(container.perpetual().getTradeModule().status) {
            rebuildHotList()
        }
        addAutoCloseObserver(container.perpetual().liveData) {
            rebuildHotList()
        }
        // Entering maintenance shows an error; leaving it while HOT is shown restores the list
        // from data already held instead of refetching.
        addAutoCloseObserver(container.cfdContainer().cfdViewModel().maintenanceState()) {
            when {
                isCfdMaintaining() -> emitHotListError()
                isShowingHot() -> syncHotListOnEnterHot()
            }
        }
    }

    /**
     * BffMain 接口加载：按 [fetchType] 决定是否先发出 loading、是否先读缓存，
     * 成功后写缓存并在展示 HOT 时重算热门列表，失败时按缓存状态发出 error。
     */
    private fun fetchBffMainQueryApi(fetchType: FetchType) {
        // bffMain goes to Loading, while the HOT list skips Loading if it already shows a list.
        if (fetchType.shouldEmitLoading) {
            setBffMainData(ResourceState.Loading)
            emitHotListLoading()
        }
        if (fetchType.shouldReadCache) {
            // A cached payload is shown at once as Success and is replaced when the network answer
            // arrives.
            HomepageCache.getHomepage()?.let { setBffMainData(ResourceState.Success(it)) }
        }
        // Request flag 7 is answered by markBffMainResponded on both the success and the error
        // path.
        addApiRequestFlag(7)
        // The url chosen here is only used for the event and the log; the request block checks the
        // login state again when it runs.
        val logined = UserSession.isLoggedIn()
        val url = if (logined) "hgw/superapp-api/api/v2/bff/main-login/query"
        else "hgw/superapp-api/api/v1/bff/main-nologin/query"
        // The generic loader is hidden while HOT is shown, because the HOT list has its own
        // Loading state.
        launchRequest(
            scope = ViewModelScopes.of(this),
            request = {
                RequestSender.sendEvent(mapOf(url to "home_bff_result"))
                if (UserSession.isLoggedIn()) {
                    val apiService = ApiClient5.getAppApiService()
                    apiService.queryMainLoginHomepage(RequestBodyFactory.buildEventsBody(true))
                } else {
                    val apiService = ApiClient5.getAppApiService()
                    apiService.queryMainNoLoginHomepage(RequestBodyFactory.buildEventsBody())
                }
            },
            onSuccess = { response ->
                VauLoggerUtil.logInfo(
                    mapOf(Pair("event", "home_bff_result"), Pair("api_url", url)).toString(),
                    "Homepage"
                )
                markBffMainResponded()
                val data = response.data()
                if (response.isSuccess && data != null) onBffMainSuccess(data) else onBffMainFailed()
            },
            onError = { markBffMainResponded(); onBffMainFailed() },
            isShowLoading = !isShowingHot()
        )
    }

    /**
     * True only when the maintenance value is exactly true; null or false count as not
     * maintaining.
     */
    private fun isCfdMaintaining(): Boolean =
        AppContainer.holder.cfdContainer().cfdViewModel().maintenanceState().value == true

    /**
     * A perpetual load error counts as ready, so a failing perpetual module does not hold HOT
     * back. Otherwise it needs Loaded and, when the gray rule is on, a Success trade-module
     * connection.
     */
    private fun isPerpetualReady(): Boolean {
        val perpetualContainer = AppContainer.perpetual()
        return perpetualContainer.liveData.value is LoadState2.ErrorState ||
            (perpetualContainer.liveData.value == LoadState2.Loaded &&
                (!SpManager.isPerpTabGrayRuleEnabled() ||
                    perpetualContainer.getTradeModule().status.value == ConnectionState3.Success))
    }

    /**
     * Needs all of these: bffMain code 10001, a non-empty popular list, a Success CFD connection
     * and a ready perpetual module. With the payload loaded but CFD still connecting it returns
     * false, and the rebuild waits for the connection observer.
     */
    private fun isHotReady(): Boolean {
        val value = _bffMainData.value
        if (value?.code != 10001) return false
        val bean = ResourceUtils.extractData<HomepageResponseBean>(value)
        val pl = bean?.getPopularList()
        if ((pl ?: emptyList()).isEmpty()) return false
        if (AppContainer.holder.cfdContainer().cfdViewModel().connectionState().value != ConnectionState3.Success) return false
        return isPerpetualReady()
    }

    private fun rebuildHotList() {
        if (!isHotReady()) return
        val vm = _bffMainData.value
        val bffMainResponse =  vm?.let { ResourceUtils.extractData<HomepageResponseBean>(it) }

        val pl = bffMainResponse?.getPopularList() ?: emptyList()
        val marketViewModel = AppContainer.perpetual().getTradeModule()
        // Symbols are trimmed. Blank symbols and null trade types are skipped, CFD and CFD gold
        // items read the shared quote, perpetual items read the trade module, and lookups
        // returning null are dropped. For example, [" EURUSD " CFD, "" CFD, "BTCUSDT" perpetual]
        // yields at most two items.
        val items = pl.mapNotNull { info ->
            val sym = info.getSymbol().trim()
            if (sym.isEmpty()) return@mapNotNull null
            when (info.getTradeType()) {
                ProductType2.Cfd, ProductType2.CfdGold ->
                    AppContainer.dataCenter().shareMarket().getQuote(sym)
                ProductType2.Perpetual -> marketViewModel.fetchProduct(sym)
                null -> null
            }
        }
        emitHotListInfo(ResourceState.Success(items))
    }

    /**
     * Null group names are dropped. The value is set only when the list content differs, so
     * observers are not notified for an unchanged list. It uses setValue and so must run on the
     * main thread.
     */
    private fun syncCopyTradingTabCategories() {
        val categories = AppContainer.holder.cfdContainer().cfdViewModel().shareProductGroups()
            .mapNotNull { it.getGroupName() }
        if (categories == _copyTradingTabCategories.value) return
        _copyTradingTabCategories.value = categories
    }

    /**
     * 切回 HOT 时优先使用已拿到的 BffMain 数据，避免误触发 BffMain 刷新。
     */
    private fun syncHotListOnEnterHot() {
        val state = _bffMainData.value
        // Loading or no value posts nothing, since the running fetch will emit its own result.
        when {
            state is ResourceState.Success<*> -> {
                val data = (state as ResourceState.Success<HomepageResponseBean>).value
                val popularList = data?.getPopularList()
                // An empty popular list posts an empty Success, because rebuildHotList would stop
                // at isHotReady and leave the tab waiting.
                if (popularList.isNullOrEmpty()) {
                    emitHotListInfo(ResourceState.Success(emptyList<Any>()))
                    return
                }
                if (isHotReady()) {
                    rebuildHotList()
                } else {
                    // Posts Loading directly, bypassing the guard in emitHotListLoading, so a
                    // not-yet-ready payload shows Loading even over an old list.
                    emitHotListInfo(ResourceState.Loading)
                }
            }
            state is ResourceState.Error -> {
                emitHotListInfo(ResourceState.Error(Exception()))
            }
        }
    }

    private fun onBffMainSuccess(res: HomepageResponseBean) {
        // Caches the payload before publishing it.
        HomepageCache.saveHomepage(res)
        setBffMainData(ResourceState.Success(res))
        res.getSurveyCheckRes()?.let { surveyCheck ->
            if(surveyCheck.showWindow==true) {
                _surveyCheckEvent.postValue(surveyCheck)
            }
        }
        if (isShowingHot()) {
            // Emits the empty list right away for the same reason as in syncHotListOnEnterHot.
            if (res.getPopularList().isNullOrEmpty()) emitHotListInfo(ResourceState.Success(emptyList<Any>()))
            else rebuildHotList()
        }
    }

    private fun onBffMainFailed() {
        // Errors are published only when HomepageCache reports a cache available; otherwise both
        // states stay as they are.
        if (HomepageCache.isCacheAvailable()) {
            setBffMainData(ResourceState.Error(Exception()))
            emitHotListError()
        }
    }

    private fun setBffMainData(state: ResourceState<*>) {
        // Uses setValue, so callers must be on the main thread.
        _bffMainData.value = state
    }

    fun refreshData() {
        // Resets the fetch timing tracker and raises request flag 32, which
        // completeAccountOpeningRefresh answers with the matching response flag.
        FetchTimingTracker.instance.reset()
       addApiRequestFlag(32)
       fetchBffMainQueryApi(FetchType.REFRESH)
    }
    /**
     * 登记首页刷新的响应标志。
     */
    fun completeAccountOpeningRefresh() {
        addApiResponseFlag(32)
    }



    fun onHotListViewMoreClick() {
        // Stores 1 as the market first-tab history location, then emits a shared event aimed at
        // the Markets tab.
        SpManager.saveMarketFirstTabHistoryLocation(1)
        val targetTabData =
            NoticeMarketSettingBean(StringResolver.resolve(R.string.markets), -1)
        FlowCache.getInstance().tryEmitShared(HomeMarketTabEvent(targetTabData))
    }

    fun isShowingHot(): Boolean = currentCategory.get() === HomeCategory.HOT

    /**
     * 提交问卷答案。
     */
    fun submitSurveyAnswer(
        sceneId: String,
        emojiScore: Int,
        answerOptions: List<String>?,
        freeText: String,
        onComplete: (Boolean) -> Unit
    ) {
        // onComplete receives the response's isSuccess, or false on error, and the generic error
        // toast is shown on failure.
        requestNetDefaults(
            viewModel = this,
            block = {
                val body = RequestBodyFactory.buildFeedbackBody(
                    sceneId = sceneId,
                    emojiScore = emojiScore,
                    answerOptions = answerOptions,
                    freeText = freeText
                )
                ApiClient5.getAppApiService().submitSurveyAnswer(body)
            },
            onSuccess = { response ->
                onComplete(response.isSuccess)
            },
            onError = {
                onComplete(false)
            },
            isShowErrorToast = true
        )
    }


    /**
     * 刷新账户权益历史数据
     * @param days 天数
     * @param targetCurrency 目标货币
     */
    fun apiV1BffAssetCurveQueryApi(days: Int, targetCurrency: String) {

        logInfo("apiV1BffAssetCurveQueryApi 开始请求: days=$days, targetCurrency=$targetCurrency")

        // Loading is published even on a cache hit, and the cached state replaces it immediately.
        _historyEquityState.value = ResourceState.Loading

        // The cache key is the day count as text, so days = 30 reads "30". Only successful results
        // are saved, so a failed period is requested again next time.
        val cachedData = HomepageCache.getAssetCurve(days.toString())

        cachedData?.let {
            logInfo("apiV1BffAssetCurveQueryApi 获取$days days 缓存数据")
            _historyEquityState.value = it
            return
        }

        requestNetDefaults(
            viewModel = this,
            block = {
                logInfo("apiV1BffAssetCurveQueryApi 发送网络请求")

                val api_url = "hgw/superapp-api/api/v1/bff/asset-curve/query"
                RequestSender.sendEvent(mapOf(api_url to "home_user_assets_history"))


                val response = ApiClient5.getAppApiService().queryAssetCurve(
                    RequestBodyFactory.buildRateHistoryBody(days, targetCurrency)
                )

                // 埋点：接口状态
                VauLoggerUtil.logInfo(
                    mapOf(Pair("event", "home_user_assets_history"), Pair("api_url", api_url), Pair("api_status", response.code().intToString()), Pair("click_item_type", days)).toString(),
                    "Homepage"
                )

                response
            },
            onSuccess = { response ->
                if (response.isSuccess) {
                    val assetData = response.data()
                    // 使用 AssetPointFiller 填充缺少的时间点
                    val assetPoints = assetData?.getAssetPointList()
                    // The point count before and after filling is logged so that filled gaps show
                    // up in the log.
                    val result = AssetPointFiller.instance.fill(assetPoints, days)
                    logInfo("apiV1BffAssetCurveQueryApi 请求成功: assetPoints数量=${assetPoints?.size ?: 0}, 填充后数量=${result.size}")
                    val assetCurveResponseBean = ResourceState.Success(result)
                    // Every published state, on success and on both failure paths, carries the day
                    // count it was requested for.
                    assetCurveResponseBean.setData(days)
                    HomepageCache.saveAssetCurve(days.toString(), assetCurveResponseBean)
                    _historyEquityState.value = assetCurveResponseBean
                } else {
                    val assetCurveResponseBean = ResourceState.Error(Exception())
                    assetCurveResponseBean.setData(days)
                    _historyEquityState.value = assetCurveResponseBean
                }
            },
            onError = { exception ->
                logInfo("apiV1BffAssetCurveQueryApi 请求失败: ${exception.message}")

                val assetCurveResponseBean = ResourceState.Error(exception)
                assetCurveResponseBean.setData(days)
                _historyEquityState.value = assetCurveResponseBean
            },
            isShowLoading = false
        )

    }

    fun loadData() {
        fetchBffMainQueryApi(FetchType.INITIAL)
    }

    /** HOT 路径入口：复用 bffMain 拉数据/重算 HOT。 */
    fun loadHotList() {
        refreshBffMainData()
    }

    /** 切换当前分类，切到 HOT 时同步热门列表。 */
    fun onCategoryShown(newCategory: HomeCategory) {
        // Does nothing when the category is unchanged, so re-showing HOT does not re-sync; only a
        // switch into HOT syncs the list.
        if (currentCategory.get() !== newCategory) {
            Logger4.logDebugWithTag(TAG, "[分类切换] ${currentCategory.get()} -> $newCategory")
            currentCategory.set(newCategory)
            if (newCategory===HomeCategory.HOT) syncHotListOnEnterHot()
        }
    }

    /** 查询 MT4 开户状态 */
    fun queryMT4AccountState(state: EnumLinkSkipState) {
        // Mt4RefreshEvent is emitted on both success and error. The state passed in is echoed back
        // with the response data only on success.
        requestNetDefaults(
            viewModel = this,
            block = {
                ApiClient5.getAppApiService().getMt4AccountApplyType(RequestBodyFactory.buildTokenBody())
            },
            onSuccess = { res ->
                FlowCache.getInstance().tryEmit(Mt4RefreshEvent.getInstance())
                if (res.isSuccess) _mt4ResultState.value =  Pair(state, res.data)
            },
            onError = {
                FlowCache.getInstance().tryEmit(Mt4RefreshEvent.getInstance())
            },
            isShowLoading = true
        )
    }

    /**
     * 获取用户的模拟账户列表,获取最新账户列表信息
     */
    fun queryVirtualAccount() {
        // Sets true when the returned account list is non-empty. With no onError, a failure leaves
        // the previous value in place.
        requestNetDefaults(
            viewModel = this,
            block = {
                ApiClient5.getAppApiService().queryVirtualAccounts()
            },
            onSuccess = { res ->
                if (res.isSuccess) _goLiveAccountState.value = !res.data().isNullOrEmpty()
            },
            isShowLoading = true
        )
    }


    val defaultCategory: HomeCategory
        get() {
            // HOT only for a logged-out user whose filtered CFD product list is empty. A logged-in
            // user, or a logged-out one with products, gets WATCHLIST.
            if (!UserSession.isLoggedIn() &&
                ProductFilter.filter(AppContainer.holder.cfdContainer().productList()).isEmpty()
            ) {
                return HomeCategory.HOT
            }
            return HomeCategory.WATCHLIST
        }


    /**
     * 图片弹窗 关闭
     */
    fun imgCloseApi(idList: String) {
        // Results are only logged; nothing else changes on success or error.
        requestNetDefaults(
            viewModel = this,
            block = { ApiClient5.getApiService().closeImage(hashMapOf(
                "imgType" to 21,
                "eventIdList" to idList,
                "userId" to UserSession.getUserId(),
                "accountId" to UserSession.getAccountId(),
                "token" to UserSession.getToken()
            )) },
            onSuccess =  { res ->
                Logger4.logDebugWithTag(TAG, "imgCloseApi onSuccess: ${res.data}")
            },
            onError = {e ->
                Logger4.logDebugWithTag(TAG, "imgCloseApi onError: ${e.message}")
            },
            isShowLoading = true
        )
    }

    private fun logInfo(message: String) {
        // Writes only when Logger4 reports logging enabled.
        if (Logger4.instance.isLoggable()) Logger4.logWithTag(TAG, message)
    }

    private fun markBffMainResponded() {
        // Response flag 7 pairs with the request flag raised in fetchBffMainQueryApi.
        addApiResponseFlag(7)
    }

    companion object {
        private const val TAG = "HomepageViewModel"

        const val RECOMMEND_WATCH_LIST_LIMIT_SIZE: Int = 6

        const val HOMEPAGE_WATCHLIST_DISPLAY_LIMIT: Int = 10
    }
}
