/*
 * Holds the state of the price-alert manage screen: the host tabs, whether the first skeleton load
 * has finished, edit mode, the count for each tab and the selected tab index. resolveHostTabs
 * fixes the tab list the first time it is called. priceAlertTabsInitialLoadDone combines that list
 * with two flags that can only go from false to true, so it turns true once every shown tab has
 * finished loading. The combined flow stays active for five seconds after its last subscriber
 * leaves. The counts, edit flag and tab index are plain LiveData updated through postValue.
 */
package com.quavalor.vau.home.profile.activity.pricealert.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import unnamed.PriceAlertTabType
import unnamed.SettableLiveData

/**
 * 价格预警管理页：宿主 Tab（CFD / 永续）、初始骨架加载状态、编辑状态与各 Tab 数量。
 */
class PriceAlertsManageViewModel : BaseViewModel() {

    /**
     * Set by the notify methods and never set back to false, so the first load is counted only
     * once per ViewModel.
     */
    private val cfdPriceAlertListInitialLoadDone = MutableStateFlow(false)
    private val perpPriceAlertListInitialLoadDone = MutableStateFlow(false)
    private val hostTabsFlow = MutableStateFlow<List<PriceAlertTabType>?>(null)

    /**
     * 双 Tab 骨架屏需都结束；单 CFD 不等待永续。
     */
    val priceAlertTabsInitialLoadDone: StateFlow<Boolean> = combine(
        hostTabsFlow,
        cfdPriceAlertListInitialLoadDone,
        perpPriceAlertListInitialLoadDone
    ) { hostTabs, cfdDone, perpDone ->
        when {
            // Until resolveHostTabs stores a list, the result is false whatever the flags say.
            hostTabs == null -> false
            // For example, with tabs [CFD, PERP], cfdDone true and perpDone false, the result
            // stays false until the perpetual tab also reports.
            hostTabs.contains(PriceAlertTabType.PERP) -> cfdDone && perpDone
            else -> cfdDone
        }
    }.distinctUntilChanged().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    fun notifyCfdPriceAlertListSkeleton() {
        // Later calls find the flag already true and leave it unchanged.
        if (!cfdPriceAlertListInitialLoadDone.value) {
            cfdPriceAlertListInitialLoadDone.value = true
        }
    }

    fun notifyPerpPriceAlertListSkeleton() {
        if (!perpPriceAlertListInitialLoadDone.value) {
            perpPriceAlertListInitialLoadDone.value = true
        }
    }

    /**
     * @param hasPerpAccount 是否已开通永续合约账户。
     */
    fun resolveHostTabs(hasPerpAccount: Boolean): List<PriceAlertTabType> {
        // The first result is cached. If the first call passes false, a later call with true still
        // returns [CFD].
        hostTabsFlow.value?.let { return it }
        val tabs = mutableListOf(PriceAlertTabType.CFD)
        if (hasPerpAccount) {
            tabs.add(PriceAlertTabType.PERP)
        }
        hostTabsFlow.value = tabs
        return tabs
    }

    /**
     * Before resolution this returns CFD only but stores nothing, so the combined load flow still
     * waits for resolveHostTabs.
     */
    fun getHostTabs(): List<PriceAlertTabType> = hostTabsFlow.value ?: listOf(PriceAlertTabType.CFD)

    /**
     * Starts in non-edit mode; updateEdit changes it.
     */
    private val _isEditLiveData = SettableLiveData(false)
    val isEditLiveData: LiveData<Boolean> = _isEditLiveData

    private val _cfdCount = SettableLiveData(0)
    val cfdCount: LiveData<Int> = _cfdCount

    private val _perpCount = SettableLiveData(0)
    val perpCount: LiveData<Int> = _perpCount

    /**
     * Starts at index 0, the first host tab, which is always CFD.
     */
    private val _priceAlertsHostTabIndex = SettableLiveData(0)
    val priceAlertsHostTabIndex: LiveData<Int> = _priceAlertsHostTabIndex

    fun updateEdit(isEdit: Boolean) {
        _isEditLiveData.postValue(isEdit)
    }

    fun updateCfdCount(count: Int) {
        _cfdCount.postValue(count)
    }

    fun updatePerpCount(count: Int) {
        _perpCount.postValue(count)
    }

    fun updateTabIndex(index: Int) {
        _priceAlertsHostTabIndex.postValue(index)
    }
}
