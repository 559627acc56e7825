/*
 * Shows the CFD pending-order list inside a tab and keeps it in step with shared activity state:
 * product changes, account info, the list-style setting and order events all lead back to a
 * refresh or a rebind. List rows report taps through an action listener that opens the chart, the
 * modify dialog or the symbol, or sends a cancel request to the view model. When the list is
 * empty, the base class inflates a stub; this fragment binds it and fills it with either available
 * funds plus deposit and transfer buttons, or a plain no-orders message. The list's bottom spacing
 * follows the system-bar inset.
 */
package com.quavalor.vau.trade.fragment.pending

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.quavalor.vau.common.databinding.VsLayoutNoDataEmptyViewBinding
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.databinding.FragmentPendingOrderBinding
import com.quavalor.vau.trade.fragment.OrderThemeNavigation
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.quavalor.vau.trade.viewmodel.pending.PendingCommonViewModel
import com.quavalor.vau.trade.viewmodel.pending.PendingOrderViewModel
import com.torrovo.ui.component.AuButton
import java.math.RoundingMode
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.CurrencyDigits
import unnamed.DataType
import unnamed.FlowCache
import unnamed.InsetsCallback
import unnamed.InsetsSnapshot
import unnamed.OrderEvent
import unnamed.OrderItem
import unnamed.OrderListHost
import unnamed.PendingOrdersAdapter
import unnamed.ProductType
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.TabPage
import unnamed.TradeEventLogger
import unnamed.bindLifecycle
import unnamed.checkPermissionAndExecute
import unnamed.dimenPx
import unnamed.dpToPx
import unnamed.dpToPxDouble
import unnamed.formatDecimal
import unnamed.isTradeAllowed
import unnamed.resolveCommonColor
import unnamed.resolveCommonIcon
import unnamed.setDebouncedClickListener
import unnamed.showToast
import unnamed.stringOrEmpty
import unnamed.tradeCurrencyCode

/**
 * 挂单列表（CFD）。
 *
 * 特点：
 * - 支持「同品隐藏」开关
 * - 提供存款/划转快捷入口
 */
