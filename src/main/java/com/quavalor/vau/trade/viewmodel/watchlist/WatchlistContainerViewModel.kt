/*
 * Holds watchlist container UI state as two StateFlows: whether the perpetual tab is shown, and
 * the CFD group tab state with its tabs and selected index. The layout is not stored. It is
 * resolved on every read from hostMode and the current perp-tab flag through LayoutResolver, so
 * the layout checks follow any change to either input. needPerpTab only computes a decision, and
 * the caller applies it through setShowPerpTab.
 */
package com.quavalor.vau.trade.viewmodel.watchlist

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.CfdLogger
import unnamed.FeatureSwitches
import unnamed.GroupTabState
import unnamed.HostMode
import unnamed.LayoutMode
import unnamed.LayoutResolver
import unnamed.Logger3
import unnamed.PerpetualManager

/**
 * 合并版自选列表 ViewModel：
 * - 持有 [LayoutMode] 所需的 perpTab 开关 / CFD 组 Tab 状态（选中、组列表）
 *
 * View 层一律根据 [layoutMode] 分支即可。
 */
class WatchlistContainerViewModel : BaseViewModel() {

    /** 宿主模式。 */
    var hostMode: HostMode = HostMode.MARKET


    private val _showPerpTab = MutableStateFlow(false)
    val showPerpTab: StateFlow<Boolean> = _showPerpTab.asStateFlow()

    /**
     * CFD 组 Tab 状态（组列表与选中位）。
     */
    private val _groupTabUi = MutableStateFlow(GroupTabState())
    val groupTabUi: StateFlow<GroupTabState> = _groupTabUi.asStateFlow()

    /** 当前布局是否仅显示 CFD（无永续）。 */
    val isCfdOnlyLayout: Boolean get() = layoutMode() == LayoutMode.CFD_ONLY

    /** 当前布局是否为 CFD 加永续。 */
    val isCfdWithPerpLayout: Boolean get() = layoutMode() == LayoutMode.CFD_WITH_PERP

    /** 根据宿主模式与永续 tab 开关解析出的布局。View 层统一分支用。 */
    fun layoutMode(): LayoutMode = LayoutResolver.resolve(hostMode, _showPerpTab.value)

    /** 永续功能开启且有永续数据时需要显示永续 tab。 */
    fun needPerpTab(): Boolean {
        if (!FeatureSwitches.isPerpetualEnabled()) return false
        // The tab is needed only when the feature switch is on and the cached product list is
        // non-empty. With the switch on but an empty cache, the result is false.
        val hasPerpData: Boolean = PerpetualManager.get().watchListCache().cachedProducts(true).isEmpty().not()
        return hasPerpData
    }

    /** 重置永续 tab 开关与 CFD 组状态。 */
    fun reset() {
        // Restores both flows to their defaults. hostMode is left unchanged.
        _showPerpTab.value = false
        _groupTabUi.value = GroupTabState()
    }

    // ────────────────────────── CFD 组：选中 / 更新 ───────────────────────────

    /** 切中同一个 tab 幂等；越界返回。 */
    fun selectGroupIndex(index: Int) {
        val state = _groupTabUi.value

        // With three tabs, an index of -1 or 3 returns without change, as does reselecting the
        // current index.
        if (index < 0 || index >= state.tabs.size) return
        if (state.selectedIndex == index) return
        _groupTabUi.value = state.copy(selectedIndex = index)
    }

    fun setGroupTabUi(state: GroupTabState) {
        // Replaces the whole state as given; selectedIndex is not checked against tabs here,
        // unlike in selectGroupIndex.
        _groupTabUi.value = state
    }

    fun clearGroupTabs() {
        _groupTabUi.value = GroupTabState()
    }

    fun setShowPerpTab(show: Boolean) {
        // layoutMode() reads this flag, so the resolved layout changes on its next call.
        _showPerpTab.value = show
        Logger3.d(CfdLogger.TradeWatchList, "TradeWatchListVM") { "setShowPerpTab:$show" }
    }
}
