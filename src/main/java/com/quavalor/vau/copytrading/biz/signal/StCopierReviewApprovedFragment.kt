/*
 * Shows a paged list of copier review records filtered to approved or rejected, and picks one of
 * two adapters and observation paths at runtime from KmpSwitch.isEnabled(). The "type" argument
 * set by newInstance becomes pageType in initParam. Both adapters capture pageType when first
 * built, so it must be set before either lazy adapter is touched. initView wires load-more and row
 * clicks to the active adapter, initData requests the first page, and createObserver feeds
 * ViewModel results back into that same adapter. Load-more and empty-view retry both go through
 * refreshPage.
 */
package com.quavalor.vau.copytrading.biz.signal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.common.databinding.FragmentRecyclerviewBinding
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StCopierReviewViewModel
import com.quavalor.vau.copytrading.biz.signal.viewmodel.StSignalCenterViewModel
import com.quavalor.vau.copytrading.net.entities.StProfileCopyResBean
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.KmpSwitch
import unnamed.LoadMoreFooterView
import unnamed.StCopierReviewAdapter
import unnamed.StCopierReviewKmpAdapter
import unnamed.ToastUtils
import unnamed.bind
import unnamed.setOnItemChildClickNoRepeat

class StCopierReviewApprovedFragment : BaseMvvmFragment<FragmentRecyclerviewBinding, StCopierReviewViewModel>() {

    companion object {
        /**
         * 便捷创建Fragment的函数
         * @param type 审核状态类型
         * @return 配置好参数的Fragment实例
         */
        fun newInstance(type: Int): StCopierReviewApprovedFragment =
            StCopierReviewApprovedFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }

    // 获取父Activity级别的ViewModel，用于共享数据
    private val signalCenterViewModel by activityViewModels<StSignalCenterViewModel>()

    private fun markLoadEnd() {
        kmpAdapter.loadMoreModule.r(true)
    }

    private fun markLoadFailed() {
        kmpAdapter.loadMoreModule.s()
    }

    private fun markLoadEndOnList(list: List<*>?) {
        kmpAdapter.loadMoreModule.r(true)
    }

    /**
     * Legacy path only: toasts the message, then calls s() on the legacy adapter's load-more
     * module.
     */
    private fun onReqError(msg: String?) {
        ToastUtils.showToast(msg)
        legacyAdapter.loadMoreModule.s()
    }

