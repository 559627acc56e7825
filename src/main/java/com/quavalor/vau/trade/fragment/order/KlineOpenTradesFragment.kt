/*
 * Shows the open-positions list inside the K-line chart screen by supplying the view model,
 * adapter, recycler view, empty-state stub and item decoration to OpenTradesCommonFragment through
 * overrides. The current symbol comes from the activity-scoped KLineViewModel on state restore and
 * whenever a SymbolSyncEvent arrives, after which the list is reloaded. After each list update the
 * symbol's position count is pushed to KlineCfdsViewModel. The empty-state view is bound only once
 * its ViewStub inflates, so the zero-equity and default-state setters do nothing before that. Row
 * actions from OpenPositionAdapter route to detail screens, trade actions or sharing.
 */
package com.quavalor.vau.trade.fragment.order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.quavalor.vau.business.data.EnumAdapterPosition
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.activity.TradesPositionDetailActivity
import com.quavalor.vau.trade.bean.OrderListStyleConfig
import com.quavalor.vau.trade.databinding.FragmentKlineOpenTradesOrderBinding
import com.quavalor.vau.trade.viewmodel.KLineOpenTradesViewModel
import com.quavalor.vau.trade.viewmodel.OpenTradesViewModel
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCfdsViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuButton
import java.math.RoundingMode
import unnamed.ActivityTracker
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.CurrencyDigits
import unnamed.DataType
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.FlowCache
import unnamed.MarginCalculator
import unnamed.OpenPositionAdapter
import unnamed.ProductType
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.SymbolSyncEvent
import unnamed.ThemeColors
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.checkPermission
import unnamed.formatAmount
import unnamed.stringOrNull

/**
 * K线页内的持仓列表Fragment
 */
