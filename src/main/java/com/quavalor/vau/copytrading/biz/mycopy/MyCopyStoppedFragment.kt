/*
 * Shows the stopped (history) copy-trading list in one of two modes, chosen by KmpFeatureFlag: a
 * legacy adapter fed from historyStrategyListLiveData, or a KMP adapter bound through
 * observeListUi. initView shows a skeleton. Each load callback hides it and broadcasts
 * "refresh_end" through the CopyTradingViewModel shared from the grandparent fragment. Reloads all
 * go through requestHistoryList, triggered by string events on that shared view model, by three
 * list event classes, or by the empty-state retry button. Card and share taps look up the tapped
 * item by position, then open the detail page or share it and send an analytics event.
 */
package com.quavalor.vau.copytrading.biz.mycopy

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.business.trade.bean.copytrading.CopyOrderDetailParamsData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingHistoryViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.copytrading.net.entities.FollowDetailsData
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AssetCheckManager
import unnamed.BaseListAdapter
import unnamed.CopyListRefreshEvent
import unnamed.CopyListReloadEvent
import unnamed.CopyListUpdateEvent
import unnamed.CopyOrderDetailPage
import unnamed.CopyStrategy
import unnamed.HistoryCopyAdapter
import unnamed.HistoryCopyKmpAdapter
import unnamed.KmpFeatureFlag
import unnamed.PageRouter
import unnamed.SkeletonScreen
import unnamed.SpacingItemDecoration
import unnamed.ViewSkeletonScreen
import unnamed.observeListUi
import unnamed.receiveEvents
import unnamed.setOnItemClickThrottled

/**
 * 我的跟单 — 已停止Tab
 *
 * 有两套数据源（由 KMP 开关决定）：
 *   ① 旧版：historyStrategyListLiveData（List<FollowDetailsData>）
 *   ② KMP 版：historyStrategyListKmpUi
 *
 * 空态：带按钮的空视图（"去发现"→跳策略广场，重试→重新请求）
 */
