/*
 * Shows the open positions of a copy-trading strategy as a paged list and keeps their profit
 * figures fresh. loadDetail asks the activity-scoped view model for a page, and onStrategyDetail
 * either appends that page or replaces the list with it. After layout, the ids of the rows on
 * screen and nearby are handed to CopyTradingLoopManager, and its COPY_STRATEGY_ORDERS events
 * rewrite pnl, price and volume on those rows. The clickable flag, driven by
 * viewModel.isClickable, controls whether loop events are applied and whether the loop is started.
 * Closing a position goes through a dialog chosen by the session's confirm type, and a confirmed
 * close reloads the list.
 */
package com.quavalor.vau.copytrading.biz.order

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel
import com.quavalor.vau.copytrading.biz.order.widget.QuickCloseOrderDialog
import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrderPositionsBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData
import com.torrovo.kmp.network.ktor.model.copy.StrategyOrderData
import com.torrovo.ui.component.AuButton
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityMessageHost
import unnamed.BannerConfig
import unnamed.BaseCouponAdapter
import unnamed.CopyOrderHistoryAdapter
import unnamed.CopyTradingLoopManager
import unnamed.FeedbackUtils
import unnamed.LoopType
import unnamed.OrderStatus
import unnamed.PassThroughResultContract
import unnamed.RouterLauncher
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.UserSession
import unnamed.observeUiState
import unnamed.setOnItemChildSingleClickListener
import unnamed.setOnItemSingleClickListener

class CopyOrderPositionsKmpFragment : BaseMvvmBindingFragment<FragmentCopyOrderPositionsBinding>() {

    /**
     * Read back from the fragment arguments in onRestoreState and forwarded unchanged in the
     * bundle for the position detail screen.
     */
    var portfolioId: String? = null
    private var skeletonController: SkeletonController? = null

    private val adapter: CopyOrderHistoryAdapter by lazy { createAdapter() }
    /**
     * Scoped to the host activity, so the page counter, page size, last response and close events
     * are shared with anything else bound to the same activity.
     */
    private val viewModel: StStrategyOrdersKmpViewModel by activityViewModels()

