/*
 * Shows the user's rejected copy-trading requests as a list. A feature flag picks one of two
 * adapters to render it. Loads run at start, on a "refresh" event from the shared
 * CopyTradingViewModel, on an app event whose value matches the localized rejected text, on copy
 * refresh, order and status events, and from the empty view's retry action. Each list delivery
 * hides the skeleton, clears the first-load flag and reports "refresh_end" back through the shared
 * view model. Tapping a row opens the copy order detail route with a REJECTED parameter bundle.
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
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingPositionsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AppEvent
import unnamed.AppRouter
import unnamed.AssetAutoCheckManager
import unnamed.CopyListAdapter
import unnamed.CopyOrderEvent
import unnamed.CopyRefreshEvent
import unnamed.CopyStatusEvent
import unnamed.EventTracker
import unnamed.FlowBus
import unnamed.ItemSpaceDecoration
import unnamed.KmpFeature
import unnamed.KmpListAdapter
import unnamed.ResourceHelper
import unnamed.RouteProvider
import unnamed.SkeletonController
import unnamed.SkeletonHelper
import unnamed.bindKmpList
import unnamed.collectIn
import unnamed.observeEvents
import unnamed.setOnItemDebounceClickListener

class MyCopyRejectedFragment : BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StCopyTradingPositionsViewModel>() {

    /**
     * Placeholder inside the loading frame, built on first use; initData shows it and every list
     * delivery on either path hides it.
     */
    private val skeleton: SkeletonController by lazy {
        SkeletonHelper(
            mBinding.mFrameLoading,
            SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView
        )
    }

    // 底部导航高度
    private val bottomNavHeight: Float by lazy {
        // Bottom padding is the bottom navigation height plus its spacing, kept as a Float and
        // truncated with toInt where it is used.
        resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_height) +
                resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_spacing)
    }

    /**
     * Its bottom space starts at bottomNavHeight and is raised by setupInsets when a non-zero
     * bottom inset arrives.
     */
    private val decoration by lazy { ItemSpaceDecoration(0, bottomNavHeight.toInt()) }

    /**
     * Scoped to the grandparent fragment, so "refresh", "refresh_end" and "jump_discover" travel
     * through the instance that fragment holds; requireParentFragment throws if this fragment is
     * not nested two levels deep.
     */
    private val copyTradingViewModel: com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel by viewModels(
        { requireParentFragment().requireParentFragment() }
    )

    private val listAdapter by lazy { CopyListAdapter() }

    private val kmpAdapter by lazy { KmpListAdapter() }

    /**
     * Stays true until the first list delivery; while true, the matching app event does not
     * reload, because initData has already requested the list.
     */
    private var isFirstLoad = true

    override fun createObserver() {
        super.createObserver()
        // Both branches do the same bookkeeping after data lands and differ only in the data
        // source and the adapter; initView and initListener branch on the same flag, so they stay
        // paired.
        if (KmpFeature.isAppListUiMigrationEnabled) {
            mViewModel.dataListKmpUi.bindKmpList(
                viewLifecycleOwner,
                kmpAdapter,
                onAfterSubmit = {
                    isFirstLoad = false
                    skeleton.hideSkeleton()
                    copyTradingViewModel.sendEvent("refresh_end")
                }
            )
        } else {
            mViewModel.dataListLiveData.observe(viewLifecycleOwner) {
                isFirstLoad = false
                skeleton.hideSkeleton()
                listAdapter.setList(it)
                copyTradingViewModel.sendEvent("refresh_end")
            }
        }
        // Collection pauses below RESUMED, so "refresh" events from the shared view model reload
        // only while this page is resumed.
        lifecycleScope.launch {
            copyTradingViewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect { event ->
                if (event == "refresh") {
                    loadList()
                }
            }
        }
        // 事件文案与“rejected”文案一致时刷新列表
        FlowBus.subscribe(AppEvent::class).collectIn(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            val id = com.quavalor.vau.language.R.string.rejected
            if (it.value == ResourceHelper.getString(id)) {
                // The event is removed on every match, including a match skipped here because the
                // first load has not landed yet.
                if (!isFirstLoad) {
                    loadList()
                }
                // 需排除进入页面时的初始string事件。
                FlowBus.removeEvent(AppEvent::class)
            }
        }
        // Any of the three copy events reloads, whatever the state of isFirstLoad.
        viewLifecycleOwner.observeEvents(
            arrayOf(
                CopyRefreshEvent::class,
                CopyOrderEvent::class,
                CopyStatusEvent::class
            )
        ) {
            loadList()
        }

    }

    /**
     * The skeleton goes up before the first request; the observers set in createObserver take it
     * down when data arrives.
     */
    override fun initData() {
        super.initData()
        skeleton.showSkeleton()
        loadList()
    }

    override fun initListener() {
        super.initListener()
        if (KmpFeature.isAppListUiMigrationEnabled) {
            kmpAdapter.setOnItemDebounceClickListener { _, _, position ->
                val item = kmpAdapter.data.getOrNull(position)
                val bundle = Bundle()
                bundle.putParcelable(
                    "copy_params_order_detail_data",
                    CopyOrderDetailParamsData().apply {
                        type = EnumStrategyFollowState.REJECTED
                        strategyId = item?.strategyId
                        followRequestId = item?.followRequestId
                        // With no item at the position, the safe call yields null and toString
                        // turns it into the text "null", while the other fields are simply null.
                        reviewDate = item?.reviewDate.toString()
                        offerId = item?.offerId
                    }
                )
                AppRouter.navigate(RouteProvider.copyOrderDetail(), bundle)
                EventTracker.track("App_Copy_Cards_Click", JSONObject().apply {
                    put("module_name", "My Copy")
                })
            }
        } else {
            listAdapter.setOnItemDebounceClickListener { _, _, position ->
                val item =   mViewModel.dataListLiveData.value?.getOrNull(position)
                val bundle = Bundle()
                bundle.putParcelable(
                    "copy_params_order_detail_data",
                    CopyOrderDetailParamsData().apply {
                        type = EnumStrategyFollowState.REJECTED
                        strategyId = item?.strategyId
                        followRequestId = item?.followRequestId
                        reviewDate = item?.reviewDate.toString()
                        offerId = item?.offerId
                    }
                )
                AppRouter.navigate(RouteProvider.copyOrderDetail(), bundle)
                EventTracker.track("App_Copy_Cards_Click", JSONObject().apply {
                    put("module_name", "My Copy")
                })
            }
        }
    }

    override fun initView() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        mBinding.mRecyclerView.addItemDecoration(decoration)
        // The first callback asks the host to jump to discover through a replay event; the second
        // retries the request.
        val emptyView = EmptyStateHelper.createEmptyView(
            requireContext(),
            110,
            0,
            {
                copyTradingViewModel.sendReplayEvent("jump_discover")
            },
            {
                loadList()
            }
        )
        if (KmpFeature.isAppListUiMigrationEnabled) {
            kmpAdapter.setEmptyView(emptyView)
            mBinding.mRecyclerView.adapter = kmpAdapter
        } else {
            listAdapter.setEmptyView(emptyView)
            mBinding.mRecyclerView.adapter = listAdapter
        }
        // Runs after the decoration is attached, because the inset callback updates that
        // decoration and invalidates item decorations.
        setupInsets()
    }

    override fun onResume() {
        super.onResume()
        // 资产恢复自动监测任务
        AssetAutoCheckManager.getInstance().startLoopAssetAutoCheck()
    }

    /**
     * Last bottom inset seen; comparing against it means item decorations are invalidated only
     * when the inset changes.
     */
    private var imeHeight: Int = 0
    private fun setupInsets() {
        Insetter.j.a().c { _, compat, _ ->
            val keyboardHeight = compat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (imeHeight != keyboardHeight) {
                imeHeight = keyboardHeight
                // A zero inset still updates imeHeight but leaves the spacing as it was. Example:
                // an inset of 48 with a bottomNavHeight of 180.5 gives a bottom space of 48 + 180
                // = 228.
                if (imeHeight != 0) {
                    decoration.updateBottomSpace(imeHeight + bottomNavHeight.toInt())
                    mBinding.mRecyclerView.invalidateItemDecorations()
                }
            }
        }.a(mBinding.root)
    }

    /**
     * Every reload path comes through here, always with the fixed status filter "Rejected".
     */
    private fun loadList() {
        mViewModel.strategyCopyRequestListApi("Rejected")
    }

}