    /**
     * Collects the KMP error flow; a null message is dropped and never reaches ToastUtils.
     */
    private object ErrorToastCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            showError(value)
        }

        private fun showError(msg: String?) {
            msg?.let(ToastUtils::showToast)
        }
    }

    /**
     * Stays 1 when arguments are null or lack "type".
     */
    private var pageType: Int = 1 // 页面类型：1 为已通过，其他为已拒绝

    /**
     * Each adapter is built on first access and reads pageType and requireContext() at that
     * moment, so first access must come after initParam and while the fragment is attached.
     */
    val legacyAdapter by lazy { createLegacyAdapter() }
    val kmpAdapter by lazy { createKmpAdapter() }

    private fun createLegacyAdapter(): StCopierReviewAdapter =
        StCopierReviewAdapter(pageType).apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 110, 0) { onLegacyRetryClick() }
            )
        }

    /**
     * Calls the shared activity-scoped parent callback if one is set, then reloads from the first
     * page.
     */
    private fun onLegacyRetryClick() {
        signalCenterViewModel.childRetryParentClick?.invoke()
        refreshPage()
    }

    private fun onCopyPageResult(success: StProfileCopyResBean?) {
        // For example, on pageNum 1 the list is replaced, and on pageNum 2 the new content is
        // appended. If totalElements is 25 and 25 items are now held, r(true) runs; with 20 held,
        // q() runs. A null response counts as total 0, so any size passes the check.
        if (mViewModel.pageNum == 1) {
            // 第一页数据：直接设置数据列表
            legacyAdapter.setList(success?.content)
        } else {
            // 后续分页数据：追加到现有列表
            success?.content?.let(legacyAdapter::addData)
        }

        // 根据加载的数据量判断是否还有更多数据
        if (legacyAdapter.data.size >= (success?.totalElements ?: 0)) {
            // 数据已全部加载，结束加载更多
            legacyAdapter.loadMoreModule.r(true)
        } else {
            // 还有更多数据，标记加载完成
            legacyAdapter.loadMoreModule.q()
        }
    }

    /**
     * The KMP bind callbacks both recompute the load-more state from the ViewModel's
     * isKmpCopyPageLast flag.
     */
    private fun onCopyPageListChanged(list: List<*>?) {
        updateLoadMoreState()
    }

    private fun onCopyPageListAppended(list: List<*>?) {
        updateLoadMoreState()
    }

    /**
     * 初始化页面参数
     * 从Bundle中获取页面类型参数
     */
    override fun initParam(savedInstanceState: Bundle?) {
        arguments?.let {
            // 从Bundle中获取页面类型，缺省时保持当前类型
            pageType =
                it.getInt("type", pageType)
        }
    }

    /**
     * 初始化UI视图
     */
    override fun initView() {
        // 初始化加载更多功能
        initLoadMore()
        // 初始化适配器并设置点击监听
        initAdapter()
    }

    /**
     * 初始化加载更多功能
     */
    private fun initLoadMore() {
        // Only the module of the adapter that initAdapter will display gets the footer and
        // listener.
        if (KmpSwitch.isEnabled()) {
            with(kmpAdapter.loadMoreModule) {
                w(false)
                x(LoadMoreFooterView())
                setOnLoadMoreListener {
                    loadNextKmpPage()
                }
            }
            return
        }
        with(legacyAdapter.loadMoreModule) {
            w(false)
            x(LoadMoreFooterView())
            setOnLoadMoreListener {
                loadNextLegacyPage()
            }
        }
    }

    /**
     * Passes false so the ViewModel treats this as a next-page request rather than a refresh.
     */
    private fun loadNextKmpPage() {
        refreshPage(false)
    }

    private fun loadNextLegacyPage() {
        refreshPage(false)
    }

    /**
     * 初始化适配器并设置点击监听
     */
    private fun initAdapter() {
        // This choice must match the one in initLoadMore and createObserver, because each checks
        // KmpSwitch.isEnabled() separately.
        mBinding.mRecyclerView.adapter = if (KmpSwitch.isEnabled()) kmpAdapter else legacyAdapter
        // 设置不回弹
        mBinding.mRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        if (KmpSwitch.isEnabled()) {
            kmpAdapter.addChildClickViewIds(R.id.llOfferNo)
            // Toggles the first strategy entry's expansion and repaints only that row with the
            // "refresh" payload. Out-of-range positions and items with null or empty strategy
            // lists are ignored.
            kmpAdapter.setOnItemChildClickNoRepeat { _, view, position ->
                val item = kmpAdapter.data.getOrNull(position) ?: return@setOnItemChildClickNoRepeat
                if (view.id == R.id.llOfferNo) {
                    item.strategyCopyList()?.firstOrNull()?.let { signal ->
                        signal.setExpanded(!signal.isExpanded())
                        kmpAdapter.notifyItemChanged(position, "refresh")
                    }
                }
            }
            return
        }
        legacyAdapter.addChildClickViewIds(R.id.llOfferNo)
        // Legacy equivalent of the KMP handler: flips isExpand on the first strategyCopyListItem
        // entry and repaints that row with the same payload.
        legacyAdapter.setOnItemChildClickNoRepeat { _, view, position ->
            // 获取当前项的数据
            val item = legacyAdapter.data.getOrNull(position) ?: return@setOnItemChildClickNoRepeat

            when (view.id) {
                R.id.llOfferNo -> {
                    // 切换第一个策略项的展开状态
                    item.strategyCopyListItem?.firstOrNull()?.let {
                        it.isExpand = !it.isExpand
                        legacyAdapter.notifyItemChanged(position, "refresh")
                    }
                }
            }
        }
    }

    /**
     * 创建KMP列表适配器并设置空页面视图（列表为空时显示）
     */
    private fun createKmpAdapter(): StCopierReviewKmpAdapter =
        StCopierReviewKmpAdapter(pageType).apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 110, 0) { onKmpRetryClick() }
            )
        }

    /**
     * 空页面重试点击事件
     */
    private fun onKmpRetryClick() {
        signalCenterViewModel.childRetryParentClick?.invoke()
        refreshPage()
    }

    /**
     * 刷新页面数据
     * @param isRefresh 是否刷新，true表示刷新（默认），false表示加载更多
     */
    fun refreshPage(isRefresh: Boolean = true) {
        // Skips the request once the fragment is destroyed, such as when a retry or load-more
        // callback arrives late.
        if (isDestroyed) {
            return
        }
        // pageType 1 sends "APPROVED"; any other value, such as 0 or 2, sends "REJECTED".
        mViewModel.stProfileCopyPageListApi(
            isRefresh,
            if (pageType == 1) "APPROVED" else "REJECTED"
        )
    }

    override fun initData() {
        refreshPage()
    }

    /**
     * 创建数据观察者
     * 监听ViewModel中的数据变化和状态
     */
    override fun createObserver() {
        if (KmpSwitch.isEnabled()) {
            // Binds the KMP UI state to kmpAdapter under the view lifecycle, routing list changes
            // and appends to updateLoadMoreState and the other callbacks to the load-more helpers
            // above.
            mViewModel.copyPageListKmpUi.bind(
                lifecycleOwner = viewLifecycleOwner,
                adapter = kmpAdapter,
                onListChanged = ::onCopyPageListChanged,
                onAppend = ::onCopyPageListAppended,
                onError = { markLoadEndOnList(it) },
                onComplete = { markLoadEnd() },
                showEmpty = { markLoadFailed() }
            )
            // flowWithLifecycle pauses collection when the view lifecycle drops below CREATED and
            // restarts it when that state is reached again.
            viewLifecycleOwner.lifecycleScope.launch {
                mViewModel.reqErrKmpState
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                    .collect(ErrorToastCollector)
            }
            return
        }
        // 观察页面数据变化
        mViewModel.copyPageListLiveData.observe(viewLifecycleOwner) { onCopyPageResult(it) }

        // 观察错误信息
        mViewModel.reqErrLiveData.observe(viewLifecycleOwner) { onReqError(it) }
    }

    /**
     * When the last-page flag is true this calls r(true), otherwise q(), on the KMP module. Legacy
     * code uses the same pair in onCopyPageResult, but decides by item count instead.
     */
    fun updateLoadMoreState() {
        if (mViewModel.isKmpCopyPageLast) {
            kmpAdapter.loadMoreModule.r(true)
        } else {
            kmpAdapter.loadMoreModule.q()
        }
    }
}
