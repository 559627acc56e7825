/*
 * Shows a perpetual-contract order book on a K-line screen. It renders depth rows from a
 * fragment-scoped view model and lets the user pick an aggregation step. The symbol comes from the
 * activity-shared KLineViewModel: instrument-change events reload the product, refresh headers and
 * resubscribe, while product-state updates only count when they match that symbol. The depth
 * websocket follows visibility: resume, page-show and unhide subscribe only when not hidden, and
 * hiding unsubscribes. updateHeaderTitles runs after initProduct so it reads the newly loaded
 * depth list and currencies.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.trade.databinding.FragmentKlinePerpOrderBookBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlinePerpOrderBookViewModel
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.DensityUtils
import unnamed.FlowCache
import unnamed.InstrumentChangeEvent
import unnamed.OrderBookDepthEvent
import unnamed.PageShowEvent
import unnamed.ProductState
import unnamed.SelectKlineAdapter
import unnamed.SpacingItemDecoration
import unnamed.bindLifecycle
import unnamed.setDebouncedClickListener

class KlinePerpOrderBookFragment : BaseMvvmBindingFragment<FragmentKlinePerpOrderBookBinding>() {

    private val orderBookViewModel by viewModels<KlinePerpOrderBookViewModel>()
    /**
     * Activity-scoped, so the symbol read here is the one the surrounding chart screen holds.
     */
    private val klineViewModel by activityViewModels<KLineViewModel>()

    /**
     * Cached symbol used for subscribing and rendering rows; it stays empty until onRestoreState
     * or an instrument-change event assigns it.
     */
    private var symbol = ""

    companion object {
        fun newInstance(): KlinePerpOrderBookFragment {
            return KlinePerpOrderBookFragment()
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start. Each emission is drawn
            // with the cached symbol and whatever depth is current at that moment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderBookViewModel.depthRows.collect { rows ->
                    binding.klineDepthOrderBook.submitRows(rows, symbol, orderBookViewModel.currentOrderBookDepth)
                }
            }
        }
        bindLifecycle(
            FlowCache.asReadOnlyFlow(InstrumentChangeEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null,
        ) {
            symbol = klineViewModel.symbol
            orderBookViewModel.initProduct(AppContainer.perpetual().getTradeModule().fetchProduct(symbol))
            updateHeaderTitles()
            if (!isHidden) {
                // Uses the default argument, whereas the hide and depth-picker paths pass false.
                orderBookViewModel.unsubscribeMainSymbolDepthWs()
                subscribeDepthWs()
            }
        }
        bindLifecycle(
            FlowCache.asReadOnlyFlow(PageShowEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null,
        ) {
            // A page-show event only resubscribes when the fragment is visible, matching the
            // onResume rule.
            if (!isHidden) subscribeDepthWs()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AppContainer.instance.productService.productStateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect {
                    when(it) {
                        is ProductState.Data -> {
                            // The product service is shared, so updates for any other instrument
                            // are skipped.
                            if (it.data.symbol != klineViewModel.symbol)  return@collect
                            orderBookViewModel.initProduct(it.data)
                            updateHeaderTitles()
                            // Checked after updateHeaderTitles, which may already have replaced an
                            // invalid depth with the first list entry.
                            if (!orderBookViewModel.isCurrentDepthValid()) {
                                orderBookViewModel.unsubscribeMainSymbolDepthWs()
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    override fun onViewReady() {
        binding.tvOrderBookHeaderPrecision.setDebouncedClickListener { _ ->
            val depthList = orderBookViewModel.orderBookDepthList
            // A null or empty depth list makes the tap a no-op, so the picker never opens without
            // choices.
            if (depthList.isNullOrEmpty()) return@setDebouncedClickListener
            showDepthPicker()
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // The local symbol field starts empty when the fragment is recreated, so it is re-read
        // from the shared view model.
        symbol = klineViewModel.symbol
        orderBookViewModel.initProduct(AppContainer.perpetual().getTradeModule().fetchProduct(symbol))
    }

    override fun initView() {
        updateHeaderTitles()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            orderBookViewModel.unsubscribeMainSymbolDepthWs(false)
        } else {
            // Unhiding before resume is skipped because onResume subscribes on its own once
            // reached.
            if (isResumed) {
                subscribeDepthWs()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) subscribeDepthWs()
    }

    private fun showDepthPicker() {
        val adapter = SelectKlineAdapter()
        // Captured by the item listener and assigned only after the popup is created, so taps can
        // only reach it after creation.
        var dialog: BasePopupView? = null
        adapter.selectedItem = orderBookViewModel.currentOrderBookDepth
        adapter.setList(orderBookViewModel.orderBookDepthList)
        adapter.setOnItemClickListener { _, _, position ->
            val depth = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            adapter.selectedItem = depth
            adapter.notifyDataSetChanged()
            (dialog as BottomListDialog?)?.dismiss()
            orderBookViewModel.currentOrderBookDepth = depth
            // Order matters here: drop the old-depth stream, persist the step per trimmed symbol,
            // broadcast OrderBookDepthEvent, update the header, then resubscribe. Resubscribing
            // happens only when the trimmed symbol is non-empty.
            orderBookViewModel.unsubscribeMainSymbolDepthWs(false)
            val currentSymbol = klineViewModel.symbol.trim()
            SpManager.savePerpDepthOrderBookAggregationStep(currentSymbol, depth)
            FlowCache.tryEmit(OrderBookDepthEvent)
            binding.tvOrderBookHeaderPrecision.text = orderBookViewModel.currentOrderBookDepth
            if (currentSymbol.isNotEmpty()) {
                orderBookViewModel.subscribeMainSymbolDepthWs(
                    this@KlinePerpOrderBookFragment,
                    currentSymbol,
                    orderBookViewModel.currentOrderBookDepth,
                    orderBookViewModel.getStepDigits(orderBookViewModel.currentOrderBookDepth),
                )
            }
        }

        val popupView = BottomListDialog.Builder(context as Activity?)
            .setTitle3(getString(R.string.order_book_depth))
            .setTitleTextSize(20)
            .setItemDecoration(
                SpacingItemDecoration(
                    DensityUtils.dimenToPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)
                )
            )
            .setAdapter2(adapter)
            .create()
        dialog = popupView
        popupView.show()
    }

    /**
     * Uses the cached symbol rather than the view model's, with step digits derived from the
     * current depth.
     */
    private fun subscribeDepthWs() {
        orderBookViewModel.subscribeMainSymbolDepthWs(
            this@KlinePerpOrderBookFragment,
            symbol,
            orderBookViewModel.currentOrderBookDepth,
            orderBookViewModel.getStepDigits(orderBookViewModel.currentOrderBookDepth),
        )
    }

    private fun updateHeaderTitles() {
        // Falls back to the first available depth when the current one is no longer valid
        val precision = if (orderBookViewModel.isCurrentDepthValid()) {
            orderBookViewModel.currentOrderBookDepth
        } else {
            // For example, with an invalid current depth and a list of "0.1" and "1", the depth
            // becomes "0.1" and the header shows it. With no list entries, the stream is dropped
            // and the header shows "--".
            val fallback = orderBookViewModel.orderBookDepthList?.firstOrNull()
            if (fallback != null) {
                orderBookViewModel.currentOrderBookDepth = fallback
                fallback
            } else {
                orderBookViewModel.unsubscribeMainSymbolDepthWs()
                "--"
            }
        }
        binding.tvOrderBookHeaderPrecision.text = precision
        val currencyUnit =
            when (orderBookViewModel.boundAmountUnitOption) {
                // The underlying-value option labels amounts in the base currency; every other
                // option uses the quote currency. A base of "BTC" appends " (BTC)", and an empty
                // currency appends nothing.
                PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> {
                    if (orderBookViewModel.baseCurrency.isNotEmpty()){
                        " (${orderBookViewModel.baseCurrency})"
                    } else ""
                }
                else -> {
                    if (orderBookViewModel.quoteCurrency.isNotEmpty()){
                        " (${orderBookViewModel.quoteCurrency})"
                    } else ""
                }
            }
        // Buy and sell headers share the same unit suffix.
        binding.tvOrderBookHeaderBuy.text = getString(R.string.buy) + currencyUnit
        binding.tvOrderBookHeaderSell.text = getString(R.string.sell) + currencyUnit
    }
}
