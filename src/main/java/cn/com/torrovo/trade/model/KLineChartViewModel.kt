/*
 * Loads candlestick history for a symbol over the network, merges it into the shared KChartCache
 * list, and turns that cache into chart lines, indicator captions and order lines for a chart
 * view. A load starts at switchChartPeriod or symbolsChart, which set period, toTime and the log
 * fields, then go to stChartHistory or chartHistory depending on the account type. Both hand the
 * response to setKChartData, which replaces, prepends or merges candles and then posts events and
 * LiveData. The getters and get* builders read KChartCache and ChartSettings afterwards, so they
 * show whatever the last merge left there. Separate calls fetch trade emotion and price change
 * data and update take-profit and stop-loss on the selected order.
 */
package cn.com.torrovo.trade.model

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.view.kchart.views.ChartViewImp
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import com.quavalor.vau.business.trade.KChartBean
import cn.com.torrovo.data.trade.SymbolsChartData
import cn.com.torrovo.trade.bean.kchart.ChartPriceChange
import com.quavalor.vau.common.util.GsonUtil

import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiClient
import unnamed.ApiClient2
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.BrokenLine
import unnamed.CandleLine
import unnamed.ChartSettings
import unnamed.DateUtils
import unnamed.HistogramLine
import unnamed.IndicatorLine
import unnamed.KChartCache
import unnamed.MacdLine
import unnamed.NumberUtils2
import cn.com.torrovo.common.base.rx.RxManager
import unnamed.RxSubscriber
import unnamed.SessionState
import unnamed.StringUtils2
import unnamed.TimeUtils
import unnamed.TimeZoneUtils
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeEmotionState
import unnamed.TradeLogger
import unnamed.UserManager
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet

/**
 * State here is shared across calls. isRequestEnd goes false when symbolsChart starts a request
 * and back to true only inside setKChartData. isDataEnd records that load-more found nothing
 * older. isAutoRefresh chooses a merge into the cache instead of a replacement.
 */
class KLineChartViewModel : BaseViewModel() {
    /**
     * Collects the Disposable from each history request's onHandleSubscribe in chartHistory and
     * stChartHistory.
     */
    private val rxManager = RxManager()
    /**
     * The current symbol's quote. Its non-zero bid and ask values overwrite the newest candle in
     * the data-list builders. Its symbol filters open orders in initOrderData.
     */
    var data: ShareProductData? = null
    var shareOrderData: ShareOrderData? = null
    /**
     * True only when the chosen interval is Tick (period 0). The request itself still goes out
     * with period 1.
     */
    var isTimeShare = false

    /**
     * When true, chartHistory asks from the last checked candle and setKChartData merges into the
     * cache instead of replacing it. symbolsChartPeriod and both response branches of
     * setKChartData set it back to false.
     */
    var isAutoRefresh = false
    /**
     * Wall-clock start of the current request. It is passed to every TradeLogger call so that the
     * start, success and error entries of one request share it.
     */
    private var startTimeMillisWs = 0L
    /**
     * Interval label used only in log lines. symbolsChart derives it from period, and it is empty
     * for any period it does not map.
     */
    private var finalLogType: String? = null
    /**
     * Set when a load-more returns no candle older than the cache. symbolsChart clears it whenever
     * it starts a request that is not a load-more.
     */
    var isDataEnd = false
    var isRequestEnd = true
    /**
     * Lower bound of the request window as a seconds string. Only chartHistory assigns it, so ST
     * requests log whatever value was left before.
     */
    private var fromTime: String? = null
    /**
     * Upper bound of the request window in seconds. It is either the earliest cached candle's
     * timestamp (load-more) or now shifted by the server offset.
     */
    private var toTime = 0L
    /**
     * Minutes per candle, sent as "period". switchChartPeriod fills it through symbolsChartPeriod,
     * and Tick is stored as 1.
     */
    var period = 0

    /*==============UI==============*/
    val tokenErrorLiveData: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * Posts true when a first load fails or returns no candles, and false as soon as a successful
     * response carries candles. Load-more errors never post true.
     */
    var noDataLiveData = MutableLiveData<Boolean>()
    var tradeEmotionUiState = MutableLiveData<TradeEmotionState>()
    /**
     * Receives price change results only for calls with isMore set. Other calls write the plain
     * priceChangeData field instead.
     */
    var priceChangeDataMore = MutableLiveData<ChartPriceChange?>()

    /*==============Data==============*/
    var priceChangeData: ChartPriceChange? = null
    var timeShareList = arrayListOf<KChartBean.DataBean.TimeChartBean>()
    val candleDataList = arrayListOf<CandleLine.Data>()
    var shareOrderList = arrayListOf<ShareOrderData>()
    /**
     * Each entry matches a branch of mainChartText and mainChartTitle. A name without a branch
     * produces an empty caption.
     */
    var mainChartNames = mutableListOf("MA", "BOLL", "MIKE", "BBI")
    /**
     * "VOL" has no branch in subChartText or subChartTitle, so choosing it leaves both captions
     * empty.
     */
    var subChartNames = mutableListOf("VOL", "MACD", "KDJ", "RSI", "CCI", "KD")
    /**
     * Together with moreIntervalList this covers the same ten labels that switchChartPeriod,
     * positionToInterval and intervalToPosition handle.
     */
    var intervalList = mutableListOf("Tick", "1m", "15m", "1h", "1D", "1W")
    var moreIntervalList = mutableListOf("5m", "30m", "4h", "1M")
    /**
     * Drives switchChartPeriod. setKChartData also compares a load-more's interval against it and
     * drops results for an interval that is no longer selected.
     */
    var selectedInterval = ""

