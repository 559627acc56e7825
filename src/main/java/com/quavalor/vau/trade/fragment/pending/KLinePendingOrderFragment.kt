/*
 * Shows the pending orders for the chart's current symbol inside the K-line screen, using the
 * shared pending-order base fragment, which calls the hooks overridden here. When the list is
 * empty, the base inflates a view stub; onEmptyViewShown binds it and keeps the binding, and the
 * equity hooks later turn it into either a funds prompt with deposit and transfer buttons or a
 * no-orders prompt with a new-order button. Each order update event resets the product to the
 * chart symbol and refreshes the list, and each data refresh pushes that symbol's pending count to
 * the activity-scoped CFD view model.
 */
package com.quavalor.vau.trade.fragment.pending

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.databinding.FragmentKlinePendingOrderBinding
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCfdsViewModel
import com.quavalor.vau.trade.viewmodel.pending.KlinePendingOrderViewModel
import com.quavalor.vau.trade.viewmodel.pending.PendingCommonViewModel
import com.torrovo.ui.component.AuButton
import java.math.RoundingMode
import kotlin.collections.getOrNull
import unnamed.AppContainerHolder
import unnamed.AppEventTracker
import unnamed.CurrencyDigits
import unnamed.FlowCache
import unnamed.ActivityTracker
import unnamed.OrderItem
import unnamed.PendingOrdersAdapter
import unnamed.ProductType
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.TabType
import unnamed.UserSession
import unnamed.OrderUpdateEvent
import unnamed.bindLifecycle
import unnamed.checkTradePermission
import unnamed.dp
import cn.com.torrovo.util.dp2px
import unnamed.getColorByAttr
import unnamed.getDrawableByAttr
import unnamed.safeFormat
import unnamed.showToast
import unnamed.switchTab
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.R as UiR

