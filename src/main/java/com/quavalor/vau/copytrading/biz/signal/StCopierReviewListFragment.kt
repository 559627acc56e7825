/*
 * Shows one tab of copier follow requests, either pending, approved or rejected, as a paged list,
 * and lets the pending tab approve or reject each request. The int argument picks the status
 * filter sent with each page request. Results return through the view model's KMP paging state,
 * which LoadStateBinder ties to the adapter; the callbacks here then end or complete load-more and
 * hide the skeleton on error. On the pending tab, each review outcome shows a toast where one
 * applies, pushes a code into the activity-scoped view model, fetches totals again and reloads
 * page one.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.common.databinding.FragmentRecyclerviewFrameBinding
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StCopierReviewViewModel
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StProfileCopyContentBean
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import unnamed.BaseItemAdapter
import unnamed.CommonLoadMoreView
import unnamed.CopierReviewPendingAdapter
import unnamed.LoadStateBinder
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.setDivideItemListener
import unnamed.toast

class StCopierReviewListFragment :
    BaseMvvmFragment<FragmentRecyclerviewFrameBinding, com.quavalor.vau.copytrading.biz.signal.viewmodel.StCopierReviewViewModel>() {

    /**
     * Scoped to the activity, so sibling tabs and the parent share it; used here for the parent
     * retry callback, refresh codes and total counts.
     */
    private val signalCenterViewModel:
        com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel by activityViewModels()

    /**
     * Read lazily from the arguments; requireArguments throws when none were set, and a missing
     * key yields 0, which is treated as the pending tab.
     */
    private val listType: Int by lazy { readListType() }

    private val adapter: CopierReviewPendingAdapter by lazy { createAdapter() }

    /**
     * Example: type 2 sends "REJECTED"; 0 and any value other than 1 or 2 fall through to
     * "PENDING".
     */
    private fun getStatusFilter(): String =
        when (listType) {
            1 -> "APPROVED"
            2 -> "REJECTED"
            else -> "PENDING"
        }

    private fun isPendingType() = listType == 0

    private fun readListType(): Int = requireArguments().getInt(ARG_TYPE)

    /**
     * The empty view's retry action goes through retryLoad, so tapping it shows the skeleton again
     * before the refresh.
     */
    private fun createAdapter() =
        CopierReviewPendingAdapter(listType).apply {
            setEmptyView(
                NoDataViewFactory
                    .createView(
                        requireContext(), 110, 0
                    ) { retryLoad() },
            )
        }

    /**
     * The parent retry callback is nullable and is skipped when unset; the page request runs in
     * either case.
     */
    private fun retryLoad() {
        skeletonView?.showSkeleton()
        signalCenterViewModel.childRetryParentClick?.invoke()
        loadPage()
    }

    private var skeletonView: SkeletonController? = null

    private fun setupLoadMore() {
        // Load-more starts disabled here.
        adapter.loadMoreModule.setEnableLoadMore(false)
        adapter.loadMoreModule.loadMoreView = CommonLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { triggerLoadMore() }
    }

    private fun triggerLoadMore() {
        // false asks the view model for the next page instead of a refresh from page one.
        loadPage(false)
    }

    private fun setupRecyclerView() {
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Only pending rows register the reject and approve ids, so rows on other tabs react only
        // to the offer-number toggle.
        if (isPendingType()) {
            adapter.addChildClickViewIds(
                com.quavalor.vau.copytrading.R.id.tvReject, com.quavalor.vau.copytrading.R.id.tvApprove,
                com.quavalor.vau.copytrading.R.id.llOfferNo,
            )
        } else {
            adapter.addChildClickViewIds(com.quavalor.vau.copytrading.R.id.llOfferNo)
        }
        adapter.setDivideItemListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(
        adapter: BaseItemAdapter<*>,
        view: View,
        position: Int,
    ) {
        // Reads the fragment's own adapter rather than the lambda parameter; a position with no
        // item returns without action.
        val bean = this.adapter.data.getOrNull(position) ?: return
        // Only the first strategy copy entry supplies the follow request id and the expand flag.
        val strategyCopy = bean.strategyCopyListItem?.firstOrNull()
        when (view.id) {
            com.quavalor.vau.copytrading.R.id.tvReject -> showRejectDialog(
                bean.followerUserId,
                strategyCopy?.followRequestId,
            )
            // The approval's result comes back through reviewOutcomeState, not from this call.
            com.quavalor.vau.copytrading.R.id.tvApprove -> viewModel.stProfileCopyApproveApi(bean.followerUserId, strategyCopy?.followRequestId)
            com.quavalor.vau.copytrading.R.id.llOfferNo -> strategyCopy?.let {
                // Flips the flag on the data item itself, then notifies with the "refresh" payload
                // so only that row rebinds.
                it.isExpand = !it.isExpand
                this.adapter.notifyItemChanged(position, "refresh")
            }
        }
    }

    override fun initView() {
        // The skeleton layout differs between the pending tab and the other two.
        skeletonView = ViewSkeletonHolder(
            binding.mFrameLoading,
            if (isPendingType()) {
                com.quavalor.vau.copytrading.databinding.SkeletonSignalCpoierPendingFragmentBinding.inflate(layoutInflater).mSkeletonView
            } else {
                com.quavalor.vau.copytrading.databinding.SkeletonSignalCpoierApprovedFragmentBinding.inflate(layoutInflater).mSkeletonView
            },
        )
        skeletonView?.showSkeleton()
        setupLoadMore()
        setupRecyclerView()
    }

    override fun initData() {
        loadPage()
    }

    override fun onInitDataFinished() {
        // 绑定 KMP 分页数据的加载状态
        LoadStateBinder.bindWithSuccess(
            viewModel.copyPageListKmpUi,
            viewLifecycleOwner,
            adapter,
            onFirstPageLoaded = { onFirstPageLoaded(it) },
            onNextPageLoaded = { onNextPageLoaded(it) },
            onEmptyLoaded = { onPageEmpty(it) },
            onLoadMoreError = ::onLoadMoreError,
            onRefreshError = ::onRefreshError,
            onError = ::hideSkeletonOnError,
        )

        // Request errors show as toasts while the view lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reqErrKmpState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { message ->
                    message.toast()
                }
        }

        // Only the pending tab can approve or reject, so only it collects review outcomes.
        if (isPendingType()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.reviewOutcomeState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                    .collect { outcome ->
                        onReviewOutcome(outcome)
                    }
            }
        }
    }

    /**
     * The first page and later pages use the same rule: the view model's last-page check decides
     * whether load-more ends or stays open.
     */
    private fun onFirstPageLoaded(list: List<StProfileCopyContentBean?>) {
        updateLoadMoreState()
    }

    private fun onNextPageLoaded(list: List<StProfileCopyContentBean?>) {
        updateLoadMoreState()
    }

    private fun onPageEmpty(list: List<StProfileCopyContentBean?>) {
        // A result with no items closes load-more.
        adapter.loadMoreModule.loadMoreEnd(true)
    }

    private fun onLoadMoreError() {
        adapter.loadMoreModule.loadMoreEnd(true)
    }

    /**
     * A refresh error marks load-more as failed, while a load-more error closes it.
     */
    private fun onRefreshError() {
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun hideSkeletonOnError() {
        skeletonView?.hideSkeleton()
    }

    private fun loadPage(isRefresh: Boolean = true) {
        // Keeps new requests from starting once the fragment is finishing or destroyed.
        if (isFinishingOrDestroyed()) return
        viewModel.stProfileCopyPageListApi(isRefresh, getStatusFilter())
    }

    /**
     * Approvals, full or partial, post code 1 and rejections post code 2. Only ALL_APPROVED and
     * REJECTED show a toast. Every outcome then fetches totals again and reloads page one.
     */
    private fun onReviewOutcome(outcome: StCopierReviewViewModel.ReviewOutcome) {
        when (outcome) {
            StCopierReviewViewModel.ReviewOutcome.ALL_APPROVED -> {
                getString(R.string.application_approved).toast()
                signalCenterViewModel.refreshCopierReviewListLiveData.value = 1
            }
            StCopierReviewViewModel.ReviewOutcome.ALL_REJECTED -> {
                signalCenterViewModel.refreshCopierReviewListLiveData.value = 2
            }
            StCopierReviewViewModel.ReviewOutcome.PARTIALLY_APPROVED -> {
                signalCenterViewModel.refreshCopierReviewListLiveData.value = 1
            }
            StCopierReviewViewModel.ReviewOutcome.REJECTED -> {
                getString(R.string.application_rejected).toast()
                signalCenterViewModel.refreshCopierReviewListLiveData.value = 2
            }
        }
        signalCenterViewModel.stProfileCopyPageTotalsApi()
        loadPage()
    }

    /**
     * The caller passes the follower user id as copyRelationId.
     */
    private fun showRejectDialog(
        copyRelationId: String?,
        followRequestId: String?,
    ) {
        BottomActionDialog
            .Builder(requireActivity())
            .setTitle(getString(R.string.confirmation))
            .setContent3(getString(R.string.confirm_to_reject_this_copier))
            .setStartText2(getString(R.string.cancel))
            .setEndText2(getString(R.string.confirm))
            .setEndListener2 { button ->
                rejectCopier(copyRelationId, followRequestId, button)
            }.build()
            .showDialog()
    }

    private fun rejectCopier(
        copyRelationId: String?,
        followRequestId: String?,
        button: AuButton,
    ) {
        // The reject result arrives as a review outcome, which refreshes the list and the counts.
        viewModel.stProfileCopyRejectApi(copyRelationId, followRequestId)
    }

    private fun updateLoadMoreState() {
        // When the last page is not yet reached, loadMoreComplete leaves the list open for the
        // next triggerLoadMore.
        if (viewModel.isKmpCopyPageLast()) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The skeleton controller holds views from this binding, so it is dropped together with
        // the view.
        skeletonView = null
    }

    companion object {
        /**
         * Bundle key shared by newInstance and readListType.
         */
        private const val ARG_TYPE = "type"

        /**
         * 创建Fragment并设置列表类型
         * @param type 0:pending, 1:approved, 2:rejected
         * @return StCopierReviewListFragment
         */
        fun newInstance(type: Int): StCopierReviewListFragment =
            StCopierReviewListFragment().apply {
                // The type travels in the arguments, so readListType can read it back after the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
    }
}
