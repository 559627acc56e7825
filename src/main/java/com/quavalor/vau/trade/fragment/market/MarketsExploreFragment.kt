/*
 * Hosts the market explore screen: a tab strip of an overview tab plus one tab per market group,
 * each paging to its own item fragment in a ViewPager2. Group data comes from MarketDataStore;
 * EventBus messages mark the tabs stale through needReload, and refreshTabs rebuilds them only
 * when the titles change or a reload is pending. While group data is absent a skeleton is shown,
 * and setupTabs hides it. Drag, settle and idle states of the coordinator, tab scroll view, pager
 * and tab animator are reported to the parent fragment's MarketsMarketViewModel.
 */
package com.quavalor.vau.trade.fragment.market

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.NoDataComponentView
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsExploreBinding
import com.quavalor.vau.trade.viewmodel.MarketExploreViewModel
import com.quavalor.vau.trade.viewmodel.MarketsMarketViewModel
import com.quavalor.vau.trade.widget.StateCoordinatorLayout
import com.quavalor.vau.trade.widget.StateNestedScrollView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppRouter
import unnamed.ColorResUtils
import unnamed.EventBus
import unnamed.EventBusHelper
import unnamed.GroupNameFormatter
import unnamed.LifecycleEventReceiver
import unnamed.LogUtils
import unnamed.MaintenanceManager
import unnamed.MarketDataStore
import unnamed.NetworkUtils
import unnamed.TabStyle
import unnamed.bind
import unnamed.bindTabs
import unnamed.normalize
import unnamed.resetTabs

@StabilityInferred(parameters = 0)
class MarketsExploreFragment : BaseMvvmFragment<TradeFragmentMarketsExploreBinding, MarketExploreViewModel>(), LifecycleEventReceiver {

    private var noDataView: NoDataComponentView? = null

