/*
 * Shows a paged list of agents in a recycler view, with a header whose tip text has a tappable
 * "details" link. A feature flag picks which of two adapters is attached and which ViewModel
 * stream feeds it: the paged-list stream drives requestAdapter, and agentListLiveData plus
 * reqErrLiveData drive approvedAdapter. Both adapters get load-more, empty-view and child-click
 * setup either way, and every load goes through requestAgentList into stAgentLinkPageApi. The
 * shared header is added the first time data arrives, and setupTips fills it at that point. Taps
 * on an item's percentage key open a reused bottom dialog, while taps on settlement open a web
 * page.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.databinding.FragmentRecyclerviewBinding
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StAgentLinkViewModel
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.databinding.HeaderRecyclerSignalAgentLinkBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import com.torrovo.ui.R.color

import unnamed.ApprovedAgentAdapter
import unnamed.CollectionsHelper
import unnamed.FeatureFlags
import unnamed.LoadMoreView
import unnamed.RequestAgentAdapter
import unnamed.ToastUtil
import unnamed.UrlConfig
import unnamed.observePagedList
import unnamed.setOnItemChildClickListenerDebounced

class StAgentLinkApprovedFragment : BaseMvvmFragment<FragmentRecyclerviewBinding, StAgentLinkViewModel>() {

    /**
     * Scoped to the hosting activity, so it is shared with sibling screens; its optional
     * childRetryParentClick runs before this fragment retries.
     */
    val signalViewModel by activityViewModels<StSignalCenterViewModel>()
    /**
     * One header view, inflated against the recycler without attaching; adapters add it only when
     * they have no header yet, so it is attached once.
     */
    val headerBinding by lazy {
        HeaderRecyclerSignalAgentLinkBinding.inflate(
            layoutInflater, mBinding.mRecyclerView, false
        )
    }

    /**
     * Built on first use and reused for every info dialog this fragment shows.
     */
    private val infoDialog by lazy {
        BottomInfoListDialog.Builder(requireActivity()).build()
    }

    /**
     * The empty view's retry first notifies the parent, if a callback is set, then reloads with
     * the default isRefresh = true.
     */
    val approvedAdapter by lazy {
        ApprovedAgentAdapter().apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 110, 0) {
                    signalViewModel.childRetryParentClick?.invoke()
                    requestAgentList()
                }
            )
        }
    }
    /**
     * Same retry behaviour as approvedAdapter, for the paged-list mode.
     */
    val requestAdapter by lazy {
        RequestAgentAdapter().apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 110, 0) {
                    signalViewModel.childRetryParentClick?.invoke()
                    requestAgentList()
                }
            )
        }
    }

    companion object {
        fun createInstance(): StAgentLinkApprovedFragment {
            return StAgentLinkApprovedFragment()
        }
    }

    override fun initView() {
        setupLoadMore()
        setupRecyclerAdapter()
    }

    override fun initData() {
        requestAgentList(isRefresh = true)
    }

    override fun createObserver() {
        // In this mode the early return means the LiveData observers below are never registered,
        // so approvedAdapter gets no data.
        if (FeatureFlags.isNewListEnabled()) {
            mViewModel.agentListKmpUi.observePagedList(viewLifecycleOwner, requestAdapter,
                onPageLoaded = { list ->
                    if (!requestAdapter.hasHeaderLayout()) {
                        requestAdapter.addHeaderView(headerBinding.root)
                        setupTips()
                    }
                    if ((list?.size ?: 0) < mViewModel.pageSize) {
                        requestAdapter.loadMoreModule.r(true)
                    } else {
                        requestAdapter.loadMoreModule.q()
                    }
                },
                onLoadMoreCompleted = { list ->
                    requestAdapter.loadMoreModule.q()
                },
                onLoadMoreEnd = { list ->
                    requestAdapter.loadMoreModule.r(true)
                },
                onLoadMoreEndNoData = {
                    requestAdapter.loadMoreModule.r(true)
                },
                onLoadMoreFailed = {
                    requestAdapter.loadMoreModule.s()
                }
            )
            return
        }
        /**
         * 已通过列表
         */
        mViewModel.agentListLiveData.observe(viewLifecycleOwner) { list ->
            if (mViewModel.pageNum == 1) {
                approvedAdapter.setList(list)
                if (!approvedAdapter.hasHeaderLayout()) {
                    approvedAdapter.addHeaderView(headerBinding.root)
                    setupTips()
                }
            } else {
                list?.let {
                    approvedAdapter.addData(it)
                }
            }
            // Unlike the paged path, this path checks for an empty or null page, not a short one:
            // 12 of 20 items calls q(), 0 items calls r(true).
            if (list.isNullOrEmpty()) {
                approvedAdapter.loadMoreModule.r(true)
            } else {
                approvedAdapter.loadMoreModule.q()
            }
        }
        // A failed request shows the message and calls s() on the approved adapter's load-more
        // module.
        mViewModel.reqErrLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showToast(it)
            approvedAdapter.loadMoreModule.s()
        }
    }

    /**
     * 加载更多数据
     */
    fun setupLoadMore() {
        // Both adapters are configured so whichever one setupRecyclerAdapter attaches is ready.
        approvedAdapter.loadMoreModule.w(false)
        approvedAdapter.loadMoreModule.x(LoadMoreView())
        // Load more passes isRefresh = false, unlike the initial and retry loads.
        approvedAdapter.loadMoreModule.setOnLoadMoreListener {
            requestAgentList(false)
        }

        requestAdapter.loadMoreModule.w(false)
        requestAdapter.loadMoreModule.x(LoadMoreView())
        requestAdapter.loadMoreModule.setOnLoadMoreListener {
            requestAgentList(false)
        }
    }

    private fun setupRecyclerAdapter() {
        // Must use the same flag check as createObserver so the attached adapter is the one
        // receiving data.
        val adapter = if (FeatureFlags.isNewListEnabled()) requestAdapter else approvedAdapter
        mBinding.mRecyclerView.adapter = adapter
        mBinding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // These ids must match the branches in onChildViewClick; any other view id is ignored
        // there.
        approvedAdapter.addChildClickViewIds(R.id.tvPercentageKey, R.id.tvSettlement)
        approvedAdapter.setOnItemChildClickListenerDebounced { adapter, view, position ->
            onChildViewClick(view.id)
        }

        requestAdapter.addChildClickViewIds(R.id.tvPercentageKey, R.id.tvSettlement)
        requestAdapter.setOnItemChildClickListenerDebounced { adapter, view, position ->
            onChildViewClick(view.id)
        }
    }

    /**
     * Shared by both adapters' debounced child-click listeners; position and adapter are not used.
     */
    fun onChildViewClick(viewId: Int) {
        when (viewId) {
            R.id.tvPercentageKey -> {
                showInfoDialog(
                    CollectionsHelper.listOf(
                        HintLocalData(
                            getString(string.when_you_earn_a_based_agreed_upon_ratio)
                        )
                    ), getString(string.agent_fee_percentage)
                )
            }

            R.id.tvSettlement -> {
                NewHtmlActivity.openUrl(requireContext(), UrlConfig.settlementUrl())
            }
        }
    }

    /**
     * 请求分页接口
     */
    fun requestAgentList(isRefresh: Boolean = true) {
        // Skips the request once the fragment is destroyed, e.g. a late retry or load-more
        // callback.
        if (isDestroyed) return
        // The second argument is always 1 here, whatever the refresh mode.
        mViewModel.stAgentLinkPageApi(isRefresh, 1)
    }

    /**
     * tips
     */
    fun setupTips() {
        val tips: TextView = headerBinding.tvTips
        val tipsBuilder = SpannableStringBuilder()
        tipsBuilder.append(getString(string.let_the_agent_make_money))
        // The indices bracket only the appended details text: a 30-character lead and 7-character
        // word give a span of 30 to 37.
        val detailsStartIndex = tipsBuilder.length
        tipsBuilder.append(getString(string.details))
        val detailsEndIndex = tipsBuilder.length
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showInfoDialog(
                    CollectionsHelper.listOf(
                        HintLocalData(
                            getString(string.grow_your_copiers_with_agent_link),
                            getString(string.connect_with_agents_share_extra_effort)
                        )
                    ), getString(string.details)
                )
            }

            // Drops the default link underline and uses the brand colour for the clickable word.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(false)
                ds.color = requireContext().getColor(color.brand_content)
            }
        }
        // Exclusive edges mean text inserted at either boundary does not join the span.
        tipsBuilder.setSpan(
            clickSpan,
            detailsStartIndex,
            detailsEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tips.text = SpannedString(tipsBuilder)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the pressed background.
        headerBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        headerBinding.tvTips.highlightColor =
            requireContext().getColor(com.quavalor.vau.common.R.color.transparent)
    }

    fun showInfoDialog(infoDataList: List<HintLocalData>?, titleStr: String?) {
        // The same dialog instance is reused, with title and data replaced before each show.
        infoDialog.setTitle(titleStr).setDataList(infoDataList).showDialog()
    }
}
