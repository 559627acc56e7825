/*
 * Loads a market summary through the view model and shows up to four panels (daily judgement,
 * opportunities, top longs, top shorts), each in a stub that inflates the first time it is made
 * visible. If the load yields nothing to show, an empty state appears; if it fails, an error state
 * appears. Loads start from initData, pull-to-refresh, empty-view retry or three app events, and
 * results come back through marketSummaryLiveData into renderMarketSummary. After each successful
 * render, a one-shot layout listener attaches a scroll listener that sends the top-positions
 * analytics event at most once per view. onDestroyView removes that listener, resets the flag and
 * drops the panel references.
 */
package com.quavalor.vau.home.reach.marketpreview

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.MarketSummaryResBean
import com.quavalor.vau.home.databinding.ReachFragmentMarketPreviewBinding
import com.quavalor.vau.home.reach.marketpreview.view.PanelLongPositionsView
import com.quavalor.vau.home.reach.marketpreview.view.PanelOpportunityView
import com.quavalor.vau.home.reach.marketpreview.view.PanelSummaryView
import unnamed.AnalyticsEvents
import unnamed.DefaultAction
import unnamed.EmptyStateHelper
import unnamed.ExploreInsets
import unnamed.PerpetualManager
import unnamed.RefreshEvent2
import unnamed.ReloadEvent
import unnamed.Resource
import unnamed.observeEvents

class MarketPreviewFragment : BaseMvvmBindingFragment<ReachFragmentMarketPreviewBinding>() {

    val viewModel by viewModels<MarketPreviewViewModel>()

    /**
     * Null until its stub inflates; the inflate listeners set in onPreInit are the only place
     * these panel fields are assigned, so setData calls before inflation are skipped.
     */
    private var summaryPanel: PanelSummaryView? = null

    private var opportunityPanel: PanelOpportunityView? = null

    private var longPositionPanel: PanelLongPositionsView? = null

    /**
     * Uses the same view class as the long panel and differs only by the SHORT type set when it
     * inflates.
     */
    private var shortPositionPanel: PanelLongPositionsView? = null

    /**
     * Non-null exactly while a scroll listener is attached, which lets attachScrollListener avoid
     * attaching twice.
     */
    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null

    /**
     * Set once the top-positions event is sent; it blocks further checks and attaches until
     * onDestroyView resets it.
     */
    private var panelsShown = false


    private fun initEmptyView() {
        val helper = EmptyStateHelper

        helper.bindRetry(this, binding.mEmptyView) {
            loadMarketSummary()
        }
    }

