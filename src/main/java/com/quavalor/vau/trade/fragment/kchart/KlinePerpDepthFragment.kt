/*
 * Shows the perpetual market depth chart and controls its depth WebSocket subscription by
 * visibility. The chart state comes from a fragment-scoped view model, and the symbol comes from a
 * view model shared with the activity. Each chart emission either draws both sides or, when both
 * sides are empty, shows the empty view. A subscription starts on resume, on un-hide while
 * resumed, on symbol change and on resubscribe events, but never while hidden. Hiding
 * unsubscribes.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentKlinePerpDepthBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlinePerpDepthViewModel
import kotlinx.coroutines.launch
import unnamed.DepthResubscribeEvent
import unnamed.EventBus
import unnamed.SymbolChangedEvent
import unnamed.collectOnLifecycle

/**
 * 永续深度图：订阅深度 WS 并绘制深度图，买卖盘均为空时显示空视图。
 */
class KlinePerpDepthFragment : BaseMvvmBindingFragment<FragmentKlinePerpDepthBinding>() {

    companion object {
        fun createInstance(): KlinePerpDepthFragment = KlinePerpDepthFragment()
    }

    /**
     * Activity-scoped, so the symbol read by subscribeDepth and refreshProductConfig is the one
     * the hosting activity holds.
     */
    private val klineViewModel by activityViewModels<KLineViewModel>()

    /** 本 Fragment 专用实例，与 Activity 共享的 [klineViewModel] 分离 */
    private val depthViewModel by viewModels<KlinePerpDepthViewModel>()

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Collection is bound to the view lifecycle and stops below STARTED, so the binding is
        // never touched once the view is stopped or destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                depthViewModel.depthChart.collect { chart ->
                    if (chart.buyList.isEmpty() && chart.sellList.isEmpty()) {
                        // The empty view appears only when both lists are empty; a single buy
                        // entry with no sells still draws the chart.
                        binding.depthMapView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.depthMapView.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                        // Volume digits are reapplied on every emission, so a change in
                        // depthViewModel.volDigits shows up at the next chart update.
                        binding.depthMapView.setDepthVolDigits(depthViewModel.volDigits)
                        binding.depthMapView.setData(
                            chart.buyList,
                            chart.sellList,
                            chart.bottomPrice,
                            chart.maxVolume
                        )
                    }
                }
            }
        }

        // This collects from CREATED, so a symbol change that arrives while the view is stopped
        // still refreshes the config.
        collectOnLifecycle(
            EventBus.getEventFlow(SymbolChangedEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            // The refresh comes first because subscribeDepth passes depthStep, priceDigits and
            // volDigits from depthViewModel.
            depthViewModel.refreshProductConfig(klineViewModel.symbol)
            // 仅当 Fragment 显示时才订阅深度 WS
            if (!isHidden) {
                subscribeDepth()
            }
        }

        collectOnLifecycle(
            EventBus.getEventFlow(DepthResubscribeEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            // A hidden fragment ignores the request; onHiddenChanged subscribes again once it is
            // shown.
            if (!isHidden) {
                subscribeDepth()
            }
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // The product config is rebuilt for the current symbol after state restore.
        depthViewModel.refreshProductConfig(klineViewModel.symbol)
    }

    override fun initView() {
        binding.depthMapView.setBuySellLabel(getString(R.string.buy), getString(R.string.sell))
        binding.depthMapView.setPriceLabel(getString(R.string.price))
        binding.depthMapView.setCumQtyLabel(getString(R.string.cum_qty))
        binding.emptyView.gravity = Gravity.CENTER
    }

    private fun subscribeDepth() {
        val sym = klineViewModel.symbol
        // No subscription is made until a symbol is set.
        if (sym.isEmpty()) return
        depthViewModel.subscribeMainSymbolDepthWs(
            viewLifecycleOwner,
            sym,
            depthViewModel.depthStep,
            depthViewModel.priceDigits,
            depthViewModel.volDigits,
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            depthViewModel.unsubscribeMainSymbolDepthWs()
        } else if (isResumed) {
            subscribeDepth()
        }
    }

    override fun onResume() {
        super.onResume()
        // This covers the first display and a return from the background; hidden fragments stay
        // unsubscribed.
        if (!isHidden) subscribeDepth()
    }
}
