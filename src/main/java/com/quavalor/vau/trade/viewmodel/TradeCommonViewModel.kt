/*
 * Holds trade settings that are shared through one lazily created instance: order list style,
 * order volume unit and market sort mode. The volume unit is read from SpManager at construction
 * and saved back on each change. AtomicReferences keep the latest volume unit and sort mode, so
 * repeated updates are dropped before anything is posted or emitted.
 */
package com.quavalor.vau.trade.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.bean.OrderVolumeType
import kotlinx.coroutines.launch
import unnamed.AppHolder
import kotlinx.coroutines.flow.Flow
import unnamed.ModeChangeEvent
import unnamed.MutableLiveState
import unnamed.StateStoreFactory
import unnamed.ViewModelScopes
import java.util.concurrent.atomic.AtomicReference

class TradeCommonViewModel(app: Application) : AndroidViewModel(app) {

    private val _orderListStyle = MutableLiveData(OrderListStyleConfig.default())
    val orderListStyle: LiveData<OrderListStyleConfig> = _orderListStyle

    /**
     * Uses VOLUME's typeValue as the default, so a missing preference gives VOLUME; any other
     * stored value gives AMOUNT.
     */
    private val orderVolTypeRef = AtomicReference(
        if (SpManager.getOpenPositionUnit(OrderVolumeType.VOLUME.typeValue) != OrderVolumeType.VOLUME.typeValue) {
            OrderVolumeType.AMOUNT
        } else {
            OrderVolumeType.VOLUME
        }
    )

    private val _orderVolumeType = MutableLiveState(orderVolTypeRef.get())
    val orderVolumeType: LiveData<OrderVolumeType> = _orderVolumeType

    fun updateListStyle(cfg: OrderListStyleConfig) {
        // postValue can be called from any thread; LiveData dispatches only the last of several
        // quick posts.
        _orderListStyle.postValue(cfg)
    }

    private val marketSortModeRef = AtomicReference<ModeChangeEvent>()
    private val _marketSortMode = StateStoreFactory.create<ModeChangeEvent>()
    val marketSortMode: Flow<ModeChangeEvent> = _marketSortMode

    fun updateSortMode(change: ModeChangeEvent,forceChange: Boolean = false) {
        // skip repeated modes unless a re-emit is forced
        if (marketSortModeRef.get() == change && !forceChange) return
        marketSortModeRef.set(change)
        // The ref is updated before this launch runs, so a second call made before the emit is
        // still checked against the new value.
        ViewModelScopes.getViewModelCoroutineScope(this).launch {
            _marketSortMode.emit(change)
        }
    }

    fun updateVolumeType(change: OrderVolumeType) {
        // An unchanged unit causes no post and no preference write.
        if (change == orderVolTypeRef.get()) return
        orderVolTypeRef.set(change)
        _orderVolumeType.postValue(change)
        SpManager.saveOpenPositionUnit(change.typeValue)
    }

    val isUseOrderVolumeType: Boolean
        get() = orderVolTypeRef.get() == OrderVolumeType.VOLUME

    companion object {
        /**
         * Built directly with the application rather than through a ViewModelProvider, so every
         * caller shares this single object.
         */
        val lazyInstance: TradeCommonViewModel by lazy { TradeCommonViewModel(AppHolder.getApplication()) }

        val sharedInstance: TradeCommonViewModel
            get() = lazyInstance
    }

}
