/*
 * Shows one signal's statistics as a set of charts and figures: monthly return bars, monthly
 * risk-band bars, a follower trend line, a fund bar chart, a trade-category chart, a
 * frequently-traded product list, other trade stats and a projection curve. initData calls
 * getChartData, which fires eight presenter requests keyed by signalId. Each result comes back
 * through a DataView override (updateXxxChartUI with an argument). That override stores the result
 * in a lateinit field and then calls the no-argument private method of the same name, which draws
 * from the field. Year pickers (BaseListBottomPopupWindow) redraw a single bar chart for the
 * chosen year. EventBus links the fragment to its host in both directions: it receives refresh
 * tags, and it posts string tags as the user scrolls between the overview and trading-analysis
 * halves.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.RoundedBarChart
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.XAxisCenterRenderer
import cn.com.torrovo.common.view.WeeklyTrendBesselChart
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.databinding.FragmentStSignalDataBinding
import cn.com.torrovo.profile.bean.Data
import cn.com.torrovo.signals.stSignal.adapter.STSignalDataProductAdapter
import cn.com.torrovo.signals.stSignal.adapter.SimpleDividerItemDecoration
import cn.com.torrovo.signals.stSignal.fragment.view.MFundValueFormatter
import cn.com.torrovo.signals.stSignal.fragment.view.MValueFormatter
import cn.com.torrovo.signals.stSignal.fragment.view.MyCategoryChartMarkerView
import cn.com.torrovo.signals.stSignal.fragment.view.MyChartMarkerView
import cn.com.torrovo.signals.stSignal.fragment.view.MyFollowerMarkerView
import cn.com.torrovo.signals.stSignal.fragment.view.MyFundChartMarkerView
import cn.com.torrovo.signals.stSignal.fragment.view.MyRiskBandChartMarkerView
import cn.com.torrovo.signals.stSignal.model.CategoryObj
import cn.com.torrovo.signals.stSignal.model.FollowerDataObj
import cn.com.torrovo.signals.stSignal.model.FundObj
import cn.com.torrovo.signals.stSignal.model.MonthlyReturnRate
import cn.com.torrovo.signals.stSignal.model.OtherObj
import cn.com.torrovo.signals.stSignal.model.ProductObj
import cn.com.torrovo.signals.stSignal.model.ProjectionObj
import cn.com.torrovo.signals.stSignal.model.SignalDataReturnRate
import cn.com.torrovo.signals.stSignal.model.SignalDataRiskBand
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.model.TimePoint
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalDataPresenter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Calendar
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * signalId is passed to every presenter request in getChartData and is also checked for "random"
 * when titling the projection chart.
 */
class STSignalDataFragment(private val signalId: String, private val createTime: String) : BaseFrameFragment<StSignalDataPresenter, StSignalModel>(), StSignalContract.DataView {

    /**
     * Each lateinit data field in this class is assigned only by its matching presenter callback,
     * immediately before that callback's redraw. So a private update…ChartUI method must never run
     * before its callback has delivered data, or the lateinit read throws.
     */
    private lateinit var fundList: ArrayList<FundObj>
    private lateinit var productList: ArrayList<ProductObj>
    private lateinit var followerObj: FollowerDataObj

