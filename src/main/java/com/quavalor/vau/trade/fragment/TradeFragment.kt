/*
 * Runs the trade screen's top tab bar and shows one child fragment per tab title in the container.
 * The tab list lives in the activity-scoped TradeViewModel.titleList, so it outlasts this
 * fragment's view. refreshTabs, refreshCopyTab and updatePerpetualTab add or remove titles from a
 * fixed set of three, rebuild or edit the tab views, and pick the current item from
 * pendingTabIndex or a saved index. Each selection goes through onTabSelected, which persists the
 * index, updates the header buttons and red dots, and ends in notifyTabSelected to swap the
 * visible child. FlowCache events and view-model flows drive tab switches and app-bar expansion,
 * while SpManager seen flags and dismiss listeners chain the copy-tab, agent and signal-center
 * guide tooltips.
 */
package com.quavalor.vau.trade.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.home.MainViewModel
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.fragment.TradeEntryFragment
import com.quavalor.vau.perp.setting.dialog.PerpTradeMoreBottomDialog
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.activity.TradeSettingActivity
import com.quavalor.vau.trade.databinding.LayoutCopyViewStubTopGuideViewBinding
import com.quavalor.vau.trade.databinding.LayoutMarketViewStubTopGuideViewBinding
import com.quavalor.vau.trade.databinding.TradeFragmentTradeBinding
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.widget.MiniKBottomPanelView
import com.torrovo.ui.component.AuToolTip
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountSwitchEvent
import unnamed.AgentStatusStore
import unnamed.AppBarExpandEvent
import unnamed.AppEventTracker
import unnamed.CfdsTabEvent
import unnamed.CfdsTabExpandEvent
import unnamed.CfdsTabReselectEvent
import unnamed.CfdsTabResetEvent
import unnamed.CfdsTabRestoreEvent
import unnamed.CfdsTabSelectEvent
import unnamed.CopyTabOpenEvent
import unnamed.CopyTabSelectEvent
import unnamed.CopyTabShowEvent
import unnamed.DefaultAction
import unnamed.DismissTooltipEvent
import unnamed.FlowCache
import unnamed.FxProvider
import unnamed.GuideAnchorProvider
import unnamed.InsetsParams
import unnamed.LoginEvent
import unnamed.Logger4
import unnamed.NavigateToTradeEntry
import unnamed.PageLifecycleHub
import unnamed.PageTracker
import unnamed.PerpVisibilityStore
import unnamed.PerpetualSwitch
import unnamed.PerpetualTabEvent
import unnamed.PreloadTaskManager
import unnamed.PromoterEnabledEvent
import unnamed.RefreshTabEvent
import unnamed.RouterGateway
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.StringResolver
import unnamed.TabEvent
import unnamed.TabRefreshEvent
import unnamed.TabStyle
import unnamed.ThemeColors3
import unnamed.TradeEventLogger
import unnamed.TradeRoute
import unnamed.TradeTracker
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.observeEvents
import unnamed.setDebouncedClickListener
import unnamed.setVisibilityIfChanged
import unnamed.setVisibleOrGone
import unnamed.setupTabs
import unnamed.updateTabs

