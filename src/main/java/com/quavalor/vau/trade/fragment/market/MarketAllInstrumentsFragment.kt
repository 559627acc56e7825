/*
 * Shows market instruments in a tab strip over a pager, with page 0 listing everything and one
 * page per product group read from MarketDataStore. initTabLayout builds the titles, page
 * fragments and tab bindings once groups exist. refreshTabs rebuilds them when a goods-data
 * message arrives and either the titles changed or tabsDirty was set by a logout, account switch
 * or login-error event. The starting tab comes from the "groupName" argument; if the fragment is
 * not yet resumed, the index is held in pendingTabIndex and scrolled to in onResume. Pager and
 * tab-strip scroll states are mirrored into the view model, and while resumed a callback refreshes
 * the maintenance banner.
 */
package com.quavalor.vau.trade.fragment.market

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.NoDataComponentView
import com.quavalor.vau.business.init.bean.ShareProductGroupsData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeFragmentMarketAllInstrumentsBinding
import com.quavalor.vau.trade.viewmodel.MarketsEssentialsViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.ColorResUtils
import unnamed.EventBusHelper
import unnamed.GroupNameFormatter
import unnamed.LifecycleEventReceiver
import unnamed.LogUtils
import unnamed.MaintenanceManager
import unnamed.MarketDataStore
import unnamed.MessageBus
import unnamed.NetworkUtils
import unnamed.PagerAdapterHelper
import unnamed.StringUtils
import unnamed.TabLayoutBinder
import unnamed.TabStyle

class MarketAllInstrumentsFragment : BaseMvvmFragment<TradeFragmentMarketAllInstrumentsBinding, MarketsEssentialsViewModel>(), LifecycleEventReceiver {

    /**
     * Set only when the maintenance stub inflates; making the stub visible in
     * updateMaintenanceBanner inflates it first, so the listener in initListener runs before
     * setMessage.
     */
    var noDataView: NoDataComponentView? = null

    /** Tab titles: "All" followed by one title per product group. */
    val tabTitles: MutableList<String> = mutableListOf()
    /**
     * Starts true and is cleared only by a build that finds product groups; while true,
     * refreshTabs rebuilds even if the titles are unchanged.
     */
    private var tabsDirty = true
    /**
     * -1 means no tab scroll is waiting; any other value is a tab index that onResume scrolls the
     * strip to.
     */
    private var pendingTabIndex = -1

    /**
     * Consumed by the first successful build and then cleared, so later rebuilds open on tab 0.
     */
    private var initialGroupName = ""

    private val allGroupName = "All"