class MyCopyStoppedFragment :
    BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StCopyTradingHistoryViewModel>() {

    // region  -------ViewModel（CopyTradingViewModel 用于跨Tab事件通信）-------

    /**
     * 跟单模块 ViewModel（作用域为祖父 Fragment，用于跨 Tab 事件广播）
     */
    private val copyTradingViewModel: CopyTradingViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    // endregion

    // region  -------状态变量-------

    /**
     * 当前记录的窗口底部 inset
     */
    private var insetTop = 0

    /**
     * Lazily built from mBinding and layoutInflater, so it must not be touched before the binding
     * exists; initView is its first use.
     */
    private val skeletonHolder: SkeletonScreen by lazy { createSkeletonHolder() }


    /**
     * 动态底边距（底部导航+间距）
     */
    private val bottomNavHeight: Float by lazy { calcBottomNavHeight() }

    /**
     * 底边距 RecyclerViewItemDecoration（懒加载）
     */
    private val spacingDecoration: SpacingItemDecoration by lazy { createSpacingDecoration() }

    /**
     * 旧版历史跟单列表适配器
     */
    private val listAdapter: HistoryCopyAdapter by lazy { createListAdapter() }

    /**
     * KMP 版列表适配器
     */
    private val kmpAdapter: HistoryCopyKmpAdapter by lazy { createKmpAdapter() }

    /**
     * 是否是首次加载
     */
    private var firstLoad = true

    // endregion

    // region  -------Fragment 生命周期-------

    override fun initView() {
        // 显示骨架屏（首次加载等待期间）
        skeletonHolder.showSkeleton()

        // 添加底边距装饰器
        mBinding.mRecyclerView.addItemDecoration(spacingDecoration)

        // 设置线性布局
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)

        // 设置列表适配器（KMP 版有独立适配器，旧版用 listAdapter）
        val adapter = if (KmpFeatureFlag.isEnabled()) kmpAdapter else listAdapter
        // 空数据时的空视图
        adapter.setEmptyView(EmptyStateHelper.createEmptyView(
                requireContext(),
                110,
                0,
                { onEmptyDiscoverClick() },      // 去发现按钮
                { onEmptyRetryClick() })    // 重试按钮
        )

        mBinding.mRecyclerView.adapter = adapter

        // 根据窗口 inset 调整列表底边距
        setupWindowInsets()
    }

    /**
     * Every observer here is tied to viewLifecycleOwner, so it is removed with the view and
     * registered again if the view is recreated.
     */
    override fun createObserver() {
        super.createObserver()

        // 观察历史列表数据变化（根据 KMP 开关选择数据源）
        if (KmpFeatureFlag.isEnabled()) {
            // The same flag check chose the adapter in initView, so the flag must give the same
            // answer in both methods or data reaches an adapter that is not attached. kmpAdapter
            // is handed to observeListUi; this fragment never sets KMP list data itself and only
            // reacts to success and completion.
            mViewModel.historyStrategyListKmpUi.observeListUi(
                viewLifecycleOwner,
                kmpAdapter,
                onSuccess = { onKmpListLoaded(it) },   // 加载完成
                onComplete = { onKmpRefreshEnd() }     // 刷新结束
            )
        } else {
            // Legacy path: each emitted list replaces the adapter contents in onHistoryListLoaded.
            mViewModel.historyStrategyListLiveData.observe(viewLifecycleOwner) { l ->
                onHistoryListLoaded(l)
            }
        }

        // 页面处于 RESUMED 时，收到 "refresh" 事件则刷新历史列表
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is RESUMED, stopping on pause and
            // restarting on resume, so a "refresh" emitted while paused is not handled by this
            // collector.
            copyTradingViewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    if (event == "refresh") {
                        requestHistoryList()
                    }
                }
        }

        // 用户登录后的刷新事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Unlike the collector above, this one runs for the whole view lifecycle scope, so a
            // login refresh is handled even while the tab is paused.
            copyTradingViewModel.eventFlow.collect { event ->
                if (event == "refresh_data_by_user_login") {
                    requestHistoryList()
                }
            }
        }

        // 收到以下任一事件时刷新历史列表
        viewLifecycleOwner.receiveEvents(
            arrayOf(
                CopyListRefreshEvent::class,
                CopyListReloadEvent::class,
                CopyListUpdateEvent::class
            )
        ) {
            // All three event types lead to the same full reload; the event itself is not read.
            requestHistoryList()
        }
    }

    /**
     * Listeners are set on both adapters regardless of the flag; only the one attached in initView
     * has views that can be tapped.
     */
    override fun initListener() {
        super.initListener()

        // 列表卡片点击 → 跳跟单详情页（旧版）
        listAdapter.setOnItemClickThrottled { adapter, view, i ->
            onHistoryCardClick(adapter, view, i)
        }

        // 列表分享按钮点击（旧版）
        listAdapter.setOnShareClickListener { i ->
            onHistoryShareClick(i)
        }

        // KMP 列表卡片点击
        kmpAdapter.setOnItemClickThrottled { adapter, view, i ->
            onKmpCardClick(adapter, view, i)
        }

        // KMP 列表分享按钮点击
        kmpAdapter.setOnShareClickListener { i ->
            onKmpShareClick(i)
        }
    }

    /**
     * startLoopAssetAutoCheck is called again on every resume, not only the first; nothing in this
     * class stops it.
     */
    override fun onResume() {
        super.onResume()
        // 启动资产自动检测循环
        AssetCheckManager.getInstance().startLoopAssetAutoCheck()
    }

    // endregion

    // region  -------数据请求-------

    /**
     * 请求历史已停止跟单列表
     */
    private fun requestHistoryList() {
        // Only starts the request; results arrive through the observers registered in
        // createObserver, which also hide the skeleton.
        mViewModel.strategyHistoryFollowerDetailListApi()
    }

    // endregion

    // region  -------列表点击回调-------

    /**
     * 旧版历史列表卡片点击 → 跳跟单详情页
     */
    private fun onHistoryCardClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        // Reads the LiveData value, the same list last passed to setList, so positions match the
        // adapter rows.
        val l = mViewModel.historyStrategyListLiveData.value
        // getOrNull gives null for a null list or an out-of-range position; the bundle is still
        // built and the detail page opens with every field null.
        val followDetailsData = l?.getOrNull(position)

        val bundle = Bundle().apply {
            putParcelable(
                "copy_params_order_detail_data",
                CopyOrderDetailParamsData().apply {
                    // HISTORY tells the detail page that this is a stopped copy.
                    type = EnumStrategyFollowState.HISTORY
                    strategyId = followDetailsData?.strategyId
                    portfolioId = followDetailsData?.portfolioId
                    pnl = followDetailsData?.pnl
                    roi = followDetailsData?.roi
                    offerId = followDetailsData?.offerId
                    sharingDisabled = followDetailsData?.sharingDisabled
                })
        }
        // Navigation and the analytics event happen on every tap, even when no item was found.
        PageRouter.navigate(CopyOrderDetailPage.route(), bundle)

        // 埋点上报
        val params = JSONObject()
        params.put("module_name", "My Copy")
        Analytics.track("App_Copy_Cards_Click", params)
    }

    /**
     * 旧版历史列表分享按钮点击
     */
    private fun onHistoryShareClick(position: Int) {
        val l = mViewModel.historyStrategyListLiveData.value
        val followDetailsData = l?.getOrNull(position)
        // Unlike card clicks, sharing and its analytics event happen only when an item exists at
        // the position.
        if (followDetailsData != null) {
            // The host activity is cast to AppCompatActivity; a host of any other type throws
            // ClassCastException here.
            ShareManager.shareStrategy(
                requireActivity() as AppCompatActivity,
                followDetailsData.profilePictureUrl,
                followDetailsData.strategyName,
                followDetailsData.strategyNo,
                followDetailsData.strategyId,
                followDetailsData.profit,
                followDetailsData.roi,
                followDetailsData.copyDate.toString(),
                followDetailsData.stopDate.toString(),
            )

            // 埋点上报
            val params = JSONObject()
            params.put("button_name", "Stopped")
            Analytics.track("CopyMyCopy_MyCopyTabShare_Click", params)
        }
    }

    /**
     * KMP 列表卡片点击 → 跳跟单详情页
     */
    private fun onKmpCardClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        // Items come from the adapter's own data. The nullable cast throws ClassCastException if
        // the element is not a CopyStrategy, while a missing position gives null and the page
        // opens with null fields.
        val item = kmpAdapter.data.getOrNull(position) as CopyStrategy?

        val bundle = Bundle().apply {
            putParcelable(
                "copy_params_order_detail_data",
                CopyOrderDetailParamsData().apply {
                    type = EnumStrategyFollowState.HISTORY
                    strategyId = item?.strategyId
                    portfolioId = item?.portfolioId
                    pnl = item?.pnl
                    roi = item?.roi
                    offerId = item?.offerId
                    sharingDisabled = item?.sharingDisabled
                })
        }
        PageRouter.navigate(CopyOrderDetailPage.route(), bundle)

        // 埋点上报
        val params = JSONObject()
        params.put("module_name", "My Copy")
        Analytics.track("App_Copy_Cards_Click", params)
    }

    /**
     * KMP 列表分享按钮点击
     */
    private fun onKmpShareClick(position: Int) {
        // Same lookup as onKmpCardClick; sharing and analytics are skipped when nothing is at the
        // position.
        val item = kmpAdapter.data.getOrNull(position) as CopyStrategy?
        if (item != null) {
            ShareManager.shareStrategy(
                requireActivity() as AppCompatActivity,
                item.profilePictureUrl,
                item.strategyName,
                item.strategyNo,
                item.strategyId,
                item.profit,
                item.roi,
                item.copyDate.toString(),
                item.stopDate.toString(),
            )

            // 埋点上报
            val params = JSONObject()
            params.put("button_name", "Stopped")
            Analytics.track("CopyMyCopy_MyCopyTabShare_Click", params)
        }
    }

    // endregion

    // region  -------空态按钮回调-------

    /**
     * 空态"去发现"按钮点击 → 跳策略广场
     */
    private fun onEmptyDiscoverClick() {
        // 发送事件，由父级跳转到策略广场
        copyTradingViewModel.sendReplayEvent("jump_discover")
    }

    /**
     * 空态"重试"按钮点击 → 重新请求数据
     */
    private fun onEmptyRetryClick() {
        // Uses the same request path as the event-driven reloads, so the result again arrives
        // through the list observers.
        requestHistoryList()
    }

    // endregion

    // region  -------KMP 加载回调-------

    /**
     * KMP 列表加载完成回调：隐藏骨架屏并通知刷新结束
     */
    private fun onKmpListLoaded(list: List<*>) {
        // onKmpRefreshEnd does the same three steps, so whichever KMP callback arrives first
        // clears the loading state.
        firstLoad = false
        skeletonHolder.hideSkeleton()
        // Lets other collectors of the shared event flow know this tab's load has finished.
        copyTradingViewModel.sendEvent("refresh_end")
    }

    /**
     * KMP 刷新结束回调
     */
    private fun onKmpRefreshEnd() {
        firstLoad = false
        skeletonHolder.hideSkeleton()
        copyTradingViewModel.sendEvent("refresh_end")
    }

    /**
     * 旧版历史列表加载完成回调
     */
    private fun onHistoryListLoaded(list: List<FollowDetailsData>) {
        // An empty list still clears the skeleton and is passed to setList like any other.
        firstLoad = false
        skeletonHolder.hideSkeleton()
        // setList：整个替换列表
        listAdapter.setList(list)
        copyTradingViewModel.sendEvent("refresh_end")
    }

    // endregion

    // region  -------初始化辅助方法-------

    /**
     * 创建底边距装饰器
     */
    private fun createSpacingDecoration(): SpacingItemDecoration {
        // Takes 0 as the first argument and the nav height truncated to whole pixels as the
        // second; for example, 150.75 px becomes 150. setupWindowInsets later changes the bottom
        // value on this same instance.
        return SpacingItemDecoration(0, bottomNavHeight.toInt())
    }

    /**
     * 创建旧版历史跟单列表适配器
     */
    private fun createListAdapter(): HistoryCopyAdapter {
        return HistoryCopyAdapter()
    }

    /**
     * 创建 KMP 列表适配器
     */
    private fun createKmpAdapter(): HistoryCopyKmpAdapter {
        return HistoryCopyKmpAdapter()
    }

    /**
     * 计算底部导航高度
     */
    private fun calcBottomNavHeight(): Float =
        resources.getDimension(R.dimen.main_bottom_nav_height) +
                resources.getDimension(R.dimen.main_bottom_nav_spacing)

    /**
     * 监听窗口 inset，变化时重设列表底边距
     */
    private fun setupWindowInsets() {
        // The callback stores the bottom system-bar inset in insetTop and acts only when the value
        // differs from the stored one.
        Insetter.j.a().c { _, compat, _ ->
            val i = compat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (insetTop != i) {
                insetTop = i
                // A zero inset is stored but leaves the spacing unchanged. Example:
                // bottomNavHeight 150.75 and inset 48 give updateBottomSpacing(48 + 150) = 198.
                if (insetTop != 0) {
                    // 重新设置底边距（inset + 底部导航高度）
                    spacingDecoration.updateBottomSpacing(insetTop + bottomNavHeight.toInt());
                    // The decoration is changed in place, so the RecyclerView must recompute item
                    // offsets for the new spacing to show.
                    mBinding.mRecyclerView.invalidateItemDecorations()
                }
            }
        }.a(mBinding.root)
    }

    /**
     * 创建骨架屏持有者
     */
    private fun createSkeletonHolder(): ViewSkeletonScreen {
        // The skeleton view is inflated from its own binding without a parent and passed to
        // ViewSkeletonScreen together with mFrameLoading.
        return ViewSkeletonScreen(mBinding.mFrameLoading,SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView)
    }

    // endregion
}
