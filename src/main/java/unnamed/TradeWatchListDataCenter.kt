/*
 * Keeps a trade watch list in two forms: a server-backed list for logged-in users and a stored
 * local list for logged-out users, with a popular or recommended list beside them. A refresh runs
 * as one job at a time. It clears the caches, sends a reset event, then loads either the server
 * list (with at most one "rematch" request) or the local list plus recommendations. Add, remove
 * and reorder calls edit the in-memory lists, mark symbols selected or unselected in the product
 * repository, and report to the processor through dispatchEvent. dispatchEvent passes each event
 * type only for one login state.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.google.gson.JsonObject
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.OptionalData2
import com.quavalor.vau.business.trade.TradeSymbolInfo
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * scope runs the refresh job, selectAll and the reorder upload, so these calls return before their
 * work finishes. productRepository supplies product details and holds the per-symbol selected
 * flags that this class keeps in step with its lists.
 */
class TradeWatchListDataCenter(val scope: CoroutineScope, private val productRepository: ShareProductRepository) :
    Event, WatchListLifecycle {

    /**
     * Receives every screen event and every WatchListChange produced here; the default is a
     * DefaultProcessor.
     */
    override var processor: ActionHandler2 = DefaultProcessor()
    /**
     * Filled by fetchLoginWatchList with the server's popular symbols, and returned by
     * getListByType when not logged in.
     */
    private val recommendList = CopyOnWriteArrayList<TradeSymbolInfo>()
    /**
     * Logged-in watch list in server order. Symbols are marked selected while present. Clears and
     * refills happen inside synchronized(watchList) and unmark the old symbols first.
     */
    private val watchList = CopyOnWriteArrayList<TradeSymbolInfo>()
    /**
     * Filled by handleResponse when the server answers with its popular list instead of the user's
     * list, and returned by getListByType for logged-in users.
     */
    private val popularList = CopyOnWriteArrayList<TradeSymbolInfo>()
    /**
     * Holds the current refresh; startRefreshJob cancels it before starting a new one, so only the
     * newest refresh keeps going.
     */
    private var refreshJob: Job? = null
    /**
     * Request counter for the refresh in progress. A plain refresh resets it to 1, and
     * shouldRematch only allows a retry while it is 1.
     */
    private var retryCount = 1
    private var pendingJob: Job? = null
    /**
     * Logged-out watch list, mirrored in WatchListStore; its symbols are marked selected while
     * present.
     */
    private val localWatchList = CopyOnWriteArrayList<TradeSymbolInfo>()

    // The stored local watch list is read once, on first access.
    private val localLoadPending = AtomicBoolean(true)

    override fun cancelRefresh() {
        // Cancellation only takes effect where the coroutine checks isCancelled or suspends, so a
        // request already sent still completes.
        refreshJob?.cancel()
    }

    /**
     * Restarts the whole load: any previous refresh is cancelled, caches are emptied, a ResetEvent
     * is sent, then the branch for the current login state runs.
     */
    private fun startRefreshJob() {
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "refreshWatchList"
        }
        refreshJob?.cancel()
        refreshJob = scope.launch {
            // The job is passed down so the loaders can check for cancellation after each network
            // call.
            val currentJob = coroutineContext[Job]
            if (currentJob?.isCancelled == true) {
                return@launch
            }
            // Runs before the ResetEvent so listeners reacting to the reset see empty lists. The
            // local watch list is not cleared here.
            clearCaches()
            processor.onEventReceived(ScreenState2.ResetEvent())
            if (UserSession.isLogin()) {
                refreshWithType(currentJob)
            } else {
                refreshNoLoginRecommend(currentJob)
                // With no local symbols that have a product, popular symbols are fetched so the
                // empty screen has recommendations.
                if (getGroupProducts().isEmpty()) {
                    fetchLoginWatchList(currentJob)
                }
            }
        }
    }

    override fun refresh() {
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "refresh"
        }
        startRefreshJob()
    }

    private fun setSymbolSelected(symbol: String, selected: Boolean) {
        productRepository.setSelected(symbol, selected)
    }

    /**
     * Marks every symbol of the list for the current login state as selected. It uses the "ALL"
     * group, so logged-in symbols without a product are included too.
     */
    fun selectAll() {
        scope.launch {
            val list = if (UserSession.isLogin()) {
                getWatchListByGroup()
            } else {
                getLocalWatchListByGroup()
            }
            list.forEach { setSymbolSelected(it.symbol, true) }
        }
    }

    /**
     * Unmarks the watch list symbols before clearing them, so the repository does not keep
     * selections for symbols that are no longer listed.
     */
    private fun clearCaches() {
        recommendList.clear()
        synchronized(watchList) {
            setTradeSymbolsSelected(watchList, false)
            watchList.clear()
        }
        popularList.clear()
    }

    /**
     * Returns the backing list itself rather than a copy, so the caller sees later clears and
     * refills.
     */
    override fun getListByType(isLogin: Boolean): MutableList<TradeSymbolInfo> {
        return when {
            isLogin -> popularList
            else -> recommendList
        }
    }

    private suspend fun dispatchEvent(event: ScreenState2) {
        // Logged-out results travel as RefreshEvent or SuccessEvent and logged-in results as
        // FailureEvent or PopularUpdate; an event of the other login state, or of any other type,
        // is dropped. FailureEvent also carries logged-in successes, with a Loaded state.
        when (event) {
            is ScreenState2.RefreshEvent -> {
                if (!UserSession.isLogin()) processor.onEventReceived(event)
            }
            is ScreenState2.SuccessEvent -> {
                if (!UserSession.isLogin()) processor.onEventReceived(event)
            }
            is ScreenState2.FailureEvent -> {
                if (UserSession.isLogin()) processor.onEventReceived(event)
            }
            is ScreenState2.PopularUpdate -> {
                if (UserSession.isLogin()) processor.onEventReceived(event)
            }
            else -> {}
        }
    }

    /**
     * Mirrors a confirmed server change in watchList and reports the symbols actually added or
     * removed. Symbols with no repository product are skipped when adding.
     */
    private suspend fun updateLoginWatchList(action: WatchListAction, symbols: List<ShareProductData>) {
        val current = watchList
        val changed = mutableListOf<ShareProductData>()
        if (action == WatchListAction.Add) {
            val existing = current.map { it.symbol }.toHashSet()
            val toAdd = mutableListOf<TradeSymbolInfo>()
            // Input is walked backwards and each item inserted at index 0, so new items keep their
            // input order. For example, list [C] with input [A, B] gives toAdd [A, B] and then [A,
            // B, C].
            for (i in symbols.indices.reversed()) {
                val item = symbols[i]
                val product = productRepository.getProduct(item.symbol) ?: continue
                if (item.symbol !in existing) {
                    toAdd.add(0, TradeSymbolInfo(item.symbol, item.baseSymbol, item.tradeType))
                    changed.add(product)
                }
            }
            if (toAdd.isNotEmpty()) {
                current.addAll(0, toAdd)
            }
            // Every input symbol is marked selected, including ones already listed.
            setProductsSelected(symbols, true)
        } else {
            val filterSet = symbols.map { it.symbol }.toHashSet()
            // Collected before removing so the removed items can still be looked up and reported
            // as changed.
            val toRemove = current.filter { it.symbol in filterSet }
            if (toRemove.isNotEmpty()) {
                current.removeAll(toRemove)
                toRemove.forEach { item ->
                    productRepository.getProduct(item.symbol)?.let { changed.add(it) }
                }
            }
            setProductsSelected(symbols, false)
        }
        val products = getProductsInGroup()
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "updateLoginWatchList action:${action} input->${symbols.map { it.symbol }}, result->${products.map { it.symbol }}"
        }
        // When no symbol with a product remains, a full refresh replaces the update event so the
        // empty state is loaded fresh.
        if (products.isEmpty()) {
            startRefreshJob()
        } else {
            processor.onDataReceived(WatchListChange(action, changed))
            dispatchEvent(ScreenState2.FailureEvent(LoadState2.Loaded, products))
        }
    }

    /**
     * Fetches popular symbols into recommendList. The account is sent as an empty string when not
     * logged in.
     */
    private suspend fun fetchLoginWatchList(job: Job?) {
        // Falls back to the calling coroutine's job when no job is passed.
        val currentJob = job ?: coroutineContext[Job]
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "refreshNoLoginRecommend"
        }
        recommendList.clear()
        runCatching {
            val json = JsonObject()
            json.addProperty("account", if (UserSession.isLogin()) UserSession.accountNum() else "")
            val body = json.toString().toRequestBody("application/json".toMediaType())
            ApiClient5.tradeApiService().getPopularSymbols(SpManager.isPerpTabGrayRuleEnabled(), body)
        }.onSuccess { response ->
            if (currentJob?.isCancelled != true) {
                val list = response.data()
                // The data is stored even when the response reports failure.
                list?.let { recommendList.addAll(it) }
                if (response.isSuccess && !list.isNullOrEmpty()) {
                    Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                        "refreshNoLoginRecommend result->${list.map { it.symbol }}"
                    }
                    // Until the repository is ready, no event is sent, though recommendList stays
                    // filled for later reads.
                    if (productRepository.isReady()) {
                        dispatchEvent(ScreenState2.SuccessEvent(LoadState2.Loaded, list))
                    }
                } else {
                    // A failed response or an empty list gives an error state with the server
                    // message and an empty list.
                    dispatchEvent(ScreenState2.SuccessEvent(LoadState2.ErrorState(response.message()), ArrayList()))
                }
            }
        }.onFailure {
            Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                "refreshNoLoginRecommend failed"
            }
            // The flag passed with the error is true for any failure that is not an ApiException,
            // such as one thrown by the transport.
            dispatchEvent(ScreenState2.SuccessEvent(LoadState2.ErrorState(null, it !is ApiException), ArrayList()))
        }
    }

    /**
     * Shows the stored local list if it has any symbols with products; an empty list sends
     * nothing, leaving startRefreshJob to fetch recommendations.
     */
    private suspend fun refreshNoLoginRecommend(job: Job?) {
        val products = getGroupProducts()
        if (products.isNotEmpty()) {
            dispatchEvent(ScreenState2.RefreshEvent(LoadState2.Loaded, products))
        }
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "refreshLocalList localList:${products.map { it.symbol }}"
        }
    }

    /**
     * An empty historyCandleTypeStr means a plain refresh and restarts the retry count; the same
     * body builder is used for the "rematch" request.
     */
    private suspend fun refreshWithType(job: Job?, historyCandleTypeStr: String = "") {
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "refreshInternalWithType: $historyCandleTypeStr"
        }
        if (historyCandleTypeStr.isEmpty()) {
            retryCount = 1
        }
        // The old list is unmarked and cleared before the request, so a failed load leaves an
        // empty list rather than stale entries.
        synchronized(watchList) {
            setTradeSymbolsSelected(watchList, false)
            watchList.clear()
        }
        popularList.clear()

        runCatching {
            // retry starts at 1 for a plain refresh. For example, a first success with an unknown
            // symbol makes shouldRematch true, retry becomes 2, one "rematch" request is sent, and
            // the loop then ends because shouldRematch needs 1.
            var retry = if (historyCandleTypeStr.isEmpty()) {
                retryCount = 1
                1
            } else {
                retryCount
            }
            var response = ApiClient5.tradeApiService().getSelfOrPopularList(
                SpManager.isPerpTabGrayRuleEnabled(),
                buildRequestBody(historyCandleTypeStr)
            )
            // A refresh cancelled during the request drops its response without sending any event.
            if (job?.isCancelled == true) return@runCatching
            // A first response with unknown symbols or one of these error codes is requested again as "rematch".
            while (shouldRematch(retry, response)) {
                retry = ++retryCount
                response = ApiClient5.tradeApiService().getSelfOrPopularList(
                    SpManager.isPerpTabGrayRuleEnabled(),
                    buildRequestBody("rematch")
                )
                if (job?.isCancelled == true) return@runCatching
            }
            Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                "refreshInternalWithType type:$historyCandleTypeStr prodList Result:$response"
            }
            if (!response.isSuccess) {
                // A failed final response is reported as a logged-in error with the server
                // message.
                dispatchEvent(ScreenState2.FailureEvent(LoadState2.ErrorState(response.message()), ArrayList()))
            } else {
                // Response processing moves to the IO dispatcher; it reads the repository for
                // every symbol.
                withContext(Dispatchers.IO) {
                    handleResponse(job, response)
                }
            }
        }.onFailure {
            dispatchEvent(
                ScreenState2.FailureEvent(LoadState2.ErrorState(null, it !is ApiException), ArrayList())
            )
        }
    }

    /**
     * Only the first response can trigger a rematch. A successful one does so when it lists
     * symbols the repository lacks; a failed one does so only for the two listed codes.
     */
    private fun shouldRematch(retryCount: Int, response: ApiResponse<OptionalData2>): Boolean {
        if (retryCount != 1) return false
        return when {
            response.isSuccess -> hasUnknownSymbols(response.data?.products)
            response.code() == "205001" || response.code() == "10100029" -> true
            else -> false
        }
    }

    /**
     * Sorts the response into popularList or watchList by isPopular, then reports it. Null data is
     * reported as an error with the server message.
     */
    private suspend fun handleResponse(job: Job?, response: ApiResponse<OptionalData2>) {
        if (job?.isCancelled == true) return
        val data = response.data()
        if (data == null) {
            dispatchEvent(ScreenState2.FailureEvent(LoadState2.ErrorState(response.message()), ArrayList()))
            return
        }
        // A null product list counts as empty.
        val products = ArrayList(data.products ?: emptyList())
        if (data.isPopular == true) {
            popularList.addAll(products)
        } else {
            synchronized(watchList) {
                watchList.addAll(products)
                setTradeSymbolsSelected(watchList, true)
            }
        }
        if (data.isPopular == true) {
            Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                "processResponse popular result->${products.map { it.symbol }}"
            }
            // Popular symbols are stored but not reported until the repository is ready.
            if (!productRepository.isReady()) return
            dispatchEvent(ScreenState2.PopularUpdate(LoadState2.Loaded, products))
        } else {
            // Only symbols with a product whose canShow() is true are reported. For example, [A,
            // B] where B has no product reports [A].
            val showable = filterShowable(products)
            if (showable.isEmpty()) {
                // Nothing showable and a ready repository means an error. If the repository is not
                // ready, nothing is sent.
                if (productRepository.isReady()) {
                    dispatchEvent(ScreenState2.FailureEvent(LoadState2.ErrorState(response.message()), ArrayList()))
                }
            } else {
                dispatchEvent(ScreenState2.FailureEvent(LoadState2.Loaded, showable))
            }
            Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                "processResponse watchList result->${showable.map { it.symbol }}"
            }
        }
    }

    /**
     * Builds the JSON body for the list request; "type" is empty for a plain refresh and "rematch"
     * on the retry.
     */
    private fun buildRequestBody(historyCandleTypeStr: String): RequestBody {
        return JsonObject().apply {
            addProperty("account", if (UserSession.isLogin()) {
                UserSession.accountNum()
            } else {
                ""
            })
            addProperty("type", historyCandleTypeStr)
        }.toString().toRequestBody("application/json".toMediaType())
    }

    /**
     * Duplicates are dropped first, so each symbol counts once. For example, [A, A, B] with only A
     * known gives filtered [A, B] and found 1, so 1 != 2 returns true. Logged out, null or empty
     * always returns false.
     */
    private fun hasUnknownSymbols(tradeSymbols: MutableList<TradeSymbolInfo>?): Boolean {
        if (!UserSession.isLogin() || tradeSymbols == null || tradeSymbols.isEmpty()) return false
        val filtered = ArrayList<TradeSymbolInfo>()
        val seen = HashSet<String>()
        for (item in tradeSymbols) {
            if (seen.add(item.symbol)) {
                filtered.add(item)
            }
        }
        var found = 0
        for (item in filtered) {
            if (productRepository.getProduct(item.symbol) != null) {
                found++
            }
        }
        return found != filtered.size
    }

    private fun setProductsSelected(products: List<SymbolItem>, selected: Boolean) {
        products.forEach { setSymbolSelected(it.symbol, selected) }
    }

    /**
     * Keeps input order; symbols without a product or whose canShow() is false are left out.
     */
    private fun filterShowable(input: List<TradeSymbolInfo>): CopyOnWriteArrayList<ShareProductData> {
        val result = CopyOnWriteArrayList<ShareProductData>()
        for (item in input) {
            val product = productRepository.getProduct(item.symbol) ?: continue
            if (product.canShow()) {
                result.add(product)
            }
        }
        return result
    }

    private fun setTradeSymbolsSelected(symbols: List<TradeSymbolInfo>, selected: Boolean) {
        symbols.forEach { setSymbolSelected(it.symbol, selected) }
    }

    /**
     * Uploads the new order as comma-joined symbols, such as "A,B" for [A, B]. The request is
     * launched in scope, so this returns before it completes. Empty input sends nothing.
     */
    private suspend fun pushSymbolsToServer(input: MutableList<ShareProductData>) {
        if (input.isEmpty()) return
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "updateLoginSortedList input:${input.map { it.symbol }}"
        }
        val symbols = input.joinToString(",") { it.symbol }
        val body = JsonObject().apply {
            addProperty("account", UserSession.accountNum())
            addProperty("symbols", symbols)
        }.toString().toRequestBody("application/json".toMediaType())
        scope.launch {
            runCatching {
                ApiClient5.tradeApiService().updateSelfProductSort(body)
            }.onSuccess { response ->
                if (response.isSuccess) {
                    synchronized(watchList) {
                        setTradeSymbolsSelected(watchList, false)
                        watchList.clear()
                        // On success watchList is rebuilt in exactly the uploaded order and its
                        // symbols are re-marked selected.
                        input.forEach { watchList.add(TradeSymbolInfo(it.symbol, it.baseSymbol, it.tradeType)) }
                        setTradeSymbolsSelected(watchList, true)
                    }
                    dispatchEvent(ScreenState2.FailureEvent(LoadState2.Loaded, input))
                } else {
                    // A failed or rejected upload triggers a full refresh to reload the server's
                    // order.
                    startRefreshJob()
                }
            }.onFailure {
                startRefreshJob()
            }
        }
    }

    /**
     * Keeps only symbol, baseSymbol and tradeType from each product before storing.
     */
    private suspend fun convertAndSaveNoLogin(input: MutableList<ShareProductData>) {
        val tradeSymbols = input.mapTo(ArrayList()) {
            TradeSymbolInfo(it.symbol, it.baseSymbol, it.tradeType)
        }
        saveNoLoginWatchList(tradeSymbols)
    }

    /**
     * Writes storage first, then replaces the in-memory list and its selection marks under the
     * lock.
     */
    private suspend fun saveNoLoginWatchList(symbols: MutableList<TradeSymbolInfo>) {
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "updateNoLoginWatchListInternal input:${symbols.map { it.symbol }}"
        }
        WatchListStore.save(symbols)
        synchronized(localWatchList) {
            setTradeSymbolsSelected(localWatchList, false)
            localWatchList.clear()
            localWatchList.addAll(symbols)
            setTradeSymbolsSelected(localWatchList, true)
        }
        // An empty list starts a full refresh, which then fetches recommendations; otherwise the
        // stored symbols that have products are shown.
        if (localWatchList.isEmpty()) {
            startRefreshJob()
        } else {
            dispatchEvent(ScreenState2.RefreshEvent(LoadState2.Loaded, getGroupProducts()))
        }
    }

    /**
     * getLocalWatchListByGroup returns a copy, so the edits below only take effect when
     * saveNoLoginWatchList stores them.
     */
    private suspend fun updateNoLoginWatchList(action: WatchListAction, input: MutableList<ShareProductData>) {
        val symbols = getLocalWatchListByGroup()
        val changed = mutableListOf<ShareProductData>()
        if (action == WatchListAction.Add) {
            val existing = symbols.map { it.symbol }.toHashSet()
            // Same reverse walk with insertion at index 0 as the logged-in path, so added symbols
            // keep their input order at the front.
            for (i in input.indices.reversed()) {
                val item = input[i]
                val product = productRepository.getProduct(item.symbol) ?: continue
                if (item.symbol !in existing) {
                    symbols.add(0, TradeSymbolInfo(item.symbol, item.baseSymbol, item.tradeType))
                    changed.add(product)
                }
            }
        } else {
            val filterSet = input.map { it.symbol }.toHashSet()
            val toRemove = symbols.filter { it.symbol in filterSet }
            if (toRemove.isNotEmpty()) {
                symbols.removeAll(toRemove)
                toRemove.forEach { item ->
                    productRepository.getProduct(item.symbol)?.let { changed.add(it) }
                }
            }
        }
        saveNoLoginWatchList(symbols)
        // Sent after saving, so the RefreshEvent from saveNoLoginWatchList reaches the processor
        // before this change.
        processor.onDataReceived(WatchListChange(action, changed))
        val result = getGroupProducts()
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "updateNoLoginWatchList input:${input.map { it.symbol }} result:${result.map { it.symbol }}"
        }
    }

    /**
     * Returns whether the change was applied. A trade-restricted user is sent to the navigator and
     * gets false. A logged-out change is applied locally and returns true without calling
     * observer. A logged-in change calls observer(true) on Main before the request.
     */
    override suspend fun changeWatchList(
        action: WatchListAction,
        symbols: ArrayList<ShareProductData>,
        observer: (Boolean) -> Unit
    ): Boolean {
        val job = coroutineContext[Job]
        // A cancelled caller gets false before anything is sent.
        if (job?.isCancelled == true) return false
        if (UserSession.isTradeRestricted()) {
            val activity = ActivityTracker.currentActivity ?: return false
            val navigate = ServiceLocator.get(CardOpenNavigator::class.java)
            navigate?.navigate(activity, activity.getString(R.string.please_complete_your_trade_feature))
            return false
        }
        val isLoggedIn = UserSession.isLogin()
        Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
            "addOrRemoveWatchList action:${action} list:${symbols.map { it.symbol }}"
        }
        if (!isLoggedIn) {
            withContext(Dispatchers.Default) {
                updateNoLoginWatchList(action, symbols)
            }
            return true
        }

        // The empty check comes after cancelling pendingJob, so an empty request still cancels it
        // but returns false without calling observer.
        pendingJob?.cancel()
        val symbolArray = symbols.map { it.symbol }
        if (symbolArray.isEmpty()) {
            return false
        }
        withContext(Dispatchers.Main) {
            observer(true)
        }

        val response = runCatching {
            val body = JsonObject().apply {
                addProperty("account", if (isLoggedIn) {
                    UserSession.accountNum()
                } else {
                    ""
                })
                // Symbols go as a JSON array, with the action's serverType telling the server
                // whether to add or remove.
                add("symbols", GsonUtil.createGson().toJsonTree(symbolArray))
                addProperty("type", action.serverType)
            }.toString().toRequestBody("application/json".toMediaType())
            ApiClient5.tradeApiService().updateSelfProductV2(body)
        }.getOrElse { throwable ->
            if (job?.isCancelled != true) {
                ToastHelper2.showTextCentered(throwable.message)
                ErrorReporter.report(throwable)
                Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                    "updateLoginWatchList failed: ${throwable.message}"
                }
                withContext(Dispatchers.Main) {
                    observer(false)
                }
            }
            return false
        }

        if (job?.isCancelled == true) return false

        if (response.isSuccess) {
            // A failure while updating the local copy is logged but does not change the result,
            // which follows the server response. A CancellationException is rethrown so
            // cancellation still propagates.
            runCatching {
                updateLoginWatchList(action, symbols)
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                Logger3.d(LogCategory.TradeWatchList, "TradeWatchListDataCenterImpl") {
                    "updateLoginWatchList error: ${throwable.message}"
                }
                Logger4.logError(throwable)
            }
        } else {
            // A rejected change leaves watchList as it was and shows the server message.
            ToastHelper2.showTextCentered(response.message())
        }

        withContext(Dispatchers.Main) {
            observer(false)
        }
        return response.isSuccess
    }

    /**
     * Symbols without a repository product never match, since both lookups skip them.
     */
    override fun containsSymbol(symbol: String): Boolean {
        val items = if (UserSession.isLogin()) getProductsInGroup() else getGroupProducts()
        return items.any { it.symbol == symbol }
    }

    /**
     * "ALL" returns a copy of the whole list, including symbols without a product. Any other group
     * keeps only symbols whose product's groupTitle matches.
     */
    fun getWatchListByGroup(group: String = "ALL"): MutableList<TradeSymbolInfo> {
        if (group == "ALL") {
            return ArrayList(watchList)
        }
        val filtered = ArrayList<TradeSymbolInfo>()
        for (item in watchList) {
            val product = productRepository.getProduct(item.symbol) ?: continue
            if (group == product.groupTitle) {
                filtered.add(item)
            }
        }
        return filtered
    }

    /**
     * Unlike getWatchListByGroup, this skips symbols without a product even for "ALL".
     */
    fun getProductsInGroup(group: String = "ALL"): MutableList<ShareProductData> {
        val result = ArrayList<ShareProductData>()
        for (item in watchList) {
            val product = productRepository.getProduct(item.symbol) ?: continue
            if (group == product.groupTitle || group == "ALL") {
                result.add(product)
            }
        }
        return result
    }

    fun getLocalWatchListByGroup(group: String = "ALL"): MutableList<TradeSymbolInfo> {
        // compareAndSet lets exactly one caller load from storage; afterwards the in-memory list
        // is the source.
        if (localLoadPending.compareAndSet(true, false)) {
            synchronized(localWatchList) {
                setTradeSymbolsSelected(localWatchList, false)
                localWatchList.clear()
                // A null result from storage is treated as an empty list.
                val loaded = WatchListStore.load().orEmpty()
                localWatchList.addAll(loaded)
                setTradeSymbolsSelected(localWatchList, true)
            }
        }
        if (group == "ALL") {
            return ArrayList(localWatchList)
        }
        val filtered = ArrayList<TradeSymbolInfo>()
        for (item in localWatchList) {
            val product = productRepository.getProduct(item.symbol) ?: continue
            if (group == product.groupTitle) {
                filtered.add(item)
            }
        }
        return filtered
    }

    /**
     * Resolves the local symbols to products, skipping symbols the repository lacks; also triggers
     * the one-time load from storage.
     */
    fun getGroupProducts(group: String = "ALL"): MutableList<ShareProductData> {
        val items = getLocalWatchListByGroup(group)
        if (items.isEmpty()) {
            return ArrayList()
        }
        val filtered = ArrayList<ShareProductData>()
        for (item in items) {
            val product = productRepository.getProduct(item.symbol) ?: continue
            if (group == product.groupTitle || group == "ALL") {
                filtered.add(product)
            }
        }
        return filtered
    }

    override fun onGroupSelected(group: String) {}

    /**
     * Chooses the server or local path from the isLogin argument, not from the session.
     */
    override suspend fun saveSymbols(input: MutableList<ShareProductData>, isLogin: Boolean) {
        if (isLogin) {
            pushSymbolsToServer(input)
        } else {
            convertAndSaveNoLogin(input)
        }
    }

    /**
     * Stops the refresh and empties the server-backed caches; the local watch list and its
     * selection marks stay.
     */
    override fun release() {
        cancelRefresh()
        clearCaches()
    }

    /**
     * The logged-in branch ignores group and returns the full list.
     */
    override fun getWatchListSymbols(
        loggedIn: Boolean,
        group: String
    ): MutableList<TradeSymbolInfo> {
        return when {
            loggedIn -> getWatchListByGroup()
            else -> getLocalWatchListByGroup(group)
        }
    }

    override fun getProductsByGroup(
        loggedIn: Boolean,
        group: String
    ): MutableList<ShareProductData> {
        return when {
            loggedIn -> getProductsInGroup(group)
            else -> getGroupProducts(group)
        }
    }

    companion object

    class DefaultProcessor : ActionHandler2

    // Persists the logged-out watch list; reads and writes are serialized by a lock.
    private object WatchListStore {
        private val lock = ReentrantLock()

        /**
         * May return null; its only caller maps that to an empty list.
         */
        fun load(): List<TradeSymbolInfo>? = lock.withLock {
            SpManager.getNoLoginWatchList()
        }

        fun save(symbols: List<TradeSymbolInfo>) {
            lock.withLock {
                // A new mutable list is passed to SpManager rather than the caller's list.
                SpManager.setNoLoginWatchList(symbols.toMutableList())
            }
        }
    }
}
