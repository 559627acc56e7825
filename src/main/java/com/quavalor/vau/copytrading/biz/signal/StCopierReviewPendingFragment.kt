/*
 * Shows a paged list of pending follow requests and lets the user approve, reject or expand each
 * entry. A runtime switch picks one of two paths: a KMP adapter fed by Flow state, or a classic
 * adapter fed by LiveData. initView wires the footer and clicks, initData requests the first page,
 * and createObserver sends each page into the chosen adapter and its load-more footer. Approve and
 * reject results go through handleResultCode or handleRejected. These refresh the totals on the
 * activity-scoped signal-center view model, set its review-list refresh flag, and reload page one.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.common.databinding.FragmentRecyclerviewBinding
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StCopierReviewViewModel
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import kotlinx.coroutines.launch
import unnamed.CopierAdapter
import unnamed.KmpCopierAdapter
import unnamed.KmpSwitch
import unnamed.LoadMoreFooter
import unnamed.ToastUtils
import unnamed.bind
import unnamed.viewClicks

/**
 * 申请跟单者 - 待审核
 */
class StCopierReviewPendingFragment : BaseMvvmFragment<FragmentRecyclerviewBinding, StCopierReviewViewModel>() {

    /**
     * Scoped to the host activity, so this fragment reads and writes the same instance as any
     * other fragment of that activity that asks for it. Its refresh flag and totals request are
     * the channel back to that activity.
     */
    private val signalCenterViewModel by viewModels<StSignalCenterViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
    )

    /**
     * Lazy, so the adapter and its empty view are built on first use, when requireContext is
     * valid. When the switch answers the same each time, only the matching adapter is ever
     * created.
     */
    private val copierAdapter by lazy {
        createAdapter()
    }

    private val kmpCopierAdapter by lazy {
        createKmpAdapter()
    }

    /**
     * Both branches request the next page with isRefresh false, so the view model appends rather
     * than restarting. The early return keeps the classic adapter from being built in KMP mode.
     */
    private fun setupLoadMore() {
        if (KmpSwitch.isKmpListEnabled()) {
            kmpCopierAdapter.loadMoreModule.apply {
                isAutoLoadMore = false
                loadMoreView = LoadMoreFooter()
                setOnLoadMoreListener { loadCopierPage(isRefresh = false) }
            }
            return
        }

        val loadMoreModule = copierAdapter.loadMoreModule
        loadMoreModule.apply {
            isAutoLoadMore = false
            loadMoreView = LoadMoreFooter()
            setOnLoadMoreListener { loadCopierPage(isRefresh = false) }
        }
    }

    private fun setupRecyclerView() {
        mBinding.mRecyclerView.adapter = if (KmpSwitch.isKmpListEnabled()) {
            kmpCopierAdapter
        } else {
            copierAdapter
        }
        mBinding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        if (KmpSwitch.isKmpListEnabled()) {
            kmpCopierAdapter.addChildClickViewIds(R.id.tvReject, R.id.tvApprove, R.id.llOfferNo)
            // Positions come from the adapter's current data, and getOrNull drops clicks on a row
            // that no longer exists. Approve and reject take the request id from the first sub
            // item only, and it is passed on as null when there are no sub items.
            kmpCopierAdapter.viewClicks { _, view, position ->
                val item = kmpCopierAdapter.data.getOrNull(position) ?: return@viewClicks
                val secondData = item.subItems?.firstOrNull()
                when (view.id) {
                    R.id.tvReject -> {
                        showRejectDialog(
                            followerUserId = item.userId,
                            followRequestId = secondData?.followRequestId,
                        )
                    }

                    R.id.tvApprove -> {
                        mViewModel.stProfileCopyApproveApi(
                            followerUserId = item.userId,
                            followRequestId = secondData?.followRequestId,
                        )
                    }

                    // Flips the expand state of the first sub item and rebinds only this row with
                    // the "refresh" payload. When the row has no sub items, nothing happens.
                    R.id.llOfferNo -> {
                        item.subItems?.firstOrNull()?.let {
                            it.isExpand = !it.isExpand
                            kmpCopierAdapter.notifyItemChanged(
                                position,
                                "refresh"
                            )
                        }
                    }
                }
            }
            return
        }

        copierAdapter.addChildClickViewIds(R.id.tvReject, R.id.tvApprove, R.id.llOfferNo)
        copierAdapter.viewClicks { _, view, position ->
            val item = copierAdapter.data.getOrNull(position) ?: return@viewClicks

            val secondData = item.strategyCopyListItem?.firstOrNull()
            when (view.id) {
                R.id.tvReject -> {
                    // 拒绝
                    showRejectDialog(
                        followerUserId = item.followerUserId,
                        followRequestId = secondData?.followRequestId,
                    )
                }

                R.id.tvApprove -> {
                    // 通过
                    mViewModel.stProfileCopyApproveApi(
                        followerUserId = item.followerUserId,
                        followRequestId = secondData?.followRequestId,
                    )
                }

                R.id.llOfferNo -> {
                    item.strategyCopyListItem?.firstOrNull()?.let {
                        it.isExpand = !it.isExpand
                        copierAdapter.notifyItemChanged(position, "refresh")
                    }
                }
            }
        }
    }

    override fun createObserver() {
        if (KmpSwitch.isKmpListEnabled()) {
            // Refresh and load-more results set the footer from isKmpCopyPageLast. Last-page and
            // empty results end loading, and a failure marks the footer as failed so it can be
            // retried.
            mViewModel.copyPageListKmpUi.bind(
                owner = viewLifecycleOwner,
                adapter = kmpCopierAdapter,
                onRefreshLoaded = { updateLoadMoreState() },
                onMoreLoaded = { updateLoadMoreState() },
                onLastPageLoaded = {
                    kmpCopierAdapter.loadMoreModule.loadMoreEnd(true)
                },
                onEmptyLoaded = {
                    kmpCopierAdapter.loadMoreModule.loadMoreEnd(true)
                },
                onLoadFailed = { kmpCopierAdapter.loadMoreModule.loadMoreFail() },
            )
            // Collecting at CREATED keeps each collector running until the view is destroyed. Null
            // error values are skipped, so no toast is shown for them.
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.reqErrKmpState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                    .collect { err -> err?.let { ToastUtils.showToast(it) } }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.copyApproveKmpState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                    .collect { resultCode -> handleResultCode(resultCode) }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.copyRejectKmpState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                    .collect { rejected ->
                        if (rejected) {
                            handleRejected()
                        }
                    }
            }
        } else {
            // Page one replaces the list and later pages append. Loading ends once the row count
            // reaches totalElements. For example, with 25 in total, 20 rows complete the page and
            // 25 rows end it. A null total counts as 0, so a null result always ends loading.
            mViewModel.copyPageListLiveData.observe(viewLifecycleOwner) { result ->
                if (mViewModel.pageNum == 1) {
                    copierAdapter.setList(result?.content)
                } else {
                    result?.content?.let { copierAdapter.addData(it) }
                }
                if (copierAdapter.data.size >= (result?.totalElements ?: 0)) {
                    copierAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    copierAdapter.loadMoreModule.loadMoreComplete()
                }
            }

            // Shows the message and marks the footer failed, so the same page can be requested
            // again.
            mViewModel.reqErrLiveData.observe(viewLifecycleOwner) { errMsg ->
                ToastUtils.showToast(errMsg)
                copierAdapter.loadMoreModule.loadMoreFail()
            }
        }

        // Registered outside the switch, so reject and approve LiveData results are handled in
        // both modes.
        mViewModel.copyRejectLiveData.observe(viewLifecycleOwner) {
            handleRejected()
        }

        mViewModel.copyApproveLiveData.observe(viewLifecycleOwner) {
            handleResultCode(it)
        }
    }

    override fun initData() {
        loadCopierPage(isRefresh = true)
    }

    override fun initView() {
        setupLoadMore()
        setupRecyclerView()
    }

    /**
     * The retry action first calls the parent's optional callback, then reloads page one.
     */
    private fun createKmpAdapter(): KmpCopierAdapter {
        return KmpCopierAdapter(0).apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(
                    requireContext(),
                    110,
                    0,
                ) {
                    signalCenterViewModel.childRetryParentClick?.invoke()
                    loadCopierPage(isRefresh = true)
                })
        }
    }

    /**
     * Same empty view and retry order as the KMP adapter, built for the classic list.
     */
    private fun createAdapter(): CopierAdapter {
        return CopierAdapter(0).apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(
                    requireContext(),
                    110,
                    0,
                ) {
                    signalCenterViewModel.childRetryParentClick?.invoke()
                    loadCopierPage(isRefresh = true)
                })
        }
    }

    /**
     * 加载列表数据
     */
    private fun loadCopierPage(isRefresh: Boolean) {
        // Skips the request once the fragment is destroyed, since load-more and retry callbacks
        // can still fire late.
        if (isDestroyed()) return
        mViewModel.stProfileCopyPageListApi(
            isRefresh = isRefresh,
            copyStatus = "PENDING",//状态：PENDING-待审核
        )
    }

    /**
     * 确认驳回弹窗
     */
    private fun showRejectDialog(
        followerUserId: String?,
        followRequestId: String?,
    ) {
        // Reject is sent only after the user confirms, with the same ids captured at click time,
        // nulls included.
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(LanguageR.string.confirmation))
            .setMessage(getString(LanguageR.string.confirm_to_reject_this_copier))
            .setCancelText(getString(LanguageR.string.cancel))
            .setConfirmText(getString(LanguageR.string.confirm))
            .setOnConfirmListener {
                mViewModel.stProfileCopyRejectApi(
                    followerUserId = followerUserId,
                    followRequestId = followRequestId,
                )
            }.build().showDialog()
    }

    /**
     * Runs in this order: toast, then a totals refresh on the shared view model, then flag value 2
     * for the review list, then a reload of page one so the rejected entry drops out.
     */
    private fun handleRejected() {
        ToastUtils.showToast(getString(LanguageR.string.application_rejected))

        signalCenterViewModel.stProfileCopyPageTotalsApi()

        signalCenterViewModel.refreshCopierReviewListLiveData.value = 2

        loadCopierPage(isRefresh = true)
    }

    /**
     * 处理申请通过
     * @param resultCode 200：成功
     */
    private fun handleResultCode(resultCode: Int?) {
        // Only 200 shows the approved toast. 200 and 10678 set flag 1, and 10677 sets flag 2. Any
        // other code, or null, sets no flag. Totals and page one are reloaded after every code.
        when (resultCode) {
            200 -> {
                ToastUtils.showToast(getString(LanguageR.string.application_approved))

                signalCenterViewModel.refreshCopierReviewListLiveData.value = 1
            }

            10677 -> {
                signalCenterViewModel.refreshCopierReviewListLiveData.value = 2
            }

            10678 -> {
                signalCenterViewModel.refreshCopierReviewListLiveData.value = 1
            }
        }

        signalCenterViewModel.stProfileCopyPageTotalsApi()

        loadCopierPage(isRefresh = true)
    }

    /**
     * Used only on the KMP path, where the view model tracks the last page instead of comparing
     * counts.
     */
    private fun updateLoadMoreState() {
        if (mViewModel.isKmpCopyPageLast) {
            kmpCopierAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            kmpCopierAdapter.loadMoreModule.loadMoreComplete()
        }
    }
}
