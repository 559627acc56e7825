/*
 * Shows a collapsible intraday line chart whose chart and no-data panels are ViewStubs, inflated
 * the first time they are made visible. Tapping the symbol text toggles expansion with a fade and
 * bounds transition, and expanding asks the activity-scoped TimeSharingViewModel for chart data.
 * Events from the view model's flow trigger redraws and start a main-thread handler loop. That
 * loop fires at the next full minute, then every 60 seconds, appending a flat candle at the
 * current bid and re-requesting data. Between redraws, live quotes are written into the last
 * candle and the last line point, and the handler is cleared when the activity is destroyed.
 */
package cn.com.torrovo.trade.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.application.AppState
import cn.com.torrovo.common.view.kchart.views.ChartViewImp
import cn.com.torrovo.data.init.ShareProductData
import com.quavalor.vau.business.trade.KChartBean
import cn.com.torrovo.trade.viewmodel.TimeSharingViewModel
import kotlinx.coroutines.launch
import java.util.Calendar
import android.transition.ChangeBounds
import unnamed.ChartConfig
import unnamed.ChartCoordinate
import unnamed.ChartLine
import unnamed.ChartType
import unnamed.CoordinateScaleAdapter
import unnamed.DateUtils
import unnamed.EventTracker
import android.transition.Fade
import unnamed.IncludeNoDataBinding
import unnamed.RefreshFlags
import unnamed.ThemeColorResolver
import unnamed.ThemeUtils
import unnamed.TimeBrokenLine
import unnamed.TimeLineData
import android.transition.TransitionManager
import android.transition.TransitionSet
import unnamed.doubleOrDefault
import unnamed.dp
import unnamed.formatDecimal
import unnamed.formatText
import unnamed.intOrDefault
import unnamed.longOrDefault
import unnamed.setDebouncedClick
import unnamed.toFloatOrDefault
import unnamed.toLongOrDefault

/**
 * The view model, stub listeners, lifecycle observer and flow collection are set up only when the
 * context is a FragmentActivity; in any other context viewModel stays null and every call that
 * goes through it does nothing.
 */
class TimeSharingChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * The only message handled is RfreshTime. Each time it arrives, auto-refresh is switched on
     * and refreshData posts the next message 60 s later, so the loop keeps itself alive. Returning
     * early here ends the loop until a new delay-timer event calls scheduleAlignedRefresh.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == RfreshTime) {
            // No quote yet: stop the periodic refresh
            if (viewModel?.data?.ask == 0f && viewModel?.data?.bid == 0f) {
                return@Callback true
            }
            viewModel?.setAutoRefresh(true)
            // When RefreshFlags.canRefresh is false, nothing is rescheduled, so the loop also
            // stops at this point.
            if (RefreshFlags.canRefresh) refreshData()
        }
        true
    })

    private var chartStub: ViewStub? = null
    private var noDataStub: ViewStub? = null
    private var symbolText: TextView? = null
    private var arrowImage: ImageView? = null
    private var splitView: View? = null

    /**
     * These stay null until chartStub is inflated, so each use is null-safe and redraws are
     * skipped while chartView is null.
     */
    private var chartView: ChartViewImp? = null
    private var scaleTimeLeft: TextView? = null
    private var scaleTimeMiddle: TextView? = null
    private var scaleTimeRight: TextView? = null

    private var viewModel: TimeSharingViewModel? = null
    private var indicatorLine: ChartLine? = null
    private var buyLine: ChartLine? = null
    private var timeBrokenLine: TimeBrokenLine? = null
    private var coordinateScaleAdapter: CoordinateScaleAdapter? = null

    /**
     * hasNoData keeps the last no-data state seen while expanded, so re-expanding restores the
     * no-data panel. dataUpdating blocks realtime quote writes from a setShareData(isUpdating =
     * true) call until the next refresh-chart event.
     */
    private var expanded = false
    private var hasNoData = false
    private var dataUpdating = false
    private var expandStateCallback: ((Boolean) -> Unit)? = null


    init {
        inflate(context, R.layout.layout_time_sharing_chart_view, this)

        chartStub = findViewById(R.id.mVsChart)
        noDataStub = findViewById(R.id.mVsNoData)
        symbolText = findViewById(R.id.tvSymbol)
        arrowImage = findViewById(R.id.ivArrow)
        splitView = findViewById(R.id.splitView2)

        val activity = context as? FragmentActivity
        if (activity != null) {
            activity.lifecycle.addObserver(this)

            viewModel = ViewModelProvider(activity).get(TimeSharingViewModel::class.java)

            bindStubListeners()
            observeViewModel(activity)
        }
    }

    private fun bindStubListeners() {
        symbolText?.setDebouncedClick(800) {
            toggleExpand(it)
        }

        // Setting a ViewStub to VISIBLE inflates it the first time, which toggleExpand does. This
        // listener then grabs the inflated chart views and draws at once if candles have already
        // arrived.
        chartStub?.setOnInflateListener { _, root ->
            chartView = root.findViewById(R.id.chartTimeView)
            scaleTimeLeft = root.findViewById(R.id.scaleTimeLeft)
            scaleTimeMiddle = root.findViewById(R.id.scaleTimeMiddle)
            scaleTimeRight = root.findViewById(R.id.scaleTimeRight)
            refreshIfDataReady()
        }

        noDataStub?.setOnInflateListener { _, root ->
            val binding = IncludeNoDataBinding.bind(root)
            binding.noDataView.setBackgroundColor(
                ThemeColorResolver.resolveColor(context, R.attr.mainLayoutBg)
            )
            binding.noDataView.setIconResource(
                ThemeColorResolver.resolveIcon(context, R.attr.icNoConnection)
            )
            binding.noDataView.setPadding(0, 0, 0, 25.dp)
            binding.noDataView.setHintMessage(
                ContextCompat.getString(context, R.string.something_went_wrong_try_again)
            )
            binding.noDataView.setBottomBtnText(
                ContextCompat.getString(context, R.string.try_again)
            )
            // The retry button only re-requests data; the panel itself is shown or hidden by the
            // noData observer.
            binding.noDataView.setBottomBtnViewClickListener {
                viewModel?.requestKChartData()
            }
        }
    }

    fun setExpandStateListener(callback: (Boolean) -> Unit) {
        this.expandStateCallback = callback
    }

    /**
     * beginDelayedTransition must run before the visibility changes so that they animate.
     * Collapsing leaves splitView INVISIBLE, so it keeps its space, while the stubs go GONE. The
     * listener receives the new state after the flip.
     */
    private fun toggleExpand(view: View) {
        TransitionManager.beginDelayedTransition(this,
            TransitionSet().apply {
                addTransition(Fade().apply { duration = 300 })
                addTransition(ChangeBounds().apply { duration = 300 })
                interpolator = DecelerateInterpolator()
            }
        )

        if (expanded) {
            chartStub?.visibility = GONE
            noDataStub?.visibility = GONE
            splitView?.visibility = INVISIBLE
            arrowImage?.rotation = 0f
        } else {
            chartStub?.visibility = VISIBLE
            noDataStub?.visibility = if (hasNoData) VISIBLE else GONE
            splitView?.visibility = VISIBLE
            arrowImage?.rotation = 180f
            // Data is re-requested on every expand, not only on the first one.
            viewModel?.requestKChartData()
            EventTracker.track("TradePage_BottomChart_Click")
        }

        expanded = !expanded
        expandStateCallback?.invoke(expanded)
    }

    private fun observeViewModel(activity: FragmentActivity) {
        // Updates that arrive while collapsed are dropped and do not change hasNoData. Expanding
        // afterwards can therefore show the previous no-data state until the next update.
        viewModel?.noDataLiveData?.observe(activity) {
            if (expanded) {
                noDataStub?.visibility = if (it) VISIBLE else GONE
                hasNoData = it
            }
        }

        // The collector runs in the activity's lifecycleScope. The delay-timer tag starts the
        // minute-aligned loop, and the refresh-chart tag ends the dataUpdating block and redraws
        // if the chart is inflated and has candles.
        activity.lifecycleScope.launch {
            viewModel?.eventFlow?.collect {
                if (it == "send_event_tag_kline_delay_timer") {
                    scheduleAlignedRefresh()
                } else if (it == "send_event_tag_kline_refresh_chart") {
                    dataUpdating = false
                    refreshIfDataReady()
                }
            }
        }
    }

    fun setShareData(data: ShareProductData?, isUpdating: Boolean = false) {
        if (isUpdating) {
            dataUpdating = true
        }
        viewModel?.data = data
        viewModel?.data?.apply {
            // The original quote is seeded from the current one only while it is still 0f, so
            // later calls keep the first non-zero value.
            if (originalAsk == 0f) originalAsk = ask
            if (originalBid == 0f) originalBid = bid
        }
        symbolText?.text = (data?.baseSymbol + " " +
                ContextCompat.getString(context, R.string.chart_timesharing)).formatText(" ")
        // Each call requests fresh chart data, and the redraw follows through the refresh-chart
        // event.
        viewModel?.requestKChartData()
    }

    fun refreshRealtimeIfExpanded() {
        // Live quotes are skipped during a data update and while collapsed, when the chart may not
        // be inflated.
        if (dataUpdating) return
        if (expanded) {
            applyRealtimeQuote()
        }
    }

    /**
     * timeShareList is refilled in place from timeShareDataList, and both lines are given that
     * same list instance.
     */
    private fun updateLineData() {
        viewModel?.timeShareList?.clear()
        viewModel?.timeShareList?.addAll(viewModel?.timeShareDataList ?: emptyList())

        indicatorLine?.setPrecision(ChartConfig.digits)
        indicatorLine?.setDataList(viewModel?.timeShareList)
        indicatorLine?.setLabelMode(ChartConfig.indicatorLabelMode)

        buyLine?.setPrecision(ChartConfig.digits)
        buyLine?.setDataList(viewModel?.timeShareList)
        buyLine?.setLabelMode(ChartConfig.buyLabelMode)
    }

    /**
     * The next tick is posted first, so the loop continues even if the request or the local append
     * returns early.
     */
    private fun refreshData() {
        scheduleMinuteRefresh()
        viewModel?.requestKChartData()
        appendNewCandle()
    }

    private fun scheduleMinuteRefresh() {
        handler.removeMessages(RfreshTime)
        handler.sendEmptyMessageDelayed(RfreshTime, 60_000)
    }

    /**
     * Any pending tick is removed first, so at most one RfreshTime message is queued.
     */
    private fun scheduleAlignedRefresh() {
        handler.removeMessages(RfreshTime)
        handler.sendEmptyMessageDelayed(RfreshTime, millisUntilNextMinute())
    }

    /**
     * Nothing is added when there is no quote, when the market is closed, or when there are no
     * candles yet.
     */
    private fun appendNewCandle() {
        viewModel?.data?.takeIf { !it.marketClose } ?: return
        if (viewModel?.mainOrderList.isNullOrEmpty()) return
        val last = viewModel?.mainOrderList?.getOrNull(viewModel?.mainOrderList?.size.intOrDefault() - 1)
        // The placeholder candle is flat at the current bid with zero volume. Its timestamp is the
        // last candle's timestamp plus 60, for example "1000" → "1060".
        val next = KChartBean.DataBean.ChartsBean().apply {
            open = viewModel?.data?.bid!!.toDouble()
            close = viewModel?.data?.bid!!.toDouble()
            high = viewModel?.data?.bid!!.toDouble()
            low = viewModel?.data?.bid!!.toDouble()
            volume = 0.0
            timestamp = ((last?.timestamp?.toLongOrDefault()).longOrDefault() + 60).toString()
        }
        viewModel?.mainOrderList?.add(next)
        redrawChart()
    }

    /**
     * The guards stop the method while the app is in the background, before a quote or chart
     * exists, when there are no candles, or when bid or originalBid is zero.
     */
    private fun applyRealtimeQuote() {
        if (AppState.isBackground()) return
        if (viewModel == null) return
        if (viewModel?.data == null) return
        if (chartView == null) return
        if (viewModel?.mainOrderList.isNullOrEmpty()) return
        val last = viewModel?.mainOrderList?.getOrNull(viewModel?.mainOrderList?.size.intOrDefault() - 1)
        val lastTime = viewModel?.timeShareList
        if (viewModel?.data?.bid == 0f || viewModel?.data?.originalBid == 0f) {
            return
        }
        // The last candle's close follows bid, while the line point and timeOrderList use
        // originalBid.
        last?.close = viewModel?.data?.bid!!.toDouble()
        if (lastTime?.isNotEmpty() == true) {
            if (viewModel?.timeOrderList?.size.intOrDefault() >= lastTime.size) {
                // The entry is written only when timeOrderList is at least as long as the line
                // data, so the index lastTime.size - 1 is in range.
                viewModel?.timeOrderList?.set(lastTime.size - 1, viewModel!!.data!!.originalBid.toString())
            }
            // timeShareList is the same list as lastTime, so this index is its last element.
            val dot = lastTime.getOrNull(viewModel?.timeShareList?.size.intOrDefault() - 1)
            dot?.close = viewModel?.data?.originalBid!!.toDouble()
            dot?.originalAsk = viewModel?.data?.originalAsk!!.toDouble()
            chartView?.notifyDataChanged()
            chartView?.invalidate()
        }
        // High and low are widened after the chart is invalidated, so these changes appear on a
        // later draw. Example: high 1.2000 with bid 1.2010 gives high 1.2010.
        if (viewModel?.data?.bid!!.toDouble() > last?.high.doubleOrDefault()) {
            last?.high = viewModel?.data?.bid!!.toDouble()
        }
        if (viewModel?.data?.bid!!.toDouble() < last?.low.doubleOrDefault()) {
            last?.low = viewModel?.data?.bid!!.toDouble()
        }
    }

    // Delay until the next full minute
    private fun millisUntilNextMinute(): Long {
        // minutes × 60 is divisible by 60, so sec % 60 is just the seconds. At 10:15:42 the result
        // is 18 × 1000 = 18000 ms. Exactly on a minute it returns a full 60000, never 0, and
        // milliseconds are ignored.
        val c = Calendar.getInstance()
        val sec = c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND)
        val rem = 60L - (sec % 60)
        return rem * 1000
    }

    /**
     * The order matters. The data size is set first, configureChart then fetches the lines that
     * updateLineData fills, refreshChartLines attaches them, and the latest quote is laid over the
     * result last.
     */
    private fun redrawChart() {
        ChartConfig.setDataSize(viewModel?.mainOrderList?.size.intOrDefault())

        configureChart()

        updateLineData()
        refreshChartLines()

        applyRealtimeQuote()
    }

    private fun refreshIfDataReady() {
        if (viewModel?.mainOrderList.isNullOrEmpty()) return
        if (chartView == null) return
        redrawChart()
    }

    /**
     * All queued ticks are dropped so the loop cannot run after the activity is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        handler.removeCallbacksAndMessages(null)
    }

    // --- 折线图配置与刷新 ---
    private fun configureChart() {
        // Both lines are fetched from the view model on every redraw, and their formatters are
        // attached again below.
        indicatorLine = viewModel?.getIndicatorLine(context)
        buyLine = viewModel?.getBuyLine(context)

        // Returning true consumes every touch, so the chart takes no gestures.
        chartView?.setOnTouchListener { _, _ -> true }

        chartView?.setCoordinateBackground(ChartConfig.coordinateBackground)
        chartView?.setMarginRight(ChartConfig.marginRight.dp)
        chartView?.setCoordinateTextGravity(
            ChartCoordinate.CoordinateTextGravity.VERTICAL_CENTER_LINE
        )
        chartView?.setType(ChartType.TIME_CHART)
        chartView?.setCoordinateLineColor(ChartConfig.coordinateLineColor)
        chartView?.setCoordinateTextColor(ChartConfig.coordinateTextColor)
        chartView?.setCoordinateLatitudeNum(ChartConfig.latitudeNum)
        chartView?.setCoordinateLongitudeNum(ChartConfig.longitudeNum)
        chartView?.setYPaddingPercent(ChartConfig.yPaddingPercent)

        coordinateScaleAdapter = CoordinateScaleAdapter(viewModel?.data)
        coordinateScaleAdapter?.setScale(ChartConfig.digits)
        chartView?.setCoordinateScaleAdapter(coordinateScaleAdapter)

        chartView?.setXScaleAdapter { scaleIndex, listIndex, indexToEnd, _ ->
            updateScaleLabel(scaleIndex, listIndex, indexToEnd)
        }

        chartView?.invalidate()

        indicatorLine?.setScaleFormatter(object : ChartLine.ScaleFormatter {
            override fun format(
                obj: MutableList<out Any>?,
                scaleNum: Int,
                maxScaleNum: Int,
                max: Float,
                min: Float
            ): Float {
                // The label is the last point's close, rounded to ChartConfig.digits. It is 0f
                // when the list is empty or the last element is not a TimeChartBean.
                val v = (obj?.getOrNull(obj.size - 1) as? KChartBean.DataBean.TimeChartBean)
                    ?.let { it.close.formatDecimal(ChartConfig.digits, true) }
                return v.toFloatOrDefault(0f)
            }
        })

        buyLine?.setScaleFormatter(object : ChartLine.ScaleFormatter {
            override fun format(
                obj: MutableList<out Any>?,
                scaleNum: Int,
                maxScaleNum: Int,
                max: Float,
                min: Float
            ): Float {
                // The same as above, except that the buy line reads originalAsk.
                val v = (obj?.getOrNull(obj.size - 1) as? KChartBean.DataBean.TimeChartBean)
                    ?.let { it.originalAsk.formatDecimal(ChartConfig.digits, true) }
                return v.toFloatOrDefault(0f)
            }
        })
    }

    private fun refreshChartLines() {
        // clearCharts runs first so repeated redraws do not stack copies of the three charts.
        chartView?.clearCharts()

        timeBrokenLine = viewModel?.getTimeBrokenLine(context)
        timeBrokenLine?.reset()
        timeBrokenLine?.setDataSource(TimeLineData(chartView, viewModel?.data))

        // A missing rose counts as 0. Negative values use ce35728 and all other values use
        // c00c79c.
        val rose = viewModel?.data?.rose ?: 0f
        when {
            rose < 0 -> {
                timeBrokenLine?.setLineColor(ContextCompat.getColor(context, R.color.ce35728))
                timeBrokenLine?.setFillGradient(
                    ContextCompat.getColor(context, R.color.ce35728),
                    ContextCompat.getColor(context, R.color.transparent),
                    100
                )
            }

            rose >= 0 -> {
                timeBrokenLine?.setLineColor(ContextCompat.getColor(context, R.color.c00c79c))
                timeBrokenLine?.setFillGradient(
                    ContextCompat.getColor(context, R.color.c00c79c),
                    ContextCompat.getColor(context, R.color.transparent),
                    100
                )
            }

            else -> {
                val isDark = ThemeUtils.isDark()
                timeBrokenLine?.setLineColor(
                    if (isDark) ContextCompat.getColor(context, R.color.c731e1e1e)
                    else ContextCompat.getColor(context, R.color.c61ffffff))
                timeBrokenLine?.setFillGradient(
                    if (isDark) ContextCompat.getColor(context, R.color.c731e1e1e)
                    else ContextCompat.getColor(context, R.color.c61ffffff),
                    ContextCompat.getColor(context, R.color.transparent),
                    100)
            }
        }

        // Charts are added in the order broken line, indicator, buy line.
        chartView?.addChart(timeBrokenLine)
        chartView?.addChart(indicatorLine)
        chartView?.addChart(buyLine)
    }

    /**
     * Called by the chart for each x scale. Index 0 fills the left label, index 1 the middle one,
     * and any other index the right one, in dd/MM HH:mm format.
     */
    private fun updateScaleLabel(scaleIndex: Int, listIndex: Int, indexToEnd: Int) {
        val bean = viewModel?.timeShareList?.getOrNull(listIndex)
        val dateTime = DateUtils.format(bean?.mt4TimeMills.longOrDefault(), "dd/MM HH:mm")
        when (scaleIndex) {
            0 -> scaleTimeLeft?.text = dateTime
            1 -> scaleTimeMiddle?.text = dateTime
            else -> scaleTimeRight?.text = dateTime
        }
    }

    private companion object {
        const val RfreshTime = 1000
    }
}
