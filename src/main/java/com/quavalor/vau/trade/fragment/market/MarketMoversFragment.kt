/*
 * Shows a tab strip over a ViewPager2 of market-mover list pages: an "All" page plus one page per
 * product group from MarketDataStore, each built with this fragment's sort type. initTabLayout
 * builds the tab names and pages, picks the first tab from the group name passed in the arguments,
 * then clears that name. If the fragment is not resumed yet, the chosen index is kept and scrolled
 * to in onResume. EventBus messages mark the tabs dirty, and "data_success_goods" rebuilds them
 * when they are dirty or the group names changed. Page-scroll and tab-animation states go to the
 * activity-scoped MarketMoversViewModel.
 */
package com.quavalor.vau.trade.fragment.market

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeFragmentMarketMoversBinding
import com.quavalor.vau.trade.viewmodel.MarketMoversViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.GroupNameFormatter
import unnamed.MarketDataStore
import unnamed.TabStyle
import unnamed.bindViewPager2
import unnamed.ifNull
import unnamed.logError
import unnamed.setupFragmentPages
import org.greenrobot.eventbus.EventBus

class MarketMoversFragment : BaseMvvmFragment<TradeFragmentMarketMoversBinding, BaseViewModel>() {
    /**
     * Read from the "sort_type" argument in initParam and handed to every page by
     * createPageFragment.
     */
    var sortType = 0

    companion object {
        /**
         * The two values are stored under "sort_type" and "group_name", the keys initParam reads
         * back.
         */
        fun create(sortType: Int, groupName: String): MarketMoversFragment {
            val marketMoversFragment = MarketMoversFragment()
            val bundle = Bundle()
            bundle.putInt("sort_type", sortType)
            bundle.putString("group_name", groupName)
            marketMoversFragment.arguments = bundle
            return marketMoversFragment
        }
    }

    /**
     * Scoped to the activity, so the scroll flags set here are shared with other fragments of the
     * same activity.
     */
    private val marketViewModel: MarketMoversViewModel by activityViewModels()
    private val tabNames = mutableListOf<String>()

    /**
     * Starts true and turns false once initTabLayout sees a non-empty group list. Logout,
     * account-switch and login-error events set it back to true, which forces a rebuild on the
     * next "data_success_goods" even if the names are unchanged.
     */
    private var tabsDirty: Boolean = true
    /**
     * -1 means no scroll is waiting.
     */
    private var pendingTabIndex = -1