    /**
     * Dragging and settling both mark the pager as scrolling in the view model; only idle clears
     * the flag.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    mViewModel.setViewPagerScroll(false)
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    mViewModel.setViewPagerScroll(true)
                }

                ViewPager2.SCROLL_STATE_SETTLING -> {
                    mViewModel.setViewPagerScroll(true)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            Analytics.logEvent("Markets_Category_Switch")
        }
    }

    /**
     * Cancel clears the flag the same way as end does, so an interrupted tab-strip scroll does not
     * leave it set.
     */
    private val scrollAnimatorListener = object : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            mViewModel.setTabLayoutScroll(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            mViewModel.setTabLayoutScroll(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            mViewModel.setTabLayoutScroll(false)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun scrollToPendingTab() {
        // Posted so the scroll runs after the tab strip has laid out its tabs. The index is reset
        // only when the scroll succeeds; after an exception it stays set and the next onResume
        // tries again.
        mBinding.mTabLayout.post {
            try {
                mBinding.mTabLayout._scrollToTarget(pendingTabIndex, false)
                pendingTabIndex = -1
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
    }

    private fun updateMaintenanceBanner() {
        if (MaintenanceManager.isUnderMaintenance()) {
            mBinding.mViewStubMarketMaintenance.visibility = View.VISIBLE
            // The message is the standard maintenance text, a blank line, then the manager's own
            // message.
            noDataView?.setMessage(
                resources.getString(R.string.maintenance_dialog_content_1) +
                        "\n\n${MaintenanceManager.getMaintenanceMessage().ifEmpty { "" }}"
            )
        } else {
            mBinding.mViewStubMarketMaintenance.visibility = View.GONE
        }
    }

    /** Builds the pager and tabs in the order of [tabTitles]. */
    private fun initTabLayout() {
        // Wait until the product groups are loaded.
        if (MarketDataStore.shareProductGroups().isEmpty()) {
            return
        }
        // An early return above leaves the flag untouched, so a build attempted before groups load
        // still counts as dirty.
        tabsDirty = false
        if (tabTitles.isEmpty()) {
            tabTitles.add(getString(R.string.all))
        }
        // Group titles are added only once; refreshTabs() clears them when the groups change.
        if (tabTitles.size <= 1) {
            MarketDataStore.shareProductGroups().forEachIndexed { _, (key, _) ->
                tabTitles.add(GroupNameFormatter.format(requireContext(), StringUtils.ifNull(key)))
            }
        }
        val initialPageIndex = indexOfGroup(initialGroupName)
        // The current time is appended to each title, so the tags differ from those of a build
        // made in an earlier millisecond.
        val initialFragmentTags = tabTitles.map { "${it}${System.currentTimeMillis()}" }.toList()

        PagerAdapterHelper.setupFragments(
            mBinding.mViewPager2, initialFragmentTags.size, { position ->
                createPageFragment(position)
            }, initialFragmentTags, childFragmentManager, this
        )
        // The initial position is applied while indicator animation is off; animation is turned
        // back on for later switches.
        mBinding.mTabLayout.tabIndicator.setAnimationEnabled(false)
        TabLayoutBinder.bindViewPager(
            mBinding.mTabLayout, mBinding.mViewPager2,
            tabTitles, TabStyle.SECONDARY, initialPageIndex
        )
        mBinding.mTabLayout.tabIndicator.setAnimationEnabled(true)

        // A tab strip that is not showing yet cannot be scrolled here, so the index is saved for
        // onResume.
        if (!isResumed) {
            pendingTabIndex = initialPageIndex
        }
        initialGroupName = ""
    }

    /**
     * Returns the tab position of the given group; 0 for "All", "Overview" or an unknown group.
     */
    fun indexOfGroup(groupNameLocation: String): Int {
        // Matches the raw group key, not the formatted title. Example: with keys [X, Y], "Y" gives
        // 2. An unmatched name gives 0, and if two keys match, the later one wins.
        if (groupNameLocation.isEmpty()) {
            return 0
        }
        if (groupNameLocation == allGroupName || groupNameLocation == "Overview") {
            return 0
        }
        return try {
            var index = 0
            MarketDataStore.shareProductGroups().forEachIndexed { i, (key, _) ->
                if (groupNameLocation == key) {
                    index = i + 1
                }
            }
            index
        } catch (e: Exception) {
            LogUtils.logException(e)
            0
        }
    }

    fun refreshTabs() {
        // Builds the expected titles the same way initTabLayout does, so the comparison can tell
        // whether the group list changed.
        val currentTabs = mutableListOf<String>()
        currentTabs.add(resources.getString(R.string.all))
        MarketDataStore.shareProductGroups().forEachIndexed { _, (key, _) ->
            currentTabs.add(GroupNameFormatter.format(requireContext(), StringUtils.ifNull(key)))
        }

        if (!tabsDirty && currentTabs == tabTitles) {
            return
        }

        // Clearing the titles makes initTabLayout add the group titles again. If no groups exist
        // now, that call returns early and leaves the tabs empty until the next goods message.
        tabTitles.clear()
        mBinding.mTabLayout.removeAllViews()
        initTabLayout()
    }

    // Page 0 shows all instruments; the others map to the product groups.
    private fun createPageFragment(position: Int): Fragment {
        if (position == 0) {
            return MarketsInstrumentsAllItemFragment()
        }
        // Shifted by one because page 0 is "All", so page n maps to product group n-1 in the same
        // order as the titles.
        return MarketsInstrumentsItemFragment.newInstance(position - 1)
    }

    override fun initListener() {
        mBinding.mViewStubMarketMaintenance.setOnInflateListener { _, inflated ->
            (inflated as? NoDataComponentView)?.let {
                noDataView = it
                // An empty click listener makes the view clickable, so taps on the maintenance
                // panel do not reach the views beneath it.
                it.setOnClickListener { _ ->
                }
                noDataView?.setEmptyImg(
                    ColorResUtils.getDrawableByAttr(
                        requireContext(),
                        CommonR.attr.bgServerMaintenance
                    )
                )
                noDataView?.setTitleText(
                    resources.getString(R.string.server_maintenance)
                )
                // Default text; updateMaintenanceBanner later appends the manager's message.
                noDataView?.setMessage(
                    resources.getString(R.string.maintenance_dialog_content_1)
                )
            }
        }
        mBinding.mVsNoDataScroll.setOnInflateListener { _, inflated ->
            val scrollBinding = VsLayoutNoDataComponentBinding.bind(inflated)
            scrollBinding.mNoDataComponentView.setMessage(
                getString(R.string.no_quotes_for_this_account)
            )
            scrollBinding.root.setOnClickListener {
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Guarded so a repeated initParam does not register the fragment on the bus twice.
        if (!MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().register(this)
        }
    }

    override fun initView() {
        initTabLayout()
        // Registration is posted to the pager's queue, so it attaches after the current setup pass
        // has finished.
        mBinding.mViewPager2.post { mBinding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback) }
        mBinding.mTabLayout._scrollAnimator.addListener(scrollAnimatorListener)
    }

    /**
     * Called through EventBusHelper only between onResume and onPause. It updates the banner only
     * when the network is up and the fragment still has a context.
     */
    override fun onCallback() {
        if (!NetworkUtils.isNetworkUnavailable()) {
            context ?: return
            this@MarketAllInstrumentsFragment.updateMaintenanceBanner()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getString returns the default for a missing key or a stored null, so
            // newInstance(null) starts on the "All" tab.
            initialGroupName = requireArguments().getString("groupName",allGroupName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataEvent(event: DataEvent) {
        when (event.tag) {
            "login_error_of_token" -> {
                // Only marks the tabs dirty; the rebuild happens on the next "data_success_goods"
                // message.
                tabsDirty = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().removeCallback(this)
        MessageBus.getDefault().unregister(this)
        mBinding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        mBinding.mTabLayout._scrollAnimator.removeListener(scrollAnimatorListener)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(tag: String) {
        when (tag) {
            "data_success_goods" -> {
                // Show the "no quotes" view while the goods list is empty.
                mBinding.mVsNoDataScroll.visibility =
                    if (MarketDataStore.goodsList().isEmpty()) View.VISIBLE else View.GONE
                // Runs the dirty-or-changed check, so an unchanged group list with clean state
                // leaves the pager as it is.
                refreshTabs()
            }

            "after_logout_reset" -> {
                // Logout, account switch and group-change errors only set the flag; the next
                // goods-success message performs the rebuild.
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

    override fun onPause() {
        super.onPause()
        // Stops maintenance callbacks while the fragment is not in the foreground.
        EventBusHelper.getInstance().removeCallback(this)

    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable()) {
            mBinding.mVsNoDataScroll.visibility =
                if (MarketDataStore.goodsList().isEmpty()) View.VISIBLE else View.GONE
        }
        // Removing before adding keeps a single registration even if onPause did not run in
        // between.
        EventBusHelper.getInstance().removeCallback(this)
        EventBusHelper.getInstance().addCallback(this)
        if (pendingTabIndex != -1) {
            scrollToPendingTab()
        }
    }

    companion object {
        fun newInstance(groupName: String?): MarketAllInstrumentsFragment {
            val fragment = MarketAllInstrumentsFragment()
            val bundle = Bundle()
            bundle.putString("groupName", groupName)
            fragment.arguments = bundle
            return fragment
        }
    }

}
