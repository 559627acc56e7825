/*
 * Shows one symbol's candle chart full-screen in a WebView page and keeps live quote figures
 * beside it. initParam reads the symbol name and digits from the intent, finds the matching
 * ShareSymbolData and subscribes to interval ticks and EventBus. initView then loads the chart
 * page with query parameters. After that the activity talks to the page only through javascript:
 * URLs (addPriceLine, removePriceLine, drawingTools, changeColor, storeIndicators). The two popups
 * and onCallback share dataBean, whose line flags decide which price lines are drawn. onDestroy
 * undoes the subscriptions made in initParam.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.language.LanguageUtil
import cn.com.torrovo.common.view.popup.TradingViewDrawingPopupWindow
import cn.com.torrovo.common.view.popup.TradingViewSettingPopupWindow
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.html.JavaScriptInterface
import cn.com.torrovo.trade.bean.HKLineChartNetBean
import cn.com.torrovo.trade.bean.kchart.TradingViewIndicatorData
import cn.com.torrovo.ui.common.StTradeOrderBean
import cn.com.torrovo.util.MMKVUtil

import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_chart_candle_landscape.*

import kotlin.math.abs
import kotlin.math.pow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 横屏蜡烛线
 */
class ChartCandleLandscapeActivity : BaseActivity(), SDKIntervalCallback {
    /**
     * Built on first use and tied to this activity; its item clicks are forwarded to the page's
     * drawingTools function.
     */
    private val tradingViewDrawingPopupWindow by lazy {
        TradingViewDrawingPopupWindow(this)
    }
    private val tradingViewSettingPopupWindow by lazy {
        TradingViewSettingPopupWindow(this)
    }
    /**
     * Holds this chart's state: the symbol name, the digits and the ask, bid, take-profit and
     * stop-loss line flags. The settings popup changes these flags, and initOrderData and
     * onCallback read them.
     */
    private val dataBean by lazy {
        HKLineChartNetBean()
    }
    //图表产品信息
    private var symbolData: ShareSymbolData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, which is why it comes first. The
        // keep-screen-on flag stops the display sleeping while quotes stream.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_chart_candle_landscape)
    }

    override fun initParam() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        EventBus.getDefault().register(this)
        // Interval ticks drive onCallback, and onDestroy removes this callback again.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
        dataBean.nameEn = intent?.getStringExtra("product_name_en")
        // If the extra is missing, or the intent is null, digits falls back to 2.
        dataBean.digits = intent?.getIntExtra("chart_digits", 2) ?: 2

        // The first symbol whose name equals nameEn wins. If none matches, symbolData stays null
        // and onCallback leaves the quote views untouched.
        for (entity in VAUSdkUtils.getInstance().getSymbolList()) {
            if (entity.symbol == dataBean.nameEn) {
                symbolData = entity
                break
            }
        }
        // Type 1 suppresses neither line, so both take-profit and stop-loss are drawn if their
        // flags are set.
        initOrderData(1)
    }

    /**
     * Draws take-profit and stop-loss lines for the first open order on this symbol. Type 2 skips
     * the stop-loss line and type 3 skips the take-profit line. For example,
     * onShowTakeProfitLine(true) passes 2, so only the profit line is added and the loss line is
     * not re-sent. The method returns at once when no user is logged in, and draws nothing when no
     * order matches or the price string is empty.
     */
    private fun initOrderData(type: Int) {
        if (!DbManager.getInstance().isLogin) {
            return
        }
        val isStLogin = DbManager.getInstance().getUserInfo().isStLogin
        // Accounts with isStLogin use the StTradeOrderBean list, matched on product. All other
        // accounts use the ShareOrderBean list, matched on symbol.
        if (isStLogin) {
            val stOrderList = VAUSdkUtils.getInstance().getStShareOrderList()
            var stTradeOrderBean: StTradeOrderBean? = null
            for (orderBean in stOrderList) {
                if (orderBean.product == symbolData?.symbol) {
                    stTradeOrderBean = orderBean
                    break
                }
            }
            stTradeOrderBean?.let {
                if (dataBean.isTakeProfitLine && type !=3) {
                    if (!TextUtils.isEmpty(it.takeProfit)) {
                        // addPriceLine takes volume, price and a tag. The tag ("profit", "loss",
                        // "ask", "bid") is the key that removePriceLine uses later to take the
                        // line off.
                        mWebView.loadUrl("javascript:addPriceLine(\"${it.volume}\",\"${it.takeProfit}\",\"profit\")")
                    }
                }
                if (dataBean.isStopLossLine && type !=2) {
                    if (!TextUtils.isEmpty(it.stopLoss)) {
                        mWebView.loadUrl("javascript:addPriceLine(\"${it.volume}\",\"${it.stopLoss}\",\"loss\")")
                    }
                }
            }
        } else {
            val orderList = VAUSdkUtils.getInstance().getShareOrderList()
            var shareOrderBean: ShareOrderBean? = null
            for (orderBean in orderList) {
                if (orderBean.symbol == symbolData?.symbol) {
                    shareOrderBean = orderBean
                    break
                }
            }
            shareOrderBean?.let {
                if (dataBean.isTakeProfitLine && type !=3) {
                    if (!TextUtils.isEmpty(it.takeProfit)) {
                        mWebView.loadUrl("javascript:addPriceLine(\"${it.volume}\",\"${it.takeProfit}\",\"profit\")")
                    }
                }
                if (dataBean.isStopLossLine && type !=2) {
                    if (!TextUtils.isEmpty(it.stopLoss)) {
                        // 这里调用 js 的 addPriceLine 方法在 webview 上添止损线，
                        mWebView.loadUrl("javascript:addPriceLine(\"${it.volume}\",\"${it.stopLoss}\",\"loss\")")
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // K线名称
        tvName.text = dataBean.nameEn
        // With single-column layout, overview mode and textZoom fixed at 100, the page keeps its
        // own size whatever the system font scale is.
        mWebView.settings.apply {
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            this.loadWithOverviewMode = true
            this.textZoom = 100

            //设置支持JavaScript
            this.javaScriptEnabled = true
            this.domStorageEnabled = true
            this.databaseEnabled = true
            this.mixedContentMode = 0
        }
        //添加Js接口
        mWebView.addJavascriptInterface(JavaScriptInterface(this), "vfx_android")

        // priceScale is 10 to the power of digits as a Double; for example, digits 2 gives
        // "100.0". theme is Light only when style_state is 0. symbolType is empty when
        // getSymbolType finds no group. Null token, serverId or userId values become empty
        // strings.
        val url =
            "http://203.0.113.10:8090/web/h5/charting_library-master-demo-normal/mobile_white.html?" +
                    "symbol=${dataBean.nameEn}" +
                    "&chartType=${"Candles"}" +
                    "&symbolType=${getSymbolType()}" +
                    "&timezone=Asia/Shanghai" +
                    "&locale=${LanguageUtil.getTradingViewLocaleStr()}" +
                    "&interval=${"D"}" +
                    "&priceScale=${
                        (10.0.pow((dataBean.digits).toDouble()))
                    }" +
                    "&theme=${if (MMKVUtil.getInstance().getInt("style_state", 0) == 0)"Light" else "Dark"}" +
                    "&token=${DbManager.getInstance().getUserInfo().loginToken ?: ""}" +
                    "&serverId=${DbManager.getInstance().getUserInfo().serverId ?: ""}" +
                    "&login=${DbManager.getInstance().getUserInfo().userId ?: ""}"
        mWebView.loadUrl(url)
    }

    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener(this)
        ivSetting.setOnClickListener(this)
        ivSwitchAskAndBid.setOnClickListener(this)
        ivSetDraw.setOnClickListener(this)

        // The selected tool type is passed to the page unchanged as a quoted string.
        tradingViewDrawingPopupWindow.setOnPopClickListener(object : TradingViewDrawingPopupWindow.OnPopClickListener{
            override fun onItemClick(type: String) {
                mWebView.loadUrl("javascript:drawingTools(\"$type\")")
            }
        })

        tradingViewSettingPopupWindow.setOnPopClickListener(object : TradingViewSettingPopupWindow.OnPopClickListener {
            // When the settings popup closes, the indicator settings are reloaded from storage and
            // pushed to the chart.
            override fun onDismiss() {
                updateIndicatorTradingView()
            }

            override fun onChangeColor(redUp: Boolean) {
                mWebView.loadUrl("javascript:changeColor($redUp)")
            }

            // The ask line is drawn with volume "0" at the price symbolData holds now. onCallback
            // then redraws it on every tick while openAskLine stays true.
            override fun onShowAskPriceLine(isCheck: Boolean) {
                dataBean.openAskLine = isCheck
                if (dataBean.openAskLine) {
                    mWebView.loadUrl("javascript:addPriceLine(\"0\",\"${symbolData?.ask}\",\"ask\")")
                }else{
                    mWebView.loadUrl("javascript:removePriceLine(\"ask\")")
                }
            }

            override fun onShowBidPriceLine(isCheck: Boolean) {
                dataBean.openBidLine = isCheck
                if (dataBean.openBidLine) {
                    mWebView.loadUrl("javascript:addPriceLine(\"0\",\"${symbolData?.bid}\",\"bid\")")
                }else{
                    mWebView.loadUrl("javascript:removePriceLine(\"bid\")")
                }
            }

            // Passing 2 redraws only the take-profit line for the current order; unchecking
            // removes the line by its "profit" tag.
            override fun onShowTakeProfitLine(isCheck: Boolean) {
                dataBean.isTakeProfitLine = isCheck
                if (isCheck) {
                    initOrderData(2)
                }else{
                    mWebView.loadUrl("javascript:removePriceLine(\"profit\")")
                }
            }

            // Passing 3 redraws only the stop-loss line; unchecking removes the line tagged
            // "loss".
            override fun onShowStopLossLine(isCheck: Boolean) {
                dataBean.isStopLossLine = isCheck
                if (isCheck) {
                    initOrderData(3)
                }else{
                    mWebView.loadUrl("javascript:removePriceLine(\"loss\")")
                }
            }

        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.ivSetting -> {
                // Refreshes the popup's indicator values before showing it, so it reflects the
                // latest stored settings.
                tradingViewSettingPopupWindow.updateIndicatorData()
                tradingViewSettingPopupWindow.showAtLocation(ctlParent, Gravity.TOP, 0, 0)
            }

            R.id.ivSwitchAskAndBid -> {
                // Toggles both lines together. Only "both on" turns them both off; any other mix,
                // such as ask on and bid off, turns both on. The new flags go to the settings
                // popup through setData.
                if (dataBean.openAskLine && dataBean.openBidLine) {
                    //都有则取消
                    dataBean.openAskLine = false
                    dataBean.openBidLine = false
                }else{
                    dataBean.openAskLine = true
                    dataBean.openBidLine = true
                }
                tradingViewSettingPopupWindow.setData(dataBean)
            }
            R.id.ivSetDraw -> {
                tradingViewDrawingPopupWindow.showAtLocation(ctlParent, Gravity.TOP, 0, 0)
            }
        }
    }

    /**
     * tradingview 技术指标配置
     */
    private fun updateIndicatorTradingView() {
        //读取指标配置
        val mMaData = MMKVUtil.getInstance().getString("data_indicator_trading_view", "").let {
            // TextUtils.isEmpty treats a null string as empty, so both null and "" fall back to a
            // default TradingViewIndicatorData.
            if (!TextUtils.isEmpty(it)) {
                Gson().fromJson(it, TradingViewIndicatorData::class.java)
            } else {
                TradingViewIndicatorData()
            }
        }

        val stringObjMap = HashMap<String, Any>()
        //ma
        val maArr = arrayListOf<Int>().apply {
            add((mMaData.ma?.ma1 ?: "5").toInt())
            add((mMaData.ma?.ma2 ?: "10").toInt())
            add((mMaData.ma?.ma3 ?: "30").toInt())
        }
        stringObjMap["MA"] = maArr

        //ema
        val emaArr = arrayListOf<Int>().apply {
            add((mMaData.ema?.ema1 ?: "5").toInt())
            add((mMaData.ema?.ema2 ?: "10").toInt())
            add((mMaData.ema?.ema3 ?: "30").toInt())
        }
        stringObjMap["EMA"] = emaArr

        //boll
        val bollArr = arrayListOf<Int>().apply {
            add((mMaData.boll?.n ?: "20").toInt())
            add((mMaData.boll?.p ?: "2").toInt())
        }
        stringObjMap["BOLL"] = bollArr

        //macd
        val macdArr = arrayListOf<Int>().apply {
            add((mMaData.macd?.s ?: "12").toInt())
            add((mMaData.macd?.l ?: "26").toInt())
            add((mMaData.macd?.m ?: "9").toInt())
        }
        stringObjMap["MACD"] = macdArr

        //kdj
        val kdjArr = arrayListOf<Int>().apply {
            add((mMaData.kdj?.n ?: "14").toInt())
            add((mMaData.kdj?.m1 ?: "1").toInt())
            add((mMaData.kdj?.m2 ?: "13").toInt())
        }
        stringObjMap["KDJ"] = kdjArr

        // The JSON object is placed directly into the call as a JavaScript literal, not as a
        // quoted string.
        val indicatorJson = Gson().toJson(stringObjMap)
        // 调用 js 的 storeIndicators 方法更新技术指标
        mWebView.loadUrl("javascript:storeIndicators($indicatorJson)")
    }

    /**
     * Runs on each interval tick and does nothing while symbolData is null. The bid text colour
     * follows bidType: 1 gives c00c79c, 2 gives ce35728 and anything else gives main_gray.
     */
    override fun onCallback() {
        symbolData?.let {
            //今日涨跌方向
            val today_rise_fall_direction = it.rose
            val upDownPrice = it.originalBid - it.open
            tv_board_sellprice.text = it.bid.toString()
            tv_board_sellprice.setTextColor(
                when (it.bidType) {
                    1 -> {
                        ContextCompat.getColor(
                            this,
                            R.color.c00c79c
                        )
                    }

                    2 -> {
                        ContextCompat.getColor(
                            this,
                            R.color.ce35728
                        )
                    }

                    else -> {
                        ContextCompat.getColor(
                            this,
                            R.color.main_gray
                        )
                    }
                }
            )

            // Only a positive rose value gets a "+" prefix, and an exact zero is shown as "0.0%".
            val dd = if (today_rise_fall_direction > 0) "+" else ""
            var percent = if (abs(today_rise_fall_direction) == 0f) {
                "0.0%"
            } else {
                "${dd}${DataUtil.format(today_rise_fall_direction, 2, false)}%"
            }
            tv_board_rate.text = percent
            // This colour comes from originalBid minus open, not from rose, so the two can
            // disagree. A difference of zero uses the rising colour c00c79c.
            tv_board_rate.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (upDownPrice < 0) R.color.ce35728 else R.color.c00c79c
                )
            )

            // The absolute change is bid minus open, formatted to the chart's digits. For example,
            // bid 1.2050 and open 1.2000 give 0.005, which is positive, so it gets "+" and colour
            // c00c79c.
            val fl = it.bid - it.open
            val str_change = if (fl > 0) "+" else ""
            tv_board_diff.text = "$str_change${
                DataUtil.format(
                    fl,
                    dataBean.digits,
                    false
                )
            }"
            tv_board_diff.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (fl < 0) R.color.ce35728 else R.color.c00c79c
                )
            )

            //更新报价时间
            tv_board_time.text = DateUtils.getSocketDateToString(it.lasttime)

            // 这里调用 js 的 addPriceLine 方法在 webview 上添加Ask线，
            if (dataBean.openAskLine) {
                // Re-sending the line on every tick keeps it at the latest ask while the flag
                // stays on.
                mWebView.loadUrl("javascript:addPriceLine(\"${0}\",\"${symbolData?.ask}\",\"ask\")")
            }

            // 这里调用 js 的 addPriceLine 方法在 webview 上添加Bid线，
            if (dataBean.openBidLine) {
                mWebView.loadUrl("javascript:addPriceLine(\"${0}\",\"${symbolData?.bid}\",\"bid\")")
            }
        }
    }

    /**
     * Returns the groupname of the first group in shareGoodList whose symbolList contains nameEn.
     * It returns "" when the list is empty, no group matches or the groupname is null.
     */
    private fun getSymbolType(): String {
        if (VAUSdkUtils.getInstance().shareGoodList.size == 0) return ""
        val data = VAUSdkUtils.getInstance().shareGoodList
        for (good in data) {
            val symbolList = good.symbolList ?: ArrayList()
            for (symbolBean in symbolList) {
                if (symbolBean.symbol == dataBean.nameEn) {
                    return good.groupname ?: ""
                }
            }
        }
        return ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String?) {
        if (tag == "app_on_pause") {
            finish()
        } else if (tag == Constants.UPDATE_INDICATOR_TRADING_VIEW) {
            updateIndicatorTradingView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without these calls, interval ticks and events would keep reaching a destroyed activity
        // and its WebView.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        EventBus.getDefault().unregister(this)
    }
}
