/*
 * Requests CFD kline data over HTTP and emits it as a flow of QuoteResult. requestKlineData builds
 * a JSON body from the params and reports the request start. It then calls the service inside
 * safeCall, drops candles at or after the requested end time, and emits Success, NoData or
 * Failure. Each outcome is reported with the same symbol, timeframe, limit, offset, code and start
 * time.
 */
package unnamed

import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.flow.Flow

class KlineRequestDataSourceImpl
constructor() : BaseKlineDataSource({ symbol, timeframe -> combineKeys(symbol, timeframe) }) {
    override fun requestKlineData(requestParams: KlineRequestParams): Flow<QuoteResult> = ItemCollectors.create {
        Logger4.i("KlineRequestDataSourceImpl", "CFD requestKlineData-symbol:${requestParams.symbol()}")
        // Params that are not CFD end the flow without emitting or reporting anything.
        val cfdParams = (requestParams as? KlineRequestParams.CfdParams) ?: return@create
        val requestType = cfdParams.requestType()
        val symbol = cfdParams.symbol()
        val periodCode = PeriodConverter.toPeriod(cfdParams.timeframe())
        val endTimeStr = cfdParams.endTime()
        val endTime = endTimeStr.parseLongOrDefault(-1)
        // The end time is used only for requestType 2 with a parseable value. Otherwise the
        // current epoch seconds are shifted by serverOffsetHours, so an offset of 2 adds 7200.
        val serverTime = if (endTime == -1L || requestType != 2) {
            System.currentTimeMillis() / 1000L + 60 * 60 * FeatureFlags7.serverOffsetHours
        } else {
            endTime
        }
        val postBody = HashMap<String, String>().apply {
            put("symbol", symbol)
            put("period", periodCode.toString())
            // Only requestType 2 sends a "to" bound, while every request asks for a size of 1000.
            if (requestType == 2) {
                put("to", serverTime.toString())
            }
            put("size", "1000")
        }
        // Tick timeframes are reported as "1m".
        val finalTimeframe = cfdParams.timeframe().takeIf { it != "Tick" } ?: "1m"
        val startTime = System.currentTimeMillis()
        val limit = DateUtils.workdayMinutesDiff(periodCode, serverTime).toString()
        val offset = serverTime.toString()
        val code = ThemeUtils.newEventId()
        reportRequestStart(symbol, finalTimeframe, limit, offset, code, startTime)
        safeCall {
            val reqBody = GsonUtil.instance.toJson(postBody).toRequestBody("application/json".toMediaType())
            ApiClient5.service().queryKline(reqBody, code)
        }.onSuccess { response ->
            val body = response.data()
            val kLines = body?.getKlines()
            Logger4.i("KlineRequestDataSourceImpl", "kLines:${kLines?.size}, last time:${kLines?.lastOrNull()?.getTimestamp()}, last open:${kLines?.lastOrNull()?.getOpen()}, last close:${kLines?.lastOrNull()?.getClose()}")
            if (body != null && !kLines.isNullOrEmpty()) {
                val removeLastDatas = kLines.toMutableList()
                // 移除时间不早于请求结束时间的数据
                val lastTime = endTimeStr.parseLongOrDefault(-1)
                // Walking indices in reverse lets removeAt run without shifting indices still to
                // be checked. Candles whose timestamp can't be parsed become -1 and are kept when
                // the end time is non-negative.
                if (lastTime != -1L) {
                    removeLastDatas.apply {
                        for (i in indices.reversed()) {
                            val curTime = removeLastDatas.getOrNull(i)?.getTimestamp().parseLongOrDefault(-1)
                            if (curTime >= lastTime) {
                                removeLastDatas.removeAt(i)
                            }
                        }
                    }
                }
                reportRequestSuccess(symbol, finalTimeframe, limit, offset, code, startTime, removeLastDatas)
                emit(QuoteResult.Success(requestType, symbol, removeLastDatas))
            } else {
                // A null body or empty candle list reports the response code as the error and
                // emits NoData.
                reportError(symbol, finalTimeframe, limit, offset, code, startTime, response.code())
                emit(QuoteResult.NoData(requestType, symbol))
            }
        }.onFailure {
            // A failed call is reported and emitted with code "-1".
            reportError(symbol, finalTimeframe, limit, offset, code, startTime, "-1")
            emit(QuoteResult.Failure(requestType, symbol, "-1"))
        }
    }

    companion object {
        @JvmStatic
        fun combineKeys(symbol: String, timeframe: String): String {
            return DateFormatter.joinKey(symbol, timeframe)
        }
    }
}
