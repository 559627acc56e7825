/*
 * Shows copy-trading requests that await review as a list, loaded by asking
 * StCopyTradingPositionsViewModel for the status PendingReview. KmpSwitch picks one of two adapter
 * and data paths. createObserver, initView and initListener each check it separately, so they
 * agree only if it returns one value for the fragment's life. initData shows a skeleton and sends
 * the first request. The first list that arrives hides the skeleton, clears isLoading and sends
 * refresh_end on a CopyTradingViewModel shared through the grandparent fragment. Later reloads
 * come from that shared model's events, from tab selection and from request submit, approve or
 * cancel events.
 */
package com.quavalor.vau.copytrading.biz.mycopy

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.trade.bean.copytrading.CopyOrderDetailParamsData
import com.quavalor.vau.common.R.dimen
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingPositionsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.AssetCheckManager
import unnamed.CopyRequestApproveEvent
import unnamed.CopyRequestCancelEvent
import unnamed.CopyRequestSubmitEvent
import unnamed.CopyTabSelectedEvent
import unnamed.FlowBus
import unnamed.KmpSwitch
import unnamed.LanguageHelper
import unnamed.PendingReviewAdapter
import unnamed.PendingReviewKmpAdapter
import unnamed.RouterPath
import unnamed.SkeletonLoader
import unnamed.SkeletonViewLoader
import unnamed.SpaceItemDecoration
import unnamed.collectOnLifecycle
import unnamed.observeBaseList
import unnamed.observeEvents
import unnamed.setOnItemClickNoRepeat

