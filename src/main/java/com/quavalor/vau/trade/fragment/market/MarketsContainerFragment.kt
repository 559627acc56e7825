package com.quavalor.vau.trade.fragment.market

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R.drawable
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsContainerBinding
import kotlin.collections.CollectionsKt
import unnamed.FeatureSwitches
import unnamed.FlowCache
import unnamed.ListType
import unnamed.MarketSelectionEvent
import unnamed.MarketSettings
import unnamed.MarketsAnalytics
import unnamed.PagerTabBinder
import unnamed.PerpToggleEvent
import unnamed.PositionMode
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.bindLifecycle
import unnamed.setScrollIndicatorsVisible

/**
 * 市场列表 tab 容器
 */
class MarketsContainerFragment : BaseMvvmBindingFragment<TradeFragmentMarketsContainerBinding>() {

    /**
     * Current tab labels; its size is the page count, and selectTab uses its indices to reject
     * out-of-range requests.
     */
    private var tabTitles: List<String> = emptyList()
    /**
     * The perpetual switch value captured by the last setupPager call; refreshTabs compares it
     * with the live switch to decide whether to rebuild.
     */
    private var perpEnabled = false
    /**
     * A single listener instance, so each unregister call removes the same object that was
     * registered.
     */
    private val pageChangeListener = PageChangeListener()
    /**
     * Returns three fixed titles, plus a fourth perpetual title when the flag is true, so the size
     * is 3 or 4.
     */
    private fun buildTabTitles(isPerpEnabled: Boolean): List<String> {
        return buildList {
            add(getString(string.hot))
            add(getString(string.qmr_new))
            add(getString(string.cfds))
            if (isPerpEnabled) {
                add(getString(string.perpetual))
            }
        }
    }

    /**
     * Position 3 gives the perpetual page only when perpEnabled is set; position 2 and any other
     * unmatched position fall through to the CFDs page with an empty argument.
     */
    private fun createFragmentForPosition(position: Int): Fragment {
        return when (position) {
            0 -> MarketsHotFragment.newInstance()
            1 -> MarketsNewFragment.newInstance()
            3 -> {
                if (perpEnabled) {
                    MarketsPerpFragment.newInstance()
                } else {
                    MarketsCfdsFragment.newInstance("")
                }
            }
            else -> MarketsCfdsFragment.newInstance("")
        }
    }

    override fun initView() {
        setupPager()
        setupDisplayModeSwitch()
    }

    /**
     * The early return on an unchanged mode avoids a repeated save, emit and analytics event. This
     * also covers setSelectedIndex in setupDisplayModeSwitch, which passes the stored mode's own
     * index.
     */
    fun setMarketType(mode: PositionMode) {
        // 如果已经是相同的模式，不重复设置
        val currentMode = MarketSettings.getMode(ListType.MARKETS)
        if (mode == currentMode) return

        MarketSettings.setMode(ListType.MARKETS, mode)
        // 分发事件，通知各个列表频道刷新
        FlowCache.tryEmit(mode)
        // The tracked section comes from the pager's current page at the moment of the switch.
        MarketsAnalytics.trackQuoteModeSwitch(
            sourcePage = "lists",
            currentSection = MarketsAnalytics.toTabKey(binding.mViewPager2.currentItem),
            mode = mode
        )
    }

    override fun onInitDataFinished() {
        observePerpChanges()
        observeMarketSelection()
    }

    /**
     * Indices outside the current tabs are ignored: with perpetual off there are three tabs, so
     * index 3 does nothing. The pager and the tab layout are both moved without animation or
     * notification.
     */
    fun selectTab(index: Int) {
        if (index in tabTitles.indices) {
            binding.mViewPager2.setCurrentItem(index, false)
            binding.mProductTypeTabLayout.setCurrentItem(index, notify = false)
        }
    }