    override fun initView() {
        initTabLayout()
        // Registration is posted to the pager's message queue, so it happens after initView has
        // returned.
        mBinding.mViewPager2.post { mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback) }
        mBinding.mTabLayout._scrollAnimator.addListener(animatorListener)
    }

    /**
     * 滚动到等待中的 Tab (pendingTabIndex)，完成后重置
     */
    private fun scrollToPendingTab() {
        // pendingTabIndex is reset only when the scroll succeeds, so a failed attempt leaves the
        // index for the next onResume.
        mBinding.mTabLayout.post {
            try {
                mBinding.mTabLayout._scrollToTarget(pendingTabIndex, false)
                pendingTabIndex = -1
            } catch (e: Exception) {
                e.logError()
            }
        }
    }

    /** 分组数据变化或需要刷新时重建 Tab */
    private fun refreshTabGroups() {
        // Builds the names the same way initTabLayout does: the localized "All" first, then each
        // formatted group name in store order.
        val newGroups: List<String> =
            mutableListOf(resources.getString(R.string.all)).apply {
                MarketDataStore.getProductGroupList().forEachIndexed { _, shareProductGroupsData ->
                    val (groupName) = shareProductGroupsData
                    add(
                        GroupNameFormatter.format(
                            requireContext(),
                            groupName.ifNull(),
                        ),
                    )
                }
            }

        // The rebuild is skipped only when the tabs are clean and the names match exactly.
        // Clearing tabNames first makes initTabLayout's size check add every group again.
        if (!tabsDirty && newGroups == tabNames) {
            return
        } else {
            tabNames.clear()
            mBinding.mTabLayout.removeAllViews()
            initTabLayout()
        }
    }

    /**
     * 根据分组数据初始化 Tab 与 ViewPager2
     */
    private fun initTabLayout() {
        // With no groups nothing is built: tabsDirty and groupName stay as they are, so a later
        // call can still apply the requested group.
        if (MarketDataStore.getProductGroupList().isEmpty()) return
        // 已初始化分组数据
        tabsDirty = false
        // 属于首次加载
        if (tabNames.isEmpty()) {
            tabNames.add(getString(R.string.all))
        }
        // 如果第二次进入会存在 tab Item 重复。
        if (tabNames.size <= 1) {
            MarketDataStore.getProductGroupList().forEachIndexed { _, shareProductGroupsData ->
                val (groupName) = shareProductGroupsData
                tabNames.add(
                    GroupNameFormatter.format(
                        requireContext(),
                        groupName.ifNull(),
                    ),
                )
            }
        }
        // groupName is non-empty only until the first successful build, so later rebuilds select
        // tab 0.
        val selectPosition = indexOfGroup(groupName)
        // Each page key is the tab name followed by the current time
        val mFragmentList =
            tabNames.map { it + System.currentTimeMillis() }.toList()
        mBinding.mViewPager2.setupFragmentPages(
            mFragmentList.size,
            ::createPageFragment,
            mFragmentList,
            childFragmentManager,
            this,
        )
        // Indicator animation is turned off only around the binding call and is turned back on
        // right after it.
        mBinding.mTabLayout.tabIndicator.setAnimationEnabled(false)
        mBinding.mTabLayout.bindViewPager2(
            mBinding.mViewPager2,
            tabNames,
            TabStyle.TERTIARY_M,
            selectPosition,
        )
        mBinding.mTabLayout.tabIndicator.setAnimationEnabled(true)
        // Not resumed yet: scroll to the selected tab in onResume
        if (!isResumed) pendingTabIndex = selectPosition
        // The requested group has been applied
        groupName = ""
    }

    /**
     * Tab 0 passes -1 for "All", and tab n passes group index n-1, matching the +1 offset in
     * indexOfGroup. For example, tab 3 maps to group index 2.
     */
    private fun createPageFragment(position: Int): Fragment {
        return if (position == 0) {
            MarketMoversListFragment.newInstance(sortType, -1)
        } else {
            MarketMoversListFragment.newInstance(sortType, position - 1)
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Both dragging and settling count as scrolling. Only idle clears the flag.
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        marketViewModel.setViewPagerScroll(false)
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        marketViewModel.setViewPagerScroll(true)
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        marketViewModel.setViewPagerScroll(true)
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                // The same event name is logged whatever position is selected.
                Analytics.logEvent("Markets_Category_Switch")
            }
        }

    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                marketViewModel.setTabLayoutScroll(true)
            }

            // End and cancel both clear the flag, so an interrupted animation does not leave it
            // set.
            override fun onAnimationEnd(animation: Animator) {
                marketViewModel.setTabLayoutScroll(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                marketViewModel.setTabLayoutScroll(false)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }

    // group name location
    private var groupName: String = ""

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)

        // The check prevents registering twice if initParam runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            sortType = it.getInt("sort_type", 0)
            groupName = it.getString("group_name", allGroupName)
        }
    }

    override fun initListener() {
    }

    private val allGroupName = "All"

    /**
     * Returns 0 for an empty name, "All", "Overview", no match, or an exception. A match at list
     * index i returns i+1, so with groups [A, B, C], "B" gives 2. The loop does not stop early, so
     * the last duplicate wins.
     */
    private fun indexOfGroup(groupNameLocation: String): Int {
        if (groupNameLocation.isEmpty()) {
            return 0
        }
        if (groupNameLocation == allGroupName || groupNameLocation == "Overview") {
            return 0
        } else {
            return try {
                // Position 0 is the "All" tab, group tabs start at 1
                var position = 0
                MarketDataStore.getProductGroupList().forEachIndexed { index, shareProductGroupsData ->
                    val (name) = shareProductGroupsData
                    if (groupNameLocation == name) {
                        position = index + 1
                    }
                }
                position
            } catch (e: Exception) {
                e.logError()
                0
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: DataEvent) {
        // Only the token-login error tag is handled here. Other tags are ignored.
        when (event.tag) {
            "login_error_of_token" -> {
                tabsDirty = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onMsgEvent(tag: String) {
        // Only "data_success_goods" rebuilds right away. The other three tags only mark the tabs
        // dirty for that next rebuild.
        when (tag) {
            "data_success_goods" -> {
                refreshTabGroups()
            }

            "after_logout_reset" -> {
                tabsDirty = true
            }

            "switch_account" -> {
                tabsDirty = true
            }

            "login_error_change_of_group" -> {
                tabsDirty = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initParam and removes both listeners added in initView.
        EventBus.getDefault().unregister(this)
        mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        mBinding.mTabLayout._scrollAnimator.removeListener(animatorListener)
    }

    /**
     * Uses the index saved by initTabLayout while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        // 存在待切换的 Tab 时滚动过去
        if (pendingTabIndex != -1) scrollToPendingTab()
    }
}