class MyCopyPendingReviewFragment : BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StCopyTradingPositionsViewModel>() {
    /**
     * Last bottom system-bar inset seen, so the insets callback only changes the decoration when
     * this value changes.
     */
    private var bottomInset = 0
    private val skeletonLoader: SkeletonLoader by lazy {
        SkeletonViewLoader(
            mBinding.mFrameLoading,
            SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView
        )
    }
    /**
     * Nav bar height plus spacing in pixels, as a Float; where used, toInt truncates it, e.g. 80.6
     * becomes 80.
     */
    private val bottomNavHeight by lazy {
        resources.getDimension(dimen.main_bottom_nav_height) +
                resources.getDimension(dimen.main_bottom_nav_spacing)
    }
    /**
     * Starts with only the nav height as bottom space; applyWindowInsets adds the system-bar inset
     * once a nonzero one arrives.
     */
    private val itemDecoration by lazy {
        SpaceItemDecoration(0, bottomNavHeight.toInt())
    }
    /**
     * Scoped to the grandparent fragment so that sibling tabs share its events;
     * requireParentFragment throws if the fragment is not nested two levels deep.
     */
    private val viewModel by viewModels<CopyTradingViewModel>(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })
    val adapter by lazy { PendingReviewAdapter() }
    val kmpAdapter by lazy { PendingReviewKmpAdapter() }
    /**
     * Stays true until the first list arrives, which stops tab-selection events from sending a
     * second request while the first one is still loading.
     */
    private var isLoading = true
    override fun createObserver() {
        super.createObserver()

        if (KmpSwitch.isEnabled()) {
            mViewModel.dataListKmpUi.observeBaseList(viewLifecycleOwner, kmpAdapter) {
                isLoading = false
                skeletonLoader.hideSkeleton()
                viewModel.sendEvent("refresh_end")
            }
        } else {
            mViewModel.dataListLiveData.observe(viewLifecycleOwner) {
                isLoading = false
                skeletonLoader.hideSkeleton()
                adapter.setList(it)
                viewModel.sendEvent("refresh_end")
            }
        }

        // Handles refresh only while the view is RESUMED; below that state flowWithLifecycle stops
        // collecting, so this collector misses events sent meanwhile unless eventFlow replays
        // them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    when (event) {
                        "refresh" -> requestPendingReview()
                    }
                }
        }

        // Collects for the whole view lifetime with no state gate, so a login reload runs even
        // when this tab is not resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow
                .collect { event ->
                    when (event) {
                        "refresh_data_by_user_login" -> requestPendingReview()
                    }
                }
        }

        collectOnLifecycle(
            FlowBus.observe(CopyTabSelectedEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null,
        ) { event ->
            // 切换到待审核标签时，若首次加载已结束则重新请求
            val targetTab = LanguageHelper.getString(string.pending_review)
            // Matches on the localized label, so the sender must build tabName from the same
            // string resource.
            if (event.tabName == targetTab) {
                if (!isLoading) {
                    requestPendingReview()
                }
                // The sticky event is removed only on a match, so a sticky event that names
                // another tab stays for other observers.
                FlowBus.removeSticky(CopyTabSelectedEvent::class)
            }
        }

        // Any of these three request events reloads the list.
        viewLifecycleOwner.observeEvents(
            arrayOf(CopyRequestSubmitEvent::class, CopyRequestApproveEvent::class, CopyRequestCancelEvent::class)
        ) {
            requestPendingReview()
        }
    }

    override fun initData() {
        super.initData()
        skeletonLoader.showSkeleton()
        requestPendingReview()
    }

    private fun requestPendingReview() {
        // The status string selects which requests are fetched; results come back through
        // dataListKmpUi or dataListLiveData, whichever path createObserver observes.
        mViewModel.strategyCopyRequestListApi("PendingReview")
    }

    override fun initListener() {
        super.initListener()
        if (KmpSwitch.isEnabled()) {
            // For a stale position, getOrNull returns null and the detail params then carry null
            // ids instead of throwing.
            kmpAdapter.setOnItemClickNoRepeat { _, _, position ->
                val item = kmpAdapter.data.getOrNull(position)
                val bundle = Bundle()
                val detailsData = CopyOrderDetailParamsData().apply {
                    type = EnumStrategyFollowState.PENDING_REVIEW
                    strategyId = item?.strategyId
                    followRequestId = item?.followRequestId
                    offerId = item?.offerId
                }
                bundle.putParcelable(
                    "copy_params_order_detail_data",
                    detailsData,
                )
                AppRouter.navigate(
                    RouterPath.Orders.PAGE_COPY_ORDER_DETAIL,
                    bundle,
                )
                val json = JSONObject()
                json.put("module_name", "My Copy")
                Analytics.track(
                    "App_Copy_Cards_Click",
                    json,
                )
            }
            // Returns so that the legacy adapter gets no listener while the KMP path is active.
            return
        }
        adapter.setOnItemClickNoRepeat { _, _, position ->
            val value =
                mViewModel.dataListLiveData.value
            val data = value?.getOrNull(position)
            val bundle = Bundle()
            val detailsData = CopyOrderDetailParamsData().apply {
                type = EnumStrategyFollowState.PENDING_REVIEW
                strategyId = data?.strategyId
                followRequestId = data?.followRequestId
                offerId = data?.offerId
            }
            bundle.putParcelable(
                "copy_params_order_detail_data",
                detailsData,
            )
            AppRouter.navigate(
                RouterPath.Orders.PAGE_COPY_ORDER_DETAIL,
                bundle,
            )
            val json = JSONObject()
            json.put("module_name", "My Copy")
            Analytics.track(
                "App_Copy_Cards_Click",
                json,
            )
        }
    }

    override fun initView() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        mBinding.mRecyclerView.addItemDecoration(itemDecoration)
        // The first callback asks the shared model to switch to discovery through a replay event;
        // the second one retries the pending-review request.
        val emptyView = EmptyStateHelper.createEmptyView(
            requireContext(),
            110,
            0,
            {
                viewModel.sendReplayEvent("jump_discover")
            },
            {
                requestPendingReview()
            },
        )
        if (KmpSwitch.isEnabled()) {
            kmpAdapter.setEmptyView(emptyView)
            mBinding.mRecyclerView.adapter = kmpAdapter
        } else {
            adapter.setEmptyView(emptyView)
            mBinding.mRecyclerView.adapter = adapter
        }
        applyWindowInsets()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        AssetCheckManager.getInstance().startLoopAssetAutoCheck()
    }

    private fun applyWindowInsets() {
        Insetter
            .j
            .a()
            .c { v, insets, initialState ->
                // 获取底部 inset 的高度
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Ignores repeat callbacks whose inset is unchanged.
                if (this.bottomInset == bottomInset) {
                    return@c
                }
                this.bottomInset = bottomInset
                // A zero inset is stored, but the decoration keeps its current bottom space.
                if (bottomInset == 0) {
                    return@c
                }
                // E.g. an inset of 48 and a nav height of 80 give 128 px of space below the last
                // item; invalidating makes RecyclerView recompute the item offsets.
                itemDecoration.updateBottomSpace(this.bottomInset + bottomNavHeight.toInt())
                mBinding.mRecyclerView.invalidateItemDecorations()
            }
            .a(mBinding.root)
    }
}