class TradeFragment : BaseMvvmBindingFragment<TradeFragmentTradeBinding>(),
    GuideAnchorProvider {
    /**
     * Points GuideAnchorProvider at the signal center entry button.
     */
    override val guideAnchor: View
        get() = binding.ivSignalCenterEntry

    /**
     * Activity-scoped, so titleList, the guide flags and the replay/switch flows are the same
     * instance across view recreation and for other fragments of the activity.
     */
    private val tradeViewModel: TradeViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Each tab title doubles as the key for its child fragment tag, so the same string identifies
     * a tab in titleList, childFragmentManager and the known-title set.
     */
    private val perpetualTabTitle: String by lazy { StringResolver.getString(R.string.perpetual) }
    private val copyTabTitle: String by lazy { StringResolver.getString(R.string.old_copy) }
    /**
     * -1 means no pending target. Tab-switch handlers set it before selecting, and refreshTabs
     * consumes it and resets it to -1, falling back to the saved index otherwise.
     */
    private var pendingTabIndex: Int = -1
    private var tabClickEnabled: Boolean = true
    /**
     * Kept by onAppBarOffsetChanged. Every guide tooltip checks it and stays hidden while the bar
     * is collapsed.
     */
    private var appBarExpanded: Boolean = true
    private var agentGuideTooltip: AuToolTip? = null
    /**
     * Holds whichever of the copy-tab guide or the signal-center guide was created last, so every
     * dismiss through this field closes the current one of the two.
     */
    private var copyGuideTooltip: AuToolTip? = null
    /**
     * Position of the child fragment currently shown. It is set only at the end of
     * notifyTabSelected, shifted by updatePerpetualTab, and reset to -1 in onDestroyView.
     */
    private var selectedTabIndex = -1
    /**
     * Mirrors AgentStatusStore's flow and is one of the three conditions in updateAgentButtons.
     */
    private var agentEnabled = false
    /**
     * Set to true by PromoterEnabledEvent and never set back to false in this class.
     */
    private var promoterEnabled = false
    /**
     * The only titles addTabTitle accepts. notifyTabSelected and onDestroyView also iterate it to
     * find child fragments by tag.
     */
    private val tabTitleSetLazy: Set<String> by lazy { buildTabTitleSet() }

    override fun needsBindingPlugin(): Boolean {
        return true
    }

    /**
     * Subscribes to event-bus flows scoped to the view lifecycle. Refresh, account-switch and
     * login events each re-expand the app bar and recompute the header buttons. They then push a
     * replay event that onViewReady handles only while RESUMED.
     */
    private fun collectViewModelEvents() {
        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                DefaultAction::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) { binding.appBarLayout.setExpanded(true, true) }

        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                TabRefreshEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            binding.appBarLayout.setExpanded(true, true)
            updateSignalEntryVisibility()
            updateAgentButtons()
            // The copy-tab refresh is deferred through the view model so refreshCopyTab runs when
            // the view is resumed, not while it may be stopped.
            tradeViewModel.sendReplayEvent("EVENT_REFRESH_TAB")
        }

        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                AccountSwitchEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            binding.appBarLayout.setExpanded(true, true)
            updateSignalEntryVisibility()
            updateAgentButtons()
            tradeViewModel.sendReplayEvent("EVENT_REFRESH_TAB")
        }

        // repeatOnLifecycle restarts the collection on every STARTED and cancels it on stop, so
        // agentEnabled and the agent button catch up after each return to the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AgentStatusStore.getAgentEnabledFlow().collect { enabled ->
                    agentEnabled = enabled
                    updateAgentButtons()
                }
            }
        }

        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                LoginEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            binding.appBarLayout.setExpanded(true, true)
            updateSignalEntryVisibility()
            updateAgentButtons()
            tradeViewModel.sendReplayEvent("EVENT_REFRESH_TAB")
        }
        // Closes only the tooltip held in copyGuideTooltip; the agent guide is left open.
        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                DismissTooltipEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            binding.appBarLayout.setExpanded(true, true)
            copyGuideTooltip?.dismiss()
        }
    }

    /**
     * Bound to the fragment's own lifecycle rather than the view's, and read from the sticky flow.
     * Unlike the CfdsTabSelectEvent handler, it does not call removeSticky.
     */
    private fun observeCopyTabChanges() {
        bindLifecycle(
            FlowCache.asStickyFlow(
                TabEvent::class
            ), this, Lifecycle.State.CREATED, null
        ) {
            // pendingTabIndex is set first so that a later refreshTabs still lands on the copy
            // tab.
            pendingTabIndex = findCopyTabIndex()
            binding.mTabLayout.setCurrentItem(findCopyTabIndex(), notify = true)
        }
    }

    /**
     * Routes NavigateToTradeEntry to the CFDs tab when the perpetual gray rule is off, otherwise
     * to the perpetual tab. With titles [CFDs, Perpetual, Copy], perpIndex is 1 and the tab is
     * selected. With no perpetual title, indexOf gives -1, the range check fails and nothing
     * changes.
     */
    private fun observeTabIndexChanges() {
        bindLifecycle(
            FlowCache.asStickyFlow(
                NavigateToTradeEntry::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            if (!SpManager.isPerpTabGrayRuleEnabled()) {
                binding.appBarLayout.setExpanded(true, true)
                pendingTabIndex = findCfdsTabIndex()
                binding.mTabLayout.setCurrentItem(findCfdsTabIndex(), notify = true)
                return@bindLifecycle
            }
            val tabCount = countTabs()
            val perpIndex = findPerpetualTabIndex()
            if (perpIndex in 0..<tabCount) {
                binding.appBarLayout.setExpanded(true, true)
                pendingTabIndex = perpIndex
                binding.mTabLayout.setCurrentItem(perpIndex, notify = true)
            }
        }
    }

    /**
     * Pushes the whole root down by the system bars' top inset through its top margin. It then
     * builds the tabs and starts listening for trade-entry navigation.
     */
    override fun initView() {
        Insetter.builder()
            .setOnApplyInsetsListener { view: View, insets: WindowInsetsCompat, insetsParams: InsetsParams ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, systemInsets.top, 0, 0)
                binding.root.layoutParams = layoutParams
            }
            .applyToView(binding.root)
        refreshTabs()
        // Unbound again with null at the end of onDestroyView.
        PageLifecycleHub.bind(this)
        observeTabIndexChanges()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Handles refresh requests only while RESUMED. After handling one, it clears the view
        // model's replay cache so the same request is not handled again on the next collection.
        viewLifecycleOwner.lifecycleScope.launch {
            tradeViewModel.replayEventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    if (event == "EVENT_REFRESH_TAB") {
                        refreshCopyTab()
                        tradeViewModel.clearReplayCache()
                    }
                }
        }
        viewLifecycleOwner.observeEvents(
            arrayOf(CopyTabShowEvent::class, CopyTabOpenEvent::class), true
        ) {
            // Posted to the tab layout's queue so the switch runs after any tab rebuild already
            // queued on it.
            binding.mTabLayout.post {
                pendingTabIndex = findCopyTabIndex()
                binding.mTabLayout.setCurrentItem(findCopyTabIndex(), notify = true)
            }
        }
        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                TradeRoute::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) { binding.appBarLayout.setExpanded(true, true) }
        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                AppBarExpandEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) { binding.appBarLayout.setExpanded(true, true) }
        // All four CFDs events lead to the same reset to the CFDs tab.
        viewLifecycleOwner.observeEvents(
            arrayOf(
                CfdsTabEvent::class,
                CfdsTabReselectEvent::class,
                CfdsTabRestoreEvent::class,
                CfdsTabResetEvent::class
            ), true
        ) { resetToCfdsTab() }
        // The sticky event is not removed here, unlike the select events below.
        bindLifecycle(
            FlowCache.asStickyFlow(
                CfdsTabExpandEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) { selectCfdsTabExpanded() }
        bindLifecycle(
            FlowCache.asStickyFlow(
                CfdsTabSelectEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            // The sticky event is removed after handling so that a later subscription does not
            // select the tab again.
            selectCfdsTab()
            FlowCache.removeSticky(CfdsTabSelectEvent::class)
        }
        bindLifecycle(
            FlowCache.asStickyFlow(
                CopyTabSelectEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            selectCopyTab()
            FlowCache.removeSticky(CopyTabSelectEvent::class)
        }
        bindLifecycle(
            FlowCache.asReadOnlyFlow(
                PromoterEnabledEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) {
            // Visibility is decided before promoterEnabled is set. Once it is set, later
            // updateSignalEntryVisibility calls keep the entry visible on the copy tab.
            binding.ivSignalCenterEntry.setVisibleOrGone(selectedTabIndex == findCopyTabIndex())
            promoterEnabled = true
            showAgentGuideIfNeeded()
            showSignalGuideIfNeeded()
        }
        bindLifecycle(
            FlowCache.asStickyFlow(
                PerpetualTabEvent::class
            ), viewLifecycleOwner, Lifecycle.State.CREATED, null
        ) { event ->
            updatePerpetualTab(event.visible)
        }
        observeCopyTabChanges()
        collectViewModelEvents()
    }

    /**
     * Reuses a view that PreloadTaskManager already inflated for this layout. Binding is set by
     * hand and PageTracker attached, so the base inflation is skipped. Without a cached view, the
     * base class inflates as usual.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val cachedView = PreloadTaskManager.obtainView(TradeR.layout.trade_fragment_trade)
        if (cachedView != null) {
            val binding = TradeFragmentTradeBinding.bind(cachedView)
            this.binding = binding
            PageTracker.attach(this, this.binding)
            return binding.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Wires the tab-switch flow, the header click handlers and the app-bar offset tracking.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected with the fragment's own lifecycle at STARTED inside the view's scope.
            // Out-of-range indexes are ignored: with 3 tabs, index 3 or -1 does nothing.
            tradeViewModel.switchTradeTabIndex
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { index ->
                    if (index >= 0 && index < countTabs()) {
                        binding.mTabLayout.setCurrentItem(index, notify = true)
                    }
                }
        }
        binding.ivSignalCenterEntry.setDebouncedClickListener { v: View ->
            this.onSignalCenterClick(
                v
            )
        }
        binding.ivAgent.setDebouncedClickListener { v: View -> this.onAgentClick(v) }
        binding.ivSettingTrade.setDebouncedClickListener { v: View ->
            this.onSettingClick(
                v
            )
        }
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
                this.onAppBarOffsetChanged(
                    appBarLayout,
                    verticalOffset
                )
            }
        )
    }

    /**
     * Chooses the route and the tracked button name from the same provider check, so both always
     * match.
     */
    private fun onSignalCenterClick(v: View) {
        val path = if (UserSession.isSignalProvider()) {
            "/copytrade/signal_center"
        } else {
            "/copytrade/become_signal"
        }
        RouterLauncher.postOpen(path)

        val properties = JSONObject()
        properties.put(
            "button_name",
            if (UserSession.isSignalProvider()) "Signal Center" else "Become Signal"
        )
        SensorsTracker.trackWithProperties("CopyTradePage_Overview_Click", properties)
    }

    /**
     * The red dot is cleared before the login gate, so it goes away even when the tap leads to
     * login.
     */
    fun onAgentClick(view: View?) {
        dismissAgentRedDot()
        if (!UserSession.isLogin()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        RouterLauncher.postOpen("/copytrade/public_agent")
    }

    /**
     * Tracks the click, sends logged-out users to login, then acts by the selected tab. CFDs opens
     * TradeSettingActivity, perpetual opens the more dialog and copy opens the copy settings
     * through the router. Each branch also tracks its own event.
     */
    fun onSettingClick(view: View?) {
        TradeEventLogger.trackSettingClick()
        if (!UserSession.isLogin()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }

        if (selectedTabIndex == findCfdsTabIndex()) {
            // 合约Tab
            AppEventTracker.logContractTopClick("More")
            if (!UserSession.isLogin()) {
                RouterLauncher.postOpen("/account/login_pwd")
            } else {
                startActivity(Intent(requireActivity(), TradeSettingActivity::class.java))
            }
        } else if (selectedTabIndex == findPerpetualTabIndex()) {
            showMoreDialog()
            val moreAttrs = JSONObject()
            moreAttrs.put("button_name", "More Setting")
            TradeTracker.trackPerpetualTabClick(moreAttrs)
        } else if (selectedTabIndex == findCopyTabIndex()) {
            RouterGateway.build("/copytrade/provider")
                .setMethodName("checkStateAndOpenCopySetting")
                .open()
            val copyAttrs = JSONObject()
            copyAttrs.put("button_name", "Setting")
            SensorsTracker.trackWithProperties("CopyTradePage_Overview_Click", copyAttrs)
        }
    }

    /**
     * Only a zero offset, fully expanded, counts as expanded. Any collapse at all sets the flag
     * false.
     */
    fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarExpanded = verticalOffset == 0
    }

    /**
     * Set true by every showSignalGuideIfNeeded call, even one that returns early.
     * dismissAgentGuide uses it to retry the signal guide once the agent guide closes.
     */
    private var signalGuidePending: Boolean? = false

    /**
     * Skips the copy guide once it has been seen. Otherwise it posts to the tab layout so the tab
     * child views exist when the tooltip is anchored.
     */
    private fun scheduleCopyGuide() {
        if (SpManager.isCopyGuide()) {
            return
        }
        binding.mTabLayout.post { showCopyGuide() }
    }

    /**
     * Early returns leave the seen flag unsaved, so the next scheduleCopyGuide tries again. Once
     * the try block is reached, the flag is saved whether or not showing succeeded.
     */
    private fun showCopyGuide() {
        if (isHidden) return
        if (copyGuideTooltip?.isShowing == true) return
        val copyTabIndex = tradeViewModel.titleList.indexOf(copyTabTitle)
        // No child views means the tabs have not been built yet, so there is nothing to anchor to.
        if (binding.mTabLayout.childCount == 0) return
        if (copyTabIndex < 0 || copyTabIndex >= binding.mTabLayout.childCount) {
            return
        }
        // Waits while the mini-K or the other view-model guide is showing, or while the app bar is
        // collapsed.
        if (tradeViewModel.miniKGuideIsShow || !appBarExpanded || tradeViewModel.au2GuideIsShow) {
            return
        }
        try {
            // Scrolls the tab strip to the copy tab before the tooltip is anchored to that tab's
            // child view.
            binding.mTabLayout._scrollToTarget(copyTabIndex, false)
            val guideBinding =
                LayoutMarketViewStubTopGuideViewBinding.inflate(layoutInflater)
            guideBinding.guideText.text = resources.getString(R.string.you_can_switch_copy_here)
            copyGuideTooltip = AuToolTip(requireContext(), null).apply {
                setContentPaddingDp(.0f, .0f, .0f, .0f)
            }
            copyGuideTooltip?.setTooltipBackgroundColor(ThemeColors3.bgInverseColor())
            copyGuideTooltip?.addView(guideBinding.root)
            copyGuideTooltip?.showAt(
                binding.mTabLayout.getChildAt(copyTabIndex),
                AuToolTip.Anchor.BOTTOM, true
            )
            // Cleared again in onCopyGuideDismissed.
            tradeViewModel.copyGuideIsShow = true
            copyGuideTooltip?.let {
                it.setOnDismissListener { onCopyGuideDismissed() }
            }
            guideBinding.mGuideClose.setOnClickListener {
                onCopyGuideCloseClick(
                    it
                )
            }
            // Auto-dismisses after 3000 ms by calling dismiss on whatever copyGuideTooltip holds
            // at that moment.
            binding.root.postDelayed({ hideCopyGuideDelayed() }, 3000L)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
        SpManager.saveCopyGuideSeen()
    }

    /**
     * Continues the guide chain to the signal guide when the copy tab is selected. Otherwise it
     * emits RefreshTabEvent.
     */
    private fun onCopyGuideDismissed() {
        tradeViewModel.copyGuideIsShow = false
        if (selectedTabIndex == findCopyTabIndex()) {
            showSignalGuideIfNeeded()
        } else {
            FlowCache.tryEmit(RefreshTabEvent)
        }
    }

    private fun onCopyGuideCloseClick(view: View?) {
        copyGuideTooltip?.let {
            it.dismiss()
        }
    }

    /**
     * Saving the seen flag only on dismissal means a signal guide that never got shown is offered
     * again later.
     */
    private fun onSignalGuideDismissed() {
        SpManager.saveSignalCenterEntryGuideSeen()
    }

    private fun onSignalGuideCloseClick(view: View?) {
        copyGuideTooltip?.let {
            it.dismiss()
        }
    }

    private fun hideSignalGuideDelayed() {
        copyGuideTooltip?.let {
            it.dismiss();
        }
    }

    private fun hideCopyGuideDelayed() {
        copyGuideTooltip?.let {
            it.dismiss();
        }
    }

    /**
     * 获取永续Tab索引
     */
    private fun findPerpetualTabIndex() = tradeViewModel.titleList.indexOf(perpetualTabTitle)

    /**
     * 获取CFDS索引
     */
    fun findCfdsTabIndex() = tradeViewModel.titleList.indexOf(StringResolver.getString(R.string.old_cfds))
        .coerceAtLeast(0)

    /**
     * 获取跟单且tab索引
     */
    fun findCopyTabIndex() = tradeViewModel.titleList.indexOf(copyTabTitle)

    /**
     * Inserts a known title once, at a position in 0..size, where size means append. With
     * titleList [CFDs], adding perpetual at 1 gives [CFDs, Perpetual]. With an empty list,
     * position 1 is out of range and nothing is added. Only the list changes; callers rebuild or
     * update the tab views.
     */
    private fun addTabTitle(title: String, position: Int) {
        if (getTabTitleSet().contains(title).not()) {
            return
        }
        if (tradeViewModel.titleList.contains(title)) {
            return
        }
        if (position < 0 || position > tradeViewModel.titleList.size) {
            return
        }
        tradeViewModel.titleList.add(position, title)
    }

    /**
     * Drops the title from titleList and removes its child fragment by tag. The tab view is left
     * in place, so callers remove it or rebuild the tabs.
     */
    private fun removeTabFragment(title: String) {
        val index = tradeViewModel.titleList.indexOf(title)
        if (index < 0 || index >= tradeViewModel.titleList.size) {
            return
        }
        tradeViewModel.titleList.removeAt(index)
        val childManager = childFragmentManager
        val fragment = childManager.findFragmentByTag(getTabFragmentTag(title))
        if (fragment != null) {
            childManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Ties each child fragment to its title so it can be found again across selections.
     */
    private fun getTabFragmentTag(title: String): String {
        return "trade_tab_$title"
    }

    /**
     * Perpetual goes in at index 1 when its switch is on. The copy tab is removed only when
     * isShowCopy is explicitly false. It is appended when isShowCopy is true, or when that is null
     * and copy trading is enabled. The tabs are then rebuilt, and pendingTabIndex, or else the
     * saved index, is selected.
     */
    fun refreshTabs() {
        tabClickEnabled = true
        if (PerpetualSwitch.isEnabled()) {
            addTabTitle(perpetualTabTitle, 1)
        }
        if (SpManager.isShowCopy() == false) {
            removeTabFragment(copyTabTitle)
        } else if (SpManager.isShowCopy() == true || UserSession.isCopyTradeEnabled()) {
            addTabTitle(copyTabTitle, tradeViewModel.titleList.size)
        }
        binding.mTabLayout.setupTabs(tradeViewModel.titleList, TabStyle.PRIMARY) { position ->
            onTabSelected(position)
        }
        if (-1 == pendingTabIndex) {
            binding.mTabLayout.setCurrentItem(readSavedTabIndex(), notify = true)
        } else {
            binding.mTabLayout.setCurrentItem(pendingTabIndex, notify = true)
            pendingTabIndex = -1
        }
        scheduleCopyGuide()
    }

    /**
     * Falls back to a full refreshTabs when no tab views exist yet. Otherwise it edits only the
     * copy tab. Here a null isShowCopy counts as hidden, but a missing title is only removed when
     * it is present.
     */
    fun refreshCopyTab() {
        if (binding.mTabLayout.childCount == 0) {
            refreshTabs()
            return
        }
        val showCopy = SpManager.isShowCopy() == true
        val contains = tradeViewModel.titleList.contains(copyTabTitle)
        if (showCopy && !contains) {
            addTabTitle(copyTabTitle, tradeViewModel.titleList.size)
            binding.mTabLayout.updateTabs(tradeViewModel.titleList)
        } else if (!showCopy && contains) {
            // The selection moves to CFDs before the copy tab goes away, so it never rests on a
            // removed tab.
            if (selectedTabIndex == findCopyTabIndex()) {
                binding.mTabLayout.setCurrentItem(findCfdsTabIndex())
            }
            // The index is read before removeTabFragment drops the title, so the tab view and the
            // list entry at that index are the same tab.
            val index = tradeViewModel.titleList.indexOf(copyTabTitle)
            binding.mTabLayout.removeViewAt(index)
            removeTabFragment(copyTabTitle)
            PerpVisibilityStore.setVisible(false)
        }
        scheduleCopyGuide()
    }

    /**
     * Persists the position, publishes it to mainViewModel.tradeIndex, and sets the
     * PerpVisibilityStore flag true only on the copy tab. It then configures the header buttons
     * per tab. selectedTabIndex still holds the old tab until notifyTabSelected runs at the end,
     * which is why the copy branch passes position explicitly.
     */
    fun onTabSelected(position: Int) {
        setSelectedTabIndexPending(position)
        mainViewModel.tradeIndex.value = position
        PerpVisibilityStore.setVisible(position == findCopyTabIndex())
        // findCfdsTabIndex falls back to 0, so without a CFDs title, position 0 takes this branch.
        if (position == findCfdsTabIndex()) {
            TradeEventLogger.trackContractTabClick()
            binding.ivSignalCenterEntry.setVisibilityIfChanged(View.GONE)
            binding.ivAgent.setVisibilityIfChanged(View.GONE)
            binding.ivAgentRedDot.setVisibleOrGone(false)
            binding.ivRedDot.setVisibleOrGone(SpManager.isTradeSettingRedDot())
            tabClickEnabled = false
            AppEventTracker.logContractTopClick("ContractTab")
        } else if (position == findPerpetualTabIndex()) {
            val attrs = JSONObject()
            attrs.put("button_name", "Perpetual")
            TradeTracker.trackPerpetualTabClick(attrs)
            binding.ivSignalCenterEntry.setVisibilityIfChanged(View.GONE)
            binding.ivRedDot.setVisibleOrGone(false)
            binding.ivAgent.setVisibilityIfChanged(View.GONE)
            binding.ivAgentRedDot.setVisibleOrGone(false)
        } else if (position == findCopyTabIndex()) {
            updateSignalEntryVisibility(position)
            updateAgentButtons(position)
            showAgentGuideIfNeeded()
            showSignalGuideIfNeeded()
            binding.ivRedDot.setVisibleOrGone(false)
            SensorsTracker.trackWithProperties("App_Trade_Copy_Click")
            AppEventTracker.logContractTopClick("CopyTab")
        }
        notifyTabSelected(position)
    }

    /**
     * Re-selecting the current index or an unknown position does nothing. Otherwise the chosen
     * child is created lazily under its tag, shown and allowed to reach RESUMED. Every other known
     * child is hidden and capped at STARTED, all in one commit, and selectedTabIndex is updated
     * right after.
     */
    private fun notifyTabSelected(position: Int) {
        val title = tradeViewModel.titleList.getOrNull(position)
        if (title == null || position == selectedTabIndex) {
            return
        }
        val childManager = childFragmentManager
        val containerId = binding.flTradeContainer.id
        val tag = getTabFragmentTag(title)
        val transaction = childManager.beginTransaction()
        var fragment = childManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createTabFragment(title)
            transaction.add(containerId, fragment, tag)
        }
        transaction.show(fragment)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // 隐藏其余Tab的页面并限制其生命周期
        for (otherTitle in getTabTitleSet() - title) {
            val other = childManager.findFragmentByTag(getTabFragmentTag(otherTitle))
            if (other != null && other != fragment) {
                transaction.hide(other)
                transaction.setMaxLifecycle(other, Lifecycle.State.STARTED)
            }
        }
        transaction.commit()
        selectedTabIndex = position
    }

    /**
     * Maps a title to its page. The copy page comes from the router, and a plain Fragment is used
     * when the router returns null or the title is unknown.
     */
    private fun createTabFragment(title: String): Fragment {
        if (TextUtils.equals(title, StringResolver.getString(R.string.old_cfds))) {
            return OrderThemeFragment()
        }
        if (TextUtils.equals(title, perpetualTabTitle)) {
            return TradeEntryFragment()
        }
        if (TextUtils.equals(title, copyTabTitle)) {
            val fragment = RouterGateway.build("/copytrade/main").getInstance().getFragment()
            return fragment ?: Fragment()
        }
        return Fragment()
    }

    /**
     * Showing inserts perpetual at index 1, and a selection at or after 1 shifts up one: [CFDs,
     * Copy] with Copy at 1 becomes [CFDs, Perpetual, Copy] with Copy at 2. Hiding moves off the
     * tab if it is selected and removes its view and fragment. Later selections shift down: Copy
     * at 2 becomes 1.
     */
    private fun updatePerpetualTab(show: Boolean) {
        val contains = tradeViewModel.titleList.contains(perpetualTabTitle)
        if (show && !contains) {
            addTabTitle(perpetualTabTitle, 1)
            binding.mTabLayout.updateTabs(tradeViewModel.titleList)
            val current = selectedTabIndex
            if (current >= 1) {
                selectedTabIndex = current + 1
            }
            val target = selectedTabIndex
            // The target is captured now, so the posted reselection uses the index computed here.
            binding.mTabLayout.post { binding.mTabLayout.setCurrentItem(target, notify = false) }
            return
        }
        if (!show && contains) {
            val index = tradeViewModel.titleList.indexOf(perpetualTabTitle)
            if (selectedTabIndex == index) {
                binding.mTabLayout.setCurrentItem(findCfdsTabIndex())
            }
            binding.mTabLayout.removeViewAt(index)
            removeTabFragment(perpetualTabTitle)
            val current = selectedTabIndex
            if (current > index && index >= 0) {
                selectedTabIndex = current - 1
            }
        }
    }

    /**
     * Shown only for signal providers or once promoterEnabled is set, and then only on the copy
     * tab. Position defaults to the current selection.
     */
    private fun updateSignalEntryVisibility(position: Int = this.selectedTabIndex) {
        val shouldShow = UserSession.isSignalProvider() || promoterEnabled
        if (!shouldShow) {
            binding.ivSignalCenterEntry.setVisibleOrGone(false)
            return
        }
        binding.ivSignalCenterEntry.setVisibleOrGone(position == findCopyTabIndex())
    }

    /**
     * Skips once the agent guide has been seen. Otherwise it posts so the agent button's
     * visibility and layout are settled first.
     */
    private fun showAgentGuideIfNeeded() {
        if (SpManager.isAgentEntryGuide()) {
            return
        }
        binding.ivAgent.post { showAgentGuide() }
    }

    /**
     * Shows nothing unless the fragment is attached with a view, not hidden and not already
     * showing this guide. The app bar must be expanded and the agent button visible. The user must
     * be logged out or promoterEnabled must be true. On success the seen flag is saved only on
     * dismissal; if showing throws, it is saved at once so the guide is not retried.
     */
    private fun showAgentGuide() {
        if (!isAdded || view == null || context == null || isHidden) {
            return
        }
        if (agentGuideTooltip?.isShowing == true) {
            return
        }
        // 顶部栏展开、代理按钮可见，且未登录或已开通推广
        if (!appBarExpanded || binding.ivAgent.visibility != View.VISIBLE ||
            (UserSession.isLogin() && !promoterEnabled)
        ) {
            return
        }
        try {
            val guideBinding = LayoutCopyViewStubTopGuideViewBinding.inflate(layoutInflater)

            // 设置文本最大宽度（当前屏幕宽度的 55%）
            val screenWidth = resources.displayMetrics.widthPixels
            // Text is capped at 55% of screen width: 1080 px gives 594 px.
            guideBinding.guideText.maxWidth = (screenWidth * 0.55f).toInt()
            guideBinding.guideText.text = getString(R.string.join_as_a_promoter_fees)

            agentGuideTooltip = AuToolTip(requireContext(), null).apply {
                setContentPaddingDp(.0f, .0f, .0f, .0f)
            }
            agentGuideTooltip?.let {
                it.setTooltipBackgroundColor(ThemeColors3.bgInverseColor())
                it.setArrowPosition(AuToolTip.ArrowPosition.BOTTOM_END)
                it.addView(guideBinding.root)
                it.showAt(binding.ivAgent, AuToolTip.Anchor.BOTTOM, true)
                it.setOnDismissListener { dismissAgentGuide() }
            }

            guideBinding.mGuideClose.setOnClickListener { onAgentGuideCloseClick(it) }

            // Auto-dismiss after 3000 ms, which also runs dismissAgentGuide through the dismiss
            // listener.
            binding.root.postDelayed({ hideAgentGuideDelayed() }, 3000L)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
            SpManager.saveAgentEntryGuideSeen()
        }
    }

    private fun onAgentGuideCloseClick(view: View?) {
        agentGuideTooltip?.dismiss()
    }

    private fun hideAgentGuideDelayed() {
        agentGuideTooltip?.dismiss()
    }

    /**
     * Marks the guide pending before any check. The signal guide needs the agent guide already
     * seen, the copy guide already shown and its own flag unset, so the order is copy guide, then
     * agent guide, then signal guide.
     */
    private fun showSignalGuideIfNeeded() {
        signalGuidePending = true
        if (SpManager.isSignalCenterEntryGuide() || SpManager.isAgentEntryGuide().not()) {
            return
        }
        if (SpManager.isCopyGuideHasShow().not()) {
            return
        }
        binding.ivSignalCenterEntry.post { showSignalCenterGuide() }
    }

    /**
     * Stored in copyGuideTooltip, so onPause, DismissTooltipEvent and the copy guide's checks see
     * it as the current tooltip. It is shown only on the copy tab, when logged in, with the bar
     * expanded and the entry visible.
     */
    private fun showSignalCenterGuide() {
        if (!isAdded || view == null || context == null || isHidden) {
            return
        }
        // 确保 Tooltip 没有已经在显示中
        if (copyGuideTooltip?.isShowing == true) {
            return
        }
        if (agentGuideTooltip?.isShowing == true) {
            return
        }

        // 检查是否在跟单页
        if (selectedTabIndex != findCopyTabIndex()) {
            return
        }

        // 检查是否满足：已登录、顶部栏展开、信号按钮可见
        if (!UserSession.isLogin() || appBarExpanded.not() ||
            binding.ivSignalCenterEntry.visibility != View.VISIBLE
        ) {
            return
        }

        // 确定提示文本
        val tipText = if (UserSession.isSignalProvider()) {
            getString(R.string.here_you_can_manage_your_strategies)
        } else {
            getString(R.string.here_you_can_share_and_earn_commissions)
        }

        try {
            // Same layout and 55% width cap as the agent guide, anchored under the signal center
            // entry.
            val guideBinding = com.quavalor.vau.trade.databinding.LayoutCopyViewStubTopGuideViewBinding.inflate(layoutInflater)

            // 设置文本最大宽度（当前屏幕宽度的 55%）
            val screenWidth = resources.displayMetrics.widthPixels
            val maxWidth = (screenWidth * 0.55f).toInt()
            guideBinding.guideText.maxWidth = maxWidth
            guideBinding.guideText.text = tipText

            // 创建并配置引导气泡
            copyGuideTooltip = AuToolTip(requireContext(), null).apply {
                setContentPaddingDp(.0f, .0f, .0f, .0f)
            }
            copyGuideTooltip?.let {
                it.setTooltipBackgroundColor(ThemeColors3.bgInverseColor())
                it.setArrowPosition(AuToolTip.ArrowPosition.BOTTOM_END)
                it.addView(guideBinding.root)
                it.showAt(binding.ivSignalCenterEntry, AuToolTip.Anchor.BOTTOM, true)
                it.setOnDismissListener { onSignalGuideDismissed() }
            }

            // 关闭按钮
            guideBinding.mGuideClose.setOnClickListener { onSignalGuideCloseClick(it) }

            // 3 秒后自动关闭气泡
            binding.root.postDelayed({ hideSignalGuideDelayed() }, 3000L)
        } catch (e: Exception) {
            // 异常情况标记为已显示
            Logger4.logThrowable(e)
            SpManager.saveSignalCenterEntryGuideSeen()
        }
    }

    /**
     * Resolved once through tabTitleSetLazy.
     */
    private fun buildTabTitleSet(): Set<String> {
        return setOf(StringResolver.getString(R.string.old_cfds), perpetualTabTitle, copyTabTitle)
    }

    /**
     * Persists the red dot as off and hides it, so updateAgentButtons keeps it hidden from then
     * on.
     */
    private fun dismissAgentRedDot() {
        SpManager.saveTradeAgentRedDot(false)
        binding.ivAgentRedDot.setVisibleOrGone(false)
    }

    /**
     * The seen flag must be saved before the retry, because showSignalGuideIfNeeded returns early
     * while the agent guide is unseen. The pending flag is cleared after the retry, which set it
     * back to true.
     */
    private fun dismissAgentGuide() {
        SpManager.saveAgentEntryGuideSeen()
        if (signalGuidePending == true) {
            showSignalGuideIfNeeded()
            signalGuidePending = false
        }
    }

    fun getTabTitleSet(): Set<String> = tabTitleSetLazy

    fun countTabs(): Int = tradeViewModel.titleList.size

    /**
     * Since findCfdsTabIndex falls back to 0, this is true for index 0 when no CFDs title exists.
     */
    fun isCfdsTabSelected(): Boolean = selectedTabIndex == findCfdsTabIndex()

    /**
     * Expands without animation and keeps the CFDs index pending, so a following refreshTabs still
     * lands on CFDs.
     */
    fun selectCfdsTabExpanded() {
        binding.appBarLayout.setExpanded(true, false)
        binding.mTabLayout.setCurrentItem(findCfdsTabIndex(), notify = true)
        pendingTabIndex = findCfdsTabIndex()
    }

    /**
     * pendingTabIndex is set before selecting, so a refreshTabs that follows keeps this tab.
     */
    fun selectCfdsTab() {
        pendingTabIndex = findCfdsTabIndex()
        binding.mTabLayout.setCurrentItem(findCfdsTabIndex(), notify = true)
    }

    fun selectCopyTab() {
        pendingTabIndex = findCopyTabIndex()
        binding.mTabLayout.setCurrentItem(findCopyTabIndex(), notify = true)
    }

    fun resetToCfdsTab() {
        pendingTabIndex = findCfdsTabIndex()
        binding.mTabLayout.setCurrentItem(findCfdsTabIndex(), notify = true)
    }

    /**
     * Only writes the saved index to SpManager. Neither pendingTabIndex nor selectedTabIndex
     * changes, and refreshTabs reads the value back through readSavedTabIndex.
     */
    fun setSelectedTabIndexPending(position: Int) {
        SpManager.saveTradeTabIndex(position)
    }

    fun readSavedTabIndex(): Int = SpManager.getTradeTabIndex()

    /**
     * The agent button needs the copy tab, agentEnabled and a logged-in user. Its red dot also
     * needs the persisted red-dot flag.
     */
    fun updateAgentButtons(position: Int = selectedTabIndex) {
        val shouldShow = (position == findCopyTabIndex()) && agentEnabled && UserSession.isLogin()
        binding.ivAgent.setVisibleOrGone(shouldShow)
        binding.ivAgentRedDot.setVisibleOrGone(shouldShow && SpManager.isTradeAgentRedDot())
    }


    fun getMiniKPanel(): MiniKBottomPanelView {
        return binding.miniKBottomPanel
    }

    /**
     * The dialog gets the selected product's trimmed symbol, or null when no product is selected.
     */
    fun showMoreDialog() {
        val data = FxProvider.getInstance().getProductState().getSelectedProduct()
        val defaultSymbol = data?.symbol?.trim()
        PerpTradeMoreBottomDialog.Builder(requireActivity())
            .setSymbol(defaultSymbol).build().showDialog()
    }

    /**
     * Removes every known tab child in one commit while still added, because titleList stays in
     * the view model. It resets selectedTabIndex to -1 so the first selection on a new view is not
     * skipped as a repeat.
     */
    override fun onDestroyView() {
        if (isAdded) {
            val childManager = childFragmentManager
            val transaction = childManager.beginTransaction()
            for (title in getTabTitleSet()) {
                val fragment = childManager.findFragmentByTag(getTabFragmentTag(title))
                if (fragment != null) {
                    transaction.remove(fragment)
                }
            }
            transaction.commit()
        }
        selectedTabIndex = -1
        super.onDestroyView()
        PageLifecycleHub.bind(null)
    }

    /**
     * Closes both guide tooltips and clears the PerpVisibilityStore flag while the screen is not
     * in front.
     */
    override fun onPause() {
        super.onPause()
        copyGuideTooltip?.dismiss()
        agentGuideTooltip?.dismiss()
        PerpVisibilityStore.setVisible(false)
    }

    /**
     * Restores the flag for the copy tab and asks the copy provider to query whether copy should
     * show. It then recomputes the CFDs red dot, the header buttons and the three guide attempts,
     * each guarded by its own checks.
     */
    override fun onResume() {
        super.onResume()
        PerpVisibilityStore.setVisible(selectedTabIndex == findCopyTabIndex())
        RouterGateway.build("/copytrade/provider")
            .setMethodName("queryIsShowCopy")
            .open()
        binding.ivRedDot.setVisibleOrGone(
            SpManager.isTradeSettingRedDot() && selectedTabIndex == findCfdsTabIndex()
        )
        updateAgentButtons()
        updateSignalEntryVisibility()
        showAgentGuideIfNeeded()
        scheduleCopyGuide()
        showSignalGuideIfNeeded()
    }

}
