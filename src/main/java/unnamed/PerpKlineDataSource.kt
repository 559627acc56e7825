/*
 * Fetches perpetual klines as a cold flow that emits a QuoteResult only for PerpKlineParams. It
 * derives an end time and a reporting limit, fires the start hook, then calls the endpoint chosen
 * by price type through safeRequest. Each outcome fires a failure or success hook with the same
 * request details, then emits Failure, NoData or Success.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PerpKlineDataSource : BaseKlineDataSource(::combine) {
    fun fetchKlines(requestParams: KlineRequestParams): Flow<QuoteResult<*>> =
        flow l@{
            // Any other kind of params ends the flow without emitting anything.
            if (requestParams !is KlineRequestParams.PerpKlineParams) return@l

            val requestType = requestParams.requestType
            val priceType = requestParams.priceType
            val symbol = requestParams.symbol
            Logger.log(
                TAG,
                "永续接口请求 symbol:${requestParams.symbol}, priceType:$priceType, requestType:$requestType"
            )
            val timePeriod = requestParams.timePeriod
            val period = KlinePeriods.toApiInterval(timePeriod)
            // A null period becomes the empty string, which is then the key for the minute
            // conversion and for every hook.
            val timeKey = timePeriod?.let { it } ?: ""
            val startTime = System.currentTimeMillis()
            // Request type 2 continues from the given end time, otherwise the current time in seconds is used
            val endTime = (if (requestParams.endTime != null && requestType == 2) {
                requestParams.endTime
            } else {
                // This is in seconds, unlike the millisecond startTime above.
                System.currentTimeMillis() / 1000
            })!!
            val periodMinute = KlinePeriods.toPeriodMinutes(timeKey)
            // This limit only goes to the hooks; the API call below uses requestParams.count
            // instead.
            val limit = "${DateUtils.workdayMinutesDiff(periodMinute, endTime)}"
            val theme = ThemeUtils.currentTheme()
            // Every hook below gets these same six values, so the reports for one request can be
            // matched.
            onRequestStart(symbol, timeKey, limit, endTime.toString(), theme, startTime)
            safeRequest {
                val apiClient = ApiClient5.service()
                // 0 selects last-price, 1 mark-price and any other value index-price klines; each
                // call passes the raw fromTime and endTime, not the derived endTime.
                when (priceType) {
                    0 -> apiClient.getLastPriceKlines(
                        symbol = symbol,
                        timePeriod = period,
                        fromTimeMillis = requestParams.fromTime,
                        endTimeMillis = requestParams.endTime,
                        limit = requestParams.count
                    )

                    1 -> apiClient.getMarkPriceKlines(
                        symbol = symbol,
                        timePeriod = period,
                        fromTimeMillis = requestParams.fromTime,
                        endTimeMillis = requestParams.endTime,
                        limit = requestParams.count
                    )

                    else -> apiClient.getIndexPriceKlines(
                        symbol = symbol,
                        timePeriod = period,
                        fromTimeMillis = requestParams.fromTime,
                        endTimeMillis = requestParams.endTime,
                        limit = requestParams.count
                    )
                }
            }.onFailure {
                // A failed call is reported with the fixed code "-1", and the Failure result
                // carries that code too.
                onRequestFailure(symbol, timeKey, limit, endTime.toString(), theme, startTime, "-1")
                emit(
                    QuoteResult.Failure(
                        requestType = requestType,
                        symbol = symbol,
                        errorCode = "-1"
                    )
                )
            }.onSuccess { response ->
                val klineBean = response.data()
                val klineEntities = klineBean?.klines
                val klinesSize = klineEntities?.size
                val lastKline = klineEntities?.lastOrNull()
                val lastTime = lastKline?.timestamp
                val lastOpen = lastKline?.open
                val lastClose = lastKline?.close
                Logger.log(
                    TAG,
                    "kLines:$klinesSize, last time:$lastTime, last open:$lastOpen, last close:$lastClose"
                )
                // A null body and an empty kline list are handled alike: failure is reported with
                // the response code, but the result emitted is NoData, not Failure.
                if (klineBean == null || klineEntities.isNullOrEmpty()) {
                    onRequestFailure(
                        symbol,
                        timeKey,
                        limit,
                        endTime.toString(),
                        theme,
                        startTime,
                        response.code()
                    )
                    emit(
                        QuoteResult.NoData(
                            requestType = requestType,
                            symbol = symbol,
                        )
                    )
                } else {
                    val klines = klineEntities.toList()
                    onRequestSuccess(
                        symbol,
                        timeKey,
                        limit,
                        endTime.toString(),
                        theme,
                        startTime,
                        klines
                    )
                    // This is emitted only after the success hook returns, and it carries the same
                    // copied list the hook received.
                    emit(
                        QuoteResult.Success(
                            requestType = requestType,
                            symbol = symbol,
                            data = klines
                        )
                    )
                }
            }
        }
    companion object {
        private const val TAG = "PerpKlineRequestDataSourceImpl"

        /**
         * This is handed to the base constructor and formats symbol and priceType together through
         * DateFormatter.
         */
        private fun combine(symbol: String, priceType: String): String = DateFormatter.format(symbol, priceType)

        /**
         * Exposes the base class's price type constant to Java as a static field.
         */
        @JvmField
        val PriceType: Int = BaseKlineDataSource.PRICE_TYPE
    }
}
