/*
 * Hosts the finance screen's top tab pager, whose tabs (Earn, Card, or both) are chosen from a
 * stored navbar type when the view is set up, and rebuilt whenever a NavbarTabTypeChangedEvent
 * reaches EventCollector. setupTabs fills the shared tabs list, and createTabFragment, selectTab
 * and the page-change listener all index into that list, so it must be filled before they run. The
 * key of the selected tab is saved on each page change and read back as the default on the next
 * rebuild. Other flows toggle the message red dot or jump to a named tab, and each jump request's
 * flow is closed once it has been handled.
 */
package com.quavalor.vau.wallet.finance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.init.bean.MainNavbarOtherTabType
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentFinanceTabBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.CardTabSwitchedEvent
import unnamed.FlowCache
import unnamed.NavbarTabTypeChangedEvent
import unnamed.RedDotHideEvent
import unnamed.RedDotShowEvent
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.SwitchToCardTabEvent
import unnamed.SwitchToEarnTabEvent
import unnamed.TabStyle
import unnamed.UserSession
import unnamed.VipTagHelper
import unnamed.bindLifecycle
import unnamed.bindPager
import unnamed.bindTabsAndScroll
import unnamed.setOnDebouncedClick

class FinanceFragment : BaseMvvmFragment<FragmentFinanceTabBinding?, FinanceTabFragmentViewModel?>() {
    /**
     * Saves the key of the page just selected; the bounds check skips positions that are not in
     * the current tabs list.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position >= 0 && position < tabs.size) SpManager.saveFinanceTabLastSelected(tabs[position].first)
        }
    }
    /**
     * Pairs of (key, localized title); the keys "Earn" and "Card" drive fragment creation,
     * selection and persistence, and the titles are what the tab strip shows.
     */
    private val tabs: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Lazy, so getString runs only when a title is first needed rather than at construction.
     */
    val earnTitle: String by lazy { getString(R.string.earn) }
    val cardTitle: String by lazy { getString(R.string.card) }
    override fun initView() {
        binding.apply {
            // Pads the root top and bottom with the b and d values of the system-bar insets,
            // leaving left and right at 0.
            Insetter.builder().setOnApplyInsetsListener { v, windowInsets, initialState ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                root.setPadding(0, insets.b, 0, insets.d)
            }.applyToView(root)

            // Logged-out users are sent to the password login route instead of the notice page.
            ivMessage.setOnDebouncedClick {
                if (!UserSession.isLogin()) {
                    RouterLauncher.postOpen("/account/login_pwd")
                }else{
                    RouterLauncher.postOpen("/home/notice")
                }
            }

            ivService.setOnDebouncedClick {
                RouterLauncher.postOpen("/account/help_center")
            }
            // Initial red-dot visibility comes from storage (queried with false); later
            // RedDotShowEvent and RedDotHideEvent update it.
            if (SpManager.isRedPointState(false))
                ivRedDot.visibility = View.VISIBLE
            else
                ivRedDot.visibility = View.GONE
            initTabs()
        }
    }

    private fun initTabs(){
        // Builds the first tab set from the persisted navbar type, before any change event has
        // arrived.
        setupTabs(SpManager.getMainNavbarFourthShowType(), source = "init")
    }

    override fun onInitDataFinished() {
        // Collected in the fragment's lifecycleScope, so each NavbarTabTypeChangedEvent is passed
        // to setupTabs through EventCollector with source "event".
        lifecycleScope.launch{
            FlowCache.asReadOnlyFlow(NavbarTabTypeChangedEvent::class).collect(EventCollector(
                this@FinanceFragment
            ))
        }
        observeRedDotAndCard()
    }

    private fun observeRedDotAndCard() {
        FlowCache.asReadOnlyFlow(RedDotShowEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            binding.ivRedDot.visibility = View.VISIBLE
        }
        FlowCache.asReadOnlyFlow(RedDotHideEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            binding.ivRedDot.visibility = View.GONE
        }
        // The switch request's flow is closed after the tab is selected so the request is acted on
        // once; the card path then emits CardTabSwitchedEvent.
        FlowCache.asStickyReadOnlyFlow(SwitchToCardTabEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            selectTab("Card")
            FlowCache.closeFlow(SwitchToCardTabEvent::class)
            FlowCache.tryEmit(CardTabSwitchedEvent)
        }
        FlowCache.asStickyReadOnlyFlow(SwitchToEarnTabEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            selectTab("Earn")
            FlowCache.closeFlow(SwitchToEarnTabEvent::class)
        }
    }

    /**
     * Looks up the tab by key; if the current set lacks it (for example "Card" while only Earn is
     * shown), nothing happens. Otherwise it moves the pager without animation and syncs the tab
     * strip.
     */
    fun selectTab(cardTab: String) {
        tabs.indexOfFirst { it.first == cardTab }.takeIf { it != -1 }?.let {
            binding.mViewPager2.setCurrentItem(it, false)
            binding.mTabLayout.setCurrentItem(it)
        }
    }

