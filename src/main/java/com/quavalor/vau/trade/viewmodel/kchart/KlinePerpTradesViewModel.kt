/*
 * Keeps a fixed 25-row table of recent trades for a perpetual symbol on the K-line screen.
 * subscribeKlineDeal registers the page with Analytics and asks the deal cache to subscribe for
 * the symbol. It then collects two cache flows on the owner's lifecycle: per-symbol deal updates,
 * and load states (only Loaded matters). Every event rebuilds the rows from the cached deal list
 * through mapDealsToRows and then paddedTradeRows. Trade amounts are computed in the unit option
 * read from preferences when the view model is created. unsubscribeKlineDeal and onCleared put the
 * table back to all placeholders.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeRowBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AppContainer
import unnamed.DateUtils
import unnamed.DecimalFormatUtils
import unnamed.DepthAmountCalculator
import unnamed.LoadState
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.TextHelper
import unnamed.asFlow
import unnamed.logDebug
import unnamed.logVerbose
import unnamed.viewModelCoroutineScope
import androidx.lifecycle.LifecycleOwner

class KlinePerpTradesViewModel : BaseViewModel() {
    private var subscribeTradesJob: Job? = null

    /**
     * Starts as 25 placeholder rows, so the table has its full height before any trade arrives.
     */
    private val _tradeRows = MutableStateFlow(paddedTradeRows(emptyList()))
    val tradeRows = _tradeRows.asStateFlow()

    var boundAmountUnitOption = PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING

    private val dealLimit = DEFAULT_DEALS_LIMIT

    /**
     * The built-in default is passed to SpManager as the fallback, and the stored value is mapped
     * back through fromValue. The option is read only here, so a later change in preferences is
     * not seen until a new instance is created.
     */
    init {
        boundAmountUnitOption = PerpOrderAmountUnitOption.fromValue(
            SpManager.getPerpOrderPanelAmountUnitOption(boundAmountUnitOption.value),
        )
    }

    private fun emptyTradeRow(): KlinePerpTradeRowBean {
        return KlinePerpTradeRowBean(
            time = "--",
            isBuy = false,
            price = "--",
            amount = "--",
            isPlaceholder = true,
        )
    }

    /**
     * Looks up the product once per call and keeps at most the first 25 deals in cache order.
     * Amounts are converted with DepthAmountCalculator into the bound unit, and the matching unit
     * label is attached. A row counts as a buy only when buySideTradeType equals 1. An empty price
     * is shown as "--" instead of being formatted to digits.
     */
    private fun mapDealsToRows(
        items: List<KlinePerpTradeItemBean>,
        symbol: String,
        digits: Int,
    ): List<KlinePerpTradeRowBean> {
        val product = AppContainer.perpetual().getTradeModule().fetchProduct(symbol)
        return items.take(DEFAULT_DEALS_LIMIT).map { item ->
            val calculatedAmount = DepthAmountCalculator.calculate(
                rawQty = item.volume.toString(),
                rawPrice = item.price,
                product = product,
                unitOption = boundAmountUnitOption,
            )
            KlinePerpTradeRowBean(
                time = DateUtils.formatTime(item.tradeTimestamp, "HH:mm:ss"),
                isBuy = item.buySideTradeType == BUY_SIDE_TRADE_TYPE,
                price = if (item.price.isEmpty()) "--" else DecimalFormatUtils.formatDecimal(item.price, digits),
                amount = TextHelper.formatAmount(calculatedAmount, DepthAmountCalculator.unitLabel(product, boundAmountUnitOption)),
                isPlaceholder = false,
            )
        }
    }

    /**
     * Always returns exactly 25 rows. For example, 10 mapped rows get 15 placeholders appended.
     * With 30 rows, only the first 25 are kept.
     */
    private fun paddedTradeRows(rows: List<KlinePerpTradeRowBean>): List<KlinePerpTradeRowBean> {
        if (rows.size >= DEFAULT_DEALS_LIMIT) return rows.take(DEFAULT_DEALS_LIMIT)
        val placeholders = List(DEFAULT_DEALS_LIMIT - rows.size) { emptyTradeRow() }
        return rows + placeholders
    }

    private fun refreshTradeRows(symbol: String, digits: Int) {
        // Reads the whole cached list for the symbol instead of an event payload, so both
        // collectors below produce the same table for the same cache state.
        val list = AppContainer.get().dealCache.getDeals(symbol)
        _tradeRows.value = paddedTradeRows(mapDealsToRows(list, symbol, digits))
        logDebug(tag = "KlinePerpTradesViewModel", msg = "最新成交 list:${list.size}")
    }

    fun subscribeKlineDeal(owner: LifecycleOwner, symbol: String, digits: Int) {
        logVerbose(tag = "KlinePerpTradesViewModel", msg = "最新成交订阅：symbol: $symbol, digits: $digits")
        // Cancels any earlier subscription job before launching the one for this symbol and
        // digits.
        subscribeTradesJob?.cancel()
        subscribeTradesJob = viewModelCoroutineScope.launch {
            Analytics.register(
                owner = owner,
                pageType = PageType.PerpetualKLineDeal,
                request = PerpetualSymbolRequest.create(symbol),
            )
            AppContainer.get().dealCache.subscribeDeals(symbol, dealLimit)
            // Both collectors are launched in the owner's lifecycleScope, and flowWithLifecycle
            // pauses them while the owner is below STARTED.
            AppContainer.get().dealCache.dealsFlow(symbol)
                .flowWithLifecycle(owner.lifecycle)
                .onEach { refreshTradeRows(symbol, digits) }
                .launchIn(owner.lifecycleScope)
            AppContainer.get().dealCache.tradesFlow().asFlow()
                .flowWithLifecycle(owner.lifecycle)
                .onEach {
                    // Other load states leave the current rows untouched.
                    if (it == LoadState.Loaded) {
                        refreshTradeRows(symbol, digits)
                    }
                }
                .launchIn(owner.lifecycleScope)
        }
    }

    fun unsubscribeKlineDeal() {
        logVerbose(tag = "KlinePerpTradesViewModel", msg = "最新成交取消订阅")
        subscribeTradesJob?.cancel()
        subscribeTradesJob = null
        // Puts the table back to 25 placeholders so no trades from the old symbol stay visible.
        _tradeRows.value = paddedTradeRows(emptyList())
    }

    override fun onCleared() {
        super.onCleared()
        unsubscribeKlineDeal()
    }

    companion object {
        private const val BUY_SIDE_TRADE_TYPE = 1;
        private const val DEFAULT_DEALS_LIMIT = 25;
    }
}