    /**
     * Mirrors viewModel.isClickable; while false, loop events are ignored and neither onResume nor
     * onClickableChanged starts the loop.
     */
    private var clickable: Boolean = false
    private var orderPositions: List<ShareOrderData> = emptyList()

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Arguments are set by newInstance, so the id survives fragment recreation.
        portfolioId = arguments?.getString(EXTRA_PORTFOLIO_ID)
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.mSmartRefreshLayout.setOnRefreshListener { _ -> onRefresh() }
        adapter.setOnItemSingleClickListener { itemAdapter, view, position ->
            onItemOpenDetail(itemAdapter, view, position)
        }
        adapter.setOnItemChildSingleClickListener { itemAdapter, view, position ->
            onItemCloseClick(itemAdapter, view, position)
        }
    }

    override fun initView() {
        skeletonController = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView
        )
        binding.mSmartRefreshLayout.setEnableRefresh(true)
        skeletonController?.showSkeleton()
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // The empty view's retry action reissues the same request as a pull-to-refresh, without
        // resetting the page counter.
        val emptyView = NoDataViewFactory.createView(
            requireContext(),
            110,
            0,
            onRetry = { loadDetail() }
        )
        adapter.setEmptyView(emptyView)
        binding.mRecyclerView.adapter = adapter
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewModel.isClickable.observe(viewLifecycleOwner, this::onClickableChanged)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                CopyTradingLoopManager.getInstance().eventFlow.collectLatest { copyEvent ->
                    if (!clickable || copyEvent !is CopyEvent) {
                        return@collectLatest
                    }
                    if (copyEvent.tag == "COPY_STRATEGY_ORDERS") {
                        skeletonController?.hideSkeleton()
                        @Suppress("UNCHECKED_CAST")
                        val items = copyEvent.data as? List<ShareOrderData>
                        // Loop data only patches rows that already exist, so an empty adapter is
                        // never filled from these events.
                        if (items != null && adapter.data.isNotEmpty()) {
                            postPositions(items)
                        }
                    }
                }
                // collectLatest on a SharedFlow suspends forever, so this line runs only if that
                // flow unexpectedly completes.
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
        }

        viewModel.copySpStrategyDetailKmpUi.observeUiState(
            viewLifecycleOwner,
            onSuccess = this::onStrategyDetail,
            onError = this::onStrategyError
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emission reloads the current page, shows a "position closed" banner and
                // triggers haptic feedback.
                viewModel.closeConfirmPopupKmpEvent.collect {
                    loadDetail()
                    ActivityMessageHost.showMessage(
                        BannerConfig()
                            .setIcon(CommonR.drawable.icon2_banner_message_state_normal)
                            .setStyle(0)
                            .setText(getString(R.string.old_position_closed))
                            .build()
                    )
                    FeedbackUtils.perform(7)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loop when returning to the screen, under the same conditions used by
        // onClickableChanged.
        if (viewModel.type == EnumStrategyFollowState.OPEN && clickable) {
            CopyTradingLoopManager.getInstance()
                .startLoop(LoopType.ORDER_ASSET_WITH_INFO)
        }
    }

    private fun onClickableChanged(clickable: Boolean?) {
        // A null value from the LiveData counts as not clickable.
        this.clickable = clickable == true
        if (viewModel.type == EnumStrategyFollowState.OPEN && this.clickable) {
            CopyTradingLoopManager.getInstance().startLoop(LoopType.ORDER_ASSET_WITH_INFO)
        }
    }

    private fun onStrategyDetail(data: StrategyOrderData?) {
        // A null result only stops the refresh and load-more indicators, and the list is left as
        // it was.
        val result = data ?: run {
            finishRefreshing()
            return
        }
        viewModel.mResponseStrategyDetailData = result
        if (binding.mSmartRefreshLayout.isRefreshing) {
            binding.mSmartRefreshLayout.finishRefresh()
        }
        if (binding.mSmartRefreshLayout.isLoading) {
            // A short page means the end was reached. With a page size of 20, a page of 12 ends
            // load-more with no more data, while a page of 20 simply finishes loading.
            if ((result.orderPositions?.size ?: 0) < viewModel.orderSpStrategyDetailListSize) {
                binding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.mSmartRefreshLayout.finishLoadMore()
            }
        }
        // The load-more listener is set again only after a full page, because a full page may have
        // more data after it.
        if ((result.orderPositions?.size ?: 0) >= viewModel.orderSpStrategyDetailListSize) {
            binding.mSmartRefreshLayout.setOnLoadMoreListener { loadNextPage() }
        }
        orderPositions = result.orderPositions ?: emptyList()
        // Pages after the first are appended, and page 1, from a refresh or the initial load,
        // replaces the list.
        if (viewModel.orderSpStrategyDetailListPage > 1) {
            adapter.addData(orderPositions)
        } else {
            adapter.setList(orderPositions)
        }
        // Only the rows whose ids appear in this page receive the page's values.
        postPositions(orderPositions)
    }

    private fun loadNextPage() {
        // The counter is advanced before the request, so onStrategyDetail sees a page above 1 and
        // appends the result.
        viewModel.orderSpStrategyDetailListPage += 1
        loadDetail()
    }

    private fun onStrategyError(message: String?) {
        finishRefreshing()
    }

    private fun finishRefreshing() {
        if (binding.mSmartRefreshLayout.isRefreshing) {
            binding.mSmartRefreshLayout.finishRefresh()
        }
        if (binding.mSmartRefreshLayout.isLoading) {
            binding.mSmartRefreshLayout.finishLoadMore()
        }
    }

    private fun onRefresh() {
        // Resetting to page 1 makes the next result replace the list instead of appending to it.
        viewModel.orderSpStrategyDetailListPage = 1
        loadDetail()
    }

    private fun onItemOpenDetail(
        adapter: BaseCouponAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val context = activity ?: return
        // An out-of-range position or a non-ShareOrderData item gives null, and then every order
        // field in the bundle is null.
        val order = this.adapter.data.getOrNull(position) as? ShareOrderData
        val bundle = Bundle().apply {
            putString(EXTRA_PORTFOLIO_ID, portfolioId)
            putString("kmp_order_id", order?.orderId)
            putString("kmp_order_id_display", order?.orderIdDisplay)
            putString("kmp_symbol", order?.symbol)
            putString("kmp_base_symbol", order?.baseSymbol)
            putString("kmp_order_type", order?.orderType)
            putString("kmp_volume", order?.volume)
            putString("kmp_open_price", order?.openPrice)
            putString("kmp_commission", order?.commission)
            putString("kmp_open_time_str", order?.openTimeStr)
            putString("kmp_swap", order?.swap)
            putString("kmp_price_tp", order?.priceTP)
            putString("kmp_price_sl", order?.priceSL)
            putString("kmp_price_current", order?.priceCurrent)
            putString("kmp_pnl", order?.pnl)
            putString("kmp_net_pnl", order?.netPnl)
            putString("kmp_st_order", order?.stOrder)
            putString("kmp_status", order?.status)
        }
        // The detail screen's result comes back through closeDetailLauncher.
        RouterLauncher.postOpenForResult(
            context,
            "/copytrade/strategy_order_position_detail",
            closeDetailLauncher,
            bundle
        )
    }

    private fun onItemCloseClick(
        adapter: BaseCouponAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // An out-of-range position passes null on to closePosition.
        closePosition(this.adapter.data.getOrNull(position) as ShareOrderData?)
    }

    private fun closePosition(order: ShareOrderData?) {
        // Confirm type "2" opens a quick dialog: left shows the confirmation sheet and right saves
        // an item setting before closing. Type "0" shows the confirmation sheet. Any other value
        // closes the position at once, with no dialog.
        when (UserSession.getCloseOrderConfirmType()) {
            "2" -> {
                QuickCloseOrderDialog.Builder()
                    .setLeftClick { showCloseConfirm(order) }
                    .setRightClick { closeWithItemSet(order) }
                    .show2(requireContext(), 1)
            }

            "0" -> {
                BottomActionDialog.Builder(requireActivity())
                    .setTitle(getString(R.string.close_order))
                    .setContent3(getString(R.string.cancelling_this_trade_or_loss))
                    .setStartText2(getString(R.string.cancel))
                    .setEndText2(getString(R.string.yes_confirm))
                    .setEndListener2 { button -> confirmCloseOrder(order, button) }
                    .build()
                    .showDialog()
            }

            else -> {
                viewModel.stTradePositionClose(order)
            }
        }
    }

    private fun showCloseConfirm(order: ShareOrderData?) {
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(R.string.close_order))
            .setContent3(getString(R.string.cancelling_this_trade_or_loss))
            .setStartText2(getString(R.string.cancel))
            .setEndText2(getString(R.string.yes_confirm))
            .setEndListener2 { button -> confirmClose(order, button) }
            .build()
            .showDialog()
    }

    private fun confirmClose(order: ShareOrderData?, button: AuButton) {
        viewModel.stTradePositionClose(order)
    }

    private fun closeWithItemSet(order: ShareOrderData?) {
        // The setting is sent first and the close request follows right after it, without waiting
        // for a response.
        viewModel.userSetItemsetApi(1, "us0003")
        viewModel.stTradePositionClose(order)
    }

    private fun confirmCloseOrder(order: ShareOrderData?, button: AuButton) {
        viewModel.stTradePositionClose(order)
    }

    /**
     * Registered in a field initializer so that registration happens when the fragment is
     * constructed, before it is started, which the Activity Result API requires.
     */
    private val closeDetailLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.getBooleanExtra("copy_position_details_close_success", false) == true
        ) {
            // Reloads only when the detail screen reports a successful close through its boolean
            // extra.
            loadDetail()
        }
    }

    private fun loadDetail() {
        viewModel.getOrderSpStrategyDetailListApi()
    }

    private fun postPositions(data: List<ShareOrderData>) {
        // Posted so that it runs after the RecyclerView has laid out the new data, letting the
        // visible positions reflect it.
        binding.mRecyclerView.post {
            updateVisibleOrderIds(data)
        }
    }

    private fun updateVisibleOrderIds(data: List<ShareOrderData>) {
        val orderIds = collectVisibleOrderIds(data)
        // With no ids, the loop manager keeps whatever ids it was given before.
        if (orderIds.isEmpty()) {
            return
        }
        CopyTradingLoopManager.getInstance()
            .setOrderIds(orderIds)
    }

    /**
     * Picks a window of about 20 rows: the visible rows plus up to 8 more on each side. Rows in
     * the window are patched with matching entries from data, the window is redrawn, and the
     * unique order ids found are returned.
     */
    private fun collectVisibleOrderIds(data: List<ShareOrderData>): MutableList<String> {
        val layoutManager = binding.mRecyclerView.layoutManager as WrapContentLinearLayoutManager
        val currentItems = adapter.data

        val pnlList = mutableListOf<String>()
        val firstVisibleIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()
        // An unlaid-out list, empty data or an empty adapter returns no ids and changes no rows.
        if (firstVisibleIndex == RecyclerView.NO_POSITION ||
            lastVisibleIndex == RecyclerView.NO_POSITION ||
            firstVisibleIndex > lastVisibleIndex ||
            data.isEmpty() ||
            currentItems.isEmpty()
        ) {
            return pnlList
        }

        val visibleCount = lastVisibleIndex - firstVisibleIndex + 1
        val targetCount = 20
        val missingCount = max(0, targetCount - visibleCount)
        val maxOffsetEachSide = 8
        val maxTop = min(maxOffsetEachSide, firstVisibleIndex)
        // lastIndex minus the last visible index is the number of rows below the screen, for
        // example 29 - 10 = 19.
        val maxBottom = min(maxOffsetEachSide, currentItems.lastIndex - lastVisibleIndex)

        var top = 0
        var bottom = 0
        if (missingCount > 0) {
            // Example with rows 5..10 visible and 30 items: visibleCount 6, missing 14, maxTop 5,
            // maxBottom 8, so top = min(7, 5) = 5 and bottom = min(9, 8) = 8.
            top = min(missingCount / 2, maxTop)
            bottom = min(missingCount - top, maxBottom)

            // Here remaining is 1, and shifting it to the top is capped at 5, so the window
            // becomes rows 0..18, which is 19 rows.
            val remaining = missingCount - (top + bottom)
            if (remaining > 0) {
                top = min(top + remaining, maxTop)
            }
        }
        val reloadStart = max(firstVisibleIndex - top, 0)
        val reloadEnd = min(lastVisibleIndex + bottom, currentItems.lastIndex)
        if (reloadStart > reloadEnd) {
            return pnlList
        }
        val itemCount = reloadEnd - reloadStart + 1
        // For duplicate order ids in data, the last entry wins.
        val positionMap = data.associateBy { it.orderId }
        for (index in reloadStart..reloadEnd) {
            val item = currentItems[index]
            val orderId = item.orderId
            if (orderId.isNullOrBlank()) {
                continue
            }
            val positionData = positionMap[orderId]
            if (positionData != null) {
                // Adapter items are changed in place, and the redraw comes from the range
                // notification below.
                item.pnl = positionData.pnl
                item.netPnl = positionData.netPnl
                item.priceCurrent = positionData.priceCurrent
                item.volume = positionData.volume
            }
            // Duplicate ids in the adapter are patched again but reported only once.
            if (pnlList.contains(orderId)) {
                continue
            }
            pnlList.add(orderId)
            // Stops after 20 ids, which can leave later rows in the range unpatched even though
            // the whole range is notified.
            if (pnlList.size >= targetCount) {
                break
            }
        }
        // Passes "FORCE_UPDATE" as the change payload so the adapter can rebind these rows from
        // that payload.
        adapter.notifyItemRangeChanged(reloadStart, itemCount, "FORCE_UPDATE")
        return pnlList
    }

    private fun createAdapter(): CopyOrderHistoryAdapter {
        return CopyOrderHistoryAdapter(OrderStatus.POSITIONS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, because the holder references the destroyed view's loading frame.
        skeletonController = null
    }

    companion object {
        private const val EXTRA_PORTFOLIO_ID = "param_order_portfolio_id"

        /**
         * Puts the id into the arguments so that onRestoreState can read it again after
         * recreation.
         */
        fun newInstance(portfolioId: String?): CopyOrderPositionsKmpFragment {
            return CopyOrderPositionsKmpFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PORTFOLIO_ID, portfolioId)
                }
            }
        }
    }
}
