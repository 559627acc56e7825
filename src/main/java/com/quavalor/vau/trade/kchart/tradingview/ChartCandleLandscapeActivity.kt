/*
 * Hosts a full-screen landscape candle chart whose state lives in ChartLandscapeModel, with a
 * trading panel fragment in flHost that is either a CFD or a perpetual variant depending on the
 * product host type. initParam seeds the model from the launch intent only on a fresh start.
 * initView then creates the chart interface and installs the host fragment. A new symbol goes
 * through changeSymbol first and switchProductHost second. Chart callbacks update the model or
 * open dialogs, and both back press and finishLandKLinePage end the activity with the current
 * period, symbol and host type as its result.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.popup.bean.DragAction
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.bean.kchart.TradeOrderItem
import com.quavalor.vau.trade.databinding.ActivityChartCandleLandscapeBinding
import com.quavalor.vau.trade.dialog.LandDrawerTimePeriodSettingDialog
import com.quavalor.vau.trade.dialog.StartSymbolSearchDialog
import com.quavalor.vau.trade.viewmodel.ChartLandscapeModel
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.BuildEnv
import unnamed.ChartEventListener
import unnamed.CrashReporter
import unnamed.DialogUtils
import unnamed.FlowCache
import unnamed.KlineChartPage
import unnamed.LoadingDialogHost
import unnamed.MarketDataEvent
import unnamed.OrderEvent
import unnamed.PerpetualContractInfo
import unnamed.ProductEvent
import unnamed.RequestConfig
import unnamed.ShareContractInfo
import unnamed.TradeChartCallbacks
import unnamed.WindowUtils
import unnamed.bindLifecycle
import unnamed.observeEvents

class ChartCandleLandscapeActivity : BaseMvvmBindingActivity<ActivityChartCandleLandscapeBinding>(),
    LoadingDialogHost, ChartEventListener, TradeChartCallbacks {

    /**
     * Replaced by a newly built dialog each time showSearchDialog runs.
     */
    private var searchDialog: StartSymbolSearchDialog? = null
    /**
     * Built on first access, so the dialog's callback is whatever tradingViewInterface the model
     * holds at that moment, and later shows reuse that same dialog.
     */
    private val chartTypeDialogLazy = lazy { createChartTypeDialog(this) }
    private val chartModelLazy = viewModels<ChartLandscapeModel>()
    private val intervalListLazy = lazy { getIntervalList() }

    companion object {

        private fun createChartTypeDialog(activity:ChartCandleLandscapeActivity): TradingViewChartTypeSettingDialog {
            return TradingViewChartTypeSettingDialog.ChartTypeDialogBuilder(activity)
                .setCallback(activity.chartModel.tradingViewInterface)
                .setCancelable(true)
                .getDialog()

        }

        /**
         * Fixed set of extra intervals offered by the interval popup, passed through
         * RequestConfig.toTradingViewResolution when one is picked.
         */
        private fun getIntervalList(): List<String> {
            return listOf(
                "3m",
                "5m",
                "2h",
                "6h",
                "8h",
                "3D"
            )
        }

        /**
         * Order matters: the symbol is loaded into the model before the host is switched and the
         * fragment told. Only share products also reload the saved chart layout for the new
         * symbol.
         */
        private fun onShareProductSelected(activity: ChartCandleLandscapeActivity,data: ShareProductData) {
            activity.changeSymbol(data.symbol,"CFDS")
            activity.switchProductHost("CFDS", false)
            activity.tradeFragment?.onSymbolChanged(data.symbol)
            activity.chartModel.tradingViewInterface?.loadChartLayout(activity,data.symbol)
        }

        /**
         * Same sequence as the share case but with the "PERP" host and no chart layout reload.
         */
        private fun onPerpetualProductSelected(activity: ChartCandleLandscapeActivity, data: PerpetualProductData) {
            activity.changeSymbol(data.symbol,"PERP")
            activity.switchProductHost("PERP", false)
            activity.tradeFragment?.onSymbolChanged(data.symbol)
        }
    }

    private val chartModel by chartModelLazy
    val chartTypeDialog by chartTypeDialogLazy
    val intervalList by intervalListLazy

    /**
     * The default host type is read from the model on each call, so omitting it keeps the current
     * host.
     */
    fun changeSymbol(symbol: String, hostType: String = chartModel.currentProductHostType) {
        // Clears any selected order because it belonged to the previous symbol.
        chartModel.selectedOrderNo = "0"
        chartModel.initKlineProductData(hostType,symbol)
        // digits, nameEn and baseNameEn are read only after initKlineProductData has run for the
        // new symbol. The scale is 10 to the power of digits, e.g. digits 3 gives 1000.0.
        val pow = 10.0.pow(chartModel.digits.toDouble())
        chartModel.tradingViewInterface?.setSymbol(
            chartModel.nameEn,
            chartModel.baseNameEn,
            pow
        )
        // Resubscribes candle data for the new symbol at the chart's current interval, converted
        // to the kline interval format.
        chartModel.subscribeKlineChartData(
            symbol,
            RequestConfig.toKlineInterval(chartModel.tradingViewInterval)
        )
    }

    /**
     * Without force the fragment is replaced only when the host type actually changes. Any type
     * other than "CFDS" installs the perpetual fragment.
     */
    private fun switchProductHost(productHostType: String, force: Boolean) {
        if (chartModel.currentProductHostType == productHostType && !force) {
            return
        }
        chartModel.currentProductHostType = productHostType
        val fragment = if (productHostType == "CFDS") {
            ChartCandleCfdTvLandscapeFragment.FACTORY.newInstance()
        } else {
            ChartCandlePerpTvLandscapeFragment.newInstance()
        }
        supportFragmentManager.beginTransaction().replace(R.id.flHost, fragment).commit()
    }

    /**
     * The period is converted from the TradingView interval back to a chart period before being
     * returned.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(
            "result_chart_period",
            RequestConfig.toChartPeriod(chartModel.tradingViewInterval)
        )
        intent.putExtra("result_select_symbol", chartModel.nameEn)
        intent.putExtra("result_product_host", chartModel.currentProductHostType)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun createObserver() {
        super.createObserver()
        // Product or order events only refresh the currency shown in the chart.
        observeEvents(ProductEvent::class, OrderEvent::class) { chartModel.tradingViewInterface?.refreshCurrency() }
        // Each market data emission, while the activity is at least CREATED, rechecks that the
        // current symbol still has product data.
        bindLifecycle(FlowCache.asReadOnlyFlow(MarketDataEvent::class), this, Lifecycle.State.CREATED, null) { verifyProductData() }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches made while the keyboard is open may dismiss it, but the event is passed on
        // either way.
        if (KeyboardUtil.isKeyboardShowing(this)) {
            KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun finishLandKLinePage() {
        finishWithResult()
    }

    override fun getOrderData(): TradeOrderItem? {
        return chartModel.shareOrderData
    }

    override fun getOrderDataList(): List<TradeOrderItem>? {
        return chartModel.shareOrderList
    }

    /**
     * Resolves the fragment currently in flHost. Debug and test builds throw if it is not a
     * KlineChartPage; other builds report the error and return null, so the callers' safe calls do
     * nothing.
     */
    val tradeFragment: KlineChartPage?
        get() {
            val findFragmentById = supportFragmentManager.findFragmentById(R.id.flHost)
            val existingChartPage = findFragmentById as? KlineChartPage
            if (existingChartPage == null) {
                if (BuildEnv.isDebug() || BuildEnv.isTestBuild()) {
                    throw IllegalStateException("no init")
                }
                CrashReporter.report(IllegalStateException("no init"))
                return existingChartPage
            }
            return existingChartPage
        }

    override fun handleBackPressEvent() {
        finishWithResult()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        window.setFlags(1024, 1024)
        // Intent values are read only on a fresh start; after recreation the ViewModel already
        // holds the current symbol, host, order and interval. Defaults are an empty symbol,
        // "CFDS", no order and interval "1".
        if (savedInstanceState == null) {
            chartModel.nameEn = intent.extras?.getString("symbol", "") ?: ""
            chartModel.currentProductHostType =
                intent.extras?.getString("chart_product_host", "CFDS")
                    ?: "CFDS"
            chartModel.selectedOrderNo = intent.extras?.getString("param_order_number", "") ?: ""
            chartModel.tradingViewInterval =
                intent.getStringExtra("chart_period") ?: "1"
        }
        // When product data is not ready yet, loading is skipped here; onProductSuccess makes the
        // same initKlineProductData call.
        if (!chartModel.checkProductReady(chartModel.currentProductHostType)) {
            return
        }
        chartModel.initKlineProductData(chartModel.currentProductHostType, chartModel.nameEn)
    }

    override fun initTheme() {
        super.initTheme()
        requestWindowFeature(1)
        val window = window
        window.setFlags(1024, 240)
        window.decorView.systemUiVisibility = 1284
        // Cutout mode exists only from API 28. The attributes are copied, changed and assigned
        // back so the window picks up the change.
        if (Build.VERSION.SDK_INT >= 28) {
            val attributes = window.attributes
            WindowUtils.setCutoutMode(attributes, 1)
            window.attributes = attributes
        }
        window.setFlags(128, 128)
        window.setSoftInputMode(20)
        window.setSoftInputMode(32)
    }

    @SuppressLint("JavascriptInterface")
    override fun initView() {
        // Must precede switchProductHost. force is needed because currentProductHostType already
        // equals the requested type after initParam, so the first fragment would otherwise never
        // be installed.
        chartModel.initTradingViewInterface(chartModel.nameEn ?: "",this,lifecycleScope)
        switchProductHost(chartModel.currentProductHostType, true)
    }

    /**
     * If the current symbol has no product data, the activity tracked as "MainActivity" is
     * finished.
     */
    fun verifyProductData() {
        if (chartModel.getProductDataWrap(chartModel.nameEn ?: "") == null) {
            ActivityTracker.getInstance().finishBySimpleName("MainActivity")
        }
    }

    override fun onDeleteTpOrSl(bean: DragAction) {
        // The order is looked up by the dragged line's order number. Nothing is shown if it is
        // gone or the activity is closing.
        lifecycleScope.launch(Dispatchers.Main) {
            val firstOrNull = chartModel.shareOrderList.firstOrNull { it.orderId == bean.ordernumber }
            if (firstOrNull == null || isFinishing || isDestroyed) return@launch
            // Any type other than "profit" is treated as a stop loss.
            val isTakeProfit = "profit" == bean.type
            DialogUtils.showConfirmDialog(
                this@ChartCandleLandscapeActivity,
                content = getString(
                    if (isTakeProfit) LanguageR.string.cancel_take_profit else LanguageR.string.cancel_stop_loss
                ),
                cancelText = getString(LanguageR.string.cancel),
                confirmText = getString(LanguageR.string.confirm),
                leftClick = { chartModel.tradingViewInterface?.cancelSltpChange() },
                rightClick = {
                    if (isTakeProfit) {
                        // Setting a side to "0" removes it while keeping the other, e.g.
                        // cancelling take profit on an order with stop loss 1.2 sends ("0",
                        // "1.2"). Cancel instead undoes the drag on the chart.
                        chartModel.setTakeProfitOrStopLoss("0", firstOrNull.stopLoss, firstOrNull)
                    } else {
                        chartModel.setTakeProfitOrStopLoss(firstOrNull.takeProfit, "0", firstOrNull)
                    }
                }
            )
        }
    }

    override fun onPositionMoveOver(bean: DragAction) {
        tradeFragment?.onPositionMoveOver(bean)
    }

    override fun onProductSuccess() {
        chartModel.initKlineProductData(chartModel.currentProductHostType, chartModel.nameEn)
    }

    override fun onRestart() {
        super.onRestart()
        chartModel.tradingViewInterface?.notifyVisibilityChange()
    }

    override fun onWebviewVisible() {
        tradeFragment?.onLoadDelayed()
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    override fun showChartTypeDialog() {
        // Checked before launching so a closing activity never creates the lazy dialog.
        if (isDestroyed || isFinishing) return
        lifecycleScope.launch(Dispatchers.Main) {
            chartTypeDialog.show()
        }
    }

    override fun showMoreIntervalPopup() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Checked inside the coroutine because the activity may start closing before it runs.
            if (isFinishing || isDestroyed) {
                return@launch
            }
            LandDrawerTimePeriodSettingDialog.Builder(this@ChartCandleLandscapeActivity)
                .setSelectedInterval(chartModel.selectedKlineInterval)
                .setIntervals(intervalList)
                .setNeedHandleSoftKeyboard(false)
                .setCancelable(true)
                .setOnSelectListener {
                    // The picked interval is converted to a TradingView resolution and applied to
                    // the chart.
                    chartModel.tradingViewInterface?.switchChartResolution(RequestConfig.toTradingViewResolution(it))
                }
                .build()
                .show()
        }
    }

    override fun showSearchDialog() {
        if (isDestroyed || isFinishing) return
        val builder = StartSymbolSearchDialog.Builder(this)
        builder.setCancelableOnTouchOutside(false)
        builder.setCancelable(true)
        builder.setNeedHandleSoftKeyboard(false)
        builder.setNeedDismissReport(true)
        builder.from(3)
        // Perpetual hosts pass perpetual product data and open tab 2, others pass share data and
        // open tab 1. The casts give null when the stored wrapper is of the other kind. Both
        // selection callbacks are registered either way.
        if (chartModel.currentProductHostType == "PERP") {
            builder.perpProductData((chartModel.getProductDataWrap(chartModel.nameEn ?: "") as? PerpetualContractInfo)?.productData)
            builder.defaultCategoryTab(2)
        } else {
            builder.productData((chartModel.getProductDataWrap(chartModel.nameEn ?: "") as? ShareContractInfo)?.productData)
            builder.defaultCategoryTab(1)
        }
        builder.onSelectItem{ onShareProductSelected(this,it) }
        builder.onSelectPerpItem{ onPerpetualProductSelected(this,it) }
        searchDialog = builder.build()
        searchDialog?.show()
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    /**
     * Once the chart has loaded, the user's line and countdown visibility settings are applied
     * before the orders are stored and the current prices pushed.
     */
    override fun tradeChartLoaded() {
        lifecycleScope.launch {
            val settingData = chartModel.getUserDataSetting()
            chartModel.tradingViewInterface?.setAssistToolsVisibility(
                settingData.positionLineDisplay,
                settingData.tpLineDisplay,
                settingData.slLineDisplay,
                settingData.askLineDisplay,
                settingData.bidLineDisplay,
                settingData.countdownDisplay
            )
            chartModel.tradingViewInterface?.storeOrders()
            chartModel.tradingViewInterface?.pushPriceUpdate(chartModel.getTradingPriceJson())
        }
    }

    /**
     * Stores the new interval and resubscribes candle data for the current symbol, using an empty
     * symbol when nameEn is null.
     */
    override fun tradingViewInterval(interval: String) {
        super.tradingViewInterval(interval)
        chartModel.tradingViewInterval = interval
        chartModel.subscribeKlineChartData(
            chartModel.nameEn ?: "",
            RequestConfig.toKlineInterval(interval)
        )
    }

}