    /**
     * Posting defers the change until the pager's queued work has run. Unregistering first keeps
     * repeated setupPager calls from adding the listener more than once.
     */
    fun schedulePageCallbackRefresh() {
        binding.mViewPager2.post {
            binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
            binding.mViewPager2.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    override fun onDestroy() {
        binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    /**
     * Only events whose first payload value equals the localized markets label are handled. The
     * second value is converted with toInt and then bounds-checked by selectTab.
     */
    private fun observeMarketSelection() {
        FlowCache.asReadOnlyFlow(MarketSelectionEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { selection ->
            if (selection.payload.first == getString(string.markets)) {
                selectTab(selection.payload.second.toInt())
            }
        }
    }

    /**
     * Each event triggers refreshTabs, which returns immediately unless the perpetual switch has
     * changed since the last pager build.
     */
    private fun observePerpChanges() {
        FlowCache.asStickyReadOnlyFlow(PerpToggleEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            refreshTabs()
        }
    }

    /**
     * For example, if perpetual turns off while page 3 is shown, the expected size is 3. That
     * makes the target index 0, so the pager jumps to 0 before it is rebuilt. If page 1 is shown,
     * it stays on 1.
     */
    private fun refreshTabs() {
        // The guard stops the method from touching the binding or resources when the fragment is
        // not attached.
        if (!isAdded) return
        val newPerpEnabled = FeatureSwitches.isPerpEnabled()
        if (newPerpEnabled == perpEnabled) return
        val currentItem = binding.mViewPager2.currentItem
        val expectedSize = buildTabTitles(FeatureSwitches.isPerpEnabled()).size
        val targetIndex = if (currentItem in 0 until expectedSize) currentItem else 0
        if (currentItem != targetIndex) {
            binding.mViewPager2.setCurrentItem(targetIndex, false)
        }
        setupPager(targetIndex)
    }

    private fun setupDisplayModeSwitch() {
        // The icon order sets the switch indices, and PositionMode.fromIndex maps those indices
        // back to modes.
        binding.displayModeSwitch.setup(displayModeIcons)
        binding.displayModeSwitch.setOnIndexChangedListener { index, isChecked ->
            if (isChecked) setMarketType(PositionMode.fromIndex(index))
        }
        binding.displayModeSwitch.setSelectedIndex(
            MarketSettings.getMode(ListType.MARKETS).index
        )
    }

    /**
     * initView uses the default of 0; refreshTabs passes the page to keep.
     */
    private fun setupPager(preferredIndex: Int = 0) {
        perpEnabled = FeatureSwitches.isPerpEnabled()
        tabTitles = buildTabTitles(perpEnabled)
        // A preferred index past the new tab count falls back to 0.
        val initialIndex = if (preferredIndex in tabTitles.indices) preferredIndex else 0
        //加载viewpager
        PagerTabBinder.bindPager(
            pager = binding.mViewPager2,
            itemCount = tabTitles.size,
            fragmentProvider = { position -> createFragmentForPosition(position) },
            titles = CollectionsKt.g1(tabTitles),
            fragmentManager = childFragmentManager,
            lifecycleOwner = this
        )
        // The limit equals the page count, so every tab's page stays created when the user moves
        // between tabs.
        binding.mViewPager2.offscreenPageLimit = tabTitles.size
        binding.mViewPager2.isUserInputEnabled = true
        // ---- 顶部 TabLayout（副 tab） ----
        binding.mProductTypeTabLayout.setScrollIndicatorsVisible()
        binding.mProductTypeTabLayout.tabIndicator.setVisible(false)
        TabLayoutHelper.setupWithPager(
            tabLayout = binding.mProductTypeTabLayout,
            pager = binding.mViewPager2,
            titles = CollectionsKt.d1(tabTitles),
            style = TabStyle.SECONDARY,
            initialPosition = initialIndex
        )
        //加载图标
        TabLayoutHelper.setTabIcons(
            tabLayout = binding.mProductTypeTabLayout,
            drawableResIds = tabTitles.indices.map { index ->
                if (index == 0) drawable.trade_icon_hot_fill else null
            }
        )
        // The pager and the tab layout are set again after binding so both show initialIndex, and
        // the tab layout is not notified.
        binding.mViewPager2.setCurrentItem(initialIndex, false)
        binding.mProductTypeTabLayout.setCurrentItem(initialIndex, notify = false)
        schedulePageCallbackRefresh()
    }

    /**
     * A static nested class with no fragment reference; it reports every selected position to
     * analytics.
     */
    private class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            MarketsAnalytics.trackListTabClick(position)
        }
    }

    companion object {

        private val displayModeIcons = listOf(
            drawable.trade_icon_markets_classic_mode,
            drawable.trade_icon_markets_buysell_mode
        )

        fun newInstance(): Fragment {
            return MarketsContainerFragment()
        }
    }
}
