/*
 * Shows a strategy's open copy-trading positions as a paged list and keeps the visible rows'
 * figures current from a shared event stream. initParam reads the portfolio id, and initView shows
 * a loading skeleton and attaches the adapter. Pages come through the activity-scoped view model's
 * LiveData, where page 1 replaces the list and later pages append. Both page results and
 * COPY_STRATEGY_ORDERS events go through applyOrders, which patches a window of rows around the
 * visible ones and hands their ids to CopyDataManager.setOrderIds. Closing a position picks a
 * confirmation flow from the user's stored close-confirm setting before calling
 * stTradePositionClose.
 */
package com.quavalor.vau.copytrading.biz.order

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.init.bean.ShareOrderData
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersViewModel
import com.quavalor.vau.copytrading.biz.order.widget.QuickCloseOrderDialog
import com.quavalor.vau.copytrading.databinding.FragmentCopyOrderPositionsBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.torrovo.ui.component.AuButton
import com.quavalor.vau.trade.copytrading.util.createEmptyView
import kotlinx.coroutines.launch
import unnamed.AppRouter
import unnamed.StartActivityContract
import unnamed.CopyDataManager
import unnamed.PositionsAdapter
import unnamed.SkeletonHolder
import unnamed.OrderListType
import unnamed.CopyEventType
import unnamed.BannerManager
import unnamed.MessageBuilder
import unnamed.ActivityRoute
import unnamed.UserInfoHolder
import unnamed.setOnItemChildClickDebounced
import unnamed.setOnItemClickDebounced
import unnamed.toLongOrDefault
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

