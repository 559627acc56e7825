/*
 * Shows the pending agent-link requests as a paged list with a header tip, and lets the user
 * approve or reject each request. KmpSwitch chooses between two parallel pipelines: a KMP adapter
 * fed by observeKmpList, or a legacy adapter fed by LiveData observers. Both adapters get
 * load-more and child-click setup, but only the chosen one is attached to the RecyclerView. After
 * an approve or reject succeeds, the activity-scoped signalCenterViewModel refreshes its totals,
 * and the list reloads from the first page through loadAgentList.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.FragmentRecyclerviewBinding
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StAgentLinkViewModel
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.databinding.HeaderRecyclerSignalAgentLinkBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import com.torrovo.ui.R as UiR
import unnamed.AgentLinkPendingAdapter
import unnamed.AgentLinkPendingKmpAdapter
import unnamed.AppLoadMoreView
import unnamed.BaseRecyclerAdapter
import unnamed.KmpSwitch
import unnamed.ToastUtil
import unnamed.observeKmpList
import unnamed.observeKmpUi
import unnamed.setOnItemChildClickSafely

class StAgentLinkPendingFragment :
    BaseMvvmFragment<FragmentRecyclerviewBinding, StAgentLinkViewModel>() {

    /**
     * Scoped to the activity, so totals refreshes and the retry callback reach the parent screen
     * that hosts this fragment.
     */
    private val signalCenterViewModel by activityViewModels<StSignalCenterViewModel>()

    companion object {
        fun newInstance(): StAgentLinkPendingFragment = StAgentLinkPendingFragment()
    }

    override fun initData() {
        loadAgentList()
    }

    override fun initView() {
        initLoadMore()
        initRecyclerView()
    }

    /**
     * Inflated with attachToParent false because the adapter adds this root itself as a header
     * view.
     */
    private val headerBinding by lazy {
        HeaderRecyclerSignalAgentLinkBinding.inflate(
            layoutInflater, mBinding.mRecyclerView, false
        )
    }

    override fun createObserver() {
        // 走KMP接口
        if (KmpSwitch.isKmpEnabled()) {
            // On the first page, the header and tip text are added only once, guarded by
            // hasHeaderLayout. A first page smaller than pageSize sets load-more enabled, and a
            // full first page marks loading complete.
            mViewModel.agentListKmpUi.observeKmpList(
                lifecycleOwner = viewLifecycleOwner,
                adapter = kmpAdapter,
                onInitialSuccess = {
                    if (!kmpAdapter.hasHeaderLayout()) {
                        kmpAdapter.addHeaderView(headerBinding.root)
                        initTipsText()
                    }
                    if ((it?.size ?: 0) < mViewModel.pageSize) {
                        kmpAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        kmpAdapter.loadMoreModule.loadMoreComplete()
                    }
                },
                onSuccess = { kmpAdapter.loadMoreModule.loadMoreComplete() },
                onLoadMoreSuccess = { kmpAdapter.loadMoreModule.isEnableLoadMore = true },
                onLoadMoreEnd = { kmpAdapter.loadMoreModule.isEnableLoadMore = true },
                onLoadMoreFailure = { kmpAdapter.loadMoreModule.loadMoreFail() },
            )
            // Only a true result triggers the refresh. The totals call runs before the list
            // reloads from page one.
            mViewModel.rejectKmpUi.observeKmpUi(
                lifecycleOwner = viewLifecycleOwner,
                onSuccess = {
                    if (it == true) {
                        signalCenterViewModel.stAgentLinkTotalsApi()
                        loadAgentList()
                    }
                })
            // Besides refreshing totals and this list, it asks the parent to reload page 1 of the
            // agent-link list.
            mViewModel.approveKmpUi.observeKmpUi(
                lifecycleOwner = viewLifecycleOwner,
                onSuccess = {
                    if (it == true) {
                        ToastUtil.showToast(getString(LanguageR.string.application_approved))
                        signalCenterViewModel.refreshAgentLinkList(1)
                        signalCenterViewModel.stAgentLinkTotalsApi()
                        loadAgentList()
                    }
                })
            // Returning here keeps the legacy LiveData observers from also being registered in KMP
            // mode.
            return
        }
        mViewModel.agentListLiveData.observe(viewLifecycleOwner) {
            // Page 1 replaces the whole list, and any later page is appended. A null later page
            // leaves the data unchanged.
            if (mViewModel.pageNum == 1) {
                agentListAdapter.setList(it)
                if (!agentListAdapter.hasHeaderLayout()) {
                    agentListAdapter.addHeaderView(headerBinding.root)
                    initTipsText()
                }
            } else {
                it?.let { it1 -> agentListAdapter.addData(it1) }
            }
            // An empty or null result sets load-more enabled. A non-empty result only ends the
            // current load-more state.
            if (it.isNullOrEmpty()) {
                agentListAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                agentListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // The toast shows only for a non-null message, but load-more is always marked failed so
        // the footer can offer a retry.
        mViewModel.reqErrLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                ToastUtil.showToast(it)
            }
            agentListAdapter.loadMoreModule.loadMoreFail()
        }
        mViewModel.rejectLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showToast(getString(LanguageR.string.application_rejected))
            signalCenterViewModel.stAgentLinkTotalsApi()
            loadAgentList()
        }
        mViewModel.approveLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showToast(getString(LanguageR.string.application_approved))
            signalCenterViewModel.refreshAgentLinkList(1)
            signalCenterViewModel.stAgentLinkTotalsApi()
            loadAgentList()
        }
    }

    private fun initTipsText() {
        val tvTipsStr = SpannableStringBuilder()
        tvTipsStr.append(getString(LanguageR.string.let_the_agent_make_money))
        // start and stop bracket only the appended details text. For example, a 20-char lead plus
        // a 7-char details string gives a span over 20..27.
        val start = tvTipsStr.length
        tvTipsStr.append(getString(LanguageR.string.details))
        val stop = tvTipsStr.length
        // 点击"详情"弹出说明列表
        tvTipsStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showInfoListDialog(
                        listOf(
                            HintLocalData(
                                getString(LanguageR.string.grow_your_copiers_with_agent_link),
                                getString(LanguageR.string.connect_with_agents_share_extra_effort)
                            )
                        ),
                        getString(LanguageR.string.details)
                    )
                }

                // Removes the default link underline and paints the span in the brand colour.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = requireContext().getColor(UiR.color.brand_content)
                }
            },
            start, stop, 33
        )
        headerBinding.tvTips.text = SpannedString(tvTipsStr)
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        headerBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the press background that LinkMovementMethod would
        // otherwise draw over the span.
        headerBinding.tvTips.highlightColor = requireContext().getColor(CommonR.color.transparent)
    }

    private fun initLoadMore() {
        // Auto load-more is off on both adapters. Each load-more listener calls
        // loadAgentList(false), so it requests the next page instead of refreshing.
        agentListAdapter.loadMoreModule.isAutoLoadMore = false
        agentListAdapter.loadMoreModule.loadMoreView = AppLoadMoreView()
        agentListAdapter.loadMoreModule.setOnLoadMoreListener { loadAgentList(false) }
        kmpAdapter.loadMoreModule.isAutoLoadMore = false
        kmpAdapter.loadMoreModule.loadMoreView = AppLoadMoreView()
        kmpAdapter.loadMoreModule.setOnLoadMoreListener { loadAgentList(false) }
    }

    val agentListAdapter: AgentLinkPendingAdapter by lazy {
        AgentLinkPendingAdapter().apply {
            // The empty view's retry first runs the parent's callback, if one is set, and then
            // reloads page one.
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 110, 0) {
                    signalCenterViewModel.childRetryParentClick?.invoke()
                    loadAgentList()
                }
            )
        }
    }

    val kmpAdapter: AgentLinkPendingKmpAdapter by lazy {
        AgentLinkPendingKmpAdapter().apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 110, 0) {
                    signalCenterViewModel.childRetryParentClick?.invoke()
                    loadAgentList()
                }
            )
        }
    }

    private fun initRecyclerView() {
        // Only the adapter chosen by the switch is shown. The other one is still created and
        // configured by the lazy properties.
        val rvAdapter: BaseRecyclerAdapter<*, *> = if (KmpSwitch.isKmpEnabled()) kmpAdapter else agentListAdapter
        mBinding.mRecyclerView.adapter = rvAdapter
        mBinding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // These ids must be registered, or setOnItemChildClickSafely will not deliver clicks for
        // them.
        agentListAdapter.addChildClickViewIds(
            R.id.tvPercentageKey,
            R.id.tvPotentialClientKey,
            R.id.tvReject,
            R.id.tvApprove,
        )
        agentListAdapter.setOnItemChildClickSafely { _, view, position ->
            val data = agentListAdapter.data.getOrNull(position) ?: return@setOnItemChildClickSafely
            // Only the view id and agentRequestId are passed on, so both adapters share one
            // handler.
            handleChildClick(view.id, data.agentRequestId)
        }
        kmpAdapter.addChildClickViewIds(
            R.id.tvPercentageKey,
            R.id.tvPotentialClientKey,
            R.id.tvReject,
            R.id.tvApprove,
        )
        kmpAdapter.setOnItemChildClickSafely { _, view, position ->
            val data = kmpAdapter.data.getOrNull(position) ?: return@setOnItemChildClickSafely
            handleChildClick(view.id, data.agentRequestId)
        }
    }

    /**
     * The two key labels open explanation dialogs, while reject and approve call the view model
     * with agentRequestId, which may be null. Any other id does nothing.
     */
    fun handleChildClick(id: Int, agentRequestId: String?) {
        if (id == R.id.tvPercentageKey) {
            showContentDialog(
                getString(LanguageR.string.when_you_earn_a_based_agreed_upon_ratio),
                getString(LanguageR.string.agent_fee_percentage),
            )
        } else if (id == R.id.tvPotentialClientKey) {
            showContentDialog(
                getString(LanguageR.string.it_is_an_indicating_please_as_directly_correlated),
                getString(LanguageR.string.potential_client_base),
            )
        } else if (id == R.id.tvReject) {
            mViewModel.stAgentLinkRejectApi(agentRequestId = agentRequestId)
        } else if (id == R.id.tvApprove) {
            mViewModel.stAgentLinkApproveApi(agentRequestId = agentRequestId)
        }
    }

    fun loadAgentList(isRefresh: Boolean = true) {
        // Once the fragment is destroyed, no request is started. This covers retry and load-more
        // callbacks that fire late.
        if (isDestroyed) return
        // isRefresh defaults to true, which reloads from the first page. Load-more passes false.
        // Tab index 0 is always used here.
        mViewModel.stAgentLinkPageApi(isRefresh, tabIndex = 0)
    }

    private fun showContentDialog(content: String, title: String?) {
        // A new dialog is built for each click, using the activity context.
        BottomContentDialog.Builder(requireActivity())
            .setTitle(title)
            .setContent(content)
            .build()
            .show()
    }

    private fun showInfoListDialog(content: List<HintLocalData>, title: String) {
        // Shows title-and-body entries. The details span passes a single entry.
        BottomInfoListDialog.Builder(requireActivity())
            .setTitle(title)
            .setDataList(content)
            .build()
            .show()
    }

    private val contentDialog by lazy {
        BottomContentDialog.Builder(requireActivity()).build()
    }
}