    /**
     * Maps the navbar type to tab pairs and returns early when they are unchanged and an adapter
     * already exists. Otherwise it rebuilds the pager and tab strip, restores the last selected
     * tab and wires click tracking.
     */
    fun setupTabs(type: Int, source: String) {
        val dynamicTabs = mutableListOf<Pair<String, String>>()
        when (type) {
            MainNavbarOtherTabType.ONLY_EARN.value -> {
                dynamicTabs.add("Earn" to earnTitle)
            }
            MainNavbarOtherTabType.ONLY_CARD.value -> {
                dynamicTabs.add("Card" to cardTitle)
            }
            MainNavbarOtherTabType.EARN_AND_CARD.value -> {
                dynamicTabs.add("Earn" to earnTitle)
                dynamicTabs.add("Card" to cardTitle)
            }
            else -> {
                // An unknown type clears the tab strip but leaves the tabs list and the pager
                // adapter as they were.
                binding.mTabLayout.removeAllViews()
                return
            }
        }

        // Pair equality compares both key and title, so a change in the localized titles also
        // forces a rebuild.
        val isSameTabs = dynamicTabs == tabs
        // A null adapter, on a fresh view or after onDestroyView cleared it, forces a rebind even
        // when the tabs are identical.
        val needRefreshAdapter = binding.mViewPager2.adapter == null
        if (isSameTabs && !needRefreshAdapter) {
            return
        }

        tabs.clear()
        tabs.addAll(dynamicTabs)

        binding.mTabLayout.removeAllViews()
        val tabTitles = tabs.map { it.second }.toMutableList()
        // Appends the current milliseconds to each title, so the ids from one rebuild differ from
        // those of the previous one.
        val tabIds = tabTitles.map { "${it}${System.currentTimeMillis()}" }.toMutableList()

        // Only ONLY_CARD reports "Card" as the bottom tab name; ONLY_EARN and EARN_AND_CARD both
        // report "Finance".
        var bottomTag = "Finance"
        if (type == MainNavbarOtherTabType.ONLY_EARN.value) {
            bottomTag = "Finance"
        } else if (type == MainNavbarOtherTabType.ONLY_CARD.value) {
            bottomTag = "Card"
        } else if (type == MainNavbarOtherTabType.EARN_AND_CARD.value) {
            bottomTag = "Finance"
        }
        // Reached only when the tabs were actually rebuilt, because the early return above skips
        // unchanged sets.
        trackAppBottomTabView(bottomTag)

        binding.mViewPager2.bindPager(
            tabs.size,
            ::createTabFragment,
            tabIds,
            childFragmentManager,
            this
        )
        // Falls back to "Earn" when nothing was saved; a saved key missing from the current tabs
        // gives -1, which becomes index 0.
        val lastSelected = SpManager.getFinanceTabLastSelected("Earn")
        val defaultIndex = tabs.indexOfFirst { it.first == lastSelected }.takeIf { it != -1 } ?: 0

        binding.mTabLayout.bindTabsAndScroll(
            binding.mViewPager2,
            tabTitles,
            style = TabStyle.PRIMARY,
            defaultIndex = defaultIndex
        )

        // Selection is posted to the pager's queue. coerceIn keeps the index within 0..size-1, and
        // with one tab any index becomes 0. Unregistering before registering keeps a single
        // listener registration across repeated rebuilds.
        binding.mViewPager2.post {
            val targetIndex = defaultIndex.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
            binding.mViewPager2.setCurrentItem(targetIndex, false)
            binding.mTabLayout.setCurrentItem(targetIndex)
            binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
            binding.mViewPager2.registerOnPageChangeCallback(pageChangeListener)
        }

        // With EARN_AND_CARD, position 0 is tracked as Earn and any other position as Card,
        // matching the order in which the tabs were added above.
        binding.mTabLayout.configTabLayoutConfig {
            it.setOnTabItemSelect { view, position, selected, isRound ->
                // Only track when a tab becomes selected; never intercept the selection
                if (selected) {
                    when (type) {
                        MainNavbarOtherTabType.ONLY_EARN.value -> {
                            trackTopButtonBtnClicked("Earn")
                        }
                        MainNavbarOtherTabType.ONLY_CARD.value -> {
                            trackTopButtonBtnClicked("Card")
                        }
                        MainNavbarOtherTabType.EARN_AND_CARD.value -> {
                            when (position) {
                                0 -> {
                                    trackTopButtonBtnClicked("Earn")

                                }
                                else -> {
                                    trackTopButtonBtnClicked("Card")
                                }
                            }
                        }
                        else -> trackTopButtonBtnClicked("")
                    }
                }

                false
            }
        }
    }

    /**
     * Sends the top-button click event with the tab name as the button_name property.
     */
    private fun trackTopButtonBtnClicked(buttonName:String){
        SensorsTracker.trackWithProperties("FinancePage_ClickTopButton",JSONObject().apply {
            put("button_name",buttonName)
        })
    }



    /**
     * Sends the bottom-tab view event with the name under tab_name_sa.
     */
    private fun trackAppBottomTabView(name: String) {
        SensorsTracker.trackWithProperties("App_TabPage_View", JSONObject().apply {
            put("tab_name_sa", name)
        })
    }

    /**
     * Called by the pager for each position and reads the shared tabs list, so it relies on
     * setupTabs having filled it first; an unknown key falls back to the Earn page.
     */
    private fun createTabFragment(position: Int): Fragment {
        return when (tabs[position].first) {
            "Earn" -> FinanceEarnFragment.newInstance()
            "Card" -> FinanceCardFragment.newInstance()
            else -> FinanceEarnFragment.newInstance()
        }
    }


    override fun onResume() {
        super.onResume()
        binding.apply {

            // Runs on every resume rather than once in initView.
            VipTagHelper.attachVipTag(ivService)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
    }



    override fun onDestroyView() {
        // Detaches the listener and adapter before the view is torn down; the null adapter makes
        // the next setupTabs rebuild instead of returning early.
        binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        binding.mViewPager2.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the root is returned for the framework to
        // add, and setBinding hands the binding to the base class.
        val mBinding = FragmentFinanceTabBinding.inflate(inflater, container, false)
        setBinding(mBinding)
        return mBinding.root
    }

    companion object {
        fun newInstance(): FinanceFragment {
            // The arguments bundle is set but empty, since the fragment reads its configuration
            // from SpManager and the event flows.
            val fragment = FinanceFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun needsBindingPlugin() = true
}
