/*
 * Shows a list of copy-trading strategies for one sort order inside the discover page, choosing
 * between a legacy and a KMP adapter through CopyTradingFlags.isKmpEnabled(). The sort value comes
 * from the arguments. loadStrategies asks CopyDiscoverViewModel for that sort, and the matching
 * observer then hides the skeleton and fills the adapter. A reload also runs on a shared
 * CopyTradingViewModel event or from the empty view's retry action. Tapping an item opens the
 * strategy detail route and logs an analytics event named after the sort.
 */
package com.quavalor.vau.copytrading.biz.discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategyDetailParamsData
import com.quavalor.vau.common.databinding.FragmentRecyclerviewFrameBinding
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.databinding.SkeletonListC55Binding
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppRouter
import unnamed.Analytics
import unnamed.CopyTradingFlags
import unnamed.KmpStrategyListAdapter
import unnamed.SkeletonLoader
import unnamed.SkeletonLoaderView
import unnamed.StrategyListAdapter
import unnamed.observeListUi
import unnamed.setOnItemSingleClickListener

class CopyMostStrategyFragment :
    BaseMvvmFragment<FragmentRecyclerviewFrameBinding, CopyDiscoverViewModel>() {
    // 骨架屏
    private val skeletonLoader: SkeletonLoader by lazy {
        // Built on first access and reads mBinding.mFrameLoading, so it must not be touched before
        // the binding exists.
        SkeletonLoaderView(
            mBinding.mFrameLoading,
            SkeletonListC55Binding.inflate(layoutInflater).mSkeletonView
        )
    }

    // 与上两级父 Fragment 共享同一个 CopyTradingViewModel
    private val copyTradingViewModel: CopyTradingViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    // 排序标签值，由 initParam 从 arguments 中读取
    private var overallSort = OverallSort.MOST_COPIED.value  // 默认值：最多复制

    companion object {
        fun newInstance(sort: String): CopyMostStrategyFragment {
            val args = Bundle().apply { putString("overallSort", sort) }
            return CopyMostStrategyFragment().apply { arguments = args }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // newInstance always writes the key, so the HIGHEST_RETURN fallback applies only to
        // arguments built elsewhere without it. With no arguments at all, the field keeps
        // MOST_COPIED.
        arguments?.let {
            overallSort = it.getString("overallSort", OverallSort.HIGHEST_RETURN.value)
        }
    }

    override fun initView() {
        // The skeleton is shown before the adapter is attached. Only the observer callbacks in
        // createObserver hide it, and loadStrategies does not.
        skeletonLoader.showSkeleton()
        setupRecyclerView()
    }

    override fun createObserver() {
        super.createObserver()
        // 监听 CopyTradingViewModel 共享事件流，收到"刷新发现页"事件时重新加载数据
        lifecycleScope.launch {
            // Collection runs in the fragment's lifecycleScope, so it lasts as long as the
            // fragment rather than its view. The check below skips events while the fragment is
            // detached or its view lifecycle is destroyed, and every other event string is
            // ignored.
            copyTradingViewModel.eventFlow.collect { event ->
                if (isAdded && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    if (event == "refresh_discover_for_most") {
                        loadStrategies()
                    }
                }
            }
        }

        // 监听 ViewModel 的策略筛选列表数据，收到结果后隐藏骨架屏并更新列表
        if (CopyTradingFlags.isKmpEnabled()) {
            // onSuccess and onError only hide the skeleton and leave the list as it was, while
            // onFailed also empties the KMP adapter with setList(null).
            mViewModel.strategyFilterKmpUi.observeListUi(
                viewLifecycleOwner,
                kmpAdapter,
                onSuccess = { skeletonLoader.hideSkeleton() },
                onFailed = {
                    kmpAdapter.setList(null)
                    skeletonLoader.hideSkeleton()
                },
                onError = { skeletonLoader.hideSkeleton() })
        } else {
            // The legacy path has no failure branch: each emitted list, whatever it holds, hides
            // the skeleton and replaces the adapter data.
            mViewModel.strategyFilterLiveData.observe(viewLifecycleOwner) { list ->
                skeletonLoader.hideSkeleton()
                legacyAdapter.setList(list)
            }
        }
    }

    // Adapter：动态选择旧版/KMP 版本
    val legacyAdapter: StrategyListAdapter by lazy {
        StrategyListAdapter().apply {
            // Both adapters get an empty view whose retry action calls loadStrategies, which
            // requests the current overallSort again.
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 60, 70) { loadStrategies() }
            )
        }
    }
    val kmpAdapter: KmpStrategyListAdapter by lazy {
        KmpStrategyListAdapter().apply {
            setEmptyView(
                EmptyStateHelper.createEmptyView(requireContext(), 60, 70) { loadStrategies() }
            )
        }
    }

    /**
     * 设置 RecyclerView：初始化 adapter、点击事件、排序 key
     */
    private fun setupRecyclerView() {
        mBinding.mRecyclerView.isNestedScrollingEnabled = false
        // isKmpEnabled is read separately here, in createObserver and in loadStrategies, so it
        // must give the same answer for the fragment's lifetime. Otherwise the data would go to
        // the adapter that is not attached.
        mBinding.mRecyclerView.adapter = if (CopyTradingFlags.isKmpEnabled()) kmpAdapter else legacyAdapter

        // Listeners are set on both adapters, so both are created lazily even though only one is
        // attached. getOrNull drops a click whose position falls outside the current data.
        legacyAdapter.setOnItemSingleClickListener { _, _, position ->
            val strategy = legacyAdapter.data.getOrNull(position)
            if (strategy != null) {
                // A null copiers count is passed on as 0 because the detail parameter is a
                // non-null Int.
                openStrategyDetail(
                    strategyAvatar = strategy.avatar,
                    strategyName = strategy.strategyName,
                    strategyId = strategy.strategyId,
                    offerId = strategy.offerId,
                    followerStatus = strategy.followerStatus,
                    returnRate = strategy.returnRate,
                    copiers = strategy.copiers ?: 0,
                    riskBandLevel = strategy.riskLevel,
                    profitShareRatio = strategy.profitShareRatio
                )
                // The analytics event is logged after navigation is requested, once for each click
                // that finds a strategy.
                trackTabClick()
            }
        }
        kmpAdapter.setOnItemSingleClickListener { _, _, position ->
            val strategy = kmpAdapter.data.getOrNull(position)
            if (strategy != null) {
                openStrategyDetail(
                    strategyAvatar = strategy.avatar,
                    strategyName = strategy.strategyName,
                    strategyId = strategy.strategyId,
                    offerId = strategy.offerId,
                    followerStatus = strategy.followerStatus,
                    returnRate = strategy.returnRate,
                    copiers = strategy.copiers ?: 0,
                    riskBandLevel = strategy.riskLevel,
                    profitShareRatio = strategy.profitShareRatio
                )
                trackTabClick()
            }
        }

        // Only the attached adapter receives the sort type.
        if (CopyTradingFlags.isKmpEnabled()) kmpAdapter.setSortType(overallSort) else legacyAdapter.setSortType(overallSort)
    }

    /**
     * 跳转到策略详情页
     */
    fun openStrategyDetail(
        strategyAvatar: String?,
        strategyName: String?,
        strategyId: String?,
        offerId: String?,
        followerStatus: Boolean?,
        returnRate: String?,
        copiers: Int,
        riskBandLevel: String?,
        profitShareRatio: String?
    ) {
        val bundle = Bundle()
        val params = CopyStrategyDetailParamsData().apply {
            this.strategyAvatar = strategyAvatar
            this.strategyName = strategyName
            this.strategyId = strategyId
            this.offerId = offerId
            this.followerStatus = followerStatus
            this.returnRate = returnRate
            this.copiers = copiers
            this.riskBandLevel = riskBandLevel
            this.profitShareRatio = profitShareRatio
        }
        // The parameters travel as one Parcelable under this key, together with the route path
        // given to AppRouter.
        bundle.putParcelable("copy_params_strategy_detail_data", params)
        AppRouter.navigate("/copytrading/copyStrategyDetail", bundle)
    }

    /**
     * 拉取策略列表：按 overallSort 排序请求，RiskLevel=5
     */
    fun loadStrategies() {
        if (CopyTradingFlags.isKmpEnabled()) {
            // Both paths send overallSort with the fixed riskLevel "5". Results come back through
            // the observers registered in createObserver, not as a return value.
            mViewModel.getCopyStrategyFilterKmp(
                overallSort,
                riskLevel = "5"
            )
        } else {
            mViewModel.getCopyStrategyFilter(
                overallSort,
                riskLevel = "5"
            )
        }
    }

    override fun initData() {
        super.initData()
        // This is the first load. Later loads come from the shared refresh event or the empty
        // view's retry action.
        loadStrategies()
    }

    fun trackTabClick() {
        // Any value outside the three listed sorts is labelled "Best Risk". For example,
        // overallSort equal to OverallSort.MOST_COPIED.value gives button_name "HighCopiers".
        val type = when (overallSort) {
            OverallSort.HIGHEST_RETURN.value -> "HighReturn"
            OverallSort.MOST_COPIED.value -> "HighCopiers"
            OverallSort.HIGHEST_WIN_RATE.value -> "HighWinRate"
            else -> "Best Risk"
        }
        val json = JSONObject().apply {
            put("button_name", type)
        }
        Analytics.logEvent("CopyDiscoverTab_TabList_Click", json)
    }
}
