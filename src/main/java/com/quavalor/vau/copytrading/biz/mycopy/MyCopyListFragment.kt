/*
 * Shows one of the My Copy lists (pending review, rejected or stopped) in a RecyclerView, choosing
 * the list from the CopyListState passed through newInstance. List data from
 * StCopyTradingPositionsViewModel's dataListKmpUi is bound to a MyCopyAdapter. The skeleton shown
 * in initView is hidden when a refresh ends. Reloads come from string events on a
 * CopyTradingViewModel shared with the grandparent fragment, from a one-shot MessageEvent flow and
 * from three data events, and each one goes through loadData. Item taps open a strategy screen
 * with a bundle and log the click; share taps are wired only for non-request states.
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
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingPositionsViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import kotlinx.coroutines.launch
import unnamed.AssetCheckHelper
import unnamed.BaseCouponAdapter
import unnamed.FlowCache
import unnamed.MessageEvent
import unnamed.MyCopyAdapter
import unnamed.RouterLauncher
import unnamed.SkeletonController
import unnamed.SpacingItemDecoration
import unnamed.StringResolver
import unnamed.ViewSkeletonHolder
import unnamed.CopyEventLogger
import unnamed.DataRefreshEvent
import unnamed.DataReloadEvent
import unnamed.DataUpdateEvent
import unnamed.bindLifecycle
import unnamed.collectOnLifecycle
import unnamed.observeEvents
import unnamed.setItemClick

class MyCopyListFragment : BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StCopyTradingPositionsViewModel>() {

    /**
     * Set in initView and cleared in onDestroyView; onRefreshEnd uses a safe call, so a refresh
     * ending after that hides nothing.
     */
    private var skeletonHelper: SkeletonController? = null
    /**
     * Last seen IME bottom inset in pixels; 0 means the keyboard is hidden or no inset has arrived
     * yet.
     */
    private var bottomInset = 0

    private fun setupInsets() = Insetter.builder().setOnApplyInsetsListener { _, compat, _ ->
        val newValue = compat.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // Repeated dispatches with the same inset return early, so the decorations are not
        // invalidated again.
        if (bottomInset == newValue) return@setOnApplyInsetsListener
        bottomInset = newValue
        // When the keyboard closes the value is stored, but the decoration keeps its last bottom
        // space.
        if (bottomInset == 0) return@setOnApplyInsetsListener
        // Example: an IME bottom of 800 px and a bottomNavHeight of 120.4 give
        // setBottomSpace(920), since toInt truncates the float.
        itemDecoration.setBottomSpace(bottomInset + bottomNavHeight.toInt())
        binding.mRecyclerView.invalidateItemDecorations()
    }.install(binding.root)

    companion object {
        // Stores the state by enum name under arg_list_state, which createListState reads back
        // through CopyListState.parse.
        fun newInstance(listState: CopyListState): MyCopyListFragment {
            return MyCopyListFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_list_state", listState.name)
                }
            }
        }
    }

    private val listState by lazy { createListState() }
    /**
     * Scoped to the grandparent fragment, so its eventFlow and sendEvent are shared with sibling
     * lists; requireParentFragment throws unless this fragment is nested two levels deep.
     */
    private val viewModel by viewModels<CopyTradingViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Sum of the nav bar height and its spacing in pixels; lazy because resources need the
     * fragment to be attached.
     */
    private val bottomNavHeight: Float by lazy {
        resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_height) +
                resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_spacing)
    }

    private val itemDecoration by lazy { createItemDecoration() }
    private val adapter by lazy { createAdapter() }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // Binds list results to the adapter for the view's lifetime; each refresh end clears
        // firstLoad for request states, hides the skeleton and sends refresh_end to the shared
        // view model.
        mViewModel.dataListKmpUi.bindLifecycle(
            viewLifecycleOwner,
            adapter,
            onRefreshEnd = {
                if (listState.isRequest) {
                    firstLoad = false
                }
                skeletonHelper?.hideSkeleton()
                viewModel.sendEvent("refresh_end")
            }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // This collection runs only while the view is at least RESUMED, so a list that is not
            // on screen does not react to refresh.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { event ->
                    if (event == "refresh") {
                        refreshList()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The login refresh is collected from CREATED on, so lists that are not on screen
            // still reload after a login.
            viewModel.eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { event ->
                    if (event == "refresh_data_by_user_login") {
                        refreshList()
                    }
                }
        }

        // Only states with a label resource listen; the first MessageEvent whose key matches the
        // resolved label reloads the list, unless the first load has not ended, and then closes
        // the MessageEvent flow.
        listState.labelRes?.let { labelId ->
            FlowCache.getFlow(MessageEvent::class).collectOnLifecycle(
                viewLifecycleOwner,
                Lifecycle.State.CREATED,
                null
            ) { event ->
                if (event.key == StringResolver.resolve(labelId)) {
                    if (!firstLoad) {
                        refreshList()
                    }
                    FlowCache.closeFlow(MessageEvent::class)
                }
            }
        }

        // Any of the three data events reloads the list, whatever the state.
        viewLifecycleOwner.observeEvents(
            arrayOf(
                DataRefreshEvent::class,
                DataReloadEvent::class,
                DataUpdateEvent::class
            )
        ) {
            refreshList()
        }
    }

    /**
     * Cleared only in onRefreshEnd and only for request states, so the MessageEvent reload can run
     * only for those states.
     */
    var firstLoad = true

    override fun onViewReady() {
        super.onViewReady()
        // Page name for the click logs; the when covers all three states without an else.
        val pageName = when (listState) {
            CopyListState.PENDING_REVIEW -> "copy/mycopy/pending"
            CopyListState.REJECTED -> "copy/mycopy/rejected"
            CopyListState.STOPPED -> "copy/mycopy/stopped"
        }

        adapter.setItemClick { _ : BaseCouponAdapter<*, *>, _: View, position: Int ->
            val item = adapter.data.getOrNull(position)
            val bundle = Bundle().apply {
                putSerializable("type", listState.followState)
                putString("strategyId", item?.strategyId)
                putString("avatar", item?.profilePictureUrl)
                putString("nickname", item?.strategyName)
                putString("offerId", item?.offerId)
                // Request states pass followRequestId; the other states pass the portfolio id and
                // the result fields instead.
                if (listState.isRequest) {
                    putString("followRequestId", item?.followRequestId)
                } else {
                    putString("portfolioId", item?.portfolioId)
                    putString("pnl", item?.pnl)
                    putString("roi", item?.roi)
                    // A null item falls back to false, so sharing stays enabled.
                    putBoolean("sharingDisabled", item?.sharingDisabled ?: false)
                }
            }
            RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_position", bundle)
            // A missing status or id is logged as an empty string.
            CopyEventLogger.logMycopyCardClick(
                pageName, "card", item?.followingStatus?.toString() ?: "", item?.strategyId ?: ""
            )
            mViewModel.trackCardClick()
        }

        // The share handler is attached only for states that are not requests.
        if (!listState.isRequest) {
            adapter.setOnShareClick { position ->
                val activity = (activity as? AppCompatActivity) ?: return@setOnShareClick
                val item = adapter.data.getOrNull(position) ?: return@setOnShareClick
                ShareManager.shareStrategyCopy(
                    activity,
                    item.profilePictureUrl,
                    item.strategyName,
                    item.strategyNo,
                    item.strategyId,
                    item.profit,
                    item.roi,
                    item.copyDate.toString(),
                    item.stopDate.toString()
                )

                CopyEventLogger.logMycopyCardClick(
                    pageName, "share_icon", item.followingStatus?.toString() ?: "", item.strategyId ?: ""
                )
                mViewModel.trackShareClick()
            }

        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun initView() {
        skeletonHelper = ViewSkeletonHolder(
            frameLayout = binding.mFrameLoading,
            skeletonView = SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView
        ).also { it.showSkeleton() }

        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.addItemDecoration(itemDecoration)
        // Showing the advertisement asks the shared view model to replay jump_discover, and retry
        // reloads through loadData.
        val emptyView = NoDataViewFactory.createView(
            context = requireContext(),
            emptyViewType = 110,
            0,
            onAdvertisementVisible = {
                viewModel.sendReplayEvent("jump_discover")
            },
            onRetryClick = {
                loadData()
            }
        )

        adapter.setEmptyView(emptyView)
        binding.mRecyclerView.adapter = adapter
        // The insets listener changes the itemDecoration added above and invalidates it on this
        // RecyclerView.
        setupInsets()
    }

    private fun refreshList() { loadData() }

    override fun onDestroyView() {
        super.onDestroyView()
        skeletonHelper = null
    }

    override fun onResume() {
        super.onResume()
        // Asset auto-check looping is started on every resume.
        AssetCheckHelper.getInstance().startLoopAssetAutoCheck()
    }

    private fun loadData() {
        // A null apiStatus selects the history list; any other value goes to the request-list API.
        val apiStatus = listState.apiStatus
        if (apiStatus == null) {
            mViewModel.strategyHistoryFollowerDetailListApi()
        } else {
            mViewModel.strategyCopyRequestListApi(apiStatus)
        }
    }

    /**
     * Bottom space starts at the nav height; the insets listener raises it while the keyboard is
     * shown.
     */
    private fun createItemDecoration() = SpacingItemDecoration(0, bottomSpace = bottomNavHeight.toInt())
    private fun createAdapter() = MyCopyAdapter(listState)
    /**
     * When there are no arguments, parse receives null.
     */
    private fun createListState(): CopyListState = CopyListState.parse(arguments?.getString("arg_list_state"))
}
