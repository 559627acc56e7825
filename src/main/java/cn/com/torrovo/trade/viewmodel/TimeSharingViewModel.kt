/*
 * Loads one-minute price history for a single symbol and turns it into the data and line
 * decorations for a time-sharing chart. requestKChartData chooses one of two endpoints by account
 * type, and both responses end in setKChartData. That method either replaces mainOrderList or,
 * during an auto-refresh, merges new bars into it, then reports through noDataLiveData and
 * sendEvent. getTimeShareDataList reads mainOrderList afterwards, rebuilds timeOrderList and puts
 * the live quote from data on the last point. getTimeBrokenLine reads timeOrderList, so it should
 * be called after getTimeShareDataList.
 */
package cn.com.torrovo.trade.viewmodel

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareProductData
import com.quavalor.vau.business.trade.KChartBean
import cn.com.torrovo.data.trade.SymbolsChartData
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import unnamed.ApiClient
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.ChartConfig
import unnamed.ChartTimeUtils
import unnamed.PriceLine
import unnamed.RxSubscriber
import unnamed.ServerTimeUtils
import unnamed.SessionState
import unnamed.TimeLineChart
import unnamed.UserManager
import unnamed.ifNull
import androidx.lifecycle.MutableLiveData
import unnamed.toLongOrDefault

class TimeSharingViewModel : BaseViewModel() {

    /**
     * Supplies the symbol for each request, and its bid and ask replace the prices of the newest
     * point in getTimeShareDataList.
     */
    var data: ShareProductData? = null

    /**
     * When true, the next request asks only from the latest checked bar onward, and setKChartData
     * merges the response instead of replacing the list; every handled response sets it back to
     * false.
     */
    var isAutoRefresh = false

    var timeShareList = ArrayList<KChartBean.DataBean.TimeChartBean>()

    /**
     * Posted true when a request fails, returns a non-200 code or empty bars, and posted false as
     * soon as bars arrive.
     */
    var noDataLiveData = MutableLiveData<Boolean>()

    /**
     * Merging assumes that the last element is the newest bar, because new bars are appended only
     * when their timestamp is greater than that element's.
     */
    var mainOrderList = mutableListOf<KChartBean.DataBean.ChartsBean?>()
    /**
     * Holds each bar's close as a string; it is cleared and refilled only by getTimeShareDataList.
     */
    var timeOrderList = mutableListOf<String>() //分时折线

    /**
     * Returns null without a context; otherwise builds a dashed ask line whose label is drawn
     * above it.
     */
    fun getBuyLine(context: Context?): PriceLine? {
        val tPriceLine = context?.let {
            PriceLine(it).apply {
                lineColor = ChartConfig.buyLineColor
                lineWidth = ChartConfig.buyLineWidth
                dashWidth = ChartConfig.buyLineDashWidth
                textSize = ChartConfig.textSize
                labelAlign = Paint.Align.CENTER
                label = it.getString(R.string.ask)
                labelPosition = PriceLine.LabelPosition.ABOVE
                labelColor = ChartConfig.textColor
            }
        }
        return tPriceLine
    }

    /**
     * Same as getBuyLine but labelled bid, with the label below the line.
     */
    fun getIndicatorLine(context: Context?): PriceLine? {
        val iPriceLine = context?.let {
            PriceLine(it).apply {
                lineColor = ChartConfig.indicatorLineColor
                lineWidth = ChartConfig.indicatorLineWidth
                dashWidth = ChartConfig.indicatorLineDashWidth
                textSize = ChartConfig.textSize
                labelAlign = Paint.Align.CENTER
                label = it.getString(R.string.bid)
                labelPosition = PriceLine.LabelPosition.BELOW
                labelColor = ChartConfig.textColor
            }
        }
        return iPriceLine
    }

    /**
     * The offset is the list size minus the chart's pointCount, so 31 closes with a pointCount of
     * 20 give 11.
     */
    fun getTimeBrokenLine(context: Context?): TimeLineChart? {
        context ?: return null
        val timeBrokenLine = TimeLineChart(context).apply {
            setData(timeOrderList)
            setColor(ChartConfig.textColor)
            setLineWidth(ChartConfig.timeLineWidth)
            setDashWidth(ChartConfig.timeLineColor)
            setShowPoints(true)
            setPointColor(ChartConfig.timeLineDashWidth)
            setHasGrid(true)
            setHasAxis(true)
            setOffset(timeOrderList.size - pointCount)
        }
        return timeBrokenLine
    }

