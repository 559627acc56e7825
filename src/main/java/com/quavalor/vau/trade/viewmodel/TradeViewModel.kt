/*
 * Holds the UI state of the trade screen: account-panel expansion, connection state, position,
 * pending and commission-free order counts, guide-bar flags, layout heights and the tab to show
 * after a symbol search. State is exposed as read-only LiveData or SharedFlow, backed by private
 * mutable fields that only this class's update methods write. Position and pending counts are
 * recomputed on demand from PerpetualManager's order services and stay 0 until both the order list
 * and the WebSocket report DataState.Success. A product picked in symbol search is turned into a
 * tab index, and both are emitted in that order from one coroutine.
 */
package com.quavalor.vau.trade.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ConnectionState
import unnamed.DataState
import unnamed.PerpetualManager
import unnamed.ProductSelection
import unnamed.StringResolver
import unnamed.UserSession

class TradeViewModel() : BaseViewModel() {
    //仓位订单tab页签标题
    val titleList: List<String> = mutableListOf(
         StringResolver.getString(R.string.old_cfds)
    )

    //迷你k线 新用户指导条 是否显示
    var miniKGuideIsShow = false
    //跟单 新用户指导条 是否显示
    var copyGuideIsShow = false
    //AU2 新用户指导条 是否显示
    var au2GuideIsShow = false

    //状态栏高度
    var statusBarHeight = 0
    //底部栏高度
    var bottomNavigationBarHeight = 0

    private val _accountInfoExpanded = MutableLiveData(false)
    //账户信息是否显示
    val accountInfoExpanded: LiveData<Boolean> = _accountInfoExpanded

    private val _connectState = MutableLiveData<ConnectionState>()
    //连接状态
    val connectState: LiveData<ConnectionState> = _connectState


    private val _positionOrderCount = MutableLiveData(0)
    //持仓数量
    val positionOrderCount: LiveData<Int> = _positionOrderCount

    private val _pendingOrdersCount = MutableLiveData(0)
    //挂单数量
    val pendingOrdersCount: LiveData<Int> = _pendingOrdersCount

    private val _freeOrderCount = MutableLiveData(0)
    //账户余额信息中免佣
    val freeOrderCount: LiveData<Int> = _freeOrderCount

    private val _initFinished = MutableLiveData(false)
    //初始化是否完成
    val initFinished: LiveData<Boolean> = _initFinished

    /**
     * With no replay and one extra buffer slot, emit does not suspend. A selection emitted while
     * nothing collects is dropped rather than kept for a later collector.
     */
    private val _tradeProductSelection = MutableSharedFlow<ProductSelection>(extraBufferCapacity = 1)
    val tradeProductSelection: SharedFlow<ProductSelection> = _tradeProductSelection.asSharedFlow()


    var productTitleOutShowing = false
        private set
    var tradeTitleOutShowing = false
        private set


    companion object{
        const val EVENT_REFRESH_TAB = "EVENT_REFRESH_TAB"
    }
    /**
     * Formats a tab label with a count capped at 99. For example, ("Positions", 150) gives
     * "Positions (99+)" and ("Positions", 5) gives "Positions (5)". Logged-out users, and counts
     * of zero or below, get "(0)".
     */
    fun calculateTabNum(tabPrefix: String, tabNum: Int): String {
        if(!UserSession.isLoggedIn()){
            return "$tabPrefix (0)"
        }
        if(tabNum <= 0) return "$tabPrefix (0)"
        return if(tabNum > 99){
             "$tabPrefix (99+)"
        }else{
             "$tabPrefix ($tabNum)"
        }
    }

    //账户信息点击
    fun onAccountInfoClick() {
        // Toggles the flag. A null value would stay null, though the field starts as false.
        val expanded = _accountInfoExpanded.value
        _accountInfoExpanded.value = if (expanded != null) !expanded else null
    }

    //账户信息点击
    fun closeAccountInfoClick() {
        // Only a true value is flipped by the call below; false returns early, and null passes
        // through onAccountInfoClick unchanged.
        if (false == _accountInfoExpanded.value) return
        onAccountInfoClick()
    }


    fun updateConnectState(state: ConnectionState) {
        _connectState.value = state
    }

    fun updateInitFinishStatus(finished: Boolean) {
        // postValue lets this be called off the main thread, unlike the setValue calls in the
        // other update methods.
        _initFinished.postValue(finished)
    }


    fun updateProductTitleOutShowing(showing: Boolean){
        productTitleOutShowing = showing
    }

    fun updateTradeTitleOutShowing( showing: Boolean){
        tradeTitleOutShowing = showing
    }
    fun updateFreeOrderCount( count: Int){
        _freeOrderCount.value = count
    }

    fun onSymbolSearchProductSelected(selection: ProductSelection) {
        viewModelScope.launch {
            // The tab index is emitted before the selection within the same coroutine, each to its
            // own flow with one buffer slot.
            _switchTradeTabIndex.emit(resolveTradeTabIndex(selection))
            _tradeProductSelection.emit(selection)
        }
    }

    private fun resolveTradeTabIndex(selection: ProductSelection): Int {
        val oldCfdsTitle = StringResolver.getString(R.string.old_cfds)
        val perpTitle = StringResolver.getString(R.string.perp)
        // titleList holds only the old_cfds title, so Cfds resolves to 0. Perpetual finds no perp
        // title (indexOf returns -1) and falls back to 1. A missing Cfds title would also give 0
        // through coerceAtLeast.
        return when (selection) {
            is ProductSelection.Cfds -> titleList.indexOf(oldCfdsTitle).coerceAtLeast(0)
            is ProductSelection.Perpetual -> titleList.indexOf(perpTitle).takeIf { it >= 0 } ?: 1
        }
    }

    /**
     * This is declared after onSymbolSearchProductSelected but is initialized during construction,
     * before any call to that method.
     */
    private val _switchTradeTabIndex = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val switchTradeTabIndex: SharedFlow<Int> = _switchTradeTabIndex.asSharedFlow()

    /**
     * 当订单数量改变时更新持仓数量
     */
    fun updatePositionOrderCount() {
        val positionOrderService = PerpetualManager.orderServices().positionService()//持仓数量
        val orderWebSocketService = PerpetualManager.orderServices().webSocketService()
        // Positions are counted only when both the position list and the WebSocket have loaded
        // successfully; any other load state reports 0.
        val count = if (positionOrderService.positionsLoadState().value == DataState.Success && orderWebSocketService.loadState().value == DataState.Success) {
            positionOrderService.positions().size
        } else 0
        val oldValue = _positionOrderCount.value
        // The count is written only on a change, so observers are not notified again with the same
        // count. setValue must run on the main thread.
        if(oldValue == null || count != oldValue) _positionOrderCount.value = count
    }

    /**
     * 当订单数量改变时更新挂单数量
     */
     fun updatePendingOrdersCount() {
        val orderCacheService = PerpetualManager.orderServices()
        val openOrderWebSocketService = orderCacheService.openOrderService()//挂单数量
        val klineWSServiceService = orderCacheService.webSocketService()
        // Pending orders follow the same rule as positions: open orders are counted only when both
        // the open-order list and the WebSocket report Success.
        val count = if ( openOrderWebSocketService.openOrdersLoadState().value == DataState.Success
            && klineWSServiceService.loadState().value == DataState.Success) {
            openOrderWebSocketService.openOrders().size
        } else 0
        val oldValue = _pendingOrdersCount.value
        // As with positions, an unchanged count is not re-posted, and a null old value is always
        // overwritten.
        if(oldValue == null || count != oldValue) _pendingOrdersCount.value = count
    }
}
