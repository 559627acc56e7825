/*
 * Hosts a five-tab pager of copy-trading order lists, where each tab's title and child fragment
 * come from one lazily built list of TabItem entries. initView binds the pager and the tab layout
 * to the same tabTitles list. onInitDataFinished then observes the view model's ongoing count to
 * rename tab 0, and collects a sticky MyCopyTabEvent to jump to a requested tab. A performance
 * trace starts in onCreateView and finishes in onViewCreated.
 */
package com.quavalor.vau.copytrading.biz.mycopy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingPositionsOpenViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrdersBinding
import com.quavalor.vau.language.R
import org.json.JSONObject
import unnamed.CopyTradingDataManager
import unnamed.FlowCache
import unnamed.MyCopyTabEvent
import unnamed.SensorsTracker
import unnamed.StringResolver
import unnamed.TabStyle
import unnamed.bindLifecycle
import unnamed.bindPager
import unnamed.bindTabsAndScroll
import unnamed.setTabTitle

class MyCopyFragment : BaseMvvmFragment<FragmentCopyOrdersBinding, StCopyTradingPositionsOpenViewModel>() {

    /**
     * fragmentFactory defers building a tab's fragment until the pager asks for that position.
     */
    data class TabItem(
        val title: String,
        val trackName: String,
        val fragmentFactory: () -> Fragment
    )

    /**
     * Resolved once; it serves both as the prefix of tab 0's title and as the value that event
     * titles are compared against.
     */
    private val ongoingLabel: String by lazy { loadOngoingLabel() }

    private val tabItems: List<TabItem> by lazy { buildTabItems() }

    /**
     * Derived from tabItems so the order of titles matches fragment positions; the same list is
     * handed to both the pager and the tab layout.
     */
    private val tabTitles: MutableList<String> by lazy { tabItems.map { it.title }.toMutableList() }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Each emission rewrites tab 0's title, e.g. a count of 3 gives the ongoing label followed
        // by "(3)".
        viewModel.ongoingTotalSize.observe(viewLifecycleOwner) { updateOngoingTabCount(it) }
        // Sticky, so an event emitted before this view existed is still delivered; the flow is
        // closed only when the requested title equals the ongoing label.
        FlowCache.asStickyReadOnlyFlow(MyCopyTabEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { status ->
            if (status.tabTitle == ongoingLabel) FlowCache.closeFlow(MyCopyTabEvent::class)
            // Posting queues the tab switch on the pager's message queue, and the guard drops it
            // if the fragment is no longer usable by then.
            binding.mViewPager2.post {
                if (isInvalidState()) return@post
                // Tab titles may carry a count suffix, so match by prefix
                val index = tabTitles.indexOfFirst { it.startsWith(status.tabTitle) }
                // A title such as "Stopped" selects index 1; if nothing matches, the current tab
                // stays, and the jump is not animated.
                if (index != -1) binding.mViewPager2.setCurrentItem(index, false)
            }
        }
    }

    override fun initView() {
        binding.mViewPager2.bindPager(
            itemCount = tabItems.size,
            fragmentCreator = { createTabFragment(it) },
            tabTitles = tabTitles,
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner
        )
        binding.auTabLayout.bindTabsAndScroll(
            viewPager = binding.mViewPager2,
            items = tabTitles,
            style = TabStyle.TERTIARY_M,
            onTabClicked = { index ->
                CopyTradingDataManager.getInstance().setMyCopyIndex(index)
                CopyTradingDataManager.getInstance().startLoopAssetAutoCheck()
                SensorsTracker.trackWithProperties(
                    "CopyMyCopy_MyCopyTab_Click",
                    JSONObject().apply {
                        // Names follow the order in buildTabItems; any index above 3 is reported
                        // as "Rejected".
                        put(
                            "button_name", when (index) {
                                0 -> "Ongoing"
                                1 -> "Stopped"
                                2 -> "ProfitSharing"
                                3 -> "PendingReview"
                                else -> "Rejected"
                            }
                        )
                    }
                )
            }
        )
    }

    /**
     * Returns a new fragment each time the pager requests a position.
     */
    private fun createTabFragment(position: Int): Fragment = tabItems[position].fragmentFactory()

    private fun loadOngoingLabel(): String = StringResolver.instance.resolve(R.string.ongoing)

    /** Build tab configurations with deferred fragment creation. */
    private fun buildTabItems(): List<TabItem> = buildList {
        // Starts with a count of 0 until the view model reports the real total.
        add(TabItem("$ongoingLabel(0)", "Ongoing") { createOngoingFragment() })
        val res = StringResolver.instance
        add(TabItem(res.resolve(R.string.stopped), "Stopped") { createStoppedFragment() })
        add(TabItem(res.resolve(R.string.profit_sharing), "ProfitSharing") { createProfitSharingFragment() })
        add(TabItem(res.resolve(R.string.pending_review), "PendingReview") { createPendingReviewFragment() })
        add(TabItem(res.resolve(R.string.old_rejected), "Rejected") { createRejectedFragment() })
    }

    private fun createOngoingFragment() = MyCopyOngoingFragment()
    private fun createStoppedFragment() = MyCopyListFragment.newInstance(MyCopyType.STOPPED)
    private fun createProfitSharingFragment() = MyCopyProfitSharingFragment()
    private fun createPendingReviewFragment() = MyCopyListFragment.newInstance(MyCopyType.PENDING_REVIEW)
    private fun createRejectedFragment() = MyCopyListFragment.newInstance(MyCopyType.REJECTED)

    private fun updateOngoingTabCount(count: Int) {
        // Skips updates that arrive while the fragment is not attached.
        if (!isAdded || isDetached) return
        if (binding.auTabLayout.isShown && tabTitles.isNotEmpty()) {
            binding.auTabLayout.setTabTitle(0, "$ongoingLabel($count)")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with finishTrace in onViewCreated, so the trace spans view inflation.
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Order_St_Create_First)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PerfTraceUtil.finishTrace(
            binding.root,
            PerfTraceUtil.StartTrace.Perf_v6_Order_St_Create_First,
            PerfTraceUtil.StartTrace.Perf_v6_Order_St_First_Finish
        )
    }

    companion object
}
