/*
 * Turns perpetual order-book depth pushes into at most 25 display rows that pair bids and asks by
 * rank. initProduct sets the step choices and the stored current step. subscribeMainSymbolDepthWs
 * registers a depth listener that feeds non-null pushes into a one-slot shared flow. A
 * collectLatest collector maps each push into rows on Dispatchers.Default and publishes them on
 * depthRows. Cancelling depthRequestJob stops that collector and clears the replay slot, whether
 * by resubscribing, unsubscribing or clearing the view model.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min
import unnamed.DecimalFormatter
import unnamed.DecimalMath
import unnamed.DepthAmountCalculator
import unnamed.DepthData
import unnamed.DepthLevel
import unnamed.DepthRowEntry
import unnamed.KlineSubscriptionManager
import unnamed.Logger4
import unnamed.PageKey
import unnamed.PageType
import unnamed.PerpetualManager
import unnamed.PerpetualSymbolRequest
import unnamed.StringFormatter2
import kotlinx.coroutines.Dispatchers

class KlinePerpOrderBookViewModel : BaseViewModel() {

	/**
	 * Upper limit on the rows built per push, even when either side has more levels.
	 */
	private val rowCount: Int = 25

	var orderBookDepthList: List<String>? = mutableListOf()
	/**
	 * Holds this default only until initProduct replaces it, and isCurrentDepthValid checks it
	 * against orderBookDepthList.
	 */
	var currentOrderBookDepth: String = "0.01"

	var boundAmountUnitOption: PerpOrderAmountUnitOption = PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING;

	private val _depthRows = MutableStateFlow(emptyList<DepthRowEntry>())
	val depthRows = _depthRows.asStateFlow()

	private val depthPushFlow = MutableSharedFlow<DepthData>(1, 0, BufferOverflow.DROP_OLDEST)

	private var depthRequestJob: Job? = null

	var baseCurrency = ""
	var quoteCurrency = ""

	/**
	 * Reads the stored amount unit, passing the current default's value as the fallback, so row
	 * amounts and their digits follow the saved choice.
	 */
	init {
		boundAmountUnitOption = PerpOrderAmountUnitOption.fromValue(
			SpManager.getPerpOrderPanelAmountUnitOption(
				boundAmountUnitOption.value
			)
		)
	}

	/**
	 * Counts the characters after the first '.', so "0.01" gives 2 and "10" gives 0. The inner
	 * returns leave the function itself, so null, blank and dot-free steps all give 0.
	 */
	fun getStepDigits(step: String?): Int {
		return step?.trim()?.let { s ->
			if (s.isEmpty()) return 0
			val pointIndex = s.indexOf('.')
			if (pointIndex == -1) {
				return 0
			}
			s.length - pointIndex - 1
		} ?: return 0
	}

	/**
	 * The default step falls back from the first dsl entry to pu, then to "0.01". A null product
	 * leaves orderBookDepthList null, so isCurrentDepthValid is then false.
	 */
	fun initProduct(product: com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData?) {
		orderBookDepthList = product?.dsl?.toList()
		val ps = product?.pu ?: "0.01"
		val firstStep = product?.dsl?.firstOrNull() ?: ps
		val symbol = product?.symbol?.trim()
		currentOrderBookDepth = SpManager.getPerpDepthOrderBookAggregationStep(symbol.orEmpty(), firstStep)
		baseCurrency = product?.bc ?: ""
		quoteCurrency = product?.qc ?: ""
		Logger4.log("KlinePerpOrderBookViewModel", "数据初始化 orderBookDepthList: ${orderBookDepthList}")
	}

	fun isCurrentDepthValid(): Boolean = orderBookDepthList?.contains(currentOrderBookDepth) == true

	override fun onCleared() {
		super.onCleared()
		unsubscribeMainSymbolDepthWs()
	}

	fun subscribeMainSymbolDepthWs(lifecycleOwner: LifecycleOwner, symbol: String, aggregationStep: String, digits: Int) {
		Logger4.log("KlinePerpOrderBookViewModel","订单薄订阅：symbol: $symbol, aggregationStep: $aggregationStep, digits: $digits")
		// Cancelling first and clearing the replay slot keeps a depth pushed for the old symbol or
		// step from reaching the new collector.
		depthRequestJob?.cancel()
		depthPushFlow.resetReplayCache()
		depthRequestJob = viewModelScope.launch {
			KlineSubscriptionManager.subscribe(
				lifecycleOwner,
				PageType.PerpetualKlineOrderBook,
				PerpetualSymbolRequest.create(symbol, aggregationStep)
			)

			// Runs as a child of depthRequestJob, so cancelling that job also ends this
			// collection.
			launch {
				// When a newer depth arrives, collectLatest cancels any mapping still in progress,
				// so only the latest snapshot is published.
				depthPushFlow.collectLatest {
					_depthRows.value = mapDepthBeanToRows2(it, symbol, digits)
				}
				// Collecting a SharedFlow only ends through cancellation
				throw IllegalStateException("SharedFlow never completes, this call should never return.")
			}

			val listener = PerpetualManager.OrderCacheHolder.instance().depthManager().depthListeners()
			listener.register(PageKey.PerpetualKlineOrderBook, symbol, aggregationStep, lifecycleOwner) { depth: DepthData? ->
				Logger4.log(
					"KlinePerpOrderBookViewModel",
					"订单薄订阅回调  step: ${depth?.step}, askMarketLevelPrice:${depth?.askMarketLevelPrice}, bidMarketLevelPrice:${depth?.bidMarketLevelPrice}"
				)

				if (depth == null) {
					return@register
				}
				// Returns without emitting on a null depth. With one replay slot and DROP_OLDEST,
				// tryEmit never suspends and replaces a push that has not been consumed yet.
				depthPushFlow.tryEmit(depth)
			}
		}
		// Runs on the caller's thread outside depthRequestJob, so cancelling that job does not
		// reach this call.
		PerpetualManager.OrderCacheHolder.instance().depthManager().subscribeDepth(symbol, aggregationStep)
	}

	/**
	 * Passing false keeps the last published rows on screen while the feed stops.
	 */
	fun unsubscribeMainSymbolDepthWs(isRestData: Boolean = true) {
		Logger4.log("KlinePerpOrderBookViewModel","订单薄取消订阅")
		depthRequestJob?.cancel()
		depthRequestJob = null
		depthPushFlow.resetReplayCache()
		if (isRestData) {
			_depthRows.value = emptyList()
		}
	}

	private fun buildDepthRowValues(rows: List<DepthLevel>, product: PerpetualProductData): List<String> {
		return rows.map { row -> DepthAmountCalculator.calculateAmount(row.vol, row.price, product, boundAmountUnitOption) }
	}

	/**
	 * Keeps running totals; for example, values ["1","2","3"] give ["1","3","6"].
	 */
	private fun buildCumulativeValues(rowValues: List<String>): List<String> {
		val result = ArrayList<String>(rowValues.size)
		var current = "0"
		for (value in rowValues) {
			current = DecimalMath.add2(current, value)
			result.add(current)
		}
		return result
	}

	/**
	 * Shows "--" for missing, zero and negative amounts.
	 */
	private fun formatDepthAmount(rowValue: String?, digitsByUnit: Int): String {
		if (rowValue == null) return "--"
		if (DecimalMath.compare(rowValue, "0") <= 0) return "--"
		return StringFormatter2.format(rowValue, digitsByUnit)
	}

	private fun formatDepthPrice(level: DepthLevel?, digits: Int): String {
		return level?.let {
			DecimalFormatter.format(it.price, digits)
		} ?: "--"
	}


	private suspend fun mapDepthBeanToRows2(
		depth: DepthData,
		symbol: String,
		digits: Int
	): List<DepthRowEntry> = withContext(Dispatchers.Default) {

		// Sorting bids by descending price and asks by ascending price puts the best price of each
		// side at index 0.
		val sortedBids = depth.bids.sortedWith { a, b -> DecimalMath.compare(b.price, a.price) }
		val sortedAsks = depth.asks.sortedWith { a, b -> DecimalMath.compare(a.price, b.price) }

		// For example, 30 bids and 10 asks give min(30, 25) = 25 rows. Asks are then null from
		// index 10 onward.
		val rowTotal = max(sortedBids.size, sortedAsks.size)
		val rows = min(rowTotal, rowCount)
		if (rows == 0) return@withContext emptyList()

		val product = PerpetualManager.OrderCacheHolder.instance().productManager().getProduct(symbol)

		// Amounts and totals cover every level, not only the shown rows, so the maxima below
		// include levels past row 25.
		val bidValues = buildDepthRowValues(sortedBids, product)
		val askValues = buildDepthRowValues(sortedAsks, product)
		val bidCumulativeValues = buildCumulativeValues(bidValues)
		val askCumulativeValues = buildCumulativeValues(askValues)

		val maxAskVolume = askCumulativeValues.maxWithOrNull { a, b -> DecimalMath.compare(a, b) }
		val maxBidVolume = bidCumulativeValues.maxWithOrNull { a, b -> DecimalMath.compare(a, b) }
		// Falls back to "1" when a side is empty or its total is not positive, which keeps the
		// width divisor positive.
		val askMax = maxAskVolume?.takeIf { DecimalMath.compare(it, "0") > 0 } ?: "1"
		val bidMax = maxBidVolume?.takeIf { DecimalMath.compare(it, "0") > 0 } ?: "1"

		val digitsByUnit = DepthAmountCalculator.getDigitsByUnit(product, boundAmountUnitOption)

		val list = ArrayList<DepthRowEntry>(rows)

		for (index in 0 until rows) {
			val bid = sortedBids.getOrNull(index)
			val ask = sortedAsks.getOrNull(index)

			// A row is dashed only when both sides lack a level at this index. One missing side
			// just shows "--" in its own cells.
			val isInvalid = bid == null && ask == null

			val bidCumulative = bidCumulativeValues.getOrNull(index)
			val askCumulative = askCumulativeValues.getOrNull(index)
			// The bar fraction is 0 when the bid side has no level at this index.
			val bigAmountWidthFraction = bid?.let {
				bidCumulative?.let { cumulative -> DepthAmountCalculator.widthFraction(cumulative, bidMax) }
			} ?: 0F
			val askBigAmountWidthFraction = ask?.let {
				askCumulative?.let { cumulative -> DepthAmountCalculator.widthFraction(cumulative, askMax) }
			} ?: 0F

			val amountLeft = if (isInvalid) "--" else formatDepthAmount(bidValues.getOrNull(index), digitsByUnit)
			val amountRight = if (isInvalid) "--" else formatDepthAmount(askValues.getOrNull(index), digitsByUnit)
			val priceLeft = if (isInvalid) "--" else formatDepthPrice(bid, digits)
			val priceRight = if (isInvalid) "--" else formatDepthPrice(ask, digits)

			list.add(
				DepthRowEntry(
					amountLeft = amountLeft,
					priceLeft = priceLeft,
					priceRight = priceRight,
					amountRight = amountRight,
					bigAmountWidthFraction = bigAmountWidthFraction,
					askBigAmountWidthFraction = askBigAmountWidthFraction,
					dashed = isInvalid
				)
			)
		}

		return@withContext list
	}
}
