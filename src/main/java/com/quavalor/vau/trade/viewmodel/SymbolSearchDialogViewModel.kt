/*
 * Relays symbol-search dialog events to observers through flows. One-shot events (dismissing the
 * dialog, hiding the keyboard, choosing a spot, perpetual or follow product, changing a sort) go
 * out on shared flows, and the dialog's display state goes out on a state flow. Each public action
 * launches its emit in viewModelScope, so it returns before collectors receive the value. Sort
 * choices are also kept per category key, so getCategorySortMode can answer at once.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.FollowProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DialogUiState
import unnamed.SortOption

/**
 * SymbolSearchDialog 的 ViewModel
 *
 * 负责管理对话框的状态和事件，遵循 MVVM 架构模式
 */
class SymbolSearchDialogViewModel : BaseViewModel() {

    // 默认分类Tab
    var defaultCategoryTab = 0

    // 分类tab标签滚动标识
    var isCategoryPagerScrolling = false

    // 当前搜索模块列表滚动标识
    var isSearchPagerScrolling = false

    /**
     *  对话框消失事件
     */
    private val _dismissDialog = MutableSharedFlow<Boolean>()

    /**
     * With default MutableSharedFlow settings (no replay, no buffer), a value emitted while
     * nothing collects is dropped, and emit suspends until every active collector has taken it.
     */
    val dismissDialog = _dismissDialog.asSharedFlow()

    /**
     *  隐藏软键盘事件
     */
    private val _hideSoftInput = MutableSharedFlow<Boolean>()

    val hideSoftInput = _hideSoftInput.asSharedFlow()

    /**
     * 对话框展示状态管理
     */
    private val _dialogUiState = MutableStateFlow<DialogUiState>(DialogUiState.Initial)

    /**
     * Starts as Initial and holds only the latest state; emitting a value equal to the current one
     * does not notify collectors.
     */
    val dialogUiState = _dialogUiState.asStateFlow()

    // 选中现货产品数据清单事件
    private val _selectProduct = MutableSharedFlow<ShareProductData>()

    val selectProduct = _selectProduct.asSharedFlow()

    // 选中合约产品数据清单事件
    private val _selectPerpProduct = MutableSharedFlow<PerpetualProductData>()
    val selectPerpProduct = _selectPerpProduct.asSharedFlow()

    // 选中跟单交易品种事件
    private val _followProduct = MutableSharedFlow<FollowProductData>()
    val followProduct = _followProduct.asSharedFlow()

    // 品种选择列表分类排序映射管理
    private val sortModeCategoryMap = mutableMapOf<String, SortOption>()

    // 品种选择列表分类排序事件
    private val _sortCategorySymbolList = MutableSharedFlow<Pair<String, SortOption>>(replay = 1, extraBufferCapacity = 1)
    /**
     * replay = 1 gives a newly attached collector the last sort pair immediately, and the extra
     * buffer slot lets emit proceed without waiting on a slow collector.
     */
    val sortCategorySymbolList = _sortCategorySymbolList.asSharedFlow()

    // 记录来源
    var from = -1

    /**
     * 对话框消失事件
     */
    fun dismissDialog() {
        viewModelScope.launch {
            _dismissDialog.emit(true)
        }
    }

    /**
     * 选中跟单交易品种事件
     */
    fun followProduct(bean: FollowProductData) {
        viewModelScope.launch {
            _followProduct.emit(bean)
        }
    }

    /**
     * 获取某一分类Tab下的排序方式
     */
    fun getCategorySortMode(sortKey: String): SortOption {
        // A key with no recorded choice yields SortOption.None without being stored.
        return sortModeCategoryMap.get(sortKey) ?: SortOption.None
    }

    /**
     *  隐藏软键盘事件
     */
    fun hideSoftInput() {
        viewModelScope.launch {
            _hideSoftInput.emit(true)
        }
    }

    /**
     * 选中合约产品数据清单事件
     */
    fun selectPerpProduct(product: PerpetualProductData) {
        viewModelScope.launch {
            _selectPerpProduct.emit(product)
        }
    }

    /**
     * 选中现货产品数据清单事件
     */
    fun selectProduct(product: ShareProductData) {
        viewModelScope.launch {
            _selectProduct.emit(product)
        }
    }

    fun setDialogUiState(uiState: DialogUiState) {
        viewModelScope.launch {
            _dialogUiState.emit(uiState)
        }
    }

    /**
     * 根据排序方式规则, 对品种选择清单进行排序
     */
    fun sortCategorySymbolList(sortKey: String, sortMode: SortOption) {
        // The map is updated synchronously before the launched emit, so getCategorySortMode
        // already returns the new mode before collectors see the event.
        sortModeCategoryMap.put(sortKey, sortMode)
        viewModelScope.launch {
            _sortCategorySymbolList.emit(Pair(sortKey, sortMode))
        }
    }

}
