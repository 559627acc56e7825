/*
 * This ViewModel backs a K-line chart page for two product kinds, "CFDS" and "PERP". Product type,
 * symbol, base symbol and the FCM flag live in SavedStateHandle, so they are restored when the
 * ViewModel is recreated. Price precision and the watch-list flag are plain fields that reset on a
 * new instance. initKlineProductData and initIsWatchList seed that state from market data.
 * updOptionalProd adds or removes a watch-list entry, and observeSymbolCollectChange follows
 * watch-list events from whichever source productHostTypeFlow selects. getPriceWarn loads price
 * alerts over the network between showLoading and hideLoading.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.alter.ProductAlterManageDataWrap
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AlterWrapMapper
import unnamed.ApiClient5
import unnamed.AppContainer
import unnamed.AppContainerHolder
import unnamed.AppLiveData
import unnamed.ErrorReporter
import unnamed.EventLiveData
import unnamed.LoadState2
import unnamed.ProductLoadStatus
import unnamed.ToastHelper2
import unnamed.TradeTracker
import unnamed.UserSession
import unnamed.WatchListAction
import cn.com.torrovo.signals.live.show

/**
 * K-line ViewModel
 */
class KLineViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        private const val KEY_PRODUCT_TYPE = "kline_product_type"
        private const val KEY_IS_FCM = "kline_page_is_fcm"
        private const val KEY_SYMBOL = "kline_page_symbol"
        private const val KEY_BASE_SYMBOL = "kline_page_base_symbol"
    }


    /**
     * Selects the watch-list event source in observeSymbolCollectChange. It starts at "CFDS"
     * whatever the saved currentProductHostType is, and changes only through
     * updateProductHostType.
     */
    private val productHostTypeFlow = MutableStateFlow("CFDS")

    /**
     * Seeded by initIsWatchList. It is then overwritten by a successful updOptionalProd and by
     * every event that observeSymbolCollectChange collects.
     */
    private var isAddOptional = false
    /**
     * Kept so a repeat call to observeSymbolCollectChange can cancel the earlier collector before
     * starting a new one.
     */
    private var symbolCollectChangeJob: Job? = null
    private var enable = "0"
    /**
     * Both precisions default to 2 until initKlineProductData finds product data.
     */
    private var digits = 2 // 展示精度
    private var countDigits = 2 // 合约展示精度

    // 当前产品类型，"CFDS" 或 "PERP"
    var currentProductHostType: String
        get() = savedStateHandle[KEY_PRODUCT_TYPE] ?: "CFDS"
        /**
         * Only updateProductHostType writes this, which keeps the saved value in step with
         * productHostTypeFlow.
         */
        private set(value) {
            savedStateHandle[KEY_PRODUCT_TYPE] = value
        }
    var isFcm: Boolean
        get() = savedStateHandle[KEY_IS_FCM] ?: false
        set(value) {
            savedStateHandle[KEY_IS_FCM] = value
        }

    var symbol: String
        get() = savedStateHandle[KEY_SYMBOL] ?: ""
        set(value) {
            savedStateHandle[KEY_SYMBOL] = value
        }
    var baseSymbol: String
        get() = savedStateHandle[KEY_BASE_SYMBOL] ?: ""
        set(value) {
            savedStateHandle[KEY_BASE_SYMBOL] = value
        }

    private val shareLiveData = AppLiveData<Any>()
    private val showTitleLiveData = AppLiveData<Any>()
    private val updateOptionalLiveData = AppLiveData<Boolean>()
    /**
     * Receives the callback value that the CFD watch-list manager passes during updateWatchList.
     */
    val optionalLiveData by lazy {
        EventLiveData<Boolean>()
    }

    /**
     * Any type other than "PERP" takes the CFD path. If no product is found, the base symbol falls
     * back to "" and both precisions to 2. On the CFD path both precisions come from the quote's
     * digits, so a quote with digits 5 gives digits 5 and countDigits 5.
     */
    fun initKlineProductData(productType: String, symbol: String) {
        if (productType == "PERP") {
            // Selects the symbol in the perpetual market manager before the product is read.
            AppContainerHolder.perpetual().marketManager().selectSymbol(symbol)
            val perpData = AppContainer.perpetual().getTradeModule().fetchProduct(symbol)
            this@KLineViewModel.symbol = symbol
            baseSymbol = perpData?.showSymbolName ?: ""
            digits = perpData?.priceScale ?: 2
            countDigits = perpData?.contractScale ?: 2
        } else {
            val shareProductData = AppContainer.dataCenter().shareMarket().getQuote(symbol)
            this@KLineViewModel.symbol = symbol
            baseSymbol = shareProductData?.baseSymbol ?: ""
            digits = shareProductData?.digits ?: 2
            countDigits = shareProductData?.digits ?: 2
        }
    }

    fun getShareLiveData() = shareLiveData

    fun getShowTitleLiveData() = showTitleLiveData

    fun getUpdateOptionalLiveData() = updateOptionalLiveData

    /**
     * Types other than "CFDS" and "PERP" are ignored. For CFDS, nothing happens when there is no
     * quote for the symbol.
     */
    fun updOptionalProd(productType: String, action: WatchListAction, symbol: String) {
        if (productType == "CFDS") {
            val productData = AppContainer.dataCenter().shareMarket().getQuote(symbol)
            if (productData != null) {
                viewModelScope.launch(Dispatchers.Default) {
                    // Captured so that a result returned after this coroutine is cancelled leaves
                    // the flag and the LiveData untouched.
                    val currentJob = coroutineContext[Job]

                    val result = AppContainerHolder.cfd().watchListManager()
                        .updateWatchList(action, arrayListOf(productData)) {
                            optionalLiveData.postValue(it)
                        }

                    if (currentJob?.isCancelled == true) return@launch

                    // On failure the flag keeps its previous value.
                    if (result) {
                        setAddOptional(action == WatchListAction.Add)
                        updateOptionalLiveData.postValue(isAddOptional())
                    }

                }
            }
        } else if (productType == "PERP") {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                coroutineScope {
                    val trimmedSymbol = symbol.trim()
                    // A blank symbol posts false without sending any request.
                    if (trimmedSymbol.isEmpty()) {
                        updateOptionalLiveData.postValue(false)
                        return@coroutineScope
                    }

                    val watchListDataCenter = AppContainer.perpetual().getAccountBalanceModule()
                    // 先立即订阅该产品的收藏结果事件，再发起收藏/取消收藏请求，最多等待 20 秒
                    val resultJob = async(start = CoroutineStart.UNDISPATCHED) {
                        // After 20000 ms this yields null, which the when below maps to ErrorState
                        // with an empty message, so no toast is shown.
                        withTimeoutOrNull(20000L) {
                            // The match uses only the symbol, so an Add or a Remove event for this
                            // symbol both settle the wait, whatever the requested action was.
                            watchListDataCenter.state.filter { event ->
                                when (event) {
                                    is PerpWatchListEvent.AddWatchList -> event.symbol == trimmedSymbol
                                    is PerpWatchListEvent.RemoveWatchList -> event.symbol == trimmedSymbol
                                    else -> false
                                }
                            }.first()
                        }
                    }

                    if (action == WatchListAction.Remove) watchListDataCenter.removeSymbol(trimmedSymbol) else watchListDataCenter.addSymbol(
                        trimmedSymbol
                    )

                    val resultEvent = resultJob.await()

                    val pair = when (resultEvent) {
                        is PerpWatchListEvent.AddWatchList -> resultEvent.state to resultEvent.message
                        is PerpWatchListEvent.RemoveWatchList -> resultEvent.state to resultEvent.message
                        else -> LoadState2.ErrorState(null) to ""
                    }

                    // On Loaded the flag is set from the requested action, not from the event
                    // type.
                    if (pair.first == LoadState2.Loaded) {
                        setAddOptional(action == WatchListAction.Add)
                        updateOptionalLiveData.postValue(isAddOptional())
                        return@coroutineScope
                    }

                    val message = pair.second
                    // Any other state only shows the server message, and only when it is
                    // non-empty.
                    if (!message.isNullOrEmpty()) ToastHelper2.show(message)
                }
            }
        }
    }

    fun isAddOptional() = isAddOptional


    fun getDigits() = digits
    fun getCountDigits() = countDigits


    fun getEnable() = enable

    /**
     * resolveSymbol is called for each event, so the target symbol can change without subscribing
     * again. flowWithLifecycle with CREATED stops collection when the lifecycle drops below
     * CREATED. Each value updates the flag before action runs.
     */
    fun observeSymbolCollectChange(
        lifecycle: Lifecycle,
        resolveSymbol: () -> String,
        action: () -> Unit
    ) {
        symbolCollectChangeJob?.cancel() // 防重复订阅
        symbolCollectChangeJob = viewModelScope.launch {
            // flatMapLatest drops the old event source as soon as the host type changes.
            productHostTypeFlow.flatMapLatest {
                watchlistChangeFlow(it, resolveSymbol)
            }.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collectLatest {
                    setAddOptional(it)
                    action.invoke()
                }
        }
    }

    fun reportKlineTopFunctionClick(buttonName: String) {
        // Clicks are tracked only for PERP.
        if (currentProductHostType == "PERP") {
            TradeTracker.trackPerpetualKlineTopFunctionClick(buttonName)
        }
    }

    /**
     * The flow emits true for an add and false for a remove, and drops every other event by
     * returning null. On the PERP path only Loaded events for the target symbol count. On the CFD
     * path any change whose products include the symbol counts: for products [A, B] with action
     * Remove and target B, it emits false.
     */
    fun watchlistChangeFlow(
        productType: String,
        symbolProvider: () -> String
    ): Flow<Boolean> {
        return if (productType == "PERP") {
            AppContainer.perpetual().getAccountBalanceModule().state.mapNotNull { resultEvent ->
                val targetSymbol = symbolProvider()
                // An empty target symbol matches nothing, so the event is skipped.
                if (targetSymbol.isEmpty()) {
                    return@mapNotNull null
                }
                when (resultEvent) {
                    is PerpWatchListEvent.AddWatchList -> {
                        if (resultEvent.symbol == targetSymbol && resultEvent.state == LoadState2.Loaded) {
                            return@mapNotNull true
                        }
                    }

                    is PerpWatchListEvent.RemoveWatchList -> {
                        if (resultEvent.symbol == targetSymbol && resultEvent.state == LoadState2.Loaded) {
                            return@mapNotNull false
                        }
                    }
                }
                null
            }
        } else {
            AppContainerHolder.cfd().watchListManager().watchListChanges().mapNotNull { resultEvent ->
                val targetSymbol = symbolProvider()
                if (targetSymbol.isEmpty()) {
                    return@mapNotNull null
                }
                val data = resultEvent.products()
                return@mapNotNull if (data.any { it.symbol == targetSymbol }) {
                    // Any action other than Add maps to false.
                    resultEvent.action() == WatchListAction.Add
                } else null
            }
        }
    }

    /**
     * An unknown type returns an empty list. null means the request failed or threw.
     */
    suspend fun getPriceWarn(
        productType: String,
        symbol: String
    ): List<ProductAlterManageDataWrap>? {
        showLoading()
        val result = when (productType) {
            "CFDS" -> {
                getCfdPriceWarn(symbol)
            }

            "PERP" -> {
                getPerpPriceWarn(symbol)
            }

            else -> {
                emptyList()
            }
        }
        hideLoading()
        return result
    }


    fun initIsWatchList(productType: String, symbol: String) {
        isAddOptional = if (productType == "PERP") {
            // A PERP product that cannot be found counts as not in the watch list.
            AppContainer.perpetual().getTradeModule().fetchProduct(symbol)?.isInWatchList ?: false
        } else {
            AppContainerHolder.cfd().watchListManager().isInWatchList(symbol)
        }
    }

    /**
     * A CFD product counts as available only if a quote exists and, when isFcm is set, canShow()
     * is true. PERP and any other type always return true.
     */
    fun checkProductAvailable(productType: String, symbol: String): Boolean {
        when (productType) {
            "CFDS" -> {
                val productData = AppContainer.dataCenter().shareMarket().getQuote(symbol) ?: return false
                if (isFcm && !productData.canShow()) return false
            }

            "PERP" -> {
            }
        }
        return true
    }

    /**
     * Reads the current load-state value at call time. Any type other than "CFDS" is checked
     * against the perpetual repository.
     */
    fun checkProductReady(productType: String): Boolean {
        return if (productType == "CFDS") {
            AppContainerHolder.cfd().productRepository().loadState().value == ProductLoadStatus.Success
        } else {
            AppContainerHolder.perpetual().productRepository().loadState().value == ProductLoadStatus.Success
        }
    }

    /**
     * 切换产品类型，用于更新 Flow
     */
    fun updateProductHostType(hostType: String) {
        // The saved value is written first, so currentProductHostType is already up to date when
        // collectors react to the flow change.
        currentProductHostType = hostType
        productHostTypeFlow.value = hostType
    }

    fun setAddOptional(isAddOptional: Boolean) {
        this.isAddOptional = isAddOptional
    }

    fun setEnable(enable: String) {
        this.enable = enable
    }

    /**
     * The request runs on the IO dispatcher as a JSON body holding the session account and the
     * symbol. A non-success reply shows its message and returns null, and a successful reply is
     * grouped by AlterWrapMapper.
     */
    private suspend fun getCfdPriceWarn(symbol: String): List<ProductAlterManageDataWrap>? = withContext(Dispatchers.IO) {
        try {
            val request = mapOf("account" to UserSession.getAccount(), "symbol" to symbol)
            val jsonObj = GsonUtil.toJson(request)
            val body = jsonObj.toRequestBody("application/json".toMediaType())
            val result = ApiClient5.tradeApi().getPriceWarns(body)
            if (result.isSuccess())
                AlterWrapMapper.toGroupWrappers(result.data())
            else {
                ToastHelper2.show(result.message())
                null
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being turned into a null
            // result.
            throw e // 必须重新抛出，不记录日志, 因为JobCance 为 协程取消异常，非代码异常/崩溃异常
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }

    /**
     * Perpetual alerts are fetched by symbol and grouped by symbol. Failure handling matches
     * getCfdPriceWarn: a toast on a non-success reply, and a report followed by null on an
     * exception.
     */
    private suspend fun getPerpPriceWarn(symbol: String): List<ProductAlterManageDataWrap>? = withContext(Dispatchers.IO) {
        try {
            val result = ApiClient5.perpetualTradeApi().getMarketNotices(symbol)
            if (result.isSuccess())
                AlterWrapMapper.groupBySymbol(result.data())
            else {
                ToastHelper2.show(result.message())
                null
            }
        } catch (e: CancellationException) {
            throw e // 必须重新抛出，不记录日志, 因为JobCance 为 协程取消异常，非代码异常/崩溃异常
        } catch (e: Exception) {
            ErrorReporter.report(e)
            null
        }
    }
}