    fun getTimeShareDataList(): ArrayList<KChartBean.DataBean.TimeChartBean> {
        val timeList = ArrayList<KChartBean.DataBean.TimeChartBean>()
        // The server offset in whole hours, subtracted from each bar time below.
        val mOffsetHour = ServerTimeUtils.getTimeOffsetHours().toLong()
        timeOrderList.clear()

        for (index in 0 until mainOrderList.size) {

            val item = mainOrderList.getOrNull(index)
            timeOrderList.add(item?.close.toString())

            val timeBean = KChartBean.DataBean.TimeChartBean()
            timeBean.close = item?.close.ifNull()
            timeBean.timestamp = item?.timestamp
            val mt4TimeMills = item?.timestamp?.toLongOrDefault().ifNull()
            // Seconds become milliseconds, then the offset is removed: a timestamp of 7200 with an
            // offset of 2 hours gives 7,200,000 − 7,200,000 = 0.
            timeBean.mt4TimeMills = mt4TimeMills.times(1000).minus(3600L.times(1000).times(mOffsetHour))
            // Only the newest point takes the live quote, and a zero bid or ask leaves the bar's
            // own value in place.
            if (index == mainOrderList.size - 1) {
                if (data != null) {
                    if (data?.bid != 0f) {
                        // originalBid is preferred, and bid is used only when originalBid is zero;
                        // the ask below follows the same rule.
                        timeBean.close = (if (data?.originalBid == 0f) data?.bid?.toDouble() else data?.originalBid?.toDouble()).ifNull()
                    }
                    if (data?.ask != 0f) {
                        timeBean.originalAsk = (if (data?.originalAsk == 0f) data?.ask?.toDouble() else data?.originalAsk?.toDouble()).ifNull()
                    }
                }
            }
            timeList.add(timeBean)
        }
        return timeList
    }

    fun requestKChartData() {
        // Current time in seconds, shifted by the server offset; an offset of 3 hours adds 10,800.
        val currentTimeStamp = System.currentTimeMillis().div(1000).plus(3600L.times(SessionState.serverOffsetHours))
        // Period "1" with 31 bars requested.
        val mapParams = hashMapOf(
            "symbol" to data?.symbol.ifNull(),
            "period" to "1",
            "size" to "31"
        )

        // ST accounts send only symbol, period and size, without time range, server, type or
        // login.
        if (UserManager.isStAccount()) {
            stChartHistory(mapParams)
        } else {
            // During an auto-refresh, "from" is the latest checked bar; if there is none, "from"
            // is left out. A full load covers the last day instead.
            if (!UserManager.isWithoutTimeRange()) {
                mapParams["to"] = "$currentTimeStamp"
                if (isAutoRefresh) {
                    if (getLastestChecked() != null) {
                        getLastestChecked()?.timestamp.ifNull()
                        mapParams["from"] = getLastestChecked()?.timestamp.ifNull()
                    }
                } else {
                    mapParams["from"] = "${ChartTimeUtils.daysBefore(1, currentTimeStamp)}"
                }
            }

            if (!TextUtils.isEmpty(UserManager.getLoginId()) && !UserManager.isWithoutServer()) {
                mapParams["server"] = UserManager.getServerId()
            } else {
                mapParams["server"] = ""
            }
            mapParams["type"] = "1"

            if (UserManager.isLoggedIn()) {
                mapParams["login"] = UserManager.getLoginId()
            }
            // The parameters travel as a JSON string under a single "data" key, and chartHistory
            // serializes this map again.
            val dataParams = HashMap<String, String>()
            dataParams["data"] = GsonUtil.getGson().toJson(mapParams)
            chartHistory(dataParams)
        }
    }