class PendingOrderFragment : PendingCommonFragment<FragmentPendingOrderBinding, PendingOrderViewModel>(), TabPage,
    OrderListHost {

    /**
     * Scoped to the host activity, so product data and the refresh-finished flag are shared with
     * the activity's other fragments.
     */
    private val orderViewModel by activityViewModels<OrderViewModel>()

    /**
     * Returned by getTabTag as this page's tab identifier.
     */
    private val fragmentTag = "PendingOrderFragment"

    private val tradeViewModel by activityViewModels<TradeViewModel>()

    /**
     * Stays null until onEmptyViewShown binds the inflated stub; equity callbacks before that do
     * nothing through the safe calls.
     */
    private var emptyViewBinding: VsLayoutNoDataEmptyViewBinding? = null

    /**
     * Despite the name, this holds the last system-bar bottom inset seen; starting at 0 means a
     * first inset of 0 returns early and adds no decoration.
     */
    private var imeHeight: Int = 0

    /**
     * Created on the first inset change and then only updated, so the list never gets two copies
     * of it.
     */
    private var itemDecoration: SpacingItemDecoration? = null

    companion object {
        fun newInstance(): PendingOrderFragment = PendingOrderFragment()
    }

    /**
     * The bottom gap adds the nav height, the nav spacing (each truncated to whole pixels
     * separately) and a further 26dp.
     */
    override val bottomDecoration: SpacingItemDecoration by lazy {
        // 底部 border 需要避开底部导航和底部内边距
        val bottomInset =
            resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_height).toInt() +
                    resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_spacing).toInt() +
                    dpToPx(16 + 10)
        val borderColor = requireContext().resolveCommonColor(com.torrovo.ui.R.attr.borderSecondary)
        // The border thickness is passed as a fractional pixel value for 0.5dp.
        SpacingItemDecoration(
            dpToPxDouble(0.5),  // 0.5dp
            bottomInset,
            borderColor,
        )
    }

    override fun getTabTag(): String = fragmentTag

    private fun updateHideOtherVisibility() {
        // INVISIBLE rather than GONE keeps the row's space, so the list does not jump when trading
        // permission changes.
        getBinding().clHideOther.visibility =
            if (isTradeAllowed()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Runs on every OrderEvent, so the toggle visibility and the list are both rebuilt after any
     * order change.
     */
    fun refreshAll() {
        updateHideOtherVisibility()
        refreshWithLoading()
    }

    override fun scrollListToTop() {
        if (isDetached || isInvalidState() || isRemoving) return
        // Stopping an ongoing fling first keeps it from carrying the list away from position 0
        // after the jump.
        getBinding().mRecyclerView.stopScroll()
        getBinding().mRecyclerView.scrollToPosition(0)
    }

    /**
     * 跳转存款页面
     */
    fun onDepositClick() {
        AppEventTracker.logPageClick("ContractPage", "Deposit")
        // 埋点：挂单页存款按钮点击
        TradeEventLogger.trackPendingDepositClick()
        // When the check returns true, the call ends here and openDeposit runs only through the
        // lambda handed to it; on false, the page is opened directly.
        if (hostActivity().checkPermissionAndExecute { openDeposit() }) return
        openDeposit()
    }

    /**
     * 跳转划转页面
     */
    fun onTransferClick() {
        AppEventTracker.logPageClick("ContractPage", "Transfer")
        // 埋点：挂单页划转按钮点击
        TradeEventLogger.trackPendingTransferClick()
        if (hostActivity().checkPermissionAndExecute { openTransfer() }) return
        openTransfer()
    }

    fun refreshWithLoading() {
        refreshAdapter(true)
    }

    fun setProductName(productName: String?) {
        getViewModel().productName = productName
        // The list is rebuilt only while hide-others is on; otherwise the new name is just stored
        // for the next refresh.
        if (getViewModel().isHideOthers) {
            refreshAdapter()
        }
    }

    fun toggleHideOthers() {
        // Flipped before tracking, so the event records the new state.
        getViewModel().isHideOthers = !getViewModel().isHideOthers
        // 埋点：同品隐藏
        val toggleState = getViewModel().isHideOthers

        // 获取当前页面对应的品种
        val productName = orderViewModel.productData?.symbol ?: ""

        TradeEventLogger.trackHideOtherClick(productName, toggleState, "pending")

        refreshAdapter()
        // Both the checkbox and its label call this, so the checkbox is set explicitly from the
        // view-model flag rather than relying on its own click state.
        getBinding().acbHideOther.isChecked = getViewModel().isHideOthers
    }

    override fun initView() {
        super.initView()
        updateHideOtherVisibility()

        val imeCallback = object : InsetsCallback {
            override fun onInsetsChanged(v: View, insets: WindowInsetsCompat, spacing: InsetsSnapshot) {
                val height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Skips repeated dispatches with the same inset, so item decorations are not
                // invalidated on every insets pass.
                if (imeHeight == height) return
                imeHeight = height
                if (itemDecoration == null) {
                    // No top spacing; the bottom spacing equals the current inset.
                    itemDecoration = SpacingItemDecoration(0, height)
                    getBinding().mRecyclerView.addItemDecoration(itemDecoration ?: return)
                } else {
                    itemDecoration?.bottomSpacing = height
                    // Changing the field alone does not relayout the list; invalidation makes the
                    // new offset apply.
                    getBinding().mRecyclerView.invalidateItemDecorations()
                }
            }
        }

        Insetter.get().withCallback(imeCallback).install(getBinding().root)
    }

    override fun onResume() {
        super.onResume()
        AppEventTracker.logPendingPageView(
            "Contract", if (adapter.styleConfig.styleType == 1) "Simple" else "Detail"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions are tied to the view lifecycle, so they stop when the view is destroyed
        // and are made again if the view is recreated.
        observeViewModels(viewLifecycleOwner)
    }

    /**
     * 订阅事件与配置变化。
     */
    fun observeViewModels(owner: LifecycleOwner) {
        orderViewModel.productDataChangeLiveData.observe(owner) { productData ->
            setProductName(productData.symbol)
        }

        AppContainer.dataCenter().accountViewModel().accountInfoData.observe(owner) {
            updateHideOtherVisibility()
        }

        TradeCommonViewModel.instance().orderListStyle.observe(viewLifecycleOwner) { config ->
            adapter.styleConfig = config
            // Assumes the list uses a LinearLayoutManager; any other manager would fail this cast.
            val lm = getBinding().mRecyclerView.layoutManager as LinearLayoutManager
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // Both positions are -1 when nothing is visible. The inner range check keeps indexes
            // inside the order list: with first 3, last 7 and 5 orders, only rows 3 and 4 are
            // rebound.
            if (first >= 0 && last >= 0) {
                for (i in first..last) {
                    if (i in 0 until adapter.orderList.size) {
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
        // Each OrderEvent emitted through the read-only flow triggers a full refresh while the
        // view is at least CREATED.
        bindLifecycle(
            FlowCache.asReadOnlyFlow(OrderEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            refreshAll()
        }
    }

    override fun onViewReady() {
        // 同品隐藏
        getBinding().acbHideOther.setDebouncedClickListener { toggleHideOthers() }
        getBinding().tvHideOther.setDebouncedClickListener { toggleHideOthers() }

        // 挂单列表交互
        adapter.setOnItemClickListener(object : PendingOrdersAdapter.OrderActionListener {
            override fun onItemClick(position: Int) {
                // getOrNull tolerates a stale position; a missing order or symbol becomes an empty
                // string.
                val order = adapter.orderList.getOrNull(position)
                OrderThemeNavigation.setSymbol(this@PendingOrderFragment, order?.symbol.stringOrEmpty())
            }

            override fun onModifyClick(position: Int) {
                val order = adapter.orderList.getOrNull(position)
                // A missing order opens the dialog with an empty OrderItem instead of returning.
                showModifyOrderDialog(order ?: OrderItem(), ProductType.CFDS)
                SensorsTracker.trackDefault("OrderCard_ModifyBtn_Click")
            }

            override fun onKLineClick(position: Int) {
                val order = adapter.orderList.getOrNull(position)
                OrderThemeNavigation.navigateToKline(this@PendingOrderFragment, Bundle().apply {
                    putString("symbol", order?.symbol.stringOrEmpty())
                })
            }

            override fun onCancelClick(position: Int) {
                // Unlike modify, cancel is skipped entirely when no order exists at the position.
                val order = adapter.orderList.getOrNull(position) ?: return
                getViewModel().pendingOrderCancel(order, ProductType.CFDS)
            }

            override fun onCopyOrderId(content: String) {
                content.showToast(getString(R.string.old_number_copied))
            }
        })
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
    }

    override fun finishRefresh() {
        // Signals through the shared view model that this list's refresh has ended.
        orderViewModel.refreshFinished.value = true
    }

    override fun onDataRefreshed() {
        tradeViewModel.updatePendingOrdersCount()
    }

    /**
     * Example: 10.125 USD with two decimal places and HALF_UP rounds to 10.13, followed by a space
     * and the currency code.
     */
    override fun onEquityChanged(equity: Double) {
        val context: Context? = getBinding().root.context
        context?.run {
            val text: String =
                getString(R.string.available_funds) + ": " + formatDecimal(
                    equity,
                    CurrencyDigits.decimalPlaces(tradeCurrencyCode()),
                    RoundingMode.HALF_UP,
                    CurrencyDigits.padZeros(tradeCurrencyCode())
                ) + " " + tradeCurrencyCode()
            // Every call resets all of the empty view's parts, so any earlier no-funds state is
            // fully replaced.
            emptyViewBinding?.mNoDataScrollView?.setTitle(text)
            emptyViewBinding?.mNoDataScrollView?.setTitleSizePx(dimenPx(com.torrovo.ui.R.dimen.font_size_md))
            emptyViewBinding?.mNoDataScrollView?.setMessageSizePx(dimenPx(com.torrovo.ui.R.dimen.font_size_sm))
            emptyViewBinding?.mNoDataScrollView?.setIconVisible(false)
            emptyViewBinding?.mNoDataScrollView?.setButtonsVisible(true)
            emptyViewBinding?.mNoDataScrollView?.setMessage(getString(R.string.deposit_funds_to_or_demo_trading))
            emptyViewBinding?.mNoDataScrollView?.setPrimaryButton(
                getString(R.string.deposit), AuButton.Variant.NEUTRAL
            ) {
                onDepositClick()
            }
            emptyViewBinding?.mNoDataScrollView?.setSecondaryButton(
                getString(R.string.old_transfer), AuButton.Variant.NEUTRAL_LIGHTER
            ) {
                onTransferClick()
            }
        }
    }

    override fun onEquityUnavailable() {
        val context: Context? = getBinding().root.context
        context?.run {
            // The title is cleared, and the icon takes the place of the deposit and transfer
            // buttons.
            emptyViewBinding?.mNoDataScrollView?.setTitle("")
            emptyViewBinding?.mNoDataScrollView?.setTitleSizePx(dimenPx(com.torrovo.ui.R.dimen.font_size_md))
            emptyViewBinding?.mNoDataScrollView?.setMessageSizePx(dimenPx(com.torrovo.ui.R.dimen.font_size_sm))
            emptyViewBinding?.mNoDataScrollView?.setIconVisible(true)
            emptyViewBinding?.mNoDataScrollView?.setButtonsVisible(false)
            emptyViewBinding?.mNoDataScrollView?.setIcon(resolveCommonIcon(com.quavalor.vau.common.R.attr.imgNoDataBase))
            emptyViewBinding?.mNoDataScrollView?.setMessage(getString(R.string.no_pending_orders))
        }
    }

    /**
     * These accessors give the base class the list, the empty-view stub and the adapter it drives.
     */
    override val recyclerView: MyRecyclerView get() = getBinding().mRecyclerView

    override val emptyViewStub: ViewStub
        get() = getBinding().mVsNoDataScroll

    override val adapter: PendingOrdersAdapter by lazy {
        // Starts with the default style; the orderListStyle observer replaces it with the current
        // configuration.
        PendingOrdersAdapter(requireContext(), OrderListStyleConfig.defaultStyle())
    }

    override fun onPageShown() {
        // Set before the guard, so the shared flag is raised even when this page is not resumed.
        orderViewModel.refreshFinished.value = true
        if (!isResumed || isDetached || isInvalidState() || isRemoving) return
        // Asks the shared data center to reload orders only when the fragment is resumed, attached
        // and not being removed.
        AppContainer.dataCenter().refresh(DataType.Orders, true)
    }

    override fun onEmptyViewShown(emptyView: View) {
        val context: Context? = getBinding().root.context
        context?.run {
            // Kept after binding so later equity callbacks can update the same view.
            emptyViewBinding = VsLayoutNoDataEmptyViewBinding.bind(emptyView)
            emptyViewBinding?.mNoDataScrollView?.setTitleSizePx(dimenPx(com.torrovo.ui.R.dimen.font_size_md))
            emptyViewBinding?.mNoDataScrollView?.setMessageSizePx(dimenPx(com.torrovo.ui.R.dimen.font_size_sm))
            emptyViewBinding?.mNoDataScrollView?.setMessage(getString(R.string.no_pending_orders))
            emptyViewBinding?.mNoDataScrollView?.setIcon(resolveCommonIcon(com.quavalor.vau.common.R.attr.imgNoDataBase))
        }
    }

    override fun getOrdersViewModel(): PendingCommonViewModel {
        // Exposes this fragment's own view model under the common pending type used by the base
        // class.
        return getViewModel()
    }
}