class KlineOpenTradesFragment :
    OpenTradesCommonFragment<FragmentKlineOpenTradesOrderBinding, KLineOpenTradesViewModel>() {

    companion object {
        fun newInstance(): KlineOpenTradesFragment {
            return KlineOpenTradesFragment()
        }
    }

    /**
     * All three view models are scoped to the host activity, so this fragment reads and writes the
     * same instances that anything else using activityViewModels in that activity gets.
     */
    private val cfdsViewModel by activityViewModels<KlineCfdsViewModel>()
    private val commonViewModel by activityViewModels<KlineCommonViewModel>()
    private val klineViewModel by activityViewModels<KLineViewModel>()

    /**
     * Stays null until onStubInflated binds the inflated stub; every use goes through safe calls,
     * so empty-state updates made before inflation are silently skipped.
     */
    var noDataBinding: VsLayoutNoDataComponentBinding? = null

    private val fragmentTag = "KlineOpenTradesFragment"

    override fun getTabTag() = fragmentTag

    override fun getTradeViewModel(): OpenTradesViewModel {
        return viewModel
    }

    override fun getAdapter(): OpenPositionAdapter {
        return adapterLazy.value
    }
    /**
     * Built on the first getAdapter call; requireContext throws if the fragment is not attached at
     * that moment, so the first access must happen while attached.
     */
    private val adapterLazy = lazy {
        OpenPositionAdapter(
            requireContext(),
            EnumAdapterPosition.K_LINE,
            OrderListStyleConfig.defaultConfig()
        )
    }

    override fun getRecyclerView(): MyRecyclerView {
        return mBinding.mRecyclerView
    }

    override fun getEmptyStub(): ViewStub {
        return mBinding.mVsNoDataScroll
    }

    override fun getItemDecoration(): SpacingItemDecoration {
        return cardStyleLazy.value
    }

    /**
     * Resolves the 0.5 dp spacing, the inset_lg dimension and the borderSecondary theme colour
     * once on first access; the lazy keeps that colour afterwards.
     */
    private val cardStyleLazy = lazy {
        SpacingItemDecoration(
            verticalPaddingXml = DensityUtils2.dpToPx(0.5),
            DensityUtils.dimenPx(UiR.dimen.dimensions_spacing_inset_lg),
            color = ThemeColors.resolveColor(
                this.requireContext(),
                UiR.attr.borderSecondary
            )
        )
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Runs after the base restore so the restored fragment points at the symbol the chart
        // currently shows.
        setCurrentSymbol(klineViewModel.symbol)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Collects SymbolSyncEvent while the view lifecycle is at least CREATED and ignores the
        // event payload. The symbol is re-read from klineViewModel before refreshList(true), so
        // the reload uses the new symbol.
        bindLifecycle(
            FlowCache.asReadOnlyFlow(SymbolSyncEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { _ ->
            setCurrentSymbol(klineViewModel.symbol)
            refreshList(true)
        }
    }

    override fun onDataRefreshed() {
        // Only stops the pull-to-refresh animation; onViewReady calls this right before requesting
        // new data, so the spinner closes without waiting for the result.
        mBinding.mSmartRefreshLayout.finishRefresh()
    }

    override fun onListUpdated() {
        // Counts positions for the chart's symbol, not for the list's whole content.
        cfdsViewModel.updatePositionOrderCount(klineViewModel.symbol)
    }


    /**
     * Turns the empty state into a funding prompt. The equity is formatted to the currency's
     * precision with HALF_UP, so with precision 2 a value of 0.005 becomes 0.01. The title is the
     * available_funds string followed by that amount and the currency code. The icon is hidden and
     * the message uses a smaller font than the default state.
     */
    override fun onZeroEquity(equity: Double) {
        mBinding.root.context?.let { context ->
            val displayAmount = equity.formatAmount(
                precision = CurrencyDigits.precisionOf(UserSession.currency),
                roundingMode = RoundingMode.HALF_UP
            )
            val content =
                getString(LanguageR.string.available_funds) + ": $displayAmount ${UserSession.currency}"
            noDataBinding?.mNoDataComponentView?.setTitleText(content)
            noDataBinding?.mNoDataComponentView?.setTitleSize(DensityUtils.dimenPx(UiR.dimen.font_size_md))
            noDataBinding?.mNoDataComponentView?.setMessageSize(DensityUtils.dimenPx(UiR.dimen.font_size_sm))

            noDataBinding?.mNoDataComponentView?.setIconVisible(false)
            noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.deposit_funds_to_or_demo_trading))
            noDataBinding?.mNoDataComponentView?.setPrimaryButtonText(
                text = context.getString(LanguageR.string.deposit),
                variant = AuButton.Variant.NEUTRAL
            ) {
                AppEventTracker.instance.logContractDepositClick("Kline", "Deposit")
                // 权限检查已接管时，由其回调继续执行
                val hasPermission = getTradeListObserver().checkPermission {
                    onDepositClick()
                }
                // Either the permission callback or the direct call below runs onDepositClick,
                // never both.
                if (hasPermission) {
                    return@setPrimaryButtonText
                }
                onDepositClick()
            }
            noDataBinding?.mNoDataComponentView?.setSecondaryButtonText(
                text = context.getString(LanguageR.string.old_transfer),
                variant = AuButton.Variant.NEUTRAL_LIGHTER
            ) {
                // This button is labelled with the transfer string but runs onWithdrawClick, using
                // the same permission pattern as the deposit button.
                AppEventTracker.instance.logContractDepositClick("Kline", "Transfer")
                val hasPermission = getTradeListObserver().checkPermission {
                    onWithdrawClick()
                }
                if (hasPermission) {
                    return@setSecondaryButtonText
                }
                onWithdrawClick()
            }
        }

    }

    /**
     * Undoes what onZeroEquity changed: it clears the title, restores the medium message size and
     * the icon, and puts back the no-positions message with a new-order button.
     */
    override fun showDefaultState() {
        mBinding.root.context?.let { context ->
            noDataBinding?.mNoDataComponentView?.setTitleText("")
            noDataBinding?.mNoDataComponentView?.setTitleSize(DensityUtils.dimenPx(UiR.dimen.font_size_md))
            noDataBinding?.mNoDataComponentView?.setMessageSize(DensityUtils.dimenPx(UiR.dimen.font_size_md))
            noDataBinding?.mNoDataComponentView?.setIconVisible(true)
            noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.old_no_positions))
            noDataBinding?.mNoDataComponentView?.setSecondaryButtonText(context.getString(LanguageR.string.new_order)) {
                val hasPermission = getTradeListObserver().checkPermission {
                    openNewOrder()
                }
                if (hasPermission) {
                    return@setSecondaryButtonText
                }
                openNewOrder()
            }
        }
    }

    /**
     * Binds the stub's inflated view and sets up the same no-positions state as showDefaultState,
     * plus the themed empty image, which only this method sets.
     */
    override fun onStubInflated(inflatedView: View) {
        mBinding.root.context?.let { context ->
            noDataBinding = VsLayoutNoDataComponentBinding.bind(inflatedView)
            noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.old_no_positions))
            noDataBinding?.mNoDataComponentView?.setTitleSize(DensityUtils.dimenPx(UiR.dimen.font_size_md))
            noDataBinding?.mNoDataComponentView?.setMessageSize(DensityUtils.dimenPx(UiR.dimen.font_size_md))
            noDataBinding?.mNoDataComponentView?.setEmptyImg(ThemeColors.resolveDrawable(context, com.quavalor.vau.common.R.attr.imgNoDataBase))
            noDataBinding?.mNoDataComponentView?.setSecondaryButtonText(context.getString(LanguageR.string.new_order)) {
                val hasPermission = getTradeListObserver().checkPermission {
                    openNewOrder()
                }
                if (hasPermission) {
                    return@setSecondaryButtonText
                }
                openNewOrder()
            }
        }
    }

    /**
     * Opens the order screen for the list's current symbol. It is a demo order when the user is
     * not on the supervised tier. The click is traced first, then ActivityTracker finishes every
     * activity except the one named MainActivity.
     */
    fun openNewOrder() {
        OrderViewModel.launchWithDefaults(
            activity = requireActivity(),
            symbol = getCurrentSymbol(),
            isDemo = !SpManager.isSupervisedTier
        )

        viewModel.traceNewOrderClick()

        ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
    }

    /**
     * Both flags are fixed to true for this K-line list and are read by the base fragment.
     */
    override fun isKLine2(): Boolean = true

    override fun isAllOrders(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // The list only supports pull-to-refresh; paging is turned off.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Forces a Positions refresh through the data center. New rows arrive through the normal
        // list update path, not through this listener.
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            onDataRefreshed()
            AppContainer.dataCenter().refresh(DataType.Positions, true)
        }
        getAdapter().setOnItemClickListener(object : OpenPositionAdapter.OnOrderActionListener {
            // The parameter is used as an index into the adapter items. An out-of-range index
            // passes a null order id to the detail screen.
            override fun onItemClick(tradeId: Int) {
                TradesPositionDetailActivity.open(
                    activity, getAdapter().items.getOrNull(tradeId)?.orderId, true
                )
            }

            // Both overrides only delegate to the interface defaults.
            override fun onKLineClick(position: Int) {
                super.onKLineClick(position)
            }

            override fun onSymbolClick(position: Int) {
                super.onSymbolClick(position)
            }

            // Out-of-range positions do nothing here, unlike the take-profit and stop-loss actions
            // below.
            override fun onCloseClick(position: Int) {
                getAdapter().items.getOrNull(position)?.let {
                    openOrderDetailAlt(
                        it
                    )
                }
            }

            // An invalid position falls back to an empty PositionOrderData, so the trade action
            // still receives an object.
            override fun onTpSlClick(position: Int) {
                getTradeActions().onTakeProfitStopLossClick(
                    getAdapter().items.getOrNull(position) ?: PositionOrderData(),
                    ProductType.KLINE
                )
            }

            // Same action as onTpSlClick, preceded by an edit-click log.
            override fun onTpSlEditClick(position: Int) {
                AppEventTracker.instance.logDetailEditClick("KLine")
                getTradeActions().onTakeProfitStopLossClick(
                    getAdapter().items.getOrNull(position) ?: PositionOrderData(),
                    ProductType.KLINE
                )
            }

            // Buy order types map to "bid" and all others to "ask" for the margin calculation. A
            // blank volume defaults to "0.01" lots, so an empty volume string is priced as 0.01.
            // The computed margin is passed as usdPrice.
            override fun onShareClick(position: Int) {
                getAdapter().items.getOrNull(position)?.let { item ->
                    val orderType = if (MarginCalculator.isBuyOrderType(item.orderType)) {
                        "bid"
                    } else {
                        "ask"
                    }
                    val margin = MarginCalculator.calcMarginSafe(
                        AppContainer.instance.getSymbols()
                            .getSymbolInfo(item.symbol),
                        if (TextUtils.isEmpty(item.volume)) {
                            "0.01"
                        } else {
                            item.volume.stringOrNull()
                        },
                        orderType,
                        item.openPrice
                    )

                    ShareManager.shareOpenOrder(
                        activity = requireActivity() as AppCompatActivity,
                        symbol = item.baseSymbol,
                        openPrice = item.openPrice,
                        closePrice = item.closePrice,
                        profile = item.profit.toString(),
                        usdPrice = margin,
                        orderType = item.orderType,
                        digits = item.digits
                    )
                }
                // Outside the let block, so this event is tracked even when the position does not
                // resolve to an item.
                SensorsTracker.trackDefault("PositionCardShareBtn_Click")
            }

            // An invalid position falls back to an empty PositionOrderData, as in the take-profit
            // handlers.
            override fun onCloseByClick(position: Int) {
                getTradeActions().openCloseByOrder(
                    getAdapter().items.getOrNull(position) ?: PositionOrderData()
                )
            }

            // Passes false and the K-line product type, with the same empty-item fallback.
            override fun onReverseClick(position: Int) {
                getTradeActions().onReverseClick(
                    getAdapter().items.getOrNull(position) ?: PositionOrderData(),
                    false,
                    ProductType.KLINE
                )
            }

            // Partial close uses openOrderDetail, while full close above uses openOrderDetailAlt.
            override fun onPartialCloseClick(position: Int) {
                getAdapter().items.getOrNull(position)?.let {
                    openOrderDetail(
                        it
                    )
                }
            }

        })
    }

}