    /**
     * Counts as success only with code "200" and a non-null obj; any other outcome posts no-data.
     */
    private fun chartHistory(mapParams: HashMap<String, String>) {

        val body: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), GsonUtil.getGson().toJson(mapParams).toString())
        RxSubscriber.subscribe(ApiClient.getHttpService().getChartHistory(body), object : ApiObserver<SymbolsChartData>() {
            override fun onSubscribe(bh: Disposable) {
            }

            override fun onNext(bean: SymbolsChartData) {
                val isObjNull = bean.obj == null
                val isCodeOk = "200" == bean.code && !isObjNull
                if (isCodeOk) {
                    setKChartData(bean.obj)
                } else {
                    isAutoRefresh = false
                    noDataLiveData.postValue(true)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                noDataLiveData.postValue(true)
            }

        })
    }

    /**
     * Same as chartHistory but on the ST service, with the bars read from the data field instead
     * of obj.
     */
    private fun stChartHistory(mapParams: HashMap<String, String>) {
        val body: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), GsonUtil.getGson().toJson(mapParams).toString())
        RxSubscriber.subscribe(ApiClient.getStHttpService().getStChartHistory(body), object : ApiObserver<SymbolsChartData>() {
            override fun onSubscribe(bh: Disposable) {
            }

            override fun onNext(bean: SymbolsChartData) {
                val isObjNull = bean.data == null
                val isCodeOk = "200" == bean.code && !isObjNull
                if (isCodeOk) {
                    setKChartData(bean.data)
                } else {
                    isAutoRefresh = false
                    noDataLiveData.postValue(true)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                noDataLiveData.postValue(true)
            }

        })
    }

    /**
     * Marks bars as checked once they are settled; the last bar stays unchecked because it may
     * still change.
     */
    private fun setKChartData(baseData: KChartBean?) {
        if (baseData == null) {
            isAutoRefresh = false
            noDataLiveData.postValue(true)
            return
        }
        synchronized(baseData) {
            var result = mutableListOf<KChartBean.DataBean.ChartsBean>()
            baseData?.data?.list?.let {
                result.addAll(it)
            }
            // The price digits are updated only when bars arrived and the reported digits are
            // positive.
            if (result.isNotEmpty() && baseData?.data?.digits.ifNull() > 0) {
                ChartConfig.digits = baseData?.data?.digits.ifNull()
            }
            // An empty response clears the list, even during an auto-refresh, and skips the
            // refresh event.
            if (result.isEmpty()) {
                mainOrderList.clear()
                noDataLiveData.postValue(true)
                return
            }
            noDataLiveData.postValue(false)
            sendEvent("send_event_tag_kline_delay_timer")
            // A full load marks every bar except the last as checked and replaces the list.
            if (!isAutoRefresh) {

                for (i in result.indices) {
                    if (i != result.size - 1) {
                        result[i].checked = true
                    }
                }

                mainOrderList.clear()
                mainOrderList.addAll(result)
            } else {
                // First appends result bars newer than the previous last bar, then swaps refreshed
                // copies into unchecked bars with equal timestamps. If the list ends in an
                // unchecked bar 100 and the result holds 100 and 160, bar 160 is appended. Bar
                // 100, now at size−2, is then replaced and marked checked.
                if (result.isNotEmpty() && this.mainOrderList.isNotEmpty()) {
                    val mLastestItem = this.mainOrderList.getOrNull(this.mainOrderList.size - 1)

                    for (index in result.indices) {
                        val item = result.getOrNull(index)
                        if (item?.timestamp.ifNull().compareTo(mLastestItem?.timestamp.ifNull()) > 0) {
                            this.mainOrderList.add(item)
                        }
                    }

                    for (index in result.indices) {
                        val item = result.getOrNull(index)
                        // The search starts at size−2, so the newest element is never replaced
                        // here.
                        for (subIndex in this@TimeSharingViewModel.mainOrderList.size - 2 downTo 0) {
                            val subItem = this.mainOrderList.getOrNull(subIndex)
                            if (item?.timestamp.ifNull().compareTo(subItem?.timestamp.ifNull()) == 0 && subItem != null && !subItem.checked) {
                                item?.checked = true
                                this.mainOrderList[subIndex] = item
                            }
                        }
                    }
                }
            }

            // Cleared before the refresh event, so a later request is a full load unless the flag
            // is set again.
            isAutoRefresh = false
            sendEvent("send_event_tag_kline_refresh_chart")
        }
    }

    /**
     * Finds the first unchecked bar at an index above 1 and returns the bar before it. After a
     * full load of 31 bars, index 30 is unchecked, so index 29 is returned. If there is no such
     * bar, it returns null.
     */
    private fun getLastestChecked(): KChartBean.DataBean.ChartsBean? {
        if (this.mainOrderList.isNotEmpty()) {
            for (index in 0 until this.mainOrderList.size) {
                val item = this.mainOrderList.getOrNull(index)
                if (item != null && !item.checked) {
                    if (index > 1) {
                        return this.mainOrderList.getOrNull(index - 1)
                    }
                }
            }
        }

        return null
    }
}
