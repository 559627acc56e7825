/*
 * Displays the trading rules of a perpetual contract and keeps them up to date. refreshRules
 * passes the inherited perpetualProductData to the view model, which emits a TradingRules state
 * that showTradingRules writes into the text views. A product stream for the current symbol
 * replaces that data on each non-null push and forwards every push to the view model. The skeleton
 * shown at start stays up until a Loaded effect arrives or refreshRules finds no data; the same
 * two events end a pull-to-refresh. Each rule label opens a tips dialog describing that rule.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentKlineTradingRulesBinding
import com.quavalor.vau.trade.viewmodel.kchart.KlineTradingRulesViewModel
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.DialogUtils
import unnamed.EventReporter
import unnamed.KlineEffect
import unnamed.PageKey
import unnamed.PageType
import unnamed.TradeTracker
import unnamed.TradingRules
import unnamed.setDebouncedClickListener

class KlineTradingRulesFragment :
    BaseKlinePerpInfoFragment<FragmentKlineTradingRulesBinding, KlineTradingRulesViewModel>() {

    companion object Factory {
        fun create(): KlineTradingRulesFragment {
            return KlineTradingRulesFragment()
        }
    }

    /**
     * The skeleton is shown here and hidden only by the Loaded effect or by the no-data branch of
     * refreshRules. The contract size label is formatted with a fixed count of one.
     */
    override fun initView() {
        super.initView()
        TradeTracker.trackPerpetualKlineInfoSubPageView("TradingRules")
        binding.skeletonView.showSkeleton()
        binding.labelContractSize.text = getString(R.string.size_cont, "1")
    }

    override fun onEventReceived() {
        refreshRules()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // 订阅交易规则 UiState
        viewLifecycleOwner.lifecycleScope.launch {
            // State is collected only while the view is at least STARTED. Collection stops on stop
            // and begins again from the flow on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.tradingRulesUiStateFlow.collect { rules ->
                        showTradingRules(rules)
                    }
                }
            }
        }

        // 收集副作用事件（用于处理加载完成等事件）
        viewLifecycleOwner.lifecycleScope.launch {
            // Effects are collected for the whole view lifetime, not only while started. Loaded
            // ends both the skeleton and any running pull-to-refresh.
            viewModel.effects.collect { effect ->
                when (effect) {
                    KlineEffect.Loaded -> {
                        binding.skeletonView.hideSkeleton()
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }

        // This first renders from whatever product data is already held, then starts listening for
        // pushes on the current symbol.
        refreshRules()
        subscribeRules(symbol)
    }

    private fun subscribeRules(symbol: String) {
        val trimmed = symbol.trim()
        // A symbol that is empty after trimming, such as "  ", returns here, so nothing is logged
        // and no stream is observed.
        if (trimmed.length == 0) return
        EventReporter.instance.logFirst(
            viewLifecycleOwner,
            PageType.PerpetualKlineTradingRules,
            trimmed)
        // The observer receives viewLifecycleOwner and is keyed by this page and the trimmed
        // symbol.
        AppContainer.holder.provider().repository().perpetualProductStream().observe(
            PageKey.PerpetualKlineTradingRules,
            trimmed,
            viewLifecycleOwner
        ) { pushed: PerpetualProductData? ->
            perpetualProductData = pushed ?: perpetualProductData
            // A null push keeps the previous perpetualProductData, but the null is still forwarded
            // to the view model.
            viewModel.onProductPushed(pushed)
        }
    }

    fun showTradingRules(rules: TradingRules) {
        binding.tvSymbolTitle.text = rules.symbolTitle
        binding.tvLeverage.text = rules.leverage
        binding.tvContractSize.text = rules.contractSize
        binding.tvMinimumOrderAmount.text = rules.minimumOrderAmount
        binding.tvMaxMarketOrderQuantity.text = rules.maxMarketOrderQuantity
        binding.tvMaxLimitOrderQuantity.text = rules.maxLimitOrderQuantity
        binding.tvMinimumPriceChange.text = rules.minimumPriceChange
        binding.tvLimitPriceCapFloorRatio.text = rules.limitPriceCapFloorRatio
        binding.tvMaximumOpenOrderQuantity.text = rules.maximumOpenOrderQuantity
    }

    override fun onViewReady() {
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh runs refreshRules again, and load-more is turned off.
        binding.refreshLayout.setOnRefreshListener { refreshRules() }

        binding.labelLeverage.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.leverage), getString(R.string.futures_leverage_range_description))
        }
        binding.labelContractSize.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.size_cont, "1"), getString(R.string.futures_contract_value_description))
        }
        binding.labelMinimumOrderAmount.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.minimum_order_amount), getString(R.string.futures_min_order_quantity_description))
        }
        binding.labelMaxMarketOrderQuantity.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.max_single_market_order_quantity), getString(R.string.futures_max_market_order_quantity_description))
        }
        binding.labelMaxLimitOrderQuantity.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.max_single_limit_order_quantity), getString(R.string.futures_max_limit_order_quantity_description))
        }
        binding.labelMinimumPriceChange.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.minimum_price_change), getString(R.string.futures_tick_size_description))
        }
        binding.labelLimitPriceCapFloorRatio.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.limit_order_price_cap_price_floor_ratio), getString(R.string.futures_price_limit_rule_description))
        }
        binding.labelMaximumOpenOrderQuantity.setDebouncedClickListener {
            DialogUtils.instance.showTipsDialog(activity, getString(R.string.maximum_open_order_quantity), getString(R.string.futures_max_open_limit_orders_description))
        }
    }

    /**
     * When the base class reports new product data, the rules are rebuilt and the stream is
     * observed again for the current symbol.
     */
    override fun onProductDataUpdated() {
        refreshRules()
        subscribeRules(symbol)
    }

    fun refreshRules() {
        // Without product data the view model is not called. The skeleton and refresh indicator
        // are ended here directly, and the fields show a no-argument TradingRules.
        if (perpetualProductData == null) {
            binding.skeletonView.hideSkeleton()
            showTradingRules(TradingRules())
            binding.refreshLayout.finishRefresh()
            return
        }
        // When data is present, the skeleton and refresh indicator stay active until the view
        // model's Loaded effect arrives.
        viewModel.refreshTradingRules(perpetualProductData)
    }
}
