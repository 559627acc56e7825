/*
 * Keeps the rows of a trading symbol category screen in step with the collected (favourite) symbol
 * list read from TradeDataManager, and publishes rebuilt rows keyed by category name on symbolList
 * together with an Empty or Content flag on symbolListState. syncOptionalInList refreshes a whole
 * category from the collected list. toggleOptional flips one row: it first edits the list returned
 * by getCollectSymbolList, then rebuilds the rows, then sends the collected symbols to the server
 * through one of two endpoints chosen by login state. A category counts as the watchlist only when
 * its name equals the localized watchlist string, so getContext must resolve.
 */
package cn.com.torrovo.trade.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.bean.SymbolItemBean
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.SymbolListState
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager

class SSCategorySymbolListViewModel : BaseViewModel() {

    @SuppressLint("StaticFieldLeak")
    private var _context: Context? = null

    fun setContext(context: Context) {
        this._context = context
    }

    fun getContext(): Context {
        // Falls back to the application context when no context was set or after onCleared has
        // cleared it, so string lookups keep working.
        return _context ?: VauApplication.getAppContext()
    }

    // 列表状态 (StateFlow 可以有默认值)
    private val _symbolListState = MutableStateFlow<SymbolListState>(SymbolListState.Empty)
    /**
     * Starts as Empty until the first sync or an explicit setSymbolListState call.
     */
    val symbolListState: StateFlow<SymbolListState> = _symbolListState.asStateFlow()

    // 合约列表 (SharedFlow 用于事件分发)
    private val _symbolList = MutableSharedFlow<Map<String, List<SymbolItemBean>>>()
    /**
     * Has no replay, so lists emitted while nothing collects are not seen by later collectors.
     */
    val symbolList: SharedFlow<Map<String, List<SymbolItemBean>>> = _symbolList.asSharedFlow()

    // 设置或更新合约列表状态
    fun setSymbolListState(state: SymbolListState) {
        viewModelScope.launch {
            _symbolListState.emit(state)
        }
    }

    // 同步自选列表
    fun syncOptionalInList(
        category: String,
        currentList: List<SymbolItemBean>
    ) {
        val isOptional = category == this.getContext().getString(R.string.watchlist)

        // Keeps only the symbol strings; duplicate symbols collapse into one key.
        val selectedSet = TradeDataManager.getCollectSymbolList()
            .associateBy { it.symbol }
            .keys

        // The watchlist is filtered and filled from the collected list, while other categories
        // keep all rows and only refresh their selected flags.
        val updatedList = if (isOptional) {
            syncWatchlist(currentList, selectedSet)
        } else {
            updateSelectionStatus(currentList, selectedSet)
        }

        viewModelScope.launch {
            // A single-entry map, so a collector can tell which category the rows belong to.
            _symbolList.emit(hashMapOf(category to updatedList))
            _symbolListState.emit(
                when {
                    updatedList.isEmpty() -> SymbolListState.Empty
                    else -> SymbolListState.Content
                }
            )
        }
    }

    // 自选列表变更
    fun toggleOptional(
        groupName: String,
        itemBean: SymbolItemBean,
        currentList: List<SymbolItemBean>
    ) {
        // All three steps read itemBean.isSelected as the state before the toggle, because nothing
        // here changes that flag on itemBean itself.
        syncCollectSymbolList(itemBean)

        updateListUiState(groupName, buildUpdatedSymbolList(groupName, itemBean, currentList))

        // Runs after syncCollectSymbolList so that the list it reads includes this toggle.
        syncUdp(itemBean)
    }

    // 请求 symbol 更新
    private fun syncUdp(itemBean: SymbolItemBean) {
        val collectSymbolList = TradeDataManager.getCollectSymbolList()
        // For example, collected symbols A and B become "A,B".
        val symbolStrings = collectSymbolList.joinToString(",") { it.symbol }

        // Logged-in users go through the account endpoint with a JSON body, and everyone else goes
        // through the form endpoint.
        if (UserManager.isLogin()) {
            stAccountProductMyUpd(itemBean, symbolStrings)
        } else {
            prodUpd(itemBean, symbolStrings)
        }
    }

    // 非自选列表，同步symbolList中的自选数据
    private fun updateSelectionStatus(
        itemList: List<SymbolItemBean>,
        selectedStar: Set<String>
    ): List<SymbolItemBean> {
        // Mutates each row in place and returns the same objects. The check uses product.symbol
        // against the collected set.
        return itemList.map { itemBean ->
            itemBean.isSelected = selectedStar.contains(itemBean.product.symbol)
            itemBean
        }
    }

    // 根据symbols更新收藏列表
    private fun prodUpd(
        itemBean: SymbolItemBean,
        symbolStrings: String
    ) {
        val params = hashMapOf<String, String>().apply {
            put("login", UserManager.getLogin())
            put("token", UserManager.getToken())
            put("symbols", symbolStrings)
        }
        ApiRequest.request(
            this,
            request = { ApiClient2.getService().prodUpd(params) },
            onSuccess = { response ->
                if (response.isSuccess) {
                    // isSelected still holds the state before the toggle, so true means the symbol
                    // was just removed. Nothing is shown when the response is not a success.
                    ToastUtil.show(
                        getContext().getString(
                            if (itemBean.isSelected)
                                R.string.removed_from_favorites
                            else
                                R.string.added_to_favorites
                        )
                    )
                }
            }
        )
    }

