/*
 * Shows a live list of recent perpetual trades for the symbol held by the activity-wide
 * KLineViewModel, with column headers naming the product's price and amount units. Trade rows come
 * from the fragment's own view model as a flow and go to the adapter while the view is at least
 * STARTED. A deal subscription starts on resume, when the fragment is shown, and on symbol-change
 * or resubscribe events, but never while the fragment is hidden. Hiding the fragment or changing
 * the symbol ends the current subscription first.
 */
package com.quavalor.vau.trade.fragment.kchart

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import com.quavalor.vau.trade.databinding.FragmentKlinePerpTradesBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlinePerpTradesViewModel
import kotlinx.coroutines.launch
import unnamed.FlowCache
import unnamed.KlinePerpTradeAdapter
import unnamed.KlineResubscribeEvent
import unnamed.KlineSymbolChangeEvent
import unnamed.PerpetualDataManager
import unnamed.PerpetualUnitResolver
import unnamed.bindLifecycle

class KlinePerpTradesFragment : BaseMvvmFragment<FragmentKlinePerpTradesBinding, KlinePerpTradesViewModel>() {

    companion object {
        fun newInstance(): KlinePerpTradesFragment {
            return KlinePerpTradesFragment()
        }
    }

    /**
     * Shared with the host activity, so symbol and digits always match what the chart is showing.
     */
    private val klineViewModel: KLineViewModel by activityViewModels()
    private val tradesAdapter = KlinePerpTradeAdapter()

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // repeatOnLifecycle cancels collection when the view stops and restarts it on start, so
        // submitList only runs while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tradeRows.collect { rows ->
                    tradesAdapter.submitList(rows)
                }
            }
        }
        // On a symbol change, the headers are refreshed even when hidden, but the stream is
        // swapped only when visible: the old symbol's subscription is dropped before the new one
        // starts.
        bindLifecycle(FlowCache.of(KlineSymbolChangeEvent::class), viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            updateHeaderTexts()
            if (!isHidden) {
                viewModel.unsubscribeKlineDeal()
                subscribeKline()
            }
        }
        // Unlike the symbol-change path, this re-subscribes without unsubscribing first.
        bindLifecycle(FlowCache.of(KlineResubscribeEvent::class), viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            if (!isHidden) subscribeKline()
        }
    }

    override fun initView() {
        binding.rvTrades.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.rvTrades.setHasFixedSize(false)
        binding.rvTrades.isNestedScrollingEnabled = false
        // With no item animator, replaced rows show no change animations.
        binding.rvTrades.itemAnimator = null
        binding.rvTrades.adapter = tradesAdapter
        updateHeaderTexts()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            viewModel.unsubscribeKlineDeal()
        } else if (isResumed) {
            subscribeKline()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            subscribeKline()
        }
    }

    private fun subscribeKline() {
        viewModel.subscribeKlineDeal(this, klineViewModel.symbol, klineViewModel.digits)
    }

    private fun updateHeaderTexts() {
        val symbol = klineViewModel.symbol
        // If no product matches the symbol, both headers keep their previous text.
        val productInfo = PerpetualDataManager.getInstance().products().find(symbol)
        if (productInfo != null) {
            val acLegacy = PerpetualProductData.amountUnit(productInfo)
            val acServer = PerpetualUnitResolver.underlyingUnit(productInfo)
            // Both cost and USD-value options use the product's legacy amount unit; only the
            // underlying-value option uses the resolver's unit.
            val acUnit = when (viewModel.boundAmountUnitOption) {
                PerpOrderAmountUnitOption.BY_COST -> acLegacy
                PerpOrderAmountUnitOption.BY_VALUE_USD -> acLegacy
                PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> acServer
            }
            binding.tvHeaderPrice.text = getString(R.string.price) + " (" + productInfo.qc + ")"
            binding.tvHeaderAmount.text = getString(R.string.amount_perp) + " (" + acUnit + ")"
        }
    }
}
