/*
 * Keeps the marketClose flag of share products in step with trading hours, taken either from each
 * product's own trade-time ranges or from a pushed list of close statuses. Both paths go through
 * applyMarketClose, which writes the flag and pushes the product to the product store only when
 * the flag changes. refreshMarketClose replaces any earlier run: it cancels the stored job and
 * flags the last stored checker as cancelled before it starts a new TradeTimeChecker. The new
 * checker runs inline when allClose is set and on the IO dispatcher otherwise.
 */
package unnamed

import android.os.SystemClock
import com.quavalor.vau.business.init.bean.MarketCloseData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.init.bean.ShareProductGroupsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MarketCloseManager(
    private val scope: CoroutineScope,
    private val marketDataCenter: MarketDataCenter,
) {
    private var refreshJob: Job? = null
    private var checker: TradeTimeChecker? = null

    /**
     * With allClose the check runs on the caller's thread and the checker is not kept; otherwise
     * it runs on Dispatchers.IO and is stored once it has finished.
     */
    fun refreshMarketClose(shareGoodList: List<ShareProductGroupsData>, allClose: Boolean = false) {
        refreshJob?.cancel()
        // The checker loop has no suspension points, so this flag, not job cancellation, is what
        // stops it between products.
        checker?.cancelled = true
        if (allClose) {
            val checker = TradeTimeChecker(groups = shareGoodList, marketDataCenter = marketDataCenter)
            checker.checkMarketClose()
        } else {
            refreshJob = scope.launch(Dispatchers.IO) {
                LoggerType.CfdLogger.d("MarketDataCenterImpl") {
                    ">>> refreshWsMarketCloseStatus start 222"
                }
                val checker = TradeTimeChecker(groups = shareGoodList, marketDataCenter = marketDataCenter)
                checker.checkMarketClose()
                LoggerType.CfdLogger.d("MarketDataCenterImpl") {
                    "<<< refreshWsMarketCloseStatus finish 222"
                }
                this@MarketCloseManager.checker = checker
            }
        }
    }

    fun refreshWsMarketCloseStatus(
        tradeTimeList: List<MarketCloseData>,
        symbolsMap: Map<String, ShareProductData>
    ) {
        scope.launch(Dispatchers.IO) {
            LoggerType.CfdLogger.d("MarketDataCenterImpl") {
                ">>> refreshWsMarketCloseStatus start 111"
            }
            // Each entry destructures to a close status and a symbol; status "0" marks the symbol
            // closed and any other value marks it open, and symbols missing from symbolsMap are
            // skipped.
            tradeTimeList.forEach { (closeStatus, symbol) ->
                val isClose = "0" == closeStatus
                symbolsMap[symbol]?.apply { applyMarketClose(isClose, marketDataCenter) }
            }
            LoggerType.CfdLogger.d("MarketDataCenterImpl") {
                "<<< refreshWsMarketCloseStatus finish 111"
            }
        }
    }

    internal companion object {
        private fun ShareProductData.applyMarketClose(
            target: Boolean,
            marketDataCenter: MarketDataCenter
        ) {
            // The early return when the flag already matches keeps updateProduct from firing for
            // unchanged products, so repeated checks stay cheap.
            if (marketClose == target) return
            marketClose = target
            marketDataCenter.productStore().updateProduct(this, false)
            LoggerType.CfdLogger.d("MarketDataCenterImpl") {
                "updateMarketCloseState symbol:$symbol marketClose:$target"
            }
        }
    }

    private class TradeTimeChecker(
        private val groups: List<ShareProductGroupsData>,
        private val marketDataCenter: MarketDataCenter,
        @Volatile
        var cancelled: Boolean = false,
    ) {
        fun checkMarketClose() {
            LoggerType.CfdLogger.d("MarketDataCenterImpl") { ">>> initMarketClose start" }
            val startTime = SystemClock.uptimeMillis()
            // The check judges the moment 10 seconds past the current server time; a time index of
            // -1 ends it with no product changed.
            val serverTime = RuntimeSettings.delegate.timeManager().serverTimeMillis() + 10_000L

            val timeIndex = DateFormatUtils.getTimeIndex(timeStamp = serverTime)
            if (timeIndex == -1) {
                return
            }
            val date = DateFormatUtils.toDate(dateTime = serverTime)
            val marketTime = DateFormatUtils.timeOfDay(date, TIME_MINUTES_PATTERN)
            // A plain return inside these forEach lambdas leaves checkMarketClose entirely, so
            // cancellation also skips the finish log; return@forEach only moves on to the next
            // group or product.
            groups.forEach { shareProductGroupsData ->
                if (cancelled) {
                    return
                }
                val list: List<ShareProductData> = shareProductGroupsData.symbolList ?: return@forEach
                list.forEach { shareProductData ->
                    if (cancelled) {
                        return
                    }
                    val tradeTime = shareProductData.tradeTime
                    if (tradeTime.size < timeIndex + 1) {
                        // 没有这个时区信息，按未休市处理
                        shareProductData.applyMarketClose(
                            target = false,
                            marketDataCenter = marketDataCenter
                        )
                        return@forEach
                    }
                    // A null trade-time entry or a null timeList leaves the product untouched.
                    val tradeTimeBean = tradeTime.getOrNull(timeIndex) ?: return@forEach
                    val timeList = tradeTimeBean.timeList ?: return@forEach
                    // The label lets a matching range leave the block at once and skip the closing
                    // applyMarketClose below. Example: with ranges 09:30-11:30 and 13:00-15:00, a
                    // time of 10:00 matches the first range and marks the product open, while
                    // 12:00 matches neither, so isClose stays true and the product is closed. An
                    // empty timeList also closes it.
                    run timeBlock@{
                        // 无法解析的时段保持当前状态
                        var isClose = true
                        // Once any entry is unparseable, isClose holds the current flag and later
                        // non-matching entries don't reset it, so the final apply leaves the state
                        // unchanged.
                        timeList.forEach { timeRange ->
                            if (timeRange.contains("-")) {
                                val split = timeRange.split("-").toTypedArray()
                                val startTimeStr = split.getOrNull(0)
                                val endTimeStr = split.getOrNull(1)
                                if (
                                    startTimeStr.isNullOrEmpty() ||
                                    endTimeStr.isNullOrEmpty()
                                ) {
                                    isClose = shareProductData.marketClose
                                    return@forEach
                                }
                                val startTimeBlock = DateFormatUtils.parseTime(dateTime = startTimeStr)
                                val endTimeBlock = DateFormatUtils.parseTime(dateTime = endTimeStr)
                                if (
                                    startTimeBlock == Long.MIN_VALUE ||
                                    endTimeBlock == Long.MIN_VALUE
                                ) {
                                    isClose = shareProductData.marketClose
                                    return@forEach
                                }
                                // Both bounds are inclusive, so a time equal to a range's start or
                                // end counts as trading.
                                if (
                                    startTimeBlock <= marketTime &&
                                    marketTime <= endTimeBlock
                                ) {
                                    shareProductData.applyMarketClose(
                                        target = false,
                                        marketDataCenter = marketDataCenter
                                    )
                                    return@timeBlock
                                }
                            } else {
                                isClose = shareProductData.marketClose
                            }
                        }
                        // 走到这里说明不在交易时区内
                        shareProductData.applyMarketClose(
                            target = isClose,
                            marketDataCenter = marketDataCenter
                        )
                    }
                }
            }

            LoggerType.CfdLogger.d("MarketDataCenterImpl") {
                "<<< initMarketClose finish cost:${SystemClock.uptimeMillis() - startTime}"
            }
        }

        companion object {
            private const val TIME_MINUTES_PATTERN = "HH:mm"
        }

    }

}