class KLinePendingOrderFragment :
    PendingCommonFragment<FragmentKlinePendingOrderBinding, KlinePendingOrderViewModel>() {

    companion object {
        fun newInstance() = KLinePendingOrderFragment()
    }

    /**
     * Stays null until onEmptyViewShown binds the inflated stub. Every equity hook reaches it
     * through safe calls, so a hook that runs before the empty view exists changes nothing.
     */
    private var noDataBinding: VsLayoutNoDataComponentBinding? = null

    /**
     * Activity-scoped, so this fragment shares the instance with other fragments in the same
     * activity; it receives the pending-order count in onDataRefreshed.
     */
    private val kcfdsViewModel by activityViewModels<KlineCfdsViewModel>()

    /**
     * Activity-scoped chart state; its symbol is the product name used for filtering, restoring
     * and counting below.
     */
    private val klineViewModel by activityViewModels<KLineViewModel>()

    /**
     * Evaluated once, at the first page-view log. Style type 1 gives "Simple" and any other value
     * gives "Detail"; later changes to the adapter's style config are not picked up.
     */
    private val orderStyleName: String by lazy {
        if (adapterLazy.styleConfig.styleType == 1) {
            "Simple"
        } else {
            "Detail"
        }
    }

    override val tabTag: String = "KLinePendingOrderFragment"

    /**
     * Turns the reused empty view into a funds prompt: the title shows the amount, formatted with
     * the session currency's precision and digit limits and rounded half-up, followed by the
     * currency code. The icon is hidden and both buttons are set.
     */
    override fun onEquityChanged(amount: Double) {
        val context = binding.root.context ?: return
        noDataBinding?.mNoDataComponentView?.setTitleText(
            "${getString(LanguageR.string.available_funds)}: ${
                amount.safeFormat(
                    scale = CurrencyDigits.precisionOf(UserSession.currency),
                    roundingMode = RoundingMode.HALF_UP,
                    maxScale = CurrencyDigits.digitsOf(UserSession.currency)
                )
            } ${UserSession.currency}"
        )
        noDataBinding?.mNoDataComponentView?.setTitleSize(UiR.dimen.font_size_md.dp())
        noDataBinding?.mNoDataComponentView?.setMessageSize(UiR.dimen.font_size_sm.dp())
        noDataBinding?.mNoDataComponentView?.setIconVisible(false)
        noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.deposit_funds_to_or_demo_trading))
        noDataBinding?.mNoDataComponentView?.setPrimaryButtonText(
            primaryText = context.getString(LanguageR.string.deposit),
            variant = AuButton.AuButtonVariant.NEUTRAL
        ) {
            AppEventTracker.logContractDepositClick("Kline", "Deposit")
            // If the permission check returns true, the handler stops here and the deposit is left
            // to the lambda passed in; only when it returns false does onDepositClick run
            // directly. The two paths exclude each other, so the deposit action is not started
            // twice from one click.
            if (dataHelper.checkTradePermission {
                    onDepositClick()
                }) {
                return@setPrimaryButtonText
            }
            onDepositClick()
        }
        noDataBinding?.mNoDataComponentView?.setSecondaryButtonText(
            secondaryText = context.getString(LanguageR.string.old_transfer),
            variant = AuButton.AuButtonVariant.NEUTRAL_LIGHTER
        ) {
            AppEventTracker.logContractDepositClick("Kline", "Transfer")
            // Follows the same permission pattern as the deposit button, this time for transfer.
            if (dataHelper.checkTradePermission {
                    // 划转
                    onTransferClick()
                }) {
                return@setSecondaryButtonText
            }
            onTransferClick()
        }
    }

    /**
     * Restores the no-orders look on the same view that onEquityChanged reconfigured. It clears
     * the title, shows the icon again and sets the message size back to medium, because each state
     * overwrites the other's settings.
     */
    override fun onEquityUnavailable() {
        val context = binding.root.context ?: return
        noDataBinding?.mNoDataComponentView?.setTitleText("")
        noDataBinding?.mNoDataComponentView?.setTitleSize(UiR.dimen.font_size_md.dp())
        noDataBinding?.mNoDataComponentView?.setMessageSize(UiR.dimen.font_size_md.dp())
        noDataBinding?.mNoDataComponentView?.setIconVisible(true)
        noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.no_pending_orders))
        noDataBinding?.mNoDataComponentView?.setSecondaryButtonText(
            context.getString(LanguageR.string.new_order)
        ) {
            if (dataHelper.checkTradePermission {
                    // 下单
                    openNewOrder()
                }) {
                return@setSecondaryButtonText
            }
            // 下单
            openNewOrder()
        }
    }

    override fun onEmptyViewShown(view: View) {
        val context = binding.root.context ?: return
        // Keeps the binding of the inflated stub so that the later equity hooks can reconfigure
        // the same view.
        noDataBinding = VsLayoutNoDataComponentBinding.bind(view)
        noDataBinding?.mNoDataComponentView?.setTitleSize(UiR.dimen.font_size_md.dp())
        noDataBinding?.mNoDataComponentView?.setMessageSize(UiR.dimen.font_size_md.dp())
        noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.no_pending_orders))
        noDataBinding?.mNoDataComponentView?.setEmptyImg(context.getDrawableByAttr(CommonR.attr.imgNoDataBase))
        noDataBinding?.mNoDataComponentView?.setSecondaryButtonText(context.getString(LanguageR.string.new_order)) {
            if (dataHelper.checkTradePermission {
                    // 下单
                    openNewOrder()
                }) {
                return@setSecondaryButtonText
            }
            // 下单
            openNewOrder()
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The collector is tied to viewLifecycleOwner, so it is attached once per view, after the
        // base finishes its initial data load.
        FlowCache.asReadOnlyFlow(OrderUpdateEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            // The product is reset before the refresh so that the rebuilt list stays on the symbol
            // the chart currently shows.
            viewModel.setProductName(klineViewModel.symbol)
            refreshAdapter(true)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Pull-to-refresh does not reload this list; it switches the app container to the Orders
        // tab.
        binding.mRefreshLayout.setOnRefreshListener {
            AppContainerHolder.current().switchTab(TabType.Orders)
        }
        adapterLazy.setOnItemClickListener(object :
            PendingOrdersAdapter.OrderActionListener {
            override fun onModifyClick(position: Int) {
                // If the position is out of range, an empty OrderItem is used so the dialog still
                // opens. Cancel, below, returns without acting in that case.
                showModifyOrderDialog(adapterLazy.orderList.getOrNull(position) ?: OrderItem(), ProductType.KLINE)
                SensorsTracker.trackDefault("OrderCard_ModifyBtn_Click")
            }

            override fun onCopyOrderId(orderId: String) {
                orderId.showToast(getString(LanguageR.string.old_number_copied))
            }

            override fun onCancelClick(position: Int) {
                viewModel.pendingOrderCancel(
                    adapterLazy.orderList.getOrNull(position)
                        ?: return, ProductType.KLINE
                )
            }
        })
    }

    /**
     * Takes the product name from the chart's symbol again; the saved bundle itself is not read.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        viewModel.setProductName(klineViewModel.symbol)
    }

    override fun onRefreshRequested() {
        // Only ends the refresh indicator after 100 ms, with no reload.
        binding.mRefreshLayout.finishRefresh(100)
    }

    /**
     * Dividers use the theme's secondary border color, are 0.5 dp thick and are inset by the large
     * spacing. The property is lazy because requireContext needs the fragment to be attached.
     */
    override val itemDecorationLazy: SpacingItemDecoration by lazy {
        SpacingItemDecoration(
            step = requireContext().getColorByAttr(UiR.attr.borderSecondary),
            divideLineHeight = dp2px(0.5),
            dividePadding = UiR.dimen.dimensions_spacing_inset_lg.dp()
        )
    }

    override val recyclerViewLazy: MyRecyclerView
        get() = binding.mRecyclerView

    override val emptyViewStubLazy: ViewStub
        get() = binding.mVsNoDataScroll

    override val adapterLazy: PendingOrdersAdapter by lazy {
        // Puts the adapter into K-line mode before the base attaches it.
        PendingOrdersAdapter(requireContext(), OrderListStyleConfig.create()).apply {
            setUseKline(true)
        }
    }

    /**
     * Points the base's view model to the same instance as viewModel, so actions and list data
     * share one state.
     */
    override val ordersViewModel: PendingCommonViewModel
        get() = viewModel

    override fun initView() {
        super.initView()
        // Load-more is turned off; this list is not paged here.
        binding.mRefreshLayout.setEnableLoadMore(false)
    }

    private fun openNewOrder() {
        OrderViewModel.launch(
            activity = requireActivity(),
            productName = viewModel.productName,
            hasMt5Account = !SpManager.isSupervisedTier()
        )
        ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onResume logs the first display. Here the log is made only when the fragment is unhidden
        // while already resumed; otherwise the next onResume logs it, which avoids counting one
        // view twice.
        if (hidden.not() && this.isResumed) {
            // 仓位埋点
            AppEventTracker.logPendingPageView("Kline", orderStyleName)
        }
    }

    override fun onResume() {
        super.onResume()
        AppEventTracker.logPendingPageView("Kline", orderStyleName)
    }

    override fun onDataRefreshed() {
        // The count is keyed by the chart symbol, the same product that the list is filtered by.
        kcfdsViewModel.updatePendingOrdersCount(klineViewModel.symbol)
    }
}