    /**
     * Selects the main-chart caption branch. It is compared by exact string, so it must equal an
     * entry of mainChartNames.
     */
    var chartTypeName = ""
    var chartSubTypeName = ""
    var chartTypeAllList: MutableList<Pair<Int?, String?>> = ArrayList()
    /**
     * Builds and sends the history request for accounts that are not ST. The field map is
     * serialised to JSON and then embedded as a string under "data" in an outer object, so the
     * server receives it double-encoded. The result is passed to setKChartData with isSTAccount
     * false.
     */
    private fun chartHistory(
        symbol: String,
        interval: String,
        jsonMap: HashMap<String, String>,
        isLoadMore: Boolean,
        reSubscribe: Boolean = false
    ) {
        // MT5 accounts page by count: 300 candles ending at toTime, and "to" is sent only for
        // load-more. A first load sends no "to" or "from", so the window is left to the server.
        if (UserManager.isMt5Account()) {
            if (isLoadMore) {
                jsonMap["to"] = toTime.toString() + ""
            }
            jsonMap["size"] = "300"
        } else {
            // 历史K线图
            jsonMap["to"] = toTime.toString() + ""
            // During auto refresh, "from" becomes the timestamp of the last checked candle, so the
            // response starts at the candle that may still be changing. If lastestChecked is null,
            // no "from" is sent and fromTime keeps its earlier value.
            if (isAutoRefresh) {
                if (lastestChecked != null) {
                    fromTime = StringUtils2.ifNullString(lastestChecked?.timestamp)
                    jsonMap["from"] = StringUtils2.ifNullString(lastestChecked?.timestamp)
                }
            } else {
                // Outside auto refresh, the window start comes from TimeUtils.calcFrom using
                // period and toTime. It is kept in fromTime so the log lines can print it.
                fromTime = TimeUtils.calcFrom(period, toTime).toString() + ""
                jsonMap["from"] = fromTime!!
            }
        }

        // A server id is sent only for a logged-in account that is not a demo account. Demo and
        // logged-out users send an empty server.
        if (!TextUtils.isEmpty(UserManager.account()) && !UserManager.isDemoAccount()) {
            jsonMap["server"] = UserManager.serverId()
        } else {
            jsonMap["server"] = ""
        }
        jsonMap["type"] = "1"
        if (UserManager.isLogin()) {
            jsonMap["login"] = UserManager.account()
        }
        // Timestamps are in seconds, so appending "000" turns them into millisecond strings for
        // DateUtils.format. For example, toTime 5000 becomes "5000000".
        TradeLogger.logStart(
            "symbol:" + symbol + "  type:" + finalLogType + "  from:" + DateUtils.format(
                fromTime + "000",
                "yyyy-MM-dd HH:mm:ss"
            ) + "  to:" + DateUtils.format(
                toTime.toString() + "000",
                "yyyy-MM-dd HH:mm:ss"
            ), "k-line", startTimeMillisWs
        )
        // Example of the wrapping: {"symbol":"X","period":"1"} becomes
        // {"data":"{\"symbol\":\"X\",\"period\":\"1\"}"}.
        val outerJsonMap = HashMap<String, String>()
        val gson = GsonUtil.gson()
        val dataJson = gson.toJson(jsonMap)
        outerJsonMap["data"] = dataJson
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            gson.toJson(outerJsonMap).toString(),
        )
        // Registers the disposable with rxManager before results arrive. Success always goes
        // through setKChartData, which hides loading and marks the request ended.
        RxSubscriber.subscribe(
            ApiClient.kLineService().symbolsChart(body),
            object : ApiObserver<SymbolsChartData>() {
                override fun onHandleSubscribe(bh: Disposable) {
                    rxManager.add(bh)
                }

                override fun onSuccess(data: SymbolsChartData) {
                    setKChartData(symbol, data, interval, false, isLoadMore, reSubscribe)
                }

                // Network failure path. The reSubscribe argument carries isSwitchingSymbol, so a
                // symbol switch still gets its completion event on failure. No-data is flagged
                // only for first loads, because a failed load-more keeps the candles already
                // shown. isRequestEnd is not touched here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoading()
                    if (reSubscribe) {
                        sendEvent("send_event_tag_switch_symbol_complete")
                    }
                    if (!isLoadMore) {
                        noDataLiveData.postValue(true)
                    }
                    TradeLogger.logError(
                        "symbol:" + symbol + "  type:" + finalLogType + "  from:" + DateUtils.format(
                            fromTime + "000",
                            "yyyy-MM-dd HH:mm:ss"
                        ) + "  to:" + DateUtils.format(
                            toTime.toString() + "000",
                            "yyyy-MM-dd HH:mm:ss"
                        ),
                        "-1",
                        "k-line",
                        startTimeMillisWs
                    )
                }
            })
    }

    /**
     * 找到指定的订单号的下标
     */
    private fun findIndexForOrderNo(): Int {
        // Linear search by order number. It returns 0 when nothing matches, so setOrderLine falls
        // back to the first order without changing KChartCache.orderNo.
        for (i in shareOrderList.indices) {
            if (shareOrderList[i].order == KChartCache.orderNo) {
                return i
            }
        }

        return 0
    }

    /**
     * Walks the cache from the start and returns the candle just before the first unchecked one
     * found at index 2 or later. For example, flags [T,T,T,F] return index 2, and [T,F,T,F] skip
     * index 1 and also return index 2. It returns null when the cache is empty or no such
     * unchecked candle exists.
     */
    private val lastestChecked: KChartBean.DataBean.ChartsBean?
        get() {
            if (!KChartCache.chartsList.isEmpty()) {
                for (i in 0 until KChartCache.chartsList.size) {
                    if (KChartCache.chartsList.getOrNull(i)?.checked == false && i > 1) {
                        return KChartCache.chartsList.getOrNull(i - 1)
                    }
                }
            }
            return null
        }

    /**
     * Applies a history response to KChartCache. The no-data test picks data or obj according to
     * UserManager.isStAccount(), while the candle list is read according to the isSTAccount
     * argument. chartHistory passes false and stChartHistory passes true.
     */
    private fun setKChartData(
        symbol: String,
        baseData: SymbolsChartData,
        interval: String,
        isSTAccount: Boolean, isLoadMore: Boolean, isSwitchingSymbol: Boolean = false
    ) {
        val isNoData: Boolean
        if (UserManager.isStAccount()) {
            isNoData = baseData.data == null
        } else {
            isNoData = baseData.obj == null
        }
        // Set before any branch, so every early return below still leaves the request marked as
        // finished.
        isRequestEnd = true
        hideLoading()
        // Candles are processed only for code "200" with a non-null payload. Anything else goes to
        // the else branch, which logs the response code.
        if ("200" == baseData.code && !isNoData) {
            val list: MutableList<KChartBean.DataBean.ChartsBean> =
                arrayListOf()
            if (isSTAccount) {
                baseData.data?.data?.list?.let {
                    list.addAll(
                        it
                    )
                }
                if (list.isNotEmpty()) {
                    // Price precision is updated only when candles arrived, and it falls back to 2
                    // when the response carries none.
                    ChartSettings.setDigits(
                        StringUtils2.ifNullInt(
                            baseData.data?.data?.digits,
                            2
                        )
                    )
                }
            } else {
                baseData.obj?.data?.list?.let {
                    list.addAll(
                        it
                    )
                }
                if (list.isNotEmpty()) {
                    ChartSettings.setDigits(
                        (StringUtils2.ifNullInt(
                            baseData.obj?.data?.digits,
                            2
                        ))
                    )
                }
            }

            TradeLogger.logSuccess(
                "symbol:" + symbol + "  type:" + finalLogType + "  from:" + DateUtils.format(
                    fromTime + "000",
                    "yyyy-MM-dd HH:mm:ss"
                ) + "  to:" + DateUtils.format(
                    toTime.toString() + "000",
                    "yyyy-MM-dd HH:mm:ss"
                ) + "  count:" + list.size, "k-line", startTimeMillisWs
            )
            // An empty load-more only records the end of history. It returns before isAutoRefresh
            // is reset and before any refresh event is sent.
            if (isLoadMore) {
                // 加载更多
                if (list.isEmpty()) {
                    isDataEnd = true
                    return
                }
            } else {
                // 不是加载更多
                if (list.isEmpty()) {
                    hideLoading()
                    noDataLiveData.postValue(true)
                    if (isSwitchingSymbol) {
                        sendEvent("send_event_tag_switch_symbol_complete")
                    }
                    return
                }
            }

            // Reached only with a non-empty list, so the empty-state view is turned off.
            noDataLiveData.postValue(false)
            if (!isLoadMore) {
                // First loads and refreshes restart the delay timer. A load-more stops here if the
                // user switched interval while it was in flight, so candles of the wrong interval
                // are never prepended.
                sendEvent("send_event_tag_kline_delay_timer")
            } else {
                if (interval != selectedInterval) {
                    return
                }
            }
            // Outside auto refresh, every incoming candle except the newest is marked checked.
            // Only the last one stays unchecked, and the auto-refresh merge below may overwrite it
            // in place later.
            if (!isAutoRefresh) {
                // Not Auto Refresh
                for (i in 0 until list.size) {
                    // Mark every candle except the last one as checked.
                    if (i != list.size - 1) {
                        list[i].checked = true
                    }
                }
                if (isLoadMore) {
                    // Load more.

                    // Drop any candle that is not older than the
                    // earliest candle in the existing list.
                    for (i in list.size - 1 downTo 0) {
                        val current = list.getOrNull(i)
                        val compare = StringUtils2.ifNullLong(current?.timestamp?.let { NumberUtils2.toLongOrDefault(it) })
                        val existing = KChartCache.chartsList.getOrNull(0)
                        val earliest = StringUtils2.ifNullLong(existing?.timestamp?.let { NumberUtils2.toLongOrDefault(it) })
                        if (compare >= earliest) {
                            list.removeAt(i)
                        }
                    }

                    // If every returned candle overlapped the cache, there is nothing older left
                    // to load.
                    if (list.isEmpty()) {
                        isDataEnd = true
                    }
                    // Inserted at index 0, so the cache stays oldest-first as long as the response
                    // is in ascending order.
                    KChartCache.chartsList.addAll(0, list)
                } else {
                    // The first load.
                    KChartCache.chartsList.clear()
                    KChartCache.chartsList.addAll(list)
                }
                if (isSwitchingSymbol) {
                    sendEvent("send_event_tag_switch_symbol_complete")
                }
            } else {
                // The merge runs only when both the response and the cache have candles. Otherwise
                // the cache is left as it was, but the refresh event below still fires.
                if (list.isNotEmpty() && !KChartCache.chartsList.isEmpty()) {
                    // Auto Refresh.
                    val latest = KChartCache.chartsList.getOrNull(
                        KChartCache.chartsList.size - 1
                    )
                    for (i in 0 until list.size) {
                        val current = list.getOrNull(i)
                        // Add any candle data that are newer than the latest candle data.
                        if (StringUtils2.ifNullString(current?.timestamp)
                                .compareTo(StringUtils2.ifNullString(latest?.timestamp)) > 0
                        ) {
                            current?.let { KChartCache.chartsList.add(it) }
                        }
                    }
                    // Second pass. Each incoming candle replaces a cached unchecked candle with
                    // the same timestamp, scanning from the second-to-last entry downward.
                    // Example: the cache ends with 600 unchecked and the response is [600, 660].
                    // The first pass appends 660, then this pass puts the new 600 in place and
                    // marks it checked, while 660 stays unchecked as the newest candle.
                    for (i in 0 until list.size) {
                        // Replace unchecked cached candles with the updated candle of the same time.
                        val next = list.getOrNull(i)
                        for (j in KChartCache.chartsList.size - 2 downTo 0) {
                            val checked = KChartCache.chartsList.getOrNull(j)
                            if (StringUtils2.ifNullString(next?.timestamp)
                                    .compareTo(StringUtils2.ifNullString(checked?.timestamp)) == 0
                                && checked?.checked == false
                            ) {
                                next?.checked = true
                                KChartCache.chartsList[j] = next!!
                            }
                        }
                    }
                }
            }
            // Auto refresh is a one-shot flag. The refresh event then redraws the chart from the
            // updated cache.
            isAutoRefresh = false
            sendEvent("send_event_tag_kline_refresh_chart")
        } else {
            // Response code other than "200" or missing payload. The switch completion event and
            // the no-data flag are handled the same way as a network error.
            if (isSwitchingSymbol) {
                sendEvent("send_event_tag_switch_symbol_complete")
            }
            isAutoRefresh = false
            if (!isLoadMore) {
                noDataLiveData.postValue(true)
            }
            TradeLogger.logError(
                "symbol:" + symbol + "  type:" + finalLogType + "  from:" + DateUtils.format(
                    fromTime + "000",
                    "yyyy-MM-dd HH:mm:ss"
                ) + "  to:" + DateUtils.format(
                    toTime.toString() + "000",
                    "yyyy-MM-dd HH:mm:ss"
                ), baseData.code + "", "k-line", startTimeMillisWs
            )
        }
    }

    /**
     * History request for ST accounts. The JSON body holds the fields directly, with no "data"
     * wrapper, and "server", "login" and "type" are not added here. It always asks for 300 candles
     * and sends "to" only for load-more. fromTime is not updated, so it keeps its previous value.
     */
    private fun stChartHistory(
        symbol: String,
        interval: String,
        jsonMap: HashMap<String, String>,
        isLoadMore: Boolean,
        reSubscribe: Boolean = false
    ) {
        if (isLoadMore) {
            jsonMap["to"] = toTime.toString() + ""
        }
        jsonMap["size"] = "300"
        TradeLogger.logStart(
            "symbol:" + symbol + "  type:" + finalLogType + "  from:" + DateUtils.format(
                fromTime + "000",
                "yyyy-MM-dd HH:mm:ss"
            ) + "  to:" + DateUtils.format(
                toTime.toString() + "000",
                "yyyy-MM-dd HH:mm:ss"
            ), "k-line", startTimeMillisWs
        )
        val gson = GsonUtil.gson()
        val market = gson.toJson(jsonMap).toString()
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            market,
        )
        // Success goes to setKChartData with isSTAccount true, so candles and digits are read from
        // baseData.data.
        RxSubscriber.subscribe(
            ApiClient.stKLineService().stSymbolsChart(body),
            object : ApiObserver<SymbolsChartData>() {
                override fun onHandleSubscribe(bh: Disposable) {
                    rxManager.add(bh)
                }

                override fun onSuccess(data: SymbolsChartData) {
                    setKChartData(symbol, data, interval, true, isLoadMore, reSubscribe)
                }

                // Same failure handling as chartHistory, except that the switch completion event
                // is sent before loading is hidden.
                override fun onError(e: Throwable) {
                    super.onError(e)

                    if (reSubscribe) {
                        sendEvent("send_event_tag_switch_symbol_complete")
                    }
                    hideLoading()
                    if (!isLoadMore) {
                        noDataLiveData.postValue(true)
                    }
                    TradeLogger.logError(
                        "symbol:" + symbol + "  type:" + finalLogType + "  from:" + DateUtils.format(
                            fromTime + "000",
                            "yyyy-MM-dd HH:mm:ss"
                        ) + "  to:" + DateUtils.format(
                            toTime.toString() + "000",
                            "yyyy-MM-dd HH:mm:ss"
                        ),
                        "-1",
                        "k-line",
                        startTimeMillisWs
                    )
                }
            })
    }

    /**
     * Updates take-profit and stop-loss for an ST position, identified by portfolio id and the
     * order's stOrder. A null order sends nothing. Only code "200" posts change_of_open_order, but
     * the server message is shown as a toast in both cases.
     */
    private fun stTradePositionUpdate(tpPrice: String, slPrice: String, bean: ShareOrderData?) {
        if (bean == null) return

        val dataJson = JsonObject().apply {
            addProperty("portfolioId", UserManager.portfolioId())
            addProperty("positionId", bean.stOrder)
            addProperty("takeProfit", tpPrice)
            addProperty("stopLoss", slPrice)
        }
        val body = dataJson.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        requestNet({
            ApiClient2.getTradeApi().stTradePositionUpdate(body)
        }, {
            if ("200" == it.code) {
                EventBus.getDefault().post("change_of_open_order")
                ToastUtil.show(it.msg)
            } else {
                ToastUtil.show(it.msg)
            }
        }, isShowDialog = true)
    }

    /**
     * 根据选择的时间刷新图表数据
     *
     * @param symbol
     */
    fun switchChartPeriod(
        symbol: String,
        isShowLoading: Boolean,
        isSwitchingSymbol: Boolean = false
    ) {
        // Maps the interval label to candle length in minutes: 1h is 60, 4h is 240, 1D is 1440, 1W
        // is 10080 (7 × 1440), and 1M is 43200 (30 × 1440). Tick maps to 0. A label outside this
        // set starts no request at all.
        when (selectedInterval) {
            "Tick" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 0)
            }

            "1m" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 1)
            }

            "5m" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 5)
            }

            "15m" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 15)
            }

            "30m" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 30)
            }

            "1h" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 60)
            }

            "4h" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 240)
            }

            "1D" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 1440)
            }

            "1W" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 10080)
            }

            "1M" -> {
                symbolsChartPeriod(symbol, isShowLoading, isSwitchingSymbol, 43200)
            }

            else -> {}
        }
    }

    private fun symbolsChartPeriod(
        symbol: String,
        isShowLoading: Boolean,
        isSwitchingSymbol: Boolean = false,
        period: Int
    ) {
        // Tick sets time-share mode and is requested as 1-minute candles. Auto refresh is cleared,
        // so the request that follows replaces the cache instead of merging into it.
        isTimeShare = period == 0
        this.period = if (period == 0) 1 else period
        isAutoRefresh = false
        symbolsChart(symbol, isShowLoading, isSwitchingSymbol, selectedInterval, false)
    }

    /**
     * @param symbol             产品名称
     * @param isShowLoading      是否显示加载提示框
     * @param isSwitchingSymbol  是否正在切换产品
     * @param interval           时间间隔“Tick”, “1m”, “5m”, “15m”, “30m”, “1h”, “4h”, “1D”, “1W”, “1M”。
     * @param isLoadMore         是否是加载更多
     */
    fun symbolsChart(
        symbol: String,
        isShowLoading: Boolean,
        isSwitchingSymbol: Boolean = false,
        interval: String,
        isLoadMore: Boolean
    ) {
        if (isShowLoading) {
            showLoading()
        }
        // Stays false until setKChartData runs. The failure callbacks of the two history requests
        // do not reset it.
        isRequestEnd = false
        val isST = UserManager.isStAccount()
        val jsonMap = HashMap<String, String>()
        jsonMap["symbol"] = symbol

        // Reads the period field, so a new interval must go through symbolsChartPeriod first, or
        // the previous period is sent.
        jsonMap["period"] = period.toString() + ""
        val uiList = KChartCache.chartsList
        // For load-more, the oldest cached candle's timestamp becomes the upper bound, so the
        // server returns older data. Example: the cache starts at 5000, so "to" is 5000 and
        // setKChartData later removes any candle at 5000 or later.
        if (uiList != null && isLoadMore) {
            // 因为是之前的数据，时间小
            toTime = StringUtils2.ifNullLong(uiList.getOrNull(0)?.timestamp?.toLong())
        } else {
            // 是最新的数据，
            isDataEnd = false
            // Current time in seconds, shifted by the server offset in hours. For example, an
            // offset of 2 adds 7200 seconds.
            toTime =
                System.currentTimeMillis() / 1000 + SessionState.serverTimeOffset * 60 * 60L
        }
        // A local copy that shadows the field. It is copied into the field just before the
        // request. Tick requests have period 1, so they are logged as "1m".
        var finalLogType = ""
        when (period) {
            1 -> {
                finalLogType = "1m"
            }

            5 -> {
                finalLogType = "5m"
            }

            15 -> {
                finalLogType = "15m"
            }

            30 -> {
                finalLogType = "30m"
            }

            60 -> {
                finalLogType = "1h"
            }

            240 -> {
                finalLogType = "4h"
            }

            1440 -> {
                finalLogType = "1D"
            }

            10080 -> {
                finalLogType = "1W"
            }

            43200 -> {
                finalLogType = "1M"
            }

            else -> {
                finalLogType = ""
            }
        }
        // Taken after the window is computed, so the logged duration covers only the network call
        // and its handling.
        startTimeMillisWs = System.currentTimeMillis()
        this.finalLogType = finalLogType
        // ST accounts use stChartHistory. Every other account, MT5 included, goes through
        // chartHistory.
        if (isST) stChartHistory(symbol, interval, jsonMap, isLoadMore, isSwitchingSymbol) else chartHistory(
            symbol,
            interval,
            jsonMap,
            isLoadMore,
            isSwitchingSymbol
        )
    }

    /**
     * Sends the symbol wrapped as a JSON string under "data", then posts either a Success state
     * with the payload or an Error state with the server message.
     */
    fun tradeOrderTradeEmotion(symbol: String) {
        val map = HashMap<String, String>()
        val gson = GsonUtil.gson()
        map["data"] = gson.toJson(mapOf("symbol" to symbol))
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            gson.toJson(map).toString()
        )
        requestNet({
            ApiClient2.getJsonApi().tradeEmotion(body)
        }, {
            if (it.isSuccess()) {
                tradeEmotionUiState.postValue(TradeEmotionState.Success(it.data))
            } else {
                tradeEmotionUiState.postValue(TradeEmotionState.Error(it.message()))
            }
        })
    }

    /**
     * Uses the same server rule as chartHistory: a server id only for a non-empty account that is
     * not a demo account. isMore decides whether the result is posted to priceChangeDataMore or
     * stored quietly in priceChangeData.
     */
    fun tradeOrderTradePriceChange(symbol: String, isMore: Boolean = false) {
        val map = HashMap<String, String>()
        val gson = GsonUtil.gson()
        map["data"] = gson.toJson(
            mapOf(
                "symbol" to symbol,
                "server" to if (UserManager.account()
                        .isNotEmpty() && !UserManager.isDemoAccount()
                ) UserManager.serverId() else "",
                "login" to UserManager.account()
            )
        )
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            gson.toJson(map).toString()
        )
        requestNet({
            ApiClient2.getJsonApi().tradePriceChange(body)
        }, {
            if (it.isSuccess()) {
                if (isMore) {
                    priceChangeDataMore.postValue(it.data)
                } else {
                    priceChangeData = it.data
                }
            } else {
                if (isMore) {
                    priceChangeDataMore.postValue(null)
                } else {
                    priceChangeData = null
                }
            }
        }, {
            if (isMore) {
                priceChangeDataMore.postValue(null)
            } else {
                priceChangeData = null
            }
        })
    }

    /**
     * Returns null without a context. The offset is the point count minus the visible count, so
     * the view opens on the newest points. Example: 300 points with 60 visible gives offset 240.
     */
    fun getBrokenLine(context: Context?, list: List<String>, lineColor: Int): BrokenLine? {
        if (context == null) {
            return null
        }
        val brokenLine = BrokenLine(context)
        brokenLine.setData(list)
        brokenLine.setFontSize(ChartSettings.fontSize)
        brokenLine.setColor(ChartSettings.axisColor())
        brokenLine.setBgColor(ChartSettings.gridColor())
        brokenLine.setFill(false)
        brokenLine.setLineColor(lineColor)
        brokenLine.setOffset(list.size - brokenLine.visibleCount())
        return brokenLine
    }

    /**
     * Buy price marker: buy colours, with its label centred above the line.
     */
    fun getBuyLine(context: Context?): IndicatorLine? {
        if (context == null) {
            return null
        }
        val il = IndicatorLine(context)
        il.setLineColor(ChartSettings.buyColor())
        il.setTextColor(ChartSettings.buyTextColor())
        il.setTextBgColor(ChartSettings.buyBgColor())
        il.setPaddingX(ChartSettings.paddingX())
        il.setTextAlign(Paint.Align.CENTER)
        il.setPosition(IndicatorLine.Position.ABOVE)
        il.setFontSize(ChartSettings.fontSize)
        return il
    }

    /**
     * Configures colours and wick display only. Candle data is supplied separately, for example
     * from getCandleDataList2.
     */
    fun getCandleLine(context: Context?): CandleLine? {
        if (context == null) {
            return null
        }
        val candleLine = CandleLine(context)
        candleLine.setFontSize(ChartSettings.fontSize)
        candleLine.setColor(ChartSettings.axisColor())
        candleLine.setBgColor(ChartSettings.gridColor())
        candleLine.setUpColor(ChartSettings.candleUpColor())
        candleLine.setDownColor(ChartSettings.candleDownColor())
        candleLine.setWickVisible(true)
        return candleLine
    }

    /**
     * The bars come from the candle list, but the scroll offset is computed from the size of
     * KChartCache.macdHist, not from the number of candles.
     */
    fun getHistogram(context: Context?): HistogramLine? {
        if (context == null) {
            return null
        }
        val histogram = HistogramLine(context)
        histogram.setData(getHistogramDataList())
        histogram.setFontSize(ChartSettings.fontSize)
        histogram.setColor(ChartSettings.axisColor())
        histogram.setBgColor(ChartSettings.gridColor())
        histogram.setOffset(KChartCache.macdHist.size - histogram.visibleCount())
        histogram.setUpColor(ChartSettings.histogramUpColor())
        histogram.setDownColor(ChartSettings.histogramDownColor())
        histogram.setFill(true)
        return histogram
    }

    /**
     * Builds one bar per cached candle from open, close and volume. Only the newest bar's close is
     * replaced by the live originalBid, and only when that bid is non-zero.
     */
    fun getHistogramDataList(): List<HistogramLine.Data> {
        val histogramDataList: MutableList<HistogramLine.Data> = ArrayList()
        for (i in 0 until KChartCache.chartsList.size) {
            val item = KChartCache.chartsList[i]
            val newItem = HistogramLine.Data(
                StringUtils2.ifNullDouble(item.open),
                StringUtils2.ifNullDouble(item.close),
                StringUtils2.ifNullFloat(item.volume.toFloat())
            )
            if (i == KChartCache.chartsList.size - 1) {
                // 最后一根使用实时价格
                if (data != null && data?.originalBid != 0f) {
                    newItem.setClose(StringUtils2.ifNullFloat(data?.originalBid))
                }
            }
            histogramDataList.add(newItem)
        }
        return histogramDataList
    }

    /**
     * Same setup as the buy line, but with indicator colours and the label placed below the line.
     */
    fun getIndicatorLine(context: Context?): IndicatorLine? {
        if (context == null) {
            return null
        }
        val il = IndicatorLine(context)
        il.setLineColor(ChartSettings.indicatorLineColor())
        il.setTextColor(ChartSettings.indicatorTextColor())
        il.setTextBgColor(ChartSettings.indicatorTextBgColor())
        il.setPaddingX(ChartSettings.paddingX())
        il.setTextAlign(Paint.Align.CENTER)
        il.setPosition(IndicatorLine.Position.BELOW)
        il.setFontSize(ChartSettings.fontSize)
        return il
    }

    /**
     * The line and its text are transparent and the line is hidden, so only the label background
     * in the MACD zero colour is drawn.
     */
    fun getMACD0IndicatorLine(context: Context?): IndicatorLine? {
        if (context == null) {
            return null
        }
        val il = IndicatorLine(context)
        il.setLineColor(ContextCompat.getColor(context, R.color.transparent))
        il.setTextColor(ContextCompat.getColor(context, R.color.transparent))
        il.setTextBgColor(ChartSettings.macdZeroLabelColor())
        il.setTextSize(9f)
        il.setShowLine(false)
        il.setShowLabel(true)
        il.setFontSize(ChartSettings.fontSize)
        return il
    }

    /**
     * Converts each MACD histogram value to a MacdLine point, keeping the order of
     * KChartCache.macdHist.
     */
    fun getMacdDataList(): List<MacdLine.Data> {
        val macdDataList: MutableList<MacdLine.Data> = ArrayList()
        for (i in 0 until KChartCache.macdHist.size) {
            macdDataList.add(MacdLine.Data(KChartCache.macdHist[i].toFloat()))
        }
        return macdDataList
    }

    /**
     * Data and offset both come from macdHist, so with 300 values and 60 visible the chart opens
     * at offset 240.
     */
    fun getMacdHistogram(context: Context?): MacdLine? {
        if (context == null) {
            return null
        }
        val macdLine = MacdLine(context)
        macdLine.setData(getMacdDataList())
        macdLine.setFontSize(ChartSettings.fontSize)
        macdLine.setColor(ChartSettings.axisColor())
        macdLine.setBgColor(ChartSettings.gridColor())
        macdLine.setOffset(KChartCache.macdHist.size - macdLine.visibleCount())
        macdLine.setUpColor(ChartSettings.histogramUpColor())
        macdLine.setDownColor(ChartSettings.histogramDownColor())
        macdLine.setFill(true)
        return macdLine
    }

    /**
     * HTML caption of indicator values at the selected candle. An index past the end is clamped to
     * the newest candle. An empty cache or a negative index gives an empty string. Each branch
     * requires the index to be inside every series it reads, so a series shorter than the candle
     * list gives an empty caption instead of an index error. Values are formatted with
     * ChartSettings.digits().
     */
    val mainChartText: String
        get() {
            var currentPosition = ChartSettings.getCurrentIndex()
            if (currentPosition >= KChartCache.chartsList.size) {
                currentPosition = KChartCache.chartsList.size - 1
            }

            var title = ""
            if (KChartCache.chartsList.isEmpty() || currentPosition <= -1) {
                return title
            }
            when (chartTypeName) {
                "MA" -> {
                    if (currentPosition < KChartCache.ma5.size && currentPosition < KChartCache.ma10.size && currentPosition < KChartCache.ma20.size && currentPosition < KChartCache.ma30.size) title =
                        ("<font color='#4892F3'>MA5:" + NumberUtils2.formatPrice(
                            KChartCache.ma5[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>MA10:" + NumberUtils2.formatPrice(
                            KChartCache.ma10[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#AA72DB'>MA20:" + NumberUtils2.formatPrice(
                            KChartCache.ma20[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#4DBCCC'>MA30:" + NumberUtils2.formatPrice(
                            KChartCache.ma30[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> ")
                }

                "BOLL" -> {
                    if (currentPosition < KChartCache.boll.size && currentPosition < KChartCache.bollUpper.size && currentPosition < KChartCache.bollLower.size) title =
                        ("<font color='#4892F3'>BOLL:" + NumberUtils2.formatPrice(
                            KChartCache.boll[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>UB:" + NumberUtils2.formatPrice(
                            KChartCache.bollUpper[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#AA72DB'>LB:" + NumberUtils2.formatPrice(
                            KChartCache.bollLower[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }

                "MIKE" -> {
                    if (currentPosition < KChartCache.mikeWr.size && currentPosition < KChartCache.mikeMr.size && currentPosition < KChartCache.mikeSr.size && currentPosition < KChartCache.mikeWs.size && currentPosition < KChartCache.mikeMs.size && currentPosition < KChartCache.mikeSs.size) title =
                        ("<font color='#4892F3'>WR:" + NumberUtils2.formatPrice(
                            KChartCache.mikeWr[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>MR:" + NumberUtils2.formatPrice(
                            KChartCache.mikeMr[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#AA72DB'>SR:" + NumberUtils2.formatPrice(
                            KChartCache.mikeSr[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#4DBCCC'>WS:" + NumberUtils2.formatPrice(
                            KChartCache.mikeWs[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E06CB6'>MS:" + NumberUtils2.formatPrice(
                            KChartCache.mikeMs[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#475C94'>SS:" + NumberUtils2.formatPrice(
                            KChartCache.mikeSs[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }

                "BBI" -> {
                    if (currentPosition < KChartCache.bbi.size) title =
                        ("<font color='#4892F3'>BBI:" + NumberUtils2.formatPrice(
                            KChartCache.bbi[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }
            }
            return title
        }

    /**
     * Parameter label for the main indicator. The index is clamped only when candles exist. Every
     * indicator type is gated on the size of ma5 first, so BOLL, MIKE and BBI also return empty
     * when ma5 is shorter than the index.
     */
    val mainChartTitle: String
        get() {
            var currentPosition = ChartSettings.getCurrentIndex()
            if (KChartCache.chartsList.isNotEmpty() && currentPosition >= KChartCache.chartsList.size) {
                currentPosition = KChartCache.chartsList.size - 1
            }

            var title = ""
            if (currentPosition >= KChartCache.ma5.size) {
                return title
            }
            when (chartTypeName) {
                "MA" -> {
                    if (currentPosition < KChartCache.ma5.size && currentPosition < KChartCache.ma10.size && currentPosition < KChartCache.ma20.size && currentPosition < KChartCache.ma30.size) title =
                        "(5,10,20,30) "
                }

                "BOLL" -> {
                    if (currentPosition < KChartCache.boll.size && currentPosition < KChartCache.bollUpper.size && currentPosition < KChartCache.bollLower.size) title =
                        "(20,2) "
                }

                "MIKE" -> {
                    if (currentPosition < KChartCache.mikeWr.size && currentPosition < KChartCache.mikeMr.size && currentPosition < KChartCache.mikeSr.size && currentPosition < KChartCache.mikeWs.size && currentPosition < KChartCache.mikeMs.size && currentPosition < KChartCache.mikeSs.size) title =
                        "(12) "
                }

                "BBI" -> {
                    if (currentPosition < KChartCache.bbi.size) title =
                        "(3,6,12,24) "
                }
            }
            return title
        }

    /**
     * HTML caption for the sub chart, using the same clamping and bounds rules as mainChartText.
     * The MACD histogram value uses formatNumber, while the other values use formatPrice.
     */
    val subChartText: String
        get() {
            var currentPosition = ChartSettings.getCurrentIndex()
            if (currentPosition >= KChartCache.chartsList.size) {
                currentPosition = KChartCache.chartsList.size - 1
            }

            var title = ""
            if (KChartCache.chartsList.isEmpty() || currentPosition <= -1) {
                return title
            }
            when (chartSubTypeName) {
                "MACD" -> {
                    if (currentPosition < KChartCache.macdDif.size && currentPosition < KChartCache.macdDea.size && currentPosition < KChartCache.macdHist.size) title =
                        ("<font color='#4892F3'>DIF:" + NumberUtils2.formatPrice(
                            KChartCache.macdDif[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>DEA:" + NumberUtils2.formatPrice(
                            KChartCache.macdDea[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#AA72DB'>MACD:" + NumberUtils2.formatNumber(
                            KChartCache.macdHist[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }

                "KDJ" -> {
                    if (currentPosition < KChartCache.kdK.size && currentPosition < KChartCache.kdD.size && currentPosition < KChartCache.kdJ.size) title =
                        ("<font color='#4892F3'>K:" + NumberUtils2.formatPrice(
                            KChartCache.kdK[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>D:" + NumberUtils2.formatPrice(
                            KChartCache.kdD[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#AA72DB'>J:" + NumberUtils2.formatPrice(
                            KChartCache.kdJ[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }

                "RSI" -> {
                    if (currentPosition < KChartCache.rsi6.size && currentPosition < KChartCache.rsi12.size && currentPosition < KChartCache.rsi24.size) title =
                        ("<font color='#4892F3'>RSI6:" + NumberUtils2.formatPrice(
                            KChartCache.rsi6[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>RSI12:" + NumberUtils2.formatPrice(
                            KChartCache.rsi12[currentPosition],
                            ChartSettings.digits(),
                            false
                        ) + "</font> " + "<font color='#AA72DB'>RSI24:" + NumberUtils2.formatPrice(
                            KChartCache.rsi24[currentPosition],
                            ChartSettings.digits(),
                            false
                        ) + "</font>")
                }

                "CCI" -> {
                    if (currentPosition < KChartCache.cci.size) title =
                        ("<font color='#4892F3'>CCI14:" + NumberUtils2.formatPrice(
                            KChartCache.cci[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }

                "KD" -> {
                    if (currentPosition < KChartCache.kdK.size && currentPosition < KChartCache.kdD.size) title =
                        ("<font color='#4892F3'>K:" + NumberUtils2.formatPrice(
                            KChartCache.kdK[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font> " + "<font color='#E2BD7B'>D:" + NumberUtils2.formatPrice(
                            KChartCache.kdD[currentPosition],
                            ChartSettings.digits(),
                            false
                        )
                                + "</font>")
                }
            }
            return title
        }

    /**
     * Parameter label for the sub indicator. It is gated first on the size of macdDif for every
     * type, and it returns empty for an empty candle list or for VOL.
     */
    val subChartTitle: String
        get() {
            var currentPosition = ChartSettings.getCurrentIndex()
            if (currentPosition >= KChartCache.chartsList.size) {
                currentPosition = KChartCache.chartsList.size - 1
            }

            var title = ""
            if (currentPosition >= KChartCache.macdDif.size) {
                return title
            }

            if (KChartCache.chartsList.isNotEmpty()) {
                when (chartSubTypeName) {
                    "MACD" -> {
                        if (currentPosition < KChartCache.macdDif.size && currentPosition < KChartCache.macdDea.size && currentPosition < KChartCache.macdHist.size) title =
                            "(12,26,9) "
                    }

                    "KDJ" -> {
                        if (currentPosition < KChartCache.kdK.size && currentPosition < KChartCache.kdD.size && currentPosition < KChartCache.kdJ.size) title =
                            "(9,3,3) "
                    }

                    "RSI" -> {
                        if (currentPosition < KChartCache.rsi6.size && currentPosition < KChartCache.rsi12.size && currentPosition < KChartCache.rsi24.size) title =
                            "(6,12,24) "
                    }

                    "CCI" -> {
                        if (currentPosition < KChartCache.cci.size) title =
                            "(14) "
                    }

                    "KD" -> {
                        if (currentPosition < KChartCache.kdK.size && currentPosition < KChartCache.kdD.size) title =
                            "(9,3,3) "
                    }
                }
            }
            return title
        }

    /**
     * Time-share line built from KChartCache.timeLabels: filled, dashed, labelled and shown with
     * the symbol's digits. It is offset so the newest labels are visible.
     */
    fun getTimeBrokenLine(context: Context?): BrokenLine? {
        if (context == null) {
            return null
        }
        val brokenLine = BrokenLine(context)
        brokenLine.setData(KChartCache.timeLabels)
        brokenLine.setFontSize(ChartSettings.fontSize)
        brokenLine.setColor(ChartSettings.axisColor())
        brokenLine.setBgColor(ChartSettings.gridColor())
        brokenLine.setFill(true)
        brokenLine.setDigits(ChartSettings.digits())
        brokenLine.setDashed(true)
        brokenLine.setLabel(true)
        brokenLine.setOffset(KChartCache.timeLabels.size - brokenLine.visibleCount())
        return brokenLine
    }

    /**
     * 按当前产品筛选持仓订单并设置订单线
     */
    fun initOrderData(chartView: ChartViewImp) {
        // Keeps only open orders whose symbol equals the current quote's symbol, then refreshes
        // the order lines right away so they match the new list.
        shareOrderList.clear()
        shareOrderList.addAll(
            TradeDataManager.openOrders().filter { it.symbol == data?.symbol })
        setOrderLine(chartView)
    }

    /**
     * 根据position转化为时间段的字符串
     */
    fun positionToInterval(position: Int): String {
        // Positions 0 to 9 run from Tick to 1M in order of increasing candle length. Any other
        // position gives "1D", which is also the fallback of intervalToPosition, so the two
        // functions map back and forth.
        when (position) {
            0 -> {
                return "Tick"
            }

            1 -> {
                return "1m"
            }

            2 -> {
                return "5m"
            }

            3 -> {
                return "15m"
            }

            4 -> {
                return "30m"
            }

            5 -> {
                return "1h"
            }

            6 -> {
                return "4h"
            }

            7 -> {
                return "1D"
            }

            8 -> {
                return "1W"
            }

            9 -> {
                return "1M"
            }
        }
        return "1D"
    }

    /**
     * The inverse of positionToInterval. An unknown label returns 7, the position of "1D".
     */
    fun intervalToPosition(interval: String): Int {
        when (interval) {
            "Tick" -> {
                return 0
            }

            "1m" -> {
                return 1
            }

            "5m" -> {
                return 2
            }

            "15m" -> {
                return 3
            }

            "30m" -> {
                return 4
            }

            "1h" -> {
                return 5
            }

            "4h" -> {
                return 6
            }

            "1D" -> {
                return 7
            }

            "1W" -> {
                return 8
            }

            "1M" -> {
                return 9
            }
        }
        return 7
    }

    /**
     * Builds one candle per cached bar, indexed by position. The timestamp is converted from
     * seconds to milliseconds. mt4TimeMills also subtracts the time-zone offset; for example, an
     * offset of 3 hours subtracts 10,800,000 ms. Only the newest candle takes the live values: bid
     * and low are set from a non-zero originalBid, and ask from a non-zero originalAsk.
     */
    fun getCandleDataList2(): MutableList<CandleLine.Data> {
        val candleLineDataList: MutableList<CandleLine.Data> =
            java.util.ArrayList()
        val offsetHours = TimeZoneUtils.offsetHours()
        for (i in 0 until KChartCache.chartsList.size) {
            val temp =
                i
            val item = KChartCache.chartsList.getOrNull(temp)
            val newItem: CandleLine.Data = CandleLine.Data(
                i,
                StringUtils2.ifNullFloat(item?.high?.toFloat()),
                StringUtils2.ifNullFloat(item?.low?.toFloat()),
                StringUtils2.ifNullFloat(item?.open?.toFloat()),
                StringUtils2.ifNullFloat(item?.close?.toFloat()),
                ChartSettings.digits()
            )
            newItem.setTimestamp(StringUtils2.ifNullLong(item?.timestamp?.toLong()) * 1000)
            newItem.setMt4TimeMills(StringUtils2.ifNullLong(item?.timestamp?.toLong()) * 1000 - 1000 * 3600 * offsetHours)
            if (i == KChartCache.chartsList.size - 1) {
                if (data != null) {
                    if (data?.originalBid != 0f) {
                        newItem.setBid(StringUtils2.ifNullFloat(data?.originalBid))
                        newItem.setLow(StringUtils2.ifNullFloat(data?.originalBid))
                    }

                    if (data?.originalAsk != 0f) {
                        newItem.setAsk(StringUtils2.ifNullFloat(data?.originalAsk))
                    }
                }
            }
            candleLineDataList.add(newItem)
        }
        return candleLineDataList
    }

    /**
     * Builds time-share points from cached closes, using the same millisecond and offset
     * conversion as getCandleDataList2. Each call appends one label per candle to
     * KChartCache.timeLabels without clearing it first.
     */
    fun getTimeShareDataList(): ArrayList<KChartBean.DataBean.TimeChartBean> {
        val timeList = ArrayList<KChartBean.DataBean.TimeChartBean>()
        val offsetHours = TimeZoneUtils.offsetHours()
        for (i in 0 until KChartCache.chartsList.size) {
            val tempItem: KChartBean.DataBean.ChartsBean? =
                KChartCache.chartsList.getOrNull(i)
            KChartCache.timeLabels.add(tempItem?.close.toString())
            val item = KChartBean.DataBean.TimeChartBean()
            item.close = StringUtils2.ifNullDouble(tempItem?.close)
            item.timestamp = tempItem?.timestamp

            item.mt4TimeMills = (StringUtils2.ifNullLong(tempItem?.timestamp?.let { NumberUtils2.toLongOrDefault(it) }) // 秒
                    * 1000 // 毫秒
                    - 1000 * 3600 * offsetHours) // 偏移时间
            // The newest point shows the live price. originalBid is preferred and bid is used when
            // originalBid is 0; the ask follows the same rule. A zero bid or ask leaves the cached
            // value as it is.
            if (i == KChartCache.chartsList.size - 1) {
                if (data != null) {
                    if (data!!.bid != 0f) {
                        if (data!!.originalBid == 0f) {
                            item.close = StringUtils2.ifNullDouble(data!!.bid.toDouble())
                        } else {
                            item.close = StringUtils2.ifNullDouble(data!!.originalBid.toDouble())
                        }
                    }
                    if (data!!.ask != 0f) {
                        if (data!!.originalAsk == 0f) {
                            item.originalAsk = StringUtils2.ifNullDouble(data!!.ask.toDouble())
                        } else {
                            item.originalAsk = StringUtils2.ifNullDouble(data!!.originalAsk.toDouble())
                        }
                    }
                }
            }
            timeList.add(item)
        }
        return timeList
    }

    /**
     * 设置订单信息
     * 订单号不是0就需要去找到下标，设置现在的订单
     * 订单号是0，就默认把订单设置为第一个订单，并且将订单号设为第一个订单号
     */
    fun setOrderLine(mChartViewImp: ChartViewImp) {
        // If the stored order number is not in the list, index 0 is used but KChartCache.orderNo
        // keeps the missing number. An empty list clears the selection, and every line then gets a
        // null order.
        if (!shareOrderList.isEmpty()) {
            var index = 0
            if (KChartCache.orderNo != "0") {
                index = findIndexForOrderNo()
            } else {
                KChartCache.orderNo = shareOrderList[0].order
            }
            shareOrderData = shareOrderList[index]
        } else {
            shareOrderData = null
        }


        // The position, take-profit and stop-loss lines are visible only when the matching flag in
        // klineSettings is true. Null settings hide them. The movable line always starts hidden
        // and also passes the current quote to the chart view.
        mChartViewImp.positionLine.let {
            it.setOrder(shareOrderData)
            it.setPaddingX(ChartSettings.paddingX())
            it.setFontSize(ChartSettings.fontSize)
            it.setVisible(KChartCache.klineSettings?.positionLineDisplay == true)
        }
        mChartViewImp.movableLine.let {
            it.setOrder(shareOrderData)
            mChartViewImp.setSymbolData(data)
            it.setPaddingX(ChartSettings.paddingX())
            it.setFontSize(ChartSettings.fontSize)
            it.setVisible(false)
        }
        mChartViewImp.takeProfitLine.let {

            it.setOrder(shareOrderData)
            it.setPaddingX(ChartSettings.paddingX())
            it.setFontSize(ChartSettings.fontSize)
            it.setVisible(KChartCache.klineSettings?.tpLineDisplay == true)
        }
        mChartViewImp.stopLossLine.let {
            it.setOrder(shareOrderData)
            it.setPaddingX(ChartSettings.paddingX())
            it.setFontSize(ChartSettings.fontSize)
            it.setVisible(KChartCache.klineSettings?.slLineDisplay == true)
        }
    }

    /**
     * 设置止盈止损
     *
     * @param tpPrice  止盈
     * @param slPrice  止损
     * @param bean  当前订单
     */
    fun setTakeProfitOrStopLoss(tpPrice: String, slPrice: String, bean: ShareOrderData?) {
        // ST accounts use the position-update call and return at once. For other accounts a null
        // order sends nothing.
        if (UserManager.isStAccount()) {
            stTradePositionUpdate(tpPrice, slPrice, bean)
            return
        }
        if (bean != null) {
            val dataJson = JsonObject().apply {
                addProperty("login", UserManager.account())
                addProperty("price", bean.openPrice) //开仓价
                addProperty("tp", tpPrice)
                addProperty("sl", slPrice)
                addProperty("order", bean.order)
                addProperty("token", UserManager.loginToken())
                addProperty("cmd", bean.cmd)
                addProperty("symbol", bean.symbol)
                // Volume is scaled to an integer lot count: multiplied by 10000 for MT5 and by 100
                // otherwise, with the fractional part then cut off. Example: 0.015 × 100 gives
                // "1.5", which is sent as "1"; with MT5 the same volume is sent as "150".
                val tradeNum = if (UserManager.isMt5Account()) {
                    "10000"
                } else {
                    "100"
                }
                var newVolume: String =
                    NumberUtils2.multiply(bean.volume, tradeNum)
                // 只保留整数部分
                if (newVolume.contains(".")) {
                    newVolume = newVolume.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                }
                addProperty("volume", newVolume)
                addProperty("serverId", UserManager.serverId())
            }
            // Same wrapping as the history request: the order fields are sent as one JSON string
            // under "data".
            val data = JsonObject().apply {
                addProperty("data", dataJson.toString())
            }

            val body = RequestBody.create(
                "application/json".toMediaTypeOrNull(),
                data.toString()
            )

            requestNet({
                ApiClient2.getJsonApi().takeProfitOrStopLoss(body)
            }, {
                // Code "10100051" passes the server info to tokenErrorLiveData with no toast and
                // no event. Every other code, failures included, posts change_of_open_order and
                // shows the server info as a toast.
                if ("10100051" == it.code) {
                    tokenErrorLiveData.postValue(it.info)
                } else {
                    EventBus.getDefault().post("change_of_open_order")
                    ToastUtil.show(it.info)
                }
            }, isShowDialog = true)
        }
    }
}