    fun renderMarketSummary(
        headData: Resource<MarketSummaryResBean>
    ) {
        // A Resource that is neither Success nor Error leaves the screen unchanged.
        if (headData is Resource.Success) {
            val data = headData.data

            val dailyJudgeRes = data?.dailyJudgeRes
            val judgeContent = dailyJudgeRes?.judgeContent
            // The summary panel needs both the object and non-blank text, so a judgement whose
            // content is only whitespace stays hidden.
            if (dailyJudgeRes != null && !judgeContent.isNullOrBlank()) {
                binding.mVsSummery.visibility = View.VISIBLE
                summaryPanel?.setData(dailyJudgeRes)
            } else {
                binding.mVsSummery.visibility = View.GONE
            }

            val opportunityRes = data?.opportunityRes
            if (opportunityRes != null) {
                // One non-empty list is enough to show the panel; it hides only when both lists
                // are null or empty.
                if (opportunityRes.longList.isNullOrEmpty() && opportunityRes.shortList.isNullOrEmpty()) {
                    binding.mVsOpportunity.visibility = View.GONE
                } else {
                    binding.mVsOpportunity.visibility = View.VISIBLE
                    opportunityPanel?.setData(opportunityRes)
                    // The opportunity title margin follows the summary above it, so with the
                    // summary hidden this passes false.
                    opportunityPanel?.updateTitleTopMargin(binding.mVsSummery.visibility == View.VISIBLE)
                }
            } else {
                binding.mVsOpportunity.visibility = View.GONE
            }

            val longList = data?.topLongShortRes?.topLong
            val shortList = data?.topLongShortRes?.topShort

            if (!longList.isNullOrEmpty()) {
                binding.mVsLongPosition.visibility = View.VISIBLE
                longPositionPanel?.setData(longList)
            } else {
                binding.mVsLongPosition.visibility = View.GONE
            }
            if (!shortList.isNullOrEmpty()) {
                binding.mVsShortPosition.visibility = View.VISIBLE
                shortPositionPanel?.setData(shortList)
            } else {
                binding.mVsShortPosition.visibility = View.GONE
            }

            binding.mSkeletonView.hideSkeleton()
            // The empty state appears only when all four panels are hidden; for example, a Success
            // whose data is null hides every panel and shows it.
            if (binding.mVsSummery.visibility == View.VISIBLE ||
                binding.mVsOpportunity.visibility == View.VISIBLE ||
                binding.mVsLongPosition.visibility == View.VISIBLE ||
                binding.mVsShortPosition.visibility == View.VISIBLE
            ) {
                EmptyStateHelper.hide(binding.mEmptyView)
            } else {
                EmptyStateHelper.showEmpty(binding.mEmptyView)
            }

            // Made visible again because the error and blocked paths hide it.
            binding.mRefreshLayout.visibility = View.VISIBLE
            binding.mRefreshLayout.finishRefresh()

            // Waits for the next layout so panel positions are measured before checking
            // visibility. Each Success adds a fresh listener that removes itself after the first
            // call.
            binding.mNestedScrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    attachScrollListener()
                    checkPanelVisibility()
                }
            })

        } else if (headData is Resource.Error) {
            binding.mSkeletonView.hideSkeleton()
            EmptyStateHelper.showError(binding.mEmptyView)
            binding.mRefreshLayout.finishRefresh(false)
            binding.mRefreshLayout.visibility = View.GONE

        }
    }

    fun loadMarketSummary(showSkeleton: Boolean = true) {
        // A blocked state shows the same error UI as a failed load and sends no request.
        if (PerpetualManager.getInstance().settings().blockedState().value == true) {
            binding.mSkeletonView.hideSkeleton()
            EmptyStateHelper.showError(binding.mEmptyView)
            binding.mRefreshLayout.finishRefresh(false)
            binding.mRefreshLayout.visibility = View.GONE
            return
        }

        // Pull-to-refresh passes false, so the current panels stay on screen instead of being
        // swapped for the skeleton.
        if (showSkeleton) {
            binding.mVsSummery.visibility = View.GONE
            binding.mVsOpportunity.visibility = View.GONE
            binding.mVsLongPosition.visibility = View.GONE
            binding.mVsShortPosition.visibility = View.GONE
            binding.mSkeletonView.showSkeleton()
        }
        viewModel.getMarketSummaryApi()
    }

    fun attachScrollListener() {
        if (panelsShown || scrollListener != null) return
        scrollListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            checkPanelVisibility()
        }
        binding.mNestedScrollView.setOnScrollChangeListener(scrollListener)
    }

    fun detachScrollListener(resetShown: Boolean = false) {
        scrollListener?.let {
            // The cast picks NestedScrollView's own listener overload over View's, which a bare
            // null could not resolve.
            binding.mNestedScrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
            scrollListener = null
        }
        // Only onDestroyView resets the flag, so a recreated view can report again; the detach in
        // checkPanelVisibility keeps it true.
        if (resetShown) panelsShown = false
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Observing with viewLifecycleOwner ties rendering to the view, so no result reaches a
        // destroyed binding.
        viewModel.marketSummaryLiveData.observe(viewLifecycleOwner) { headData ->
            renderMarketSummary(headData)
        }

        // Any of the three event types triggers a full reload with the skeleton.
        viewLifecycleOwner.observeEvents(ReloadEvent::class, DefaultAction::class, RefreshEvent2::class) {
            loadMarketSummary()
        }
    }

    override fun onPreInit() {

        binding.mVsSummery.setOnInflateListener { _, inflated ->
            summaryPanel = inflated as? PanelSummaryView
        }
        binding.mVsOpportunity.setOnInflateListener { _, inflated ->
            opportunityPanel = inflated as? PanelOpportunityView
        }
        binding.mVsLongPosition.setOnInflateListener { _, inflated ->
            (inflated as? PanelLongPositionsView)?.apply {
                setLongShortType(PanelLongPositionsView.LongShortType.LONG)
            }.also {
                longPositionPanel = it
            }
        }
        binding.mVsShortPosition.setOnInflateListener { _, inflated ->
            (inflated as? PanelLongPositionsView)?.apply {
                setLongShortType(PanelLongPositionsView.LongShortType.SHORT)
            }.also {
                shortPositionPanel = it
            }
        }

    }

    override fun initData() {
        loadMarketSummary()
        AnalyticsEvents.trackMarketPreviewView()
    }

    override fun initView() {
        ExploreInsets.bindHeightInset(this, binding.root, binding.bottomHolderView)
        // Only pull-to-refresh is used; load-more is turned off.
        binding.mRefreshLayout.setEnableLoadMore(false)
        binding.mRefreshLayout.setOnRefreshListener {
            loadMarketSummary(false)
        }

        initEmptyView()

    }

    override fun onDestroyView() {
        detachScrollListener(resetShown = true)
        summaryPanel = null
        opportunityPanel = null
        longPositionPanel = null
        shortPositionPanel = null
        super.onDestroyView()
    }

    // Reports the top positions panels once either of them scrolls into the visible area.
    fun checkPanelVisibility() {
        if (panelsShown) return

        val scrollRect = Rect()
        // Stops when the scroll view is off-screen or fully clipped, since there is then no
        // visible area to compare against.
        if (!binding.mNestedScrollView.getGlobalVisibleRect(scrollRect) || scrollRect.isEmpty) return

        // The bottom holder's height is subtracted so content behind it does not count. For
        // example, a scroll bottom of 2000 with a 150-high holder gives 1850, and a panel whose
        // visible top is 1900 is not counted.
        val visibleBottom = scrollRect.bottom - binding.bottomHolderView.height
        val longVisible = longPositionPanel?.let { isPanelVisible(it, visibleBottom) } ?: false
        val shortVisible = shortPositionPanel?.let { isPanelVisible(it, visibleBottom) } ?: false

        if (longVisible || shortVisible) {
            panelsShown = true
            AnalyticsEvents.trackTopPositionsView()
            detachScrollListener()
        }
    }

    fun isPanelVisible(
        view: View,
        visibleBottom: Int,
    ): Boolean {
        // isShown is false when the panel or any ancestor is not visible, such as a panel hidden
        // with GONE.
        if (!view.isShown) return false
        val rect = Rect()
        // The global visible rect is already clipped, so a panel counts as soon as any part of it
        // starts above the cutoff.
        return view.getGlobalVisibleRect(rect) &&
                !rect.isEmpty &&
                rect.top < visibleBottom
    }
}
