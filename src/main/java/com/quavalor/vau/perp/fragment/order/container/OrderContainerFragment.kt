/*
 * Hosts the order tabs in a ViewPager2 linked to a TabLayout, with its pages and titles taken from
 * OrderTabRegistry. It shares two activity-scoped view models. When the pager changes page, it
 * sends a tracking click and writes that tab's order type into the refresh model. Counts observed
 * from the tab-count model rewrite each tab's title. initView sets up the pager, starts observing
 * counts and, if no tab is chosen yet, selects the first registered type.
 */
package com.quavalor.vau.perp.fragment.order.container

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.PerpRefreshViewModel
import com.quavalor.vau.perp.viewmodel.PerpTabCountViewModel
import com.quavalor.vau.trade.databinding.FragmentPerpOrderContainerBinding
import org.json.JSONObject
import unnamed.OrderPagerAdapter
import unnamed.OrderTabRegistry
import unnamed.OrderType
import unnamed.TabCounts
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.TradeTracker

@StabilityInferred(parameters = 0)
class OrderContainerFragment : PerpBaseFragment<FragmentPerpOrderContainerBinding>() {
    
    companion object {
        fun create(): OrderContainerFragment {
            return OrderContainerFragment()
        }
    }
    
    /**
     * activityViewModels scopes both models to the host activity, so the chosen tab and the counts
     * are shared with other fragments there.
     */
    private val refreshViewModel by activityViewModels<PerpRefreshViewModel>()
    private val tabCountViewModel by activityViewModels<PerpTabCountViewModel>()
    
    // ViewPager2 PageChangeCallback
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Fires whenever the pager's current page changes, and selectTab ignores positions outside
        // the registry.
        override fun onPageSelected(position: Int) {
            selectTab(position)
        }
    }
    
    override fun initView() {
        setupViewPager()
        observeTabCounts()
        
        // 初始化当前Tab路径
        if (refreshViewModel.currentTabPath.value.orderType == OrderType.NONE) {
            val firstType = OrderTabRegistry.tabs().firstOrNull()?.type
            firstType?.let { refreshViewModel.updateOrderTab(it) }
        }
    }
    
    private fun setupViewPager() {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout
        
        // Reading pagerAdapter here first creates it, so the lazy adapter captures the view
        // lifecycle that is current at this point.
        viewPager.adapter = pagerAdapter
        
        val tabTitles = pagerAdapter.mapTitles { position ->
            getString(position)
        }

        TabLayoutHelper.bindTabsAndScroll(tabLayout, viewPager, tabTitles, TabStyle.TERTIARY_S)

        viewPager.isUserInputEnabled = true
        // Registration is posted to run after the pager is attached. Unregistering first stops the
        // callback from being added twice if setupViewPager runs again.
        viewPager.post {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }
    
    private val pagerAdapter by lazy {
        OrderPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner,
            tabs = OrderTabRegistry.tabs()
        )
    }
    
    /**
     * 选择指定的Tab
     * @param position Tab位置
     */
    private fun selectTab(position: Int) {
        val tab = OrderTabRegistry.tabs().getOrNull(position) ?: return
        
        // Each handled type sends its button name, such as "Limit", before updating the tab. Other
        // types return without tracking or updating.
        when (tab.type) {
            OrderType.LIMIT_ORDER -> {
                TradeTracker.trackOpenOrdersTopClick(JSONObject().put("button_name", "Limit"))
                refreshViewModel.updateOrderTab(tab.type)
            }
            OrderType.TRIGGER_ORDER -> {
                TradeTracker.trackOpenOrdersTopClick(JSONObject().put("button_name", "Trigger"))
                refreshViewModel.updateOrderTab(tab.type)
            }
            OrderType.TP_SL_ORDER -> {
                TradeTracker.trackOpenOrdersTopClick(JSONObject().put("button_name", "TPSL"))
                refreshViewModel.updateOrderTab(tab.type)
            }
            else -> return
        }
    }

    /**
     * 观察Tab数量状态并更新标题
     */
    fun observeTabCounts() {
        tabCountViewModel.tabCountState.observe(viewLifecycleOwner) { updateTabCounts(it) }
    }

    /**
     * 更新各个Tab的数量显示
     */
    private fun updateTabCounts(tabCounts: TabCounts) {
        // index is used as the TabLayout position, which relies on the tabs being laid out in
        // registry order.
        OrderTabRegistry.tabs().forEachIndexed { index, tab ->
            when (tab.type) {
                // Each title is posted and rebuilt from its base string resource, so a new count
                // replaces the old one instead of being appended to it.
                OrderType.LIMIT_ORDER -> binding.tabLayout.post {
                    val baseTitle = getString(tab.titleRes)
                    TabLayoutHelper.setTabTitle(binding.tabLayout, index, tabCountViewModel.calculateTabNum(baseTitle, tabCounts.limitCount))
                }
                OrderType.TRIGGER_ORDER -> binding.tabLayout.post {
                    val baseTitle = getString(tab.titleRes)
                    TabLayoutHelper.setTabTitle(binding.tabLayout, index, tabCountViewModel.calculateTabNum(baseTitle, tabCounts.triggerCount))
                }
                OrderType.TP_SL_ORDER -> binding.tabLayout.post {
                    val baseTitle = getString(tab.titleRes)
                    TabLayoutHelper.setTabTitle(binding.tabLayout, index, tabCountViewModel.calculateTabNum(baseTitle, tabCounts.tpSlCount))
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback registered in setupViewPager so that it stops calling selectTab.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