    // 根据symbols更新用户收藏列表
    private fun stAccountProductMyUpd(
        itemBean: SymbolItemBean,
        symbolStrings: String
    ) {
        // The full comma-joined symbol list is sent, not only the toggled symbol.
        val requestObj = JsonObject().apply {
            addProperty("accountId", UserManager.getAccountId())
            addProperty("symbols", symbolStrings)
        }
        ApiRequest.request(
            this,
            request = {
                ApiClient2.getStService().stAccountProductMyUpd(
                    requestObj.toString().toRequestBody("application/json".toMediaTypeOrNull())
                )
            },
            onSuccess = { response ->
                if (response.isSuccess) {
                    // Same toast choice as prodUpd: a row that was selected before the toggle
                    // reports a removal.
                    ToastUtil.show(
                        getContext().getString(
                            if (itemBean.isSelected)
                                R.string.removed_from_favorites
                            else
                                R.string.added_to_favorites
                        )
                    )
                }
            }
        )
    }

    // 更新自选合约列表
    private fun syncCollectSymbolList(
        itemBean: SymbolItemBean
    ) {
        val collectSymbolList = TradeDataManager.getCollectSymbolList()
        // Passes the state before the toggle, so a selected row is removed and an unselected one
        // is added.
        toggleSymbol(
            collectSymbolList,
            itemBean.product.symbol,
            itemBean.isSelected,
            TradeDataManager.getAllSymbolList()
        )
    }

    // 更新‘自选’列表
    private fun buildUpdatedSymbolList(
        category: String,
        itemBean: SymbolItemBean,
        itemList: List<SymbolItemBean>
    ): List<SymbolItemBean> {
        val isOptional = category == this.getContext().getString(R.string.watchlist)
        return if (isOptional) {
            handleOptionalList(itemBean, itemList)
        } else {
            handleNoOptionalList(itemBean, itemList)
        }
    }

    // 非自选列表更新
    private fun handleNoOptionalList(
        itemBean: SymbolItemBean,
        itemList: List<SymbolItemBean>
    ): List<SymbolItemBean> {
        // Only the matching row is replaced by a copy with the flipped flag. For example, row X
        // with false becomes a new X with true, and every other row is the same object.
        return itemList.map { innerItem ->
            if (innerItem.product.symbol == itemBean.product.symbol) {
                innerItem.copy(isSelected = !itemBean.isSelected)
            } else {
                innerItem
            }
        }
    }

    // 自选列表更新
    private fun handleOptionalList(
        itemBean: SymbolItemBean,
        data: List<SymbolItemBean>
    ): List<SymbolItemBean> {
        // On the watchlist, removing a favourite drops its row entirely, while adding one marks
        // the matching row as selected.
        return if (itemBean.isSelected) {
            // 移除操作
            data.filterNot { item ->
                item.product.symbol == itemBean.product.symbol
            }
        } else {
            // 添加操作
            data.map { originalItem ->
                if (originalItem.product.symbol == itemBean.product.symbol) {
                    originalItem.copy(isSelected = true,)
                } else {
                    originalItem
                }
            }
        }
    }

    // 更新自选首页列表（处理缺失项）
    private fun syncWatchlist(
        listData: List<SymbolItemBean>,
        selectedStar: Set<String>
    ): List<SymbolItemBean> {
        // 第一阶段：过滤现有数据
        val filteredList = listData.filter { selectedStar.contains(it.product.symbol) }.toMutableList()

        // 第二阶段：处理缺失项
        filteredList.addAll(
            TradeDataManager.getCollectSymbolList()
                .filter { product -> listData.none { it.product.symbol == product.symbol } }
                .map { product ->
                    SymbolItemBean(product, true)
                }
        )

        // Surviving rows keep their original order, and collected products with no row are
        // appended as new selected rows. For example, rows [A, B] with collected {B, C} give [B,
        // C].
        return filteredList
    }

    // 更新列表数据 和 状态
    private fun updateListUiState(
        key: String,
        value: List<SymbolItemBean>,
    ) {
        viewModelScope.launch {
            _symbolList.emit(hashMapOf(key to value))
            // Only the watchlist changes emptiness on a toggle, so other categories leave
            // symbolListState as it is.
            if (key == getContext().getString(R.string.watchlist)) {
                _symbolListState.emit(
                    when {
                        value.isEmpty() -> SymbolListState.Empty
                        else -> SymbolListState.Content
                    }
                )
            }
        }
    }

    // 添加搜索记录
    fun addSearchRecord(token: String, code: String, type: String?) {
        val params = hashMapOf<String, String>().apply {
            // The token is sent only when it is not the empty string, and the code is always sent.
            if ("" != token) {
                put("token", token)
            }
            put("code", code)
        }
        // The response is ignored, so failures are not reported.
        ApiRequest.request(
            this,
            request = { ApiClient2.getService().addSearchRecord(params) },
            onSuccess = { }
        )
    }

    // 同步收藏产品列表
    private fun toggleSymbol(
        collectList: MutableList<ShareProductData>,
        symbol: String,
        isSelected: Boolean,
        allSymbols: List<ShareProductData>
    ) {
        if (isSelected) { // 取消选中时，移除符号
            // Removes every entry with that symbol, including duplicates.
            collectList.removeAll { it.symbol == symbol }
        } else { // 选中时，添加符号
            // A symbol missing from allSymbols is not added. When it is found, it is added without
            // checking for an existing entry.
            allSymbols.find { it.symbol == symbol }?.let {
                collectList.add(it)
            }
        }
    }

    // 释放
    override fun onCleared() {
        super.onCleared()
        // 清理Context引用防止内存泄漏
        _context = null
    }

}