    /**
     * Taken from the parent fragment's ViewModelProvider, so every child of that parent shares
     * this instance; it needs a parent fragment.
     */
    private val marketsViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(MarketsMarketViewModel::class.java)
    }

    /**
     * The stub listeners run only when a stub is first made visible and inflated.
     */
    override fun initListener() {
        super.initListener()
        // Keeps the inflated maintenance view so that updateMaintenanceMessage can change its
        // message later.
        mBinding.mViewStubMarketMaintenance.setOnInflateListener { stub, inflated ->
            if (inflated is NoDataComponentView) {
                noDataView = inflated
                // An empty click listener still makes the view clickable, so taps stop here and do
                // not reach views below it.
                noDataView?.setOnClickListener {
                }
                noDataView?.setEmptyImg(ColorResUtils.getDrawable(requireContext(), com.quavalor.vau.common.R.attr.bgServerMaintenance))
                noDataView?.setTitleText(resources.getString(R.string.server_maintenance))
                noDataView?.setMessage(resources.getString(R.string.maintenance_dialog_content_1))
            }
        }
        mBinding.mVsNoDataScroll.setOnInflateListener { stub, inflated ->
            val binding = VsLayoutNoDataComponentBinding.bind(inflated)
            binding.mNoDataComponentView.setMessage(getString(R.string.no_quotes_for_this_account))
            binding.root.setOnClickListener {
            }
        }
        // DRAG sets the top-layout flag and IDLE clears it. SCROLLING changes nothing, so a fling
        // that follows a drag keeps the flag true until the view is idle.
        mBinding.mCoordinatorLayout.addScrollChangeListener(object : StateCoordinatorLayout.ScrollChangeListener {
            override fun onScrollStateChanged(state: StateCoordinatorLayout.ScrollState) {
                when (state) {
                    StateCoordinatorLayout.ScrollState.DRAG -> marketsViewModel.setTopLayoutScroll(true)
                    StateCoordinatorLayout.ScrollState.IDLE -> marketsViewModel.setTopLayoutScroll(false)
                    StateCoordinatorLayout.ScrollState.SCROLLING -> {}
                }
            }
        })
        mBinding.tabScrollView.addScrollChangeListener(object : StateNestedScrollView.ScrollChangeListener {
            override fun onTouchEvent(ev: MotionEvent?) {
            }

            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            }

            override fun onScrollStateChanged(state: StateNestedScrollView.ScrollState) {
                when (state) {
                    StateNestedScrollView.ScrollState.DRAG -> marketsViewModel.setTopLayoutScroll(true)
                    StateNestedScrollView.ScrollState.IDLE -> marketsViewModel.setTopLayoutScroll(false)
                    StateNestedScrollView.ScrollState.SCROLLING -> {}
                }
            }
        })
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // The check stops a second register call from throwing if initParam runs again while the
        // fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Index 0 is always the overview title and index n is group n-1. Cleared only by refreshTabs.
     */
    private val tabTitles = mutableListOf<String>()

    override fun initView() {
        // With no groups yet, the skeleton stays up until a "data_success_goods" event leads to
        // refreshTabs.
        if (MarketDataStore.getGroups().isEmpty()) {
            showSkeleton()
        } else {
            setupTabs(true)
        }
        mBinding.mTabLayout._scrollAnimator.addListener(tabScrollListener)
        mBinding.llCalendar.setOnClickListener {
            mViewModel.sensorsMarketsTopButtonCLick("Calendar")
            AppRouter.navigate("/trade/calendar")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.llAnalysis.setOnClickListener {
            mViewModel.sensorsMarketsTopButtonCLick("Analysis")
            AppRouter.navigate("/trade/analysis")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.llNews.setOnClickListener {
            mViewModel.sensorsMarketsTopButtonCLick("News")
            AppRouter.navigate("/trade/news")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onMsgEvent(tag: String) {
        when (tag) {
            "data_success_goods" -> {
                // Shows the no-quotes layout when the product list is empty, and inflates it the
                // first time this happens.
                mBinding.mVsNoDataScroll.visibility = if (MarketDataStore.getProducts().isEmpty()) View.VISIBLE else View.GONE
                refreshTabs()
                return
            }
            "switch_account", "after_logout_reset" -> {
            }
            "login_error_change_of_group" -> {
                // Only marks the tabs stale. The rebuild waits for the next refreshTabs.
                needReload = true
                return
            }
            else -> return
        }
        if (MarketDataStore.getGroups().isEmpty()) {
            showSkeleton()
        }
        needReload = true
    }

    /**
     * Runs the maintenance check only when there is no network and the fragment is still attached,
     * because the update uses resources.
     */
    override fun onCallback() {
        if (!NetworkUtils.isNetworkAvailable() && context != null) {
            updateMaintenanceMessage()
        }
    }

    private fun updateMaintenanceMessage() {
        val isMaintenance = MaintenanceManager.isMaintenance()
        if (isMaintenance) {
            // On the first call, making the stub visible inflates it. Its inflate listener runs
            // first and sets noDataView, so the message below reaches the new view.
            mBinding.mViewStubMarketMaintenance.visibility = View.VISIBLE
            noDataView?.setMessage(
                resources.getString(R.string.maintenance_dialog_content_1) +
                        "\n\n" +
                        (MaintenanceManager.getMessage().ifEmpty { "" })
            )
        } else {
            mBinding.mViewStubMarketMaintenance.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        mBinding.mTabLayout._scrollAnimator.removeListener(tabScrollListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(dataEvent: DataEvent) {
        when (dataEvent.tag) {
            "login_error_of_token" -> {
                needReload = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.instance.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        SpManager.setLastTab(1)
        if (NetworkUtils.isLoggedIn()) {
            mBinding.mVsNoDataScroll.visibility = if (MarketDataStore.getProducts().isEmpty()) View.VISIBLE else View.GONE
        }
        // Unregistering first keeps this from registering twice, since onPause may not have run
        // before this point.
        if (!isHidden) {
            EventBusHelper.instance.unregister(this)
            EventBusHelper.instance.register(this)
        }
        // Completes a tab scroll that setupTabs could not do while the fragment was hidden or
        // paused.
        if (!isHidden && pendingTabIndex != -1) {
            scrollToPendingTab()
        }
    }

    /**
     * Starts true so the first refreshTabs always builds the tabs. setupTabs clears it once groups
     * are present.
     */
    private var needReload = true
    private var pendingTabIndex = -1 // 初始值表示没有待处理的滚动请求
    private fun setupTabs(isInitView: Boolean = false) {
        // With no groups this does nothing at all, so the skeleton and needReload stay as they
        // were.
        if (MarketDataStore.getGroups().isNotEmpty()) {
            needReload = false
            hideSkeleton()
            if (tabTitles.isEmpty()) {
                tabTitles.add(resources.getString(R.string.overview))
            }
            // Group titles are added only when the list holds just the overview, so repeated calls
            // without refreshTabs do not add the groups twice.
            if (tabTitles.size <= 1) {
                MarketDataStore.getGroups().forEachIndexed { _, shareGroup ->
                    val groupName = GroupNameFormatter.format(requireContext(), shareGroup.groupName.normalize())
                    tabTitles.add(groupName)
                }
            }
            // 获取最后选中的组名（如果有）
            val selectedGroupName = SpManager.getSelectedGroup()
            // 每个标题追加时间戳作为页面 key
            val keyList = tabTitles.map { it + System.currentTimeMillis() }.toMutableList()
            // A shared mutable box, so createTabFragment can clear the start index after its first
            // call inside the factory lambda.
            val initTabIndex = Ref.IntRef()
            initTabIndex.element = findGroupIndex(selectedGroupName)
            mBinding.mViewPager2.bind(keyList.size, { itemPosition ->
                return@bind createTabFragment(initTabIndex, itemPosition)
            }, keys = keyList, fragmentManager = childFragmentManager, lifecycleOwner = this)
            try {
                // The indicator is off while tabs are bound and the start tab is selected, and is
                // turned on again afterwards.
                mBinding.mTabLayout.tabIndicator.indicatorEnabled = false
                mBinding.mTabLayout.bindTabs(mBinding.mViewPager2, tabTitles, TabStyle.SECONDARY, initTabIndex.element)
                mBinding.mTabLayout.setCurrentItem(initTabIndex.element)
                mBinding.mTabLayout.tabIndicator.indicatorEnabled = true
                // Tab scrolling is left for onResume, through pendingTabIndex.
                if (isHidden || !isResumed) {
                    pendingTabIndex = initTabIndex.element
                }
            } catch (e: Exception) {
                // If binding fails, the tabs are rebuilt with resetTabs, which takes no start
                // index.
                mBinding.mTabLayout.resetTabs(mBinding.mViewPager2, tabTitles, TabStyle.SECONDARY)
            }
            // Posted so it runs after the pager has taken the new binding. registerPageCallback
            // also drops any earlier copy of the callback.
            mBinding.mViewPager2.post { registerPageCallback() }
        }
    }

    /**
     * Maps a saved group name to a tab index, with groups shifted by one for the overview tab.
     * Example: with groups [A, B] and saved "B", the index is 2. The last match wins, and an
     * unknown name gives 0.
     */
    private fun findGroupIndex(groupNameLocation: String): Int {
        if (groupNameLocation.isEmpty()) return 0
        if (groupNameLocation == "Overview") {
            return 0
        }
        return try {
            var index = 0 // 如果没找到对应的组名，返回第一个选项卡的索引作为默认值
            MarketDataStore.getGroups().forEachIndexed { position, shareGroup ->
                if (groupNameLocation == shareGroup.groupName) {
                    index = position + 1
                }
            }
            index
        } catch (e: Exception) {
            LogUtils.logError(e)
            0
        }
    }

    /**
     * Only the first fragment the pager creates can get isInitPosition true, and only if its
     * position equals the start index, because the element is set to -1 after the first call. Tab
     * 0 passes -1 as the group index for the overview. Tab 2 passes group 1.
     */
    private fun createTabFragment(initTabIndex: Ref.IntRef, itemPosition: Int): Fragment {
        val isInitPosition = itemPosition == initTabIndex.element
        initTabIndex.element = -1
        return when (itemPosition) {
            0 -> MarketExploreItemFragment.factory.create(-1, isInitPosition)
            else -> MarketExploreItemFragment.factory.create(itemPosition - 1, isInitPosition)
        }
    }
    // 监听 ViewPager2 切换页面
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            mViewModel.sensorsMarketsFilterClick()
        }

        // Both DRAGGING and SETTLING count as scrolling, so the flag clears only at IDLE.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            when (state) {
                // 停止：viewPager2 没动
                ViewPager2.SCROLL_STATE_IDLE -> {
                    marketsViewModel.setViewPagerScroll(false)
                }
                // 过程态：手指触摸 viewPager2
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    marketsViewModel.setViewPagerScroll(true)
                }
                // 过程态：手指离开 viewPager2，但viewPager2 仍会滑动一段距离
                ViewPager2.SCROLL_STATE_SETTLING -> {
                    marketsViewModel.setViewPagerScroll(true)
                }
            }
        }
    }

    private fun registerPageCallback() {
        // 移除旧的回调以避免重复注册
        mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }

    // 滚动到待处理的选项卡
    private fun scrollToPendingTab() {
        mBinding.mTabLayout.post {
            try {
                // Reads pendingTabIndex when the post runs, not when it is posted. The index is
                // reset only after the scroll succeeds, so a failed scroll is tried again on the
                // next onResume.
                mBinding.mTabLayout._scrollToTarget(pendingTabIndex, false)
                pendingTabIndex = -1 // 重置待处理的滚动请求
            } catch (e: Exception) {
                LogUtils.logError(e)
            }
        }
    }

    /**
     * Both end and cancel clear the tab flag, so it is never left true after an interrupted
     * animation.
     */
    private val tabScrollListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            marketsViewModel.setTabLayoutScroll(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            marketsViewModel.setTabLayoutScroll(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            marketsViewModel.setTabLayoutScroll(false)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Builds the titles the current groups would give and compares them with tabTitles. The tabs
     * are rebuilt only if a reload is pending or the titles differ.
     */
    private fun refreshTabs() {
        val newList = mutableListOf<String>()
        newList.add(resources.getString(R.string.overview))
        MarketDataStore.getGroups().forEachIndexed { _, shareGroup ->
            val groupName = GroupNameFormatter.format(requireContext(), shareGroup.groupName.normalize())
            newList.add(groupName)
        }

        if (!needReload && newList == tabTitles) {
            hideSkeleton()
            return
        }
        // Clearing the titles is what lets setupTabs add the group titles again.
        tabTitles.clear()
        mBinding.mTabLayout.removeAllViews()

        setupTabs()
    }

    private fun showSkeleton() {
        mBinding.mSkeletonView.visibility = View.VISIBLE
        mBinding.mRealSkeletonView.showSkeleton()
    }

    /**
     * Public, so other code can drop the skeleton. Calling it when the skeleton is already hidden
     * sets GONE again.
     */
    fun hideSkeleton() {
        mBinding.mSkeletonView.visibility = View.GONE
        mBinding.mRealSkeletonView.hideSkeleton()
    }
}
