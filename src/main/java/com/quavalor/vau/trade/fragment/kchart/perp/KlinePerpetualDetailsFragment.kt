/*
 * Shows a perpetual contract's detail page: symbol, settlement currency, index price source, mark
 * price, margin rates, funding rate, liquidation fee, trading fee and funding billing cycle with a
 * countdown. Static fields come from two view-model flows filled by refreshData, while the mark
 * price and funding timing arrive as pushes from the perpetual subscriber through updateMarkPrice
 * into updateFundingCountdown. That method keeps the last settle time and cycle so the countdown
 * restarts only when one of them changes. A symbol switch in onEventReceived unsubscribes, cancels
 * the countdown, blanks the fields, clears that cache and then refreshes and resubscribes.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentKlinePerpetualDetailsBinding
import com.quavalor.vau.trade.viewmodel.kchart.KlinePerpetualDetailsViewModel
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CountdownTimer
import unnamed.EventReporter
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean
import unnamed.KlineEffect
import unnamed.KlinePerpetualDetailsUiData
import unnamed.PageType
import unnamed.PerpetualSubscriptionGroup
import unnamed.TradeTracker
import unnamed.ViewUtils

class KlinePerpetualDetailsFragment : BaseKlinePerpInfoFragment<FragmentKlinePerpetualDetailsBinding, KlinePerpetualDetailsViewModel>() {


    /**
     * The settle time and cycle text from the last push that started the countdown; null means the
     * next push must restart it.
     */
    private var lastNextSettleTime: Long? = null
    private var lastCollectCycle: String? = null

    /**
     * The first callback receives the formatted remaining time for display; the second re-reads
     * the funding info and clears the cache so the next push starts a fresh countdown.
     */
    private val countdownTimer = CountdownTimer({ currentTime, nextSettleTime ->
        // 更新倒计时显示
        showCountdown(currentTime, nextSettleTime)
    }, {
        refreshFundingInfo()
    })

    companion object {
        fun newInstance(): KlinePerpetualDetailsFragment {
            return KlinePerpetualDetailsFragment()
        }
    }

    private fun showCountdown(currentTime: String, nextSettleTime: Long) {
        // The nextSettleTime argument is not used here; only the formatted time string is shown.
        binding.tvBillingCycleTimeValue.text = "(${getString(R.string.countdown)}: $currentTime)"
    }


    private fun refreshFundingInfo() {
        // Reads the latest funding info held for the product, not a pushed value.
        val targetAsset = perpetualProductData?.tickerInfo?.fundingRateInfo
        val settleInvalid = viewModel.isSettleInvalid(targetAsset)
        updateBillingCycle(targetAsset, settleInvalid)
        // With the cache cleared, the next push always counts as changed and restarts the
        // countdown.
        clearSettleCache()
        showToast(symbol)
    }

    fun updateMarkPrice(uiData: PerpetualProductData?) {
        // Each subscription push lands here; a null product or missing price shows "--".
        val markPrice = uiData?.tickerInfo?.uiData?.fairPriceText ?: "--"
        binding.tvMarkPriceValue.text = markPrice
        val fundingInfo = uiData?.tickerInfo?.fundingRateInfo
        updateFundingCountdown(fundingInfo)
    }

    private fun updateBillingCycle(fundingInfo: FundingRateBean?, settleInvalid: Boolean) {
        // Only a positive cycle counts: 8 gives "8" and the every-x-hours text, while 0, a
        // negative value or null gives "--".
        val cycleValue =
            fundingInfo?.collectCycle?.takeIf { it > 0 }?.toString() ?: "--"
        // The countdown text is hidden while settlement is invalid and shown otherwise.
        ViewUtils.setVisibleOrGone(binding.tvBillingCycleTimeValue, !settleInvalid)
        binding.tvBillingCycleValue.text =
            if (cycleValue != "--") {
                getString(R.string.every_x_hours, cycleValue)
            } else {
                "--"
            }
    }


    private fun resetPlaceholders() {
        binding.tvSymbolNameValue.text = "--"
        binding.tvSettlementCurrencyValue.text = "--"
        binding.tvIndexPriceSourceValue.text = "--"
        binding.tvMarkPriceValue.text = "--"
        binding.tvInitialMarginRateValue.text = "--"
        binding.tvMaintenanceMarginRateValue.text = "--"
        binding.tvCurrentFundingRateValue.text = "--"
        binding.tvForcedLiquidationFeeValue.text = "--"
        binding.tvBillingCycleValue.text = "--"
        // The trading fee placeholder uses two dashes separated by a slash.
        binding.tvTradingFeeValue.text = "${"--"}/${"--"}"
    }


    private fun showProductInfo(uiData: KlinePerpetualDetailsUiData) {
        binding.tvSymbolNameValue.text = uiData.symbolName + " " + getString(R.string.perp)
        binding.tvSettlementCurrencyValue.text = uiData.settlementCurrency
        binding.tvIndexPriceSourceValue.text = uiData.indexPriceSource
        binding.tvMarkPriceValue.text = uiData.markPrice
        binding.tvInitialMarginRateValue.text = uiData.initialMarginRate
        binding.tvMaintenanceMarginRateValue.text = uiData.maintenanceMarginRate
        binding.tvCurrentFundingRateValue.text = uiData.currentFundingRate
        binding.tvForcedLiquidationFeeValue.text = uiData.forcedLiquidationFee
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Fee and product collectors are restarted each time the view reaches STARTED and
        // cancelled when it stops.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectFeeRate() }
                launch { collectProduct() }
            }
        }
        // Effects are collected for the whole view lifetime so that DataLoaded still ends the
        // skeleton and refresh animation.
        viewLifecycleOwner.lifecycleScope.launch { collectEffects() }
        // Subscription comes before the first load, so pushed mark prices may arrive before the
        // view-model data.
        subscribeProductDetails(symbol)
        refreshData()
    }


    private fun refreshData() {
        viewModel.refreshFeeRata(symbol, perpetualProductData)
        viewModel.refreshProduct(symbol, perpetualProductData)
    }

    override fun onViewReady() {
        // Only pull-to-refresh is used; paging has no meaning on this page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onRefreshRequested() {
        refreshData()
    }

    override fun onResetRequested() {
        resetPlaceholders()
        refreshData()
    }

    override fun onEventReceived() {
        // The old symbol's subscription is dropped first so its pushes stop before the fields are
        // reset.
        AppContainer.instance.repository.perpetualSubscriber.unsubscribe(PerpetualSubscriptionGroup.PerpetualKlineInfoDetails)
        cancelCountdown()
        resetPlaceholders()
        // Clearing the cache makes the new symbol's first push restart the countdown even if its
        // settle time matches the old one.
        clearSettleCache()
        refreshData()
        subscribeProductDetails(symbol)
    }

    override fun onDestroyView() {
        // The countdown is cancelled before the view is torn down so its callback does not write
        // to a released binding.
        cancelCountdown()
        super.onDestroyView()
    }

    private suspend fun collectEffects() {
        viewModel.effects.collect { effect ->
            when (effect) {
                KlineEffect.DataLoaded -> {
                    // DataLoaded both hides the loading skeleton and stops the pull-to-refresh
                    // indicator.
                    binding.skeletonView.hideSkeleton()
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }

    private suspend fun collectFeeRate() {
        viewModel.uiFeeRateFlow.collect { feeAssetUi ->
            binding.tvTradingFeeValue.text = feeAssetUi.feeRateText
        }
    }

    private suspend fun collectProduct() {
        viewModel.uiProductFlow.collect { feeAssetUi ->
            showProductInfo(feeAssetUi)
        }
    }

    private fun showToast(symbol: String) {
        val target = symbol.trim()
        // A blank symbol shows no toast.
        if (target.isEmpty()) return
        AppContainer.instance.toastHelper.show(target)
    }


    /**
     * 清空结算缓存，用于下次比较。
     */
    private fun clearSettleCache() {
        lastNextSettleTime = null
        lastCollectCycle = null
    }


    fun updateFundingCountdown(fundingInfo: FundingRateBean?) {
        // Missing funding info or settle time becomes 0L, so it is compared like any other value.
        val nextSettleTime = fundingInfo?.nextSettleTime ?: 0L
        val cycleValue = fundingInfo?.collectCycle?.takeIf { it > 0 }?.toString() ?: "--"
        // 结算时间或周期变化时才重新开始倒计时
        val timeChanged = lastNextSettleTime == null || nextSettleTime != lastNextSettleTime
        val cycleChanged = cycleValue != lastCollectCycle
        if (timeChanged || cycleChanged) {
            val settleInvalid = viewModel.isSettleInvalid(fundingInfo)
            updateBillingCycle(fundingInfo, settleInvalid)
            // On an invalid settlement the cache is left untouched, so the next push is checked
            // again instead of being skipped.
            if (settleInvalid) {
                cancelCountdown()
                return
            }
            lastNextSettleTime = nextSettleTime
            lastCollectCycle = cycleValue
            // Any running countdown is cancelled before the new one starts, so only one runs at a
            // time.
            cancelCountdown()
            countdownTimer.start(nextSettleTime, viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun cancelCountdown() {
        countdownTimer.cancel()
    }



    private fun subscribeProductDetails(symbol: String) {
        val assetsRegionSymbol = symbol.trim()
        // A blank symbol skips page logging, subscribing and the toast entirely.
        if (assetsRegionSymbol.isEmpty()) return
        EventReporter.logPage(
            viewLifecycleOwner,
            PageType.PerpetualKlineInfoDetails,
            symbol
        )
        // The trimmed symbol is subscribed; each push updates the mark price and may restart the
        // countdown.
        AppContainer.instance.repository.perpetualSubscriber.subscribe(
            PerpetualSubscriptionGroup.PerpetualKlineInfoDetails,
            assetsRegionSymbol,
            viewLifecycleOwner,
        ) { uiData ->
            updateMarkPrice(uiData)
        }
        showToast(this.symbol)
    }

    override fun initView() {
        super.initView()
        TradeTracker.trackPerpetualKlineInfoSubPageView("PerpetualDetails")
        // The skeleton stays visible until the view model emits DataLoaded.
        binding.skeletonView.showSkeleton()
        resetPlaceholders()
    }

}