    private lateinit var categoryObj: CategoryObj
    /**
     * Chart references cached in onCreateView; the draw methods mostly look the same views up
     * again by id, and use these references only to set axis maxima.
     */
    private var barChart1: BarChart? = null
    private var barChart2: BarChart? = null
    var fragment: STSignalDataFragment? = null
        private set
    private var copyLineLayout: LinearLayoutCompat? = null
    private var weekTradeLineLayout: LinearLayoutCompat? = null
    private var chartFollowerLine: LineChart? = null
    private var chartFundBar: BarChart? = null
    private var barChartData: BarChart? = null
    private var lineChartData: WeeklyTrendBesselChart? = null
    private var chartCategoryBar: BarChart? = null
    private lateinit var otherObj: OtherObj
    /**
     * Running maximum of the follower points' integer parts, raised in initFollowerGraph; it
     * starts at 0, is never lowered, and is not reset between follower callbacks.
     */
    private var followerAxisYValue = 0
    private var ivQuestion: ImageView? = null
    private var ivCopyQuestion: ImageView? = null
    private var ivTradingQuestion: ImageView? = null
    private var ivOtherQuestion: ImageView? = null
    /**
     * Index into years of the entry the year popup should mark as selected; set to the last
     * (latest) year by initSpinner and to the picked index by showYearSelector.
     */
    private var selectedPosition: Int = 0
    /**
     * Set only when the user picks a year in the popup; selectYear redraws the first mData entry
     * whose year equals it, and draws nothing while it is still 0.
     */
    private var selectedYear: Int = 0
    /**
     * Year labels for the return-rate popup. initSpinner appends without clearing, so every
     * return-rate callback (for example after a DETAIL_RECONNECT refetch) adds its years again.
     */
    private val years = ArrayList<String>()
    /**
     * Created on first access; initListener touches it to attach the dismiss listener, so it is
     * built there, and requireContext needs the fragment attached at that point.
     */
    private val switchAccountPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(requireContext())
    }
    private val switchRiskBandPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(requireContext())
    }
    /**
     * Per-year monthly return series from the last return-rate callback; index order is whatever
     * the server sent, while years holds the sorted labels.
     */
    private lateinit var mData: ArrayList<SignalDataReturnRate>
    /**
     * Last risk-band result; its drawdown fields are read with !! in updateRiskBandChartUI, so
     * they must be non-null.
     */
    private lateinit var riskBandData: SignalDataRiskBand
    /**
     * Filled from the local database only when the user is logged in to the ST account; otherwise
     * both stay null.
     */
    private var stToken: String? = null
    private var accId: String? = null
    /**
     * Risk-band counterpart of years, with the same append-only filling done by
     * initRiskBandSpinner.
     */
    private val riskBandYears = ArrayList<String>()
    private var selectedRiskBandPosition: Int = 0
    private var selectedRiskBandYear: Int = 0
    private var chartProjection: WeeklyTrendBesselChart? = null
    private var llInvestedTitleContainer: LinearLayout? = null
    private var chartProjectionContainer: LinearLayout? = null
    private var tvProjectionChart: TextView? = null
    private lateinit var projectData: ProjectionObj
    /**
     * Set by showInfo; initSignalData reads it to pick the risk icon, and does nothing while it is
     * null.
     */
    private var signalData: Data? = null
    /**
     * Empty-state view shown in place of the projection chart when the projection result has no
     * points.
     */
    private lateinit var slNoDataTheme: NestedScrollView
    /**
     * Set by scrollToTrade before a programmatic scroll so that the scroll listener skips its
     * section detection for that callback; the listener clears it on every call.
     */
    private var isHandScroll = false

    /**
     * The y offset of the last user-driven scroll; isShowTopCard measures the new offset against
     * it.
     */
    private var scrollYPoint: Int = 0

    /**
     * Edge flags for the scroll listener: isTopFirst allows the "to_trading_analysis" post once
     * per pass below mBottomCardView's top, and isSecondFirst allows the "to_over_view" post once
     * per return above it.
     */
    private var isTopFirst = true
    private var isSecondFirst = true

    /**
     * Non-null view of _binding; reading it before onCreateView has run throws.
     */
    private val binding: ViewBinding
        get() = _binding!!
    private var _binding: ViewBinding? = null

    /**
     * Inflates without attaching to the container, as a fragment view must, since the
     * FragmentManager adds the returned root itself.
     */
    private fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = FragmentStSignalDataBinding.inflate(inflater, container, false)


    /**
     * Inflates the layout, caches the chart and icon views by id, and reads the ST credentials.
     * Everything later reaches views through binding.root or requireView, so it all depends on
     * this having run first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = inflateViewBinding(inflater, container)

        copyLineLayout = binding.root.findViewById(R.id.copy_linelayout)
        weekTradeLineLayout = binding.root.findViewById(R.id.week_trade_linelayout)
        chartFollowerLine = binding.root.findViewById(R.id.chartFollowerLine)
        chartFundBar = binding.root.findViewById(R.id.chartFundBar)
        chartCategoryBar = binding.root.findViewById(R.id.chartCategoryBar)
        ivCopyQuestion = binding.root.findViewById(R.id.ivCopyQuestion)
        ivTradingQuestion = binding.root.findViewById(R.id.ivTradingQuestion)
        ivOtherQuestion = binding.root.findViewById(R.id.ivOtherQuestion)
        chartProjection = binding.root.findViewById(R.id.chartProjection)
        llInvestedTitleContainer = binding.root.findViewById(R.id.llInvestedTitleContainer)
        chartProjectionContainer = binding.root.findViewById(R.id.chartProjectionContainer)
        tvProjectionChart = binding.root.findViewById(R.id.tvProjectionChart)
        barChart1 = binding.root.findViewById(R.id.barChart1)
        barChart2 = binding.root.findViewById(R.id.barChart2)
        slNoDataTheme = binding.root.findViewById(R.id.slNoDataTheme)

        // The ST token and account id are read only when the stored user info says the ST login is
        // active.
        if (DbManager.getInstance().getUserInfo().isStLogin) {
            stToken = DbManager.getInstance().getStAccountInfo().stToken
            accId = DbManager.getInstance().getStAccountInfo().accountId
        }

        return binding.root
    }

    /**
     * EventBus.register throws if the same subscriber is registered twice, so the guard lets
     * initParam run more than once without failing.
     */
    override fun initParam() {
        super.initParam()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives plain string tags on the main thread. DETAIL_RECONNECT refetches all eight
     * datasets, REFRESH_INFO reapplies the risk icon from signalData, and the follower-order tag
     * is accepted with no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        if (tag == Constants.DETAIL_RECONNECT) {
            getChartData()
        } else if (tag == "refresh_order_data_follower") {

        } else if (tag == Constants.REFRESH_INFO) {
            initSignalData()
        }
    }

    /**
     * Linear scan of mData for selectedYear. Only the first matching year is drawn, and the
     * loading dialog wraps the draw, which runs synchronously on the caller's thread. If no year
     * matches, the chart is left as it is.
     */
    private fun selectYear() {
        for (item in mData) {
            if (item.year == selectedYear) {
                showNetDialog()
                item.timePoints?.let { drawBarChartReturn(it) }
                hideNetDialog()
                break
            }
        }
    }


    /**
     * Same as selectYear but over the risk-band list; a null list is treated as empty, so nothing
     * is redrawn.
     */
    private fun selectRiskBandYear() {
        for (item in riskBandData.monthlyRiskbandChartList ?: emptyList()) {
            if (item.year == selectedRiskBandYear) {
                showNetDialog()
                item.timePoints?.let { drawBarChartRiskBand(it) }
                hideNetDialog()
                break
            }
        }
    }

    /**
     * Fills the year labels and selects the last one. With no data the current calendar year is
     * used as the only label; otherwise labels are sorted as strings. For four-digit years that
     * matches numeric order, e.g. "2023","2021","2022" becomes 2021, 2022, 2023, and 2023 is
     * selected.
     */
    private fun initSpinner() {
        if (mData.isEmpty()) {
            years.add(Calendar.getInstance().get(Calendar.YEAR).toString())
        } else {
            for (item in mData) {
                years.add(item.year.toString())
            }
            years.sort()
        }
        // Both branches above add at least one label, so this always shows the last label and sets
        // selectedPosition to its index.
        if (years.isNotEmpty()) {
            selectedPosition = years.size - 1
            binding.root.findViewById<TextView>(R.id.tvTimePeriodCount).text = years[years.size - 1]
        }

        // The fragment is the click listener; onClick routes this view's id to showYearSelector.
        binding.root.findViewById<TextView>(R.id.tvTimePeriodCount).setOnClickListener(this)
    }

    private fun initRiskBandSpinner() {
        // True only when the list is non-null and has at least one entry; a null or empty list
        // falls back to the current calendar year.
        if (riskBandData.monthlyRiskbandChartList?.isEmpty() != true && riskBandData.monthlyRiskbandChartList != null) {
            for (item in riskBandData.monthlyRiskbandChartList ?: emptyList()) {
                riskBandYears.add(item.year.toString())
            }
            riskBandYears.sort()
        } else {
            riskBandYears.add(Calendar.getInstance().get(Calendar.YEAR).toString())
        }
        if (riskBandYears.isNotEmpty()) {
            selectedRiskBandPosition = riskBandYears.size - 1
            binding.root.findViewById<TextView>(R.id.tvTimeRiskBandCount).text = riskBandYears[riskBandYears.size - 1]
        }

        binding.root.findViewById<TextView>(R.id.tvTimeRiskBandCount).setOnClickListener(this)
    }

    /**
     * Refreshes the year labels and then draws a series. An empty mData draws an empty chart.
     * Otherwise the last element in mData's own order is drawn, and if its timePoints are null
     * nothing is drawn.
     */
    private fun updateReturnRateChartUI() {
        initSpinner()
        if (mData.isEmpty()) {
            drawBarChartReturn(ArrayList())
        } else {
            mData[mData.size - 1].timePoints?.let { drawBarChartReturn(it) }
        }
    }

    /**
     * Fills the three drawdown figures and draws the latest risk-band year. Each drawdown is a
     * string holding a fraction, e.g. "0.125" becomes 0.125 * 100 = 12.5, passed to
     * numCurrencyFormat with "%" appended. A non-numeric value such as "-" is shown unchanged. A
     * null field throws at the !!.
     */
    private fun updateRiskBandChartUI() {
        initRiskBandSpinner()

        riskBandData.maxDrawDownDay!!.let {
            if (it.toDoubleOrNull() != null) {
                requireView().findViewById<TextView>(R.id.tvDailyDrawDownCount).text = numCurrencyFormat(it.toDouble() * 100) + "%"
            } else {
                requireView().findViewById<TextView>(R.id.tvDailyDrawDownCount).text = riskBandData.maxDrawDownDay.toString()

            }
        }

        riskBandData.maxDrawDownMonth!!.let {
            if (it.toDoubleOrNull() != null) {
                requireView().findViewById<TextView>(R.id.tvMonthlyDrawDownCount).text = numCurrencyFormat(it.toDouble() * 100) + "%"
            } else {
                requireView().findViewById<TextView>(R.id.tvMonthlyDrawDownCount).text = riskBandData.maxDrawDownMonth.toString()
            }
        }

        riskBandData.maxDrawDownYear!!.let {
            if (it.toDoubleOrNull() != null) {
                requireView().findViewById<TextView>(R.id.tvYearlyDrawDownCount).text = numCurrencyFormat(it.toDouble() * 100) + "%"
            } else {
                requireView().findViewById<TextView>(R.id.tvYearlyDrawDownCount).text = riskBandData.maxDrawDownYear.toString()
            }
        }


        // An empty list draws an empty chart. A null list skips the safe call entirely, including
        // its size argument, so nothing is drawn; a non-empty list draws its last entry's points.
        if (riskBandData.monthlyRiskbandChartList?.isEmpty() == true) {
            drawBarChartRiskBand(ArrayList())
        } else {
            riskBandData.monthlyRiskbandChartList?.getOrNull(riskBandData.monthlyRiskbandChartList?.size!! - 1)?.timePoints?.let { drawBarChartRiskBand(it) }
        }
    }

    /**
     * Draws the follower line and then writes the seven-day change. followerAddNetPer is turned
     * into a string, so a null becomes "null". When it is "null" or "-", the percent is shown as
     * "(-)", or the whole row is hidden if the seven-day count is also 0. Otherwise the fraction
     * is multiplied by 100 for the percent in brackets.
     */
    private fun updateFollowerChartUI() {
        initFollowerGraph()
        var sevenDayPercent = followerObj.followerAddNetPer.toString()

        if (sevenDayPercent == "null" || sevenDayPercent == "-") {
            if ((followerObj.followerInSevenDays ?: 0.0) == 0.0) {
                copyLineLayout?.visibility = View.GONE
            } else {
                // Only a positive count gets a "+" prefix; zero and negative counts get none.
                val triangle = if ((followerObj.followerInSevenDays ?: 0.0) > 0) {
                    "+"
                } else {
                    ""
                }
                binding.root.findViewById<TextView>(R.id.tvSevenDayPercent).text = triangle + DataUtil.format(followerObj.followerInSevenDays ?: 0.0, 0, false) + " (-)"

            }
        } else {
            val percentNum = sevenDayPercent.toDouble() * 100
            val triangle = if ((followerObj.followerInSevenDays ?: 0.0) > 0) {
                "+"
            } else {
                ""
            }
            binding.root.findViewById<TextView>(R.id.tvSevenDayPercent).text = triangle + DataUtil.format(followerObj.followerInSevenDays ?: 0.0, 0, false) + " (" + DataUtil.format(percentNum, 2, true) + "%)"


        }
        // Colour follows the sign of the seven-day count: zero and above green, below zero red. A
        // null count throws here, even on the path that treated it as 0 above.
        if (followerObj.followerInSevenDays!! >= 0) {
            binding.root.findViewById<TextView>(R.id.tvSevenDayPercent).setTextColor(ContextCompat.getColor(VauApplication.context,R.color.c00c79c))
        } else {
            binding.root.findViewById<TextView>(R.id.tvSevenDayPercent).setTextColor(ContextCompat.getColor(VauApplication.context,R.color.ce35728))
        }
    }

    /**
     * Draws the fund bars from fundList, which updateFundChartUI(fundObj) assigns just before
     * calling this.
     */
    private fun updateFundChartUI() {
        drawBarChart1(fundList)
    }

    /**
     * 绘制贝塞尔曲线图
     */
    private fun drawBesselChart(followerList: ArrayList<TimePoint>?) {
        val list = ArrayList<Float>()
        followerList?.forEach {
            list.add(it.value!!.toFloat())
        }

        val values1: ArrayList<Entry> = ArrayList<Entry>()
        followerList!!.forEachIndexed { index, it ->
            values1.add(Entry(index.toFloat(), it.value!!.toFloat()))
        }

        var set1 = LineDataSet(values1, "")
        set1.setDrawFilled(true)

        // The trend colour compares the last point with the first: e.g. 40 → 52 is green with the
        // green gradient, 52 → 40 is red. A line with zero or one point is always green.
        if (values1.size > 1) {
            if (values1[values1.size - 1].y >= values1[0].y) {
                set1.setColors(resources.getColor(R.color.c00c79c))
                set1.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
            } else {
                set1.setColors(resources.getColor(R.color.ce35728))
                set1.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_red_shape)
            }
        } else {
            set1.setColors(resources.getColor(R.color.c00c79c))
            set1.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        }

        set1.valueTextSize = 20f
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)

        var dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets

        // create a data object with the data sets
        var data = LineData(dataSets)

        // Setting the mode after the set is wrapped in LineData still applies, because LineData
        // holds this same set object.
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER


        chartFollowerLine?.setData(data)
        // The marker needs the raw TimePoint list as well as the chart view, because it is shown
        // over the chart for the highlighted entry.
        var markerView: MyFollowerMarkerView = MyFollowerMarkerView(requireContext(), R.layout.custom_marker_view)
        markerView.setData(followerList)
        markerView.setChartView(chartFollowerLine)
        chartFollowerLine?.marker = markerView
        chartFollowerLine?.description = null
        chartFollowerLine?.description = null
        chartFollowerLine?.setDrawGridBackground(false)
        chartFollowerLine?.setDrawBorders(false)
        chartFollowerLine?.setNoDataText("graph")


        chartFollowerLine?.axisRight?.isEnabled = false
        chartFollowerLine?.setDoubleTapToZoomEnabled(false)

        // A negative extra left offset, used on every chart in this class, lets the plot area run
        // further left; both y axes are disabled, so nothing is drawn in that space.
        chartFollowerLine?.setExtraLeftOffset(-100f)

        chartFollowerLine?.axisLeft?.isEnabled = false

        chartFollowerLine?.axisRight?.isEnabled = false
        val xAxis: XAxis? = chartFollowerLine?.xAxis

        xAxis?.setAxisLineColor(resources.getColor(R.color.transparent))

        xAxis?.setDrawGridLines(false)
        xAxis?.setDrawLabels(false)

        // Replaces the default x-axis renderer with XAxisCenterRenderer, built from this chart's
        // viewport, x axis and left-axis transformer; labels are switched off above in any case.
        chartFollowerLine?.xAxisRenderer = XAxisCenterRenderer(chartFollowerLine?.viewPortHandler, chartFollowerLine?.xAxis, chartFollowerLine?.getTransformer(YAxis.AxisDependency.LEFT));
        // 去掉标记
        chartFollowerLine?.legend?.isEnabled = false

        chartFollowerLine?.invalidate()
    }

    private fun updateCategoryChartUI() {
        drawBarChart2(6, categoryObj)
        binding.root.findViewById<AppCompatTextView>(R.id.tvCategoryTotalTrade).text = categoryObj.totalTrades?.let { DataUtil.format(it.toDouble(), 0, false) }
        val profitableTradesPercent = categoryObj.profitableTradesPercent
        if (profitableTradesPercent != "NaN" && profitableTradesPercent != "0.0") {
            binding.root.findViewById<AppCompatTextView>(R.id.tvCategoryProfitableTradePercent).text = DataUtil.format(profitableTradesPercent, 2, true) + "%"
            if (categoryObj.profitableTradesPercent!!.toDouble() >= 0.0) {
                binding.root.findViewById<AppCompatTextView>(R.id.tvCategoryProfitableTradePercent).setTextColor(ContextCompat.getColor(VauApplication.context,R.color.c00c79c))
            } else {
                binding.root.findViewById<AppCompatTextView>(R.id.tvCategoryProfitableTradePercent).setTextColor(ContextCompat.getColor(VauApplication.context,R.color.ce35728))
            }
        } else {
            weekTradeLineLayout?.visibility = View.GONE
        }

        // Each row reads "Name (trades)" plus its percent. A null category or a null tradesPercent
        // throws at the !! on the percent line, while a null trade count is formatted from the
        // string "null".
        binding.root.findViewById<TextView>(R.id.tvCommodities).text = "${getResources().getString(R.string.commodities)} (" + DataUtil.format(categoryObj.commodities?.trades.toString(), 0, false) + ")"
        binding.root.findViewById<TextView>(R.id.tvCommoditiesValue).text = DataUtil.format(categoryObj.commodities?.tradesPercent!!, 2, true) + "%"

        binding.root.findViewById<TextView>(R.id.tvForex).text = "${getResources().getString(R.string.forex)} (" + DataUtil.format(categoryObj.forex?.trades.toString(), 0, false) + ")"
        binding.root.findViewById<TextView>(R.id.tvForexValue).text = DataUtil.format(categoryObj.forex?.tradesPercent!!, 2, true) + "%"

        binding.root.findViewById<TextView>(R.id.tvIndices).text = "${getResources().getString(R.string.indices)} (" + DataUtil.format(categoryObj.indices?.trades.toString(), 0, false) + ")"
        binding.root.findViewById<TextView>(R.id.tvIndicesValue).text = DataUtil.format(categoryObj.indices?.tradesPercent!!, 2, true) + "%"

        binding.root.findViewById<TextView>(R.id.tvMetal).text = "${getResources().getString(R.string.metals)} (" + DataUtil.format(categoryObj.metals?.trades.toString(), 0, false) + ")"
        binding.root.findViewById<TextView>(R.id.tvMetalValue).text = DataUtil.format(categoryObj.metals?.tradesPercent!!, 2, true) + "%"

        binding.root.findViewById<TextView>(R.id.tvCrypto).text = "${getResources().getString(R.string.crypto)} (" + DataUtil.format(categoryObj.crypto?.trades.toString(), 0, false) + ")"
        binding.root.findViewById<TextView>(R.id.tvCryptoValue).text = DataUtil.format(categoryObj.crypto?.tradesPercent!!, 2, true) + "%"

        binding.root.findViewById<TextView>(R.id.tvShare).text = "${getResources().getString(R.string.share_cfds)} (" + DataUtil.format(categoryObj.share?.trades.toString(), 0, false) + ")"
        binding.root.findViewById<TextView>(R.id.tvShareValue).text = DataUtil.format(categoryObj.share?.tradesPercent!!, 2, true) + "%"

        // These swatch colours must match the bar colours in drawBarChart2 (share c034854, indices
        // ce35728, commodities cc6c6c6, forex c007fff, crypto cff3c70, metals cff8e5c) so that the
        // list works as the chart's legend.
        binding.root.findViewById<TextView>(R.id.tvCommoditiesBg).setTextColor(ContextCompat.getColor(requireContext(),R.color.cc6c6c6))
        binding.root.findViewById<TextView>(R.id.tvForexBg).setTextColor(ContextCompat.getColor(requireContext(),R.color.c007fff))
        binding.root.findViewById<TextView>(R.id.tvIndicesBg).setTextColor(ContextCompat.getColor(requireContext(),R.color.ce35728))
        binding.root.findViewById<TextView>(R.id.tvMetalBg).setTextColor(ContextCompat.getColor(requireContext(),R.color.cff8e5c))
        binding.root.findViewById<TextView>(R.id.tvCryptoBg).setTextColor(ContextCompat.getColor(requireContext(),R.color.cff3c70))
        binding.root.findViewById<TextView>(R.id.tvShareBg).setTextColor(ContextCompat.getColor(requireContext(),R.color.c034854))
    }

    /**
     * Binds productList to a fresh adapter. The divider decoration is added on every call, so each
     * product callback that reaches here adds another one to the same RecyclerView.
     */
    private fun updateProductChartUI() {

        val recyclerViewAdapter = STSignalDataProductAdapter(productList)

        binding.root.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(activity)
        binding.root.findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(SimpleDividerItemDecoration(requireContext(), R.drawable.line_divider))
        binding.root.findViewById<RecyclerView>(R.id.recyclerview).adapter = recyclerViewAdapter
    }

    /**
     * Writes the remaining trade stats. profitableWeek is a fraction, e.g. 0.6 becomes 60 before
     * "%" is appended, and a null value throws at the !!. avgHoldingTime is followed by the
     * localized "hours" word.
     */
    private fun updateOtherChartUI() {
        binding.root.findViewById<TextView>(R.id.tvWeekTradeValue).text = DataUtil.format(otherObj.weekTrades?.toString(), 2, true)
        binding.root.findViewById<TextView>(R.id.tvTradePercent).text = otherObj.avgHoldingTime?.let { DataUtil.format(it.toDouble(), 2, true) } + " " + getString(R.string.hours)
        binding.root.findViewById<TextView>(R.id.tvInitialTradeDate).text = otherObj.initialTradeDate.toString()
        binding.root.findViewById<TextView>(R.id.tvProfitableWeek).text = DataUtil.format(otherObj.profitableWeek!! * 100, 2, false) + "%"
    }

    /**
     * Raises followerAxisYValue to the largest point's integer part, e.g. points 3.7, 12.9 and 8
     * give 12, and then draws. A null timePoints list throws at the !!.
     */
    private fun initFollowerGraph() {
        followerObj.timePoints!!.size.let {
            for (i in 0 until it) {
                if (followerObj.timePoints!![i].value > followerAxisYValue) {
                    followerAxisYValue = followerObj.timePoints!![i].value.toInt()
                }
            }
        }
        generateData()
    }

    /**
     * The follower chart is drawn synchronously, so the loading dialog can be hidden as soon as
     * drawBesselChart returns.
     */
    private fun generateData() {
        drawBesselChart(followerObj.timePoints)

        //绘制之后隐藏dialog
        hideNetDialog()
    }

    /**
     * Must be given a non-null Data, or the !! throws. To affect the risk icon it has to be called
     * before initView reaches initSignalData, or be followed by a REFRESH_INFO event.
     */
    fun showInfo(data: Data?) {
        this.signalData = data!!
    }

    /**
     * 收益绘制
     */
    private fun drawBarChartReturn(_data: ArrayList<TimePoint>) {
        var data = BarData()

        var _tempData: ArrayList<TimePoint> = ArrayList()

        // minValue starts at the sentinel 10000.0, which stays only when every month is zero;
        // maxValue ends as the largest absolute non-zero return.
        var minValue: Double = 10000.0
        var maxValue: Double = 0.0

        _data.forEach {
            /**
             * 找到最小非零绝对值
             */
            if (it.value != 0.0 && minValue > abs(it.value!!)) {
                minValue = abs(it.value!!)
            }


            /**
             * 找到最大绝对值
             */
            if (it.value != 0.0 && maxValue < abs(it.value!!)) {
                maxValue = abs(it.value!!)
            }
        }


        /**
         * 如果获取全0数据需要填充#来区分
         */
        _data.forEach {
            if (it.value == 0.0) {
                if (minValue == 10000.0) {
                    it.value = 0.1
                    barChart1?.axisLeft?.axisMaximum = 3f
                } else if (minValue > 0.02) {
                    it.value = (minValue / 10).takeIf { it > 0.001 } ?: 0.001
                } else {
                    it.value = minValue / 10
                }
                it.time += "#"
            }
        }

        barChart1?.axisLeft?.axisMaximum = maxValue.toFloat()

        // 不足 12 个月时补齐空数据
        if (_data.size in 1 until 12) {
            _tempData.addAll(_data)
            val fillLength = 12 - _data.size
            for (i in 0 until fillLength) {
                _tempData.add(TimePoint("", 0.0))
            }
        } else {
            _tempData = _data
        }

        // One BarDataSet per bar, at x = index, lets each bar carry its own colour: negative red,
        // otherwise green, and grey for the placeholder months.
        _tempData.forEachIndexed { index, it ->
            val values = ArrayList<BarEntry>()
            values.add(BarEntry(index.toFloat(), it.value!!.toFloat()))
            var set1 = BarDataSet(values, "")

            /**
             * 将收益加入数据集
             */
            data.addDataSet(set1)

            if (it.value!! < 0.0) {
                set1.setColor(ContextCompat.getColor(requireContext(), R.color.c80e35728))
            } else {
                set1.setColor(ContextCompat.getColor(requireContext(), R.color.ccc00c79c))
            }

            // Removes the "#" tag and restores 0.0, so the marker and the shared mData entry show
            // the real zero again.
            if (it.time!!.contains("#")) {
                it.time = it.time!!.substring(0, it.time!!.indexOf("#"))
                it.value = 0.0
                set1.setColor(ContextCompat.getColor(requireContext(), R.color.cc6c6c6))
            }
            set1.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))
        }

        /**
         * 标签点击项将显示收益
         */
        val markerView: MyChartMarkerView = MyChartMarkerView(requireContext(), R.layout.custom_marker_view)
        // The marker receives _tempData after the loop, so it sees the restored values and the
        // padding points at the same indexes as the bars.
        markerView.setData(_tempData)
        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).marker = markerView
        // Bar width in x-axis units; with one bar per integer x this leaves a gap of 0.6 between
        // bars.
        data.barWidth = 0.4f
        data.setDrawValues(false)
        data.setValueFormatter(MValueFormatter())
        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).data = data
        /**
         * Listen to Option selection
         */
        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null && h != null) {
                    markerView.refreshContent(e, h)
                }
            }

            override fun onNothingSelected() {
            }
        })

        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).description = null

        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).setDrawGridBackground(false)
        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).setDrawBorders(false)
        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).setNoDataText("graph")


        //布局属性

        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).axisRight?.isEnabled = false
        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).setDoubleTapToZoomEnabled(false)

        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).setExtraLeftOffset(-100f)

        //左侧 y 轴
        val leftAxis: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.barChart1).axisLeft
        leftAxis?.isEnabled = false

        //右侧 y 轴
        val rightAxis: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.barChart1).axisRight
        rightAxis?.isEnabled = false
        rightAxis?.setDrawLabels(false)
        leftAxis?.setDrawLabels(false)

        //x 轴
        val xAxis: XAxis = binding.root.findViewById<RoundedBarChart>(R.id.barChart1).xAxis
        xAxis.setDrawGridLines(false)
        xAxis?.setDrawLabels(false)
        xAxis?.setDrawAxisLine(true)

        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).xAxisRenderer = XAxisCenterRenderer(binding.root.findViewById<RoundedBarChart>(R.id.barChart1).getViewPortHandler(),
            binding.root.findViewById<RoundedBarChart>(R.id.barChart1).xAxis, binding.root.findViewById<RoundedBarChart>(R.id.barChart1).getTransformer(YAxis.AxisDependency.LEFT));

        var legend: Legend = binding.root.findViewById<RoundedBarChart>(R.id.barChart1).legend
        legend.isEnabled = false

        binding.root.findViewById<RoundedBarChart>(R.id.barChart1).invalidate()
    }

    /**
     * Risk band chart
     */
    private fun drawBarChartRiskBand(_data: ArrayList<TimePoint>) {
        var data = BarData()

        var _tempData: ArrayList<TimePoint> = ArrayList()

        _data.forEach {
            if (it.value == 0.0) {
                it.value = 0.1
                it.time += "#"
            }
        }

        // 不足 12 个月时补齐空数据
        if (_data.size in 1 until 12) {
            _tempData.addAll(_data)
            val fillLength = 12 - _data.size
            for (i in 0 until fillLength) {
                _tempData.add(TimePoint("", 0.0))
            }
        } else {
            _tempData = _data
        }

        _tempData.forEachIndexed { index, it ->
            val values = ArrayList<BarEntry>()
            values.add(BarEntry(index.toFloat(), it.value!!.toFloat()))
            val set = BarDataSet(values, "")

            data.addDataSet(set)

            data.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = value.toString()
            })

            set.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))


            if (it.value!! < 0.0) {
                set.setColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
            } else {
                set.setColor(ContextCompat.getColor(requireContext(), R.color.c00cc99))
            }

            if (it.time!!.contains("#")) {
                it.time = it.time!!.substring(0, it.time!!.indexOf("#"))
                set.setColor(ContextCompat.getColor(requireContext(), R.color.cc6c6c6))
            }

        }

        // The marker is given _tempData so that its index lookups line up with the bars' x
        // positions, including the padding points.
        val markerView: MyRiskBandChartMarkerView = MyRiskBandChartMarkerView(requireContext(), R.layout.custom_marker_view)
        markerView.setData(_tempData)
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).marker = markerView

        data.setBarWidth(0.4f)

        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).data = data
        data.setDrawValues(false)
        data.setValueFormatter(MFundValueFormatter())
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).data = data
        /**
         * Listen to Option selection
         */
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null && h != null) {
                    markerView.refreshContent(e, h)
                }
            }

            override fun onNothingSelected() {
            }
        })

        // Fixes the left axis top at 9 whatever the data holds, so every year is drawn on the same
        // vertical scale.
        barChart2?.axisLeft?.axisMaximum = 9f

        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).description = null
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).setDrawGridBackground(false)
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).setDrawBorders(false)
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).setNoDataText("graph")


        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).axisRight?.isEnabled = false
        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).setDoubleTapToZoomEnabled(false)


        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).setExtraLeftOffset(-100f)


        //左侧 y 轴
        val leftAxis: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.barChart2).axisLeft
        // Horizontal grid lines are kept on this chart only, while the left axis line and its
        // labels stay hidden.
        leftAxis?.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis?.setDrawLabels(false)

        //右侧 y 轴
        val rightAxis: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.barChart2).axisRight
        rightAxis?.isEnabled = false

        //x 轴
        val xAxis: XAxis = binding.root.findViewById<RoundedBarChart>(R.id.barChart2).xAxis


        xAxis.setDrawGridLines(false)
        xAxis?.setDrawLabels(false)
        xAxis?.setDrawAxisLine(true)

        binding.root.findViewById<RoundedBarChart>(R.id.barChart2).xAxisRenderer = XAxisCenterRenderer(binding.root.findViewById<RoundedBarChart>(R.id.barChart2).viewPortHandler,
            binding.root.findViewById<RoundedBarChart>(R.id.barChart2).xAxis, binding.root.findViewById<RoundedBarChart>(R.id.barChart2).getTransformer(YAxis.AxisDependency.LEFT));

        val legend: Legend = binding.root.findViewById<RoundedBarChart>(R.id.barChart2).legend
        legend.isEnabled = false
    }

    /**
     * Fund 绘制图形数据
     */
    private fun drawBarChart1(_data: ArrayList<FundObj>) {
        var data = BarData()

        /**
         * 修改定位
         */
        var _tempData = ArrayList<FundObj>()
        if (_data.size < 5) {
            _tempData.add(FundObj())
            _tempData.add(FundObj())
            _tempData.addAll(_data)
            _tempData.add(FundObj())
            _tempData.add(FundObj())
        } else {
            _tempData = _data
        }

        /**
         * 统一绘制
         */
        _tempData.forEachIndexed { index, it ->
            val values = ArrayList<BarEntry>()
            // Each entry becomes its own data set at x = index; a null value throws at the !!, and
            // negatives are red and the rest green.
            values.add(BarEntry(index.toFloat(), it.value!!.toFloat()))
            val set = BarDataSet(values, "")
            data.addDataSet(set)
            data.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = value.toString()
            })
            set.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))

            if (it.value!! < 0.0) {
                set.setColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
            } else {
                set.setColor(ContextCompat.getColor(requireContext(), R.color.c00cc99))
            }

        }

        // The marker gets the padded list, so its index lookups line up with the bars' x
        // positions.
        val mv: MyFundChartMarkerView = MyFundChartMarkerView(requireContext(), R.layout.custom_marker_view)
        mv.setData(_tempData)
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).marker = mv

        data.barWidth = 0.8f

        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).data = data
        data.setDrawValues(false)
        data.setValueFormatter(MFundValueFormatter())
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).data = data
        /**
         * Listen to Option selection
         */
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null && h != null) {
                    mv.refreshContent(e, h)
                }
            }

            override fun onNothingSelected() {
            }
        })
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).description = null
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setDrawGridBackground(false)
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setDrawBorders(false)
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setNoDataText("graph")


        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).axisRight?.isEnabled = false
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setDoubleTapToZoomEnabled(false)


        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setExtraLeftOffset(-100f)
        // Unlike the return and risk-band charts, this one also keeps 24 of extra right offset.
        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).setExtraRightOffset(24f)

        //左侧 y 轴
        val yAxisLeft: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).axisLeft
        yAxisLeft?.isEnabled = false

        //右侧 y 轴
        val yAxisRight: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).axisRight
        yAxisRight?.isEnabled = false

        //x 轴
        val xAxis: XAxis = binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).xAxis
        xAxis.setDrawGridLines(false)
        xAxis?.setDrawLabels(false)

        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).xAxisRenderer = XAxisCenterRenderer(
            binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).viewPortHandler,
            binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).xAxis,
            binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).getTransformer(YAxis.AxisDependency.LEFT)
        );

        val legend: Legend = binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).legend
        legend.isEnabled = false

        binding.root.findViewById<RoundedBarChart>(R.id.chartFundBar).invalidate()
    }

    /**
     * 分类绘制图形数据
     */
    private fun drawBarChart2(num: Int, catObj: CategoryObj) {
        var data = BarData()

        val _tempData: ArrayList<FundObj> = ArrayList()

        var values = ArrayList<BarEntry>()
        catObj.share?.trades?.let { values.add(BarEntry(0f, it.toFloat())) }
        var set1 = BarDataSet(values, requireContext().getString(R.string.share_cfds))
        val fundObj = FundObj()
        fundObj.time = requireContext().getString(R.string.share_cfds)
        fundObj.value = catObj.share?.tradesPercent ?: 0.0
        _tempData.add(fundObj)
        set1.setColor(ContextCompat.getColor(requireContext(), R.color.c034854))
        set1.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))

        values = ArrayList<BarEntry>()
        catObj.indices?.trades?.let { values.add(BarEntry(1f, it.toFloat())) }
        var set2 = BarDataSet(values, requireContext().getString(R.string.indices))


        val fundObj2 = FundObj()
        fundObj2.time = requireContext().getString(R.string.indices)
        fundObj2.value = catObj.indices?.tradesPercent ?: 0.0
        _tempData.add(fundObj2)
        set2.setColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
        set2.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))

        values = ArrayList<BarEntry>()
        catObj.commodities?.trades?.let { values.add(BarEntry(2f, it.toFloat())) }
        var set3 = BarDataSet(values, requireContext().getString(R.string.commodities))

        val fundObj3 = FundObj()
        fundObj3.time = requireContext().getString(R.string.commodities)
        fundObj3.value = catObj.commodities?.tradesPercent ?: 0.0
        _tempData.add(fundObj3)
        set3.setColor(ContextCompat.getColor(requireContext(), R.color.cc6c6c6))
        set3.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))


        values = ArrayList<BarEntry>()
        catObj.forex?.trades?.let { values.add(BarEntry(3f, it.toFloat())) }
        var set4 = BarDataSet(values, requireContext().getString(R.string.forex))


        val fundObj4 = FundObj()
        fundObj4.time = requireContext().getString(R.string.forex)
        fundObj4.value = catObj.forex?.tradesPercent ?: 0.0
        _tempData.add(fundObj4)
        set4.setColor(ContextCompat.getColor(requireContext(), R.color.c007fff))
        set4.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))

        /**
         * 增加Crypto
         */
        values = ArrayList<BarEntry>()
        catObj.crypto?.trades?.let { values.add(BarEntry(4f, it.toFloat())) }
        var set5 = BarDataSet(values, requireContext().getString(R.string.crypto))


        val fundObj5 = FundObj()
        fundObj5.time = requireContext().getString(R.string.crypto)
        fundObj5.value = catObj.crypto?.tradesPercent ?: 0.0
        _tempData.add(fundObj5)
        set5.setColor(ContextCompat.getColor(requireContext(), R.color.cff3c70))
        set5.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))

        /**
         * 增加Metals
         */
        values = ArrayList<BarEntry>()
        catObj.metals?.trades?.let { values.add(BarEntry(5f, it.toFloat())) }
        var set6 = BarDataSet(values, requireContext().getString(R.string.metals))


        val fundObj6 = FundObj()
        fundObj6.time = requireContext().getString(R.string.metals)
        fundObj6.value = catObj.metals?.tradesPercent ?: 0.0
        _tempData.add(fundObj6)
        set6.setColor(ContextCompat.getColor(requireContext(), R.color.cff8e5c))
        set6.setValueTextColor(ContextCompat.getColor(requireContext(), AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.colorTextMain)))


        // Data sets are added in x order, so data-set index and x position agree for the marker.
        data.addDataSet(set1)
        data.addDataSet(set2)
        data.addDataSet(set3)
        data.addDataSet(set4)
        data.addDataSet(set5)
        data.addDataSet(set6)


        data.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = value.toString()
        })


        val mv: MyCategoryChartMarkerView = MyCategoryChartMarkerView(requireContext(), R.layout.custom_marker_view)
        mv.setData(_tempData)
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).marker = mv

        data.barWidth = 0.8f


        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).data = data
        val setObj: IBarDataSet = data.getDataSetByIndex(1)
        setObj.label
        data.setDrawValues(false)
        data.setValueFormatter(MFundValueFormatter())
        /**
         * Listen to Option selection
         */
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e != null && h != null) {
                    mv.refreshContent(e, h)
                }
            }

            override fun onNothingSelected() {
            }
        })
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).description = null
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setDrawGridBackground(false)
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setDrawBorders(false)
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setNoDataText("graph")


        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).axisRight?.isEnabled = false
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setDoubleTapToZoomEnabled(false)


        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setExtraLeftOffset(-100f)
        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).setExtraRightOffset(24f)


        //左侧 y 轴
        val leftAxis: YAxis = binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).axisLeft
        leftAxis?.isEnabled = false

        //右侧 y 轴
        val rightAxis: YAxis? = binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).axisRight
        rightAxis?.isEnabled = false

        //x 轴
        val xAxis: XAxis = binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).xAxis
        xAxis.setDrawGridLines(false)
        xAxis?.setDrawLabels(false)

        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).xAxisRenderer = XAxisCenterRenderer(binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).viewPortHandler,
            binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).xAxis, binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).getTransformer(YAxis.AxisDependency.LEFT));

        val legend: Legend = binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).legend
        legend.isEnabled = false

        binding.root.findViewById<RoundedBarChart>(R.id.chartCategoryBar).invalidate()
    }

    /**
     * Routes clicks. Question icons open a tooltip anchored below the icon, using the shared
     * tooltip layout and colour, and the two year labels open their pickers. The three drawdown
     * icons all show the same string.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivCopyQuestion -> {
                var tips = ""
                // Tooltip lines are joined with "\n", so each resource string is shown on its own
                // line.
                tips = getResources()?.getString(R.string.copy_tooltip_1) + "\n" + getResources()?.getString(R.string.copy_tooltip_2) + "\n" + getResources()?.getString(R.string.copy_tooltip_3)
                SimpleTooltip.Builder(requireContext()).anchorView(ivCopyQuestion).backgroundColor(ContextCompat.getColor(requireContext(), R.color.c034854)).arrowColor(ContextCompat.getColor(requireContext(), R.color.c034854)).contentView(R.layout.tooltip_custom,
                    R.id.tv_text).text(tips).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.ivTradingQuestion -> {
                var tips = ""
                tips = getResources()?.getString(R.string.trading_tooltip_1) + "\n" + getResources()?.getString(R.string.trading_tooltip_2)
                SimpleTooltip.Builder(requireContext()).anchorView(ivTradingQuestion).backgroundColor(ContextCompat.getColor(requireContext(), R.color.c034854)).arrowColor(ContextCompat.getColor(requireContext(), R.color.c034854)).contentView(R.layout.tooltip_custom,
                    R.id.tv_text).text(tips).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.ivOtherQuestion -> {
                val tips = getResources()?.getString(R.string.other_tooltip_1) + "\n" + getResources()?.getString(R.string.other_tooltip_2) + "\n" + getResources()?.getString(R.string.other_tooltip_3) + "\n" + getResources()?.getString(
                    R.string.other_tooltip_4
                )
                SimpleTooltip.Builder(requireContext()).anchorView(ivOtherQuestion).backgroundColor(ContextCompat.getColor(requireContext(), R.color.c034854)).arrowColor(ContextCompat.getColor(requireContext(), R.color.c034854)).contentView(R.layout.tooltip_custom,
                    R.id.tv_text).text(tips).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.tvTimePeriodCount -> {
                val title = resources.getString(R.string.monthly_return)
                showYearSelector(title)
            }
            R.id.tvTimeRiskBandCount -> {
                val title = resources.getString(R.string.monthly_risk_band)
                showRiskBandYearSelector(title)
            }
            R.id.ivRiskBankQuestion -> {
                val tips = getResources()?.getString(R.string.risk_band_question)
                SimpleTooltip.Builder(requireContext()).anchorView(requireView().findViewById<ImageView>(R.id.ivRiskBankQuestion)).backgroundColor(ContextCompat.getColor(requireContext(), R.color.c034854)).arrowColor(ContextCompat.getColor(requireContext(), R.color.c034854)).contentView(R.layout.tooltip_custom,
                    R.id.tv_text).text(tips).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.ivLevelQuestion -> {
                val tips = getResources()?.getString(R.string.the_risk_band_represents)
                SimpleTooltip.Builder(requireContext()).anchorView(requireView().findViewById<ImageView>(R.id.ivLevelQuestion)).backgroundColor(ContextCompat.getColor(requireContext(), R.color.c034854)).arrowColor(ContextCompat.getColor(requireContext(), R.color.c034854)).contentView(R.layout.tooltip_custom,
                    R.id.tv_text).text(tips).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.ivDailyDrawDown -> {
                SimpleTooltip.Builder(requireContext()).anchorView(requireView().findViewById<ImageView>(R.id.ivDailyDrawDown)).backgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c034854
                    )
                ).arrowColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c034854
                    )
                ).contentView(
                    R.layout.tooltip_custom,
                    R.id.tv_text
                ).text(
                    getResources()?.getString(R.string.significant_all)
                ).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.ivYearlyDrawDownCount -> {
                SimpleTooltip.Builder(requireContext()).anchorView(requireView().findViewById<ImageView>(R.id.ivYearlyDrawDownCount)).backgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c034854
                    )
                ).arrowColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c034854
                    )
                ).contentView(
                    R.layout.tooltip_custom,
                    R.id.tv_text
                ).text(
                    getResources()?.getString(R.string.significant_all)
                ).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
            R.id.ivMonthlyDrawDownCount -> {
                SimpleTooltip.Builder(requireContext()).anchorView(requireView().findViewById<ImageView>(R.id.ivMonthlyDrawDownCount)).backgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c034854
                    )
                ).arrowColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c034854
                    )
                ).contentView(
                    R.layout.tooltip_custom,
                    R.id.tv_text
                ).text(
                    getResources()?.getString(R.string.significant_all)
                ).gravity(Gravity.BOTTOM).transparentOverlay(true).build().show()
            }
        }
    }


    /**
     * Opens the year popup over the current labels with selectedPosition marked. Picking a year
     * stores its index and value, updates the label and redraws that year. The activity is dimmed
     * to 0.2 alpha here and restored by the dismiss listener set in initListener.
     */
    private fun showYearSelector(title: String) {
        switchAccountPopupWindow.setData(years, selectedPosition, title).setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
            override fun onItemClick(position: Int) {
                selectedPosition = position
                selectedYear = years[position].toInt()
                binding.root.findViewById<TextView>(R.id.tvTimePeriodCount).text = selectedYear.toString()
                selectYear()
            }
        }).showAtLocation(requireView(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        ScreenUtil.setAlpha(requireActivity(), 0.2f)
    }

    /**
     * Risk-band version of showYearSelector, using riskBandYears and selectRiskBandYear.
     */
    private fun showRiskBandYearSelector(title: String) {
        switchRiskBandPopupWindow.setData(riskBandYears, selectedRiskBandPosition, title).setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
            override fun onItemClick(position: Int) {
                selectedRiskBandPosition = position
                selectedRiskBandYear = riskBandYears[position].toInt()
                binding.root.findViewById<TextView>(R.id.tvTimeRiskBandCount).text = selectedRiskBandYear.toString()
                selectRiskBandYear()
            }
        }).showAtLocation(requireView(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        ScreenUtil.setAlpha(requireActivity(), 0.2f)
    }

    /**
     * Wires the question icons, sets up the empty state and the risk icon, and installs the scroll
     * listener. It uses requireView, so it needs onCreateView to have returned a view.
     */
    override fun initView() {
        super.initView()
        binding.root.findViewById<ImageView>(R.id.ivCopyQuestion).setOnClickListener(this)
        binding.root.findViewById<ImageView>(R.id.ivTradingQuestion).setOnClickListener(this)
        binding.root.findViewById<ImageView>(R.id.ivOtherQuestion).setOnClickListener(this)

        binding.root.findViewById<ImageView>(R.id.ivRiskBankQuestion).setOnClickListener(this)
        binding.root.findViewById<ImageView>(R.id.ivLevelQuestion).setOnClickListener(this)
        binding.root.findViewById<ImageView>(R.id.ivDailyDrawDown).setOnClickListener(this)
        binding.root.findViewById<ImageView>(R.id.ivMonthlyDrawDownCount).setOnClickListener(this)
        binding.root.findViewById<ImageView>(R.id.ivYearlyDrawDownCount).setOnClickListener(this)

        initNoData()

        (requireView().findViewById<NestedScrollView>(R.id.nsvTop)).setOnScrollChangeListener(View.OnScrollChangeListener { view, x, y, oldX, oldY ->
            if (!isHandScroll) {
                if (y > (requireView().findViewById<ConstraintLayout>(R.id.mBottomCardView)!!.top)) {
                    isSecondFirst = true
                    if (isTopFirst) {
                        EventBus.getDefault().post("to_trading_analysis")
                        isTopFirst = false
                        // Called before scrollYPoint is updated, so the top-card check compares
                        // the new offset with the previous one.
                        isShowTopCard(y, false)
                    }

                } else {
                    isTopFirst = true
                    if (isSecondFirst) {
                        EventBus.getDefault().post("to_over_view")
                        isSecondFirst = false
                        isShowTopCard(y, true)
                    }
                }
                scrollYPoint = y;
            }
            // Cleared after every callback, so a programmatic scroll from scrollToTrade skips
            // detection for one callback only.
            isHandScroll = false
        })
    }

    override fun initData() {
        super.initData()
        getChartData()
    }

    /**
     * Fires the eight requests one after another. Each result is handled by its own update…ChartUI
     * override, so each section fills in on its own. DETAIL_RECONNECT calls this again, which
     * re-runs every callback.
     */
    private fun getChartData() {

        mPresenter.chartReturnRate(signalId)
        mPresenter.chartRiskBand(signalId)
        mPresenter.chartFollower(signalId)
        mPresenter.chartFund(signalId)
        mPresenter.chartCategory(signalId)
        mPresenter.chartProduct(signalId)
        mPresenter.chartOther(signalId)
        mPresenter.chartProjection(signalId)
    }

    /**
     * The two popups share one dismiss behaviour: restoring full activity alpha to undo the 0.2
     * dimming set when they were opened.
     */
    override fun initListener() {
        super.initListener()
        switchAccountPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(requireActivity(), 1f)
        }
        switchRiskBandPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(requireActivity(), 1f)
        }
    }

    /**
     * Stores the year series and writes the headline figures. returnYTD is a fraction, e.g. 0.153
     * becomes 15.3 before "%", and is coloured red below 0. Max monthly return and loss are
     * strings: numeric ones become percentages coloured by sign, non-numeric ones are shown
     * unchanged. A null list or a null returnYTD throws at the !!.
     */
    override fun updateReturnRateChartUI(followerDataObj: MonthlyReturnRate) {
        mData = followerDataObj.monthlyReturnRateChartList!!
        if (followerDataObj.returnYTD!! < 0) {
            requireView().findViewById<TextView>(R.id.tvReturnCount).setTextColor(resources.getColor(R.color.ce35728))
        } else {
            requireView().findViewById<TextView>(R.id.tvReturnCount).setTextColor(resources.getColor(R.color.c00c79c))
        }
        requireView().findViewById<TextView>(R.id.tvReturnCount).text = numCurrencyFormat(followerDataObj.returnYTD.toDouble() * 100) + "%"
        requireView().findViewById<TextView>(R.id.tvRiskBandCount).text = followerDataObj.riskband.toString()
        followerDataObj.maxMonthlyReturn?.let {
            if (it.toDoubleOrNull() != null) {
                requireView().findViewById<TextView>(R.id.tvMaxReturnCount).text = numCurrencyFormat(it.toDouble() * 100) + "%"
                if (it.toDouble() < 0.0) {
                    requireView().findViewById<TextView>(R.id.tvMaxReturnCount).setTextColor(resources.getColor(R.color.ce35728))
                } else {
                    requireView().findViewById<TextView>(R.id.tvMaxReturnCount).setTextColor(resources.getColor(R.color.c00c79c))
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvMaxReturnCount).text = followerDataObj.maxMonthlyReturn.toString()

            }
        }

        followerDataObj.maxMonthlyLoss?.let {
            if (it.toDoubleOrNull() != null) {
                requireView().findViewById<TextView>(R.id.tvMaxLossCount).text = numCurrencyFormat(it.toDouble() * 100) + "%"
                if (it.toDouble() < 0.0) {
                    requireView().findViewById<TextView>(R.id.tvMaxLossCount).setTextColor(resources.getColor(R.color.ce35728))
                } else {
                    requireView().findViewById<TextView>(R.id.tvMaxLossCount).setTextColor(resources.getColor(R.color.c00c79c))
                }
            } else {
                requireView().findViewById<TextView>(R.id.tvMaxLossCount).text = followerDataObj.maxMonthlyLoss.toString()
            }
        }


        // Must come after mData is assigned above, because the chart and year labels are built
        // from it.
        updateReturnRateChartUI()
    }


    override fun updateRiskBandChartUI(followerDataObj: SignalDataRiskBand) {
        riskBandData = followerDataObj
        updateRiskBandChartUI()
    }

    override fun updateCategoryChartUI(categoryObj: CategoryObj) {
        this.categoryObj = categoryObj
        updateCategoryChartUI()
    }

    override fun updateFundChartUI(fundObj: ArrayList<FundObj>) {
        fundList = fundObj
        updateFundChartUI()
    }

    /**
     * productList is stored even when empty. An empty list hides the whole frequently-traded
     * section instead of binding an adapter.
     */
    override fun updateProductChartUI(productObj: ArrayList<ProductObj>) {
        productList = productObj

        if (productObj.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.frequentlyTradedContainer).visibility = View.GONE
        } else {
            updateProductChartUI()
        }
    }

    override fun updateFollowerChartUI(followerDataObj: FollowerDataObj) {
        this.followerObj = followerDataObj
        updateFollowerChartUI()
    }

    /**
     * The loading dialog is also hidden here, because this callback ends the group of requests
     * started by getChartData.
     */
    override fun updateOtherChartUI(otherObj: OtherObj) {
        this.otherObj = otherObj
        updateOtherChartUI()
        hideNetDialog()
    }

    /**
     * Any failed request shows the server message and hides the loading dialog, so the page is not
     * left blocked.
     */
    override fun errorReturn(responseMsg: String) {
        ToastUtils.showToast(responseMsg)
        hideNetDialog()
    }

    override fun updateProjectionChartUI(it: ProjectionObj) {
        this.projectData = it
        updateProjectionChartUI()
    }

    /**
     * Draws the projection curve and switches between chart and empty state. For the "random"
     * signal id, the title is built by formatting the performance_chart_simulation string with the
     * signal's nickname.
     */
    private fun updateProjectionChartUI() {
        if (signalId == "random") {
            tvProjectionChart?.let {
                val text = resources.getString(R.string.performance_chart_simulation)
                val result = String.format(text, projectData.signalNickname)
                it.text = result
            }
        }

        // Scans for the largest point value, truncated to an integer, starting from 1. A null list
        // skips the loop through the ?: 0 size, but a null value inside the list throws.
        var chartVerticalHorizontalTopAxis = 1
        for (i in 0 until (projectData.timePointList?.size ?: 0)) {
            if (projectData.timePointList?.get(i)?.value!! > chartVerticalHorizontalTopAxis) {
                chartVerticalHorizontalTopAxis = projectData.timePointList?.get(i)!!.value!!.toInt()
            }
        }

        drawBesselChart()
        // A null or empty point list shows slNoDataTheme and hides the title row; any points show
        // the chart and the title.
        if (projectData.timePointList?.isEmpty() == true || projectData.timePointList == null) {
            slNoDataTheme.visibility = View.VISIBLE
            llInvestedTitleContainer?.visibility = View.GONE
        } else {
            slNoDataTheme.visibility = View.GONE
            llInvestedTitleContainer?.visibility = View.VISIBLE
        }
        hideNetDialog()
    }

    /**
     * Projection overload of drawBesselChart. A null list returns before the chart is touched, and
     * null point values are skipped, so the float list can be shorter than timePointList.
     */
    private fun drawBesselChart() {
        val list = ArrayList<Float>()
        if (projectData.timePointList == null) return
        projectData.timePointList?.forEach {
            it.value?.let { it1 -> list.add(it1.toFloat()) }
        }
        chartProjection?.let {
            it.setDisplayFull(true)
            it.setData(list, true)
        }
    }

    /**
     * Themes the shared no-data view with the no-records icon and title, hides its secondary line,
     * and then applies the risk icon.
     */
    private fun initNoData() {
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource( AttrResourceUtil.instance!!.getDrawable(requireContext(),R.attr.iconNoRecordsFound))
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text = getString(R.string.no_records_found)
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).setTextColor(AttrResourceUtil.instance!!.getColor(requireContext(),R.attr.colorIsTaxUnClick))
        requireView().findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE

        initSignalData()
    }

    /**
     * Maps the signal's risk level 1 to 10 to the matching themed risk-band icon; a null or
     * out-of-range level uses band 1.
     */
    private fun initSignalData() {
        signalData?.let {
            val riskColor = when (it.risk ?: 1) {
                1 -> R.attr.riskBand1
                2 -> R.attr.riskBand2
                3 -> R.attr.riskBand3
                4 -> R.attr.riskBand4
                5 -> R.attr.riskBand5
                6 -> R.attr.riskBand6
                7 -> R.attr.riskBand7
                8 -> R.attr.riskBand8
                9 -> R.attr.riskBand9
                10 -> R.attr.riskBand10
                else -> R.attr.riskBand1
            }
            requireView().findViewById<ImageView>(R.id.ivRiskBandLevel).setImageResource(AttrResourceUtil.instance!!.getDrawable(requireContext(),riskColor))
        }
    }

    // 只在距上次滚动位置 180 以内时通知顶部卡片显示或隐藏
    private fun isShowTopCard(Y: Int, isShow: Boolean) {
        if (Y > scrollYPoint && Y < scrollYPoint + 180 || Y < scrollYPoint && scrollYPoint - 180 < Y) {
            if (isShow) {
                EventBus.getDefault().post(Constants.TOP_CARD_SHOW)
            } else {
                EventBus.getDefault().post(Constants.TOP_CARD_GONE)
            }
        }
    }

    /**
     * Scrolls programmatically: status 0 goes to the top, and any other value goes to
     * mBottomCardView's top. isHandScroll is set first so that the scroll listener does not post
     * section tags for this move. The bottom target is read inside a second post, so it is
     * measured one message later, after any pending layout.
     */
    fun scrollToTrade(status: Int) {
        if (requireView().findViewById<NestedScrollView>(R.id.nsvTop) == null) return
        isHandScroll = true
        requireView().findViewById<NestedScrollView>(R.id.nsvTop).post {
            if (status == 0) {
                requireView().findViewById<NestedScrollView>(R.id.nsvTop).scrollTo(0, 0)
            } else {
                requireView().findViewById<NestedScrollView>(R.id.nsvTop).post {
                    requireView().findViewById<NestedScrollView>(R.id.nsvTop).scrollTo(0, (requireView().findViewById<ConstraintLayout>(R.id.mBottomCardView)!!.top))
                }
            }
        }
    }


}