class CopyOrderPositionsFragment : BaseMvvmBindingFragment<FragmentCopyOrderPositionsBinding>() {
    private val adapter: PositionsAdapter by lazy { PositionsAdapter(OrderListType.POSITIONS) }
    private val viewModel: StStrategyOrdersViewModel by activityViewModels()
    /**
     * Set from the fragment arguments in initParam and forwarded unchanged to the detail screen.
     */
    private var orderPortfolioId: String? = null
    /**
     * Mirrors viewModel.isClickable(); while false, stream events are ignored and the
     * ORDER_ASSET_WITH_INFO loop is not started.
     */
    private var clickable: Boolean = false
    /**
     * Holds only the most recent page delivered by the LiveData, not the whole list, because later
     * pages are appended to the adapter rather than stored here.
     */
    private var orderPositions: List<ShareOrderData> = emptyList()
    /**
     * Shown in initView and hidden only when a COPY_STRATEGY_ORDERS event arrives while clickable,
     * so page results alone never remove it.
     */
    private val skeleton by lazy {
        SkeletonHolder(
            mBinding.mFrameLoading,
            SkeletonListC15Binding.inflate(
                layoutInflater
            ).mSkeletonView
        )
    }
    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created; the list reloads only when the detail screen returns
     * RESULT_OK with the close-success flag set.
     */
    private val detailLauncher = registerForActivityResult(StartActivityContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result intent gives null, and the comparison with true turns that into
            // false.
            val closeSuccess =
                result.data?.getBooleanExtra("copy_position_details_close_success", false) == true
            if (closeSuccess) {
                loadOrders()
            }
        }
    }

    companion object {
        /**
         * Stores the id under the same key that initParam reads back.
         */
        fun newInstance(id: String) = CopyOrderPositionsFragment().apply {
            arguments = Bundle().apply {
                putString("param_order_portfolio_id", id)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the LiveData observer replace the list with setList
            // instead of appending.
            viewModel.orderSpStrategyDetailListPage = 1
            loadOrders()
        }
        // getOrNull sends null as the order extra when the position is outside the current data,
        // instead of throwing.
        adapter.setOnItemClickDebounced { _, _, position ->
            if (activity != null) {
                AppRouter.navigateForResult(
                    requireActivity(),
                    ActivityRoute.COPY_ORDER_DETAIL,
                    detailLauncher,
                    Bundle().apply {
                        putSerializable(
                            "copy_order_position_order_data",
                            adapter.data.getOrNull(position) as Serializable?
                        )
                        putString("param_order_portfolio_id", orderPortfolioId)
                    },
                )
            }
        }
        // An out-of-range position falls back to a default ShareOrderData, which is still passed
        // to closeOrder.
        adapter.setOnItemChildClickDebounced { _, _, position ->
            val order = adapter.data.getOrNull(position) as ShareOrderData? ?: ShareOrderData()
            // Trigger closing of a position
            closeOrder(order)
        }
    }

    override fun initView() {
        mBinding.mSmartRefreshLayout.setEnableRefresh(true)
        skeleton.showSkeleton()
        mBinding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(requireContext())

        adapter.setEmptyView(
            createEmptyView(
                requireContext(), 110, 0, btnClickListener = { loadOrders() })
        )
        mBinding.mRecyclerView.adapter = adapter
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        orderPortfolioId = arguments?.getString("param_order_portfolio_id")
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loop on every resume, but only for an OPEN strategy after isClickable has
        // reported true.
        if (viewModel.baseData?.type == EnumStrategyFollowState.OPEN && clickable) {
            CopyDataManager.getInstance().startLoop(CopyEventType.ORDER_ASSET_WITH_INFO)
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.isClickable().observe(viewLifecycleOwner) {
            clickable = it
            if (viewModel.baseData?.type == EnumStrategyFollowState.OPEN && clickable) {
                CopyDataManager.getInstance().startLoop(CopyEventType.ORDER_ASSET_WITH_INFO)
            }
        }

        lifecycleScope.launch {
            // The event is applied only if the adapter already holds rows, so stream data never
            // fills an empty list; the first rows must come from the LiveData page.
            CopyDataManager.getInstance().eventFlow.collect { obj ->
                if (!clickable) return@collect
                if (obj is CopyEvent) {
                    if (obj.tag == "COPY_STRATEGY_ORDERS") {
                        skeleton.hideSkeleton()
                        val dataList = obj.data
                        if (dataList != null) {
                            (dataList as? List<ShareOrderData>)?.also {
                                if (adapter.data.isNotEmpty()) {
                                    applyOrders(it)
                                }
                            }
                        }
                    }
                }
            }
        }

        viewModel.copySpStrategyDetailLiveData.observe(viewLifecycleOwner) { data ->
            if (mBinding.mSmartRefreshLayout.isRefreshing)
                mBinding.mSmartRefreshLayout.finishRefresh()

            // 处理加载更多时的 UI 反馈
            if (mBinding.mSmartRefreshLayout.isLoading) {
                // A page shorter than orderSpStrategyDetailListSize means the server has no more
                // rows, so load-more is closed off.
                if ((data?.orderPositions?.size ?: 0) < viewModel.orderSpStrategyDetailListSize)
                    mBinding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                else
                    mBinding.mSmartRefreshLayout.finishLoadMore()
            }

            // The load-more listener is installed only after a full page arrives; each later full
            // page sets the same listener again, which increments the page and reloads.
            if ((data?.orderPositions?.size ?: 0) >= viewModel.orderSpStrategyDetailListSize) {
                mBinding.mSmartRefreshLayout.setOnLoadMoreListener {
                    viewModel.orderSpStrategyDetailListPage += 1
                    loadOrders()
                }
            }

            // 只有当数据不为空时才处理 positions
            data?.let {
                orderPositions = it.orderPositions ?: emptyList()
                // Example: after two load-mores the page is 3, so the new rows are appended; a
                // pull-to-refresh resets it to 1 and the next result replaces everything.
                if (viewModel.orderSpStrategyDetailListPage > 1) {
                    adapter.addData(orderPositions)
                } else {
                    adapter.setList(orderPositions)
                }

                // Only this page's items are in newFullList, so only rows matching these ids are
                // patched, although the whole visible window is notified.
                applyOrders(orderPositions)
            }
        }
        viewModel.closeConfirmPopupLiveData.observe(viewLifecycleOwner) {
            if (it) {
                loadOrders()
                BannerManager.show(
                    MessageBuilder()
                        .icon(drawable.icon2_banner_message_state_normal)
                        .style(0)
                        .content(getString(string.position_closed))
                        .build()
                )
            }
        }
    }

    /**
     * Load order positions
     */
    private fun loadOrders() {
        // Requests whatever page the view model currently holds, so callers set
        // orderSpStrategyDetailListPage first.
        viewModel.getOrderSpStrategyDetailListApi()
    }

    /* --------------------------- Close Orders ----------------------------*/
    /** Close an order (with secondary confirmations) */
    private fun closeOrder(orderData: ShareOrderData) {
        val closeOrderConfirmSet = UserInfoHolder.closeOrderConfirmSet()
        // "2" offers the quick dialog, "0" asks for one confirmation, and any other value,
        // including null, closes at once.
        when (closeOrderConfirmSet) {
            "2" -> {
                // Closing from the quick dialog leads to a further confirmation, while the
                // without-confirm choice also saves a new setting.
                QuickCloseOrderDialog.Builder().setCloseListener { showCloseConfirmDialog(orderData) }
                    .setCloseWithoutConfirmListener { closeWithSetting(orderData) }
                    .show(requireContext(), 1)
            }

            "0" -> {
                BottomActionDialog.Builder(requireActivity())
                    .setTitle(getString(string.close_order))
                    .setContent(getString(string.cancelling_this_trade_or_loss))
                    .setCancelText(getString(string.cancel))
                    .setConfirmText(getString(string.yes_confirm))
                    .setOnConfirmListener { button ->
                        closeOnConfirm(orderData, button)
                    }
                    .build().showDialog()
            }

            else -> {
                viewModel.stTradePositionClose(orderData)
            }
        }
    }

    /** Close order first confirmation*/
    private fun showCloseConfirmDialog(data: ShareOrderData) {
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(string.close_order))
            .setContent(getString(string.cancelling_this_trade_or_loss))
            .setCancelText(getString(string.cancel))
            .setConfirmText(getString(string.yes_confirm))
            .setOnConfirmListener { button ->
                closePositionConfirmed(data, button)
            }
            .build().showDialog()
    }

    /** Secondary confirmation for closing positions */
    private fun closePositionConfirmed(data: ShareOrderData, button: AuButton) {
        viewModel.stTradePositionClose(data)
    }

    /** Modify close order confirm setting to 1*/
    private fun closeWithSetting(data: ShareOrderData) {
        // Writes the value 1 for setting us0003 and then closes immediately, without waiting for
        // that request.
        viewModel.userSetItemsetApi(1, "us0003")
        viewModel.stTradePositionClose(data)
    }

    /** Close order confirm setting is 0*/
    private fun closeOnConfirm(data: ShareOrderData, button: AuButton) {
        viewModel.stTradePositionClose(data)
    }

    private fun applyOrders(newFullList: List<ShareOrderData>) {
        // Posting defers the work to a later pass of the main thread, after the current update, so
        // the layout manager is asked for visible positions once the RecyclerView can reflect the
        // new data.
        mBinding.mRecyclerView.post {
            submitOrderIds(newFullList)
        }
    }

    /**
     * Refreshes the visible items (plus a few around them) from [newFullList]
     * and returns their order ids, at most 20.
     */
    private fun collectVisibleOrderIds(newFullList: List<ShareOrderData>): List<String> {
        val layoutManager =
            mBinding.mRecyclerView.layoutManager as WrapContentLinearLayoutManager
        val currentList = adapter.data

        val ids = mutableListOf<String>()
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION means nothing is laid out yet, so no rows are patched and no ids are
        // returned.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION || firstVisible > lastVisible) return ids
        if (newFullList.isEmpty()) return ids
        if (currentList.isEmpty()) return ids

        val maxCount = 20
        val currentVisibleCount = lastVisible - firstVisible + 1
        // Spare budget is split between rows above and below the visible range; if 20 or more rows
        // are visible, remain is 0 and only visible rows are used.
        val remain = max(0, maxCount - currentVisibleCount)

        val maxLeftExt = 8
        val maxRightExt = 8

        // Each side may extend by at most 8 rows and never past the list ends.
        val leftExtMax = maxLeftExt.coerceAtMost(firstVisible)
        val rightExtMax = maxRightExt.coerceAtMost(currentList.size - 1 - lastVisible)
        var leftExt = 0
        var rightExt = 0
        if (remain > 0) {
            leftExt = min(remain / 2, leftExtMax)
            // Example: visible 5..9 in a list of 30 gives remain 15, leftExtMax 5 and rightExtMax
            // 8, so leftExt is 5 and rightExt is 8, giving a window of 0..17.
            rightExt = min(remain - leftExt, rightExtMax)
            // Give the part the right side could not take to the left side
            val unused = remain - (leftExt + rightExt)
            // Example: visible 20..24 in a list of 26 gives rightExt 1 and unused 7, so leftExt
            // rises from 7 to its cap of 8 and the window is 12..25.
            if (unused > 0) {
                leftExt = min(leftExt + unused, leftExtMax)
            }
        }

        val start = max(firstVisible - leftExt, 0)
        val end = min(lastVisible + rightExt, currentList.size - 1)
        if (start > end) return ids

        // 收集 ids
        val newMap = newFullList.associateBy { it.orderId }
        for (i in start..end) {
            if (i < currentList.size) {
                // Assumes every adapter item is a ShareOrderData; any other type throws here.
                val item = currentList[i] as ShareOrderData
                val id = item.orderId
                // Rows with a blank id are neither patched nor reported, but they are still inside
                // the notified range.
                if (!id.isNullOrEmpty() && !id.isBlank()) {
                    // Only these four fields are copied into the existing item in place; a row
                    // whose id is missing from newFullList keeps its old values yet its id is
                    // still reported.
                    newMap[id]?.let { newData ->
                        item.pnl = newData.pnl
                        item.netPnl = newData.netPnl
                        item.priceCurrent = newData.priceCurrent
                        item.volume = newData.volume
                    }

                    if (!ids.contains(id)) {
                        ids.add(id)
                        // Stops after 20 distinct ids, which can happen before end is reached.
                        if (ids.size >= maxCount) {
                            break
                        }
                    }
                }
            }
        }
        // 刷新需要更新的 ViewHolder
        adapter.notifyItemRangeChanged(start, end - start + 1, "FORCE_UPDATE")
        return ids
    }

    private fun submitOrderIds(newFullList: List<ShareOrderData>) {
        val ids = collectVisibleOrderIds(newFullList)
        // With no ids, setOrderIds is not called at all.
        if (ids.isEmpty()) return

        CopyDataManager.getInstance().setOrderIds(JsonArray().apply {
            ids.forEach {
                // Each id string is converted with toLongOrDefault before being added to the
                // JsonArray.
                add(it.toLongOrDefault())
            }
        })
    }
}
