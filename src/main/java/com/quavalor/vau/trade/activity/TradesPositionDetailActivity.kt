/*
 * Shows the live detail screen for one open trading position, picked by an order number passed in
 * the launch intent. initParam loads that order into the view model and finishes when none is
 * found. initData fills the fixed labels once, and createObserver wires the live sources (a
 * per-order position watcher, repository state streams and the control view model's LiveData),
 * which rebind the order or close the page. bindOrderData is the shared refresh path for every
 * update, and the action buttons pass the current order to a lazily built PositionActionHandler
 * that shares positionControlViewModel.
 */
package com.quavalor.vau.trade.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResR
import com.quavalor.vau.trade.databinding.ActivityTradesPositionDetailBinding
import com.quavalor.vau.trade.viewmodel.PositionControlViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.quavalor.vau.trade.viewmodel.TradesPositionDetailViewModel
import com.torrovo.ui.component.AuBadge
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.AppContainer
import unnamed.Analytics
import unnamed.ColorFormatter
import unnamed.ConnectionState3
import unnamed.CrashReporter
import unnamed.CurrencyDigits
import unnamed.CurrencyPairCollector
import unnamed.FlowCache
import unnamed.LiveDataUtils
import unnamed.LoadingHelper
import unnamed.MarginCalculator
import unnamed.MarketChannelSubscription
import unnamed.OrderUiUtils
import unnamed.PageKey
import unnamed.PageType
import unnamed.PositionActionHandler
import unnamed.PositionState
import unnamed.ProductType
import unnamed.RefreshPositionEvent
import unnamed.TextValues
import unnamed.TradeEventLogger
import unnamed.UserSession
import unnamed.copyToClipboard
import unnamed.expandTouchArea
import unnamed.formatDecimal
import unnamed.formatString
import unnamed.parseDoubleOrDefault
import unnamed.replaceSpace
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.stringOrDefault
import unnamed.stringOrEmpty

class TradesPositionDetailActivity : BaseMvvmActivity<ActivityTradesPositionDetailBinding, TradesPositionDetailViewModel>() {

    val positionControlViewModel: PositionControlViewModel by viewModels()
    /**
     * Built on first use around positionControlViewModel, so the loading helper in initView and
     * every action button work through the same handler instance.
     */
    internal val positionController: PositionActionHandler by lazy { createPositionController() }
    private val loadingHelper: LoadingHelper by lazy { createLoadingHelper() }

    var isFromKline = false
    /**
     * Starts as "" rather than null, so a first updateVolume call with a null volume still differs
     * and writes the text.
     */
    private var lastVolume: String? = ""

    /**
     * Holds the last raw amount so updateAmount rewrites tvVolume only on a change; an empty first
     * amount is skipped because it equals this initial value.
     */
    private var lastAmount = ""
    /**
     * Resolved from string resources on first access, which may happen on the IO thread inside
     * bindOrderData.
     */
    val lotsUnit by lazy { getLotsTitle() }
    val volumeTitle by lazy { getVolumeTitleText() }

    companion object {
        fun openActivity(activity: Activity?, orderId: String?, isFromKline: Boolean) {
            // Returns silently for a missing, finishing or destroyed caller, so the let block
            // below always runs with a live activity.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            activity?.let {
                val intent = Intent(it, TradesPositionDetailActivity::class.java).apply {
                    // A null order id is sent as an empty string; initParam then finishes when the
                    // view model ends with no id or no order bean.
                    putExtra("param_order_number", orderId.stringOrEmpty())
                    putExtra("key_is_from_kline", isFromKline)
                }
                // A failed start is wrapped with a message and sent to CrashReporter rather than
                // thrown back to the caller.
                try {
                    it.startActivity(intent)
                } catch (e: Exception) {
                    val exception = Exception("TradesPositionDetail openActivity error: ${e.message}", e)
                    CrashReporter.report(exception)
                }
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        val orderId = intent.extras?.getString("param_order_number", "")
        // A missing extras bundle and a missing key both fall back to false.
        isFromKline = intent.extras?.getBoolean("key_is_from_kline", false) ?: false
        mViewModel.initData(orderId)
        // finish only schedules the close, so later setup can still run; initData guards against
        // this by returning on a null order bean.
        if (mViewModel.orderId.isNullOrEmpty() || mViewModel.orderBean == null) {
            finish()
        }
    }

    override fun initData() {
        val orderBean = mViewModel.orderBean ?: return

        // The badge text and colour style both follow the order side: buy uses the up style, sell
        // uses the down style.
        if (mViewModel.isBuyOrder()) {
            mBinding.tvOrderDirection.setText(getString(R.string.old_buy))
            mBinding.tvOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            mBinding.tvOrderDirection.setText(getString(R.string.old_sell))
            mBinding.tvOrderDirection.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }
        mBinding.tvProdName.setText(orderBean.baseSymbol.stringOrEmpty())

        mBinding.tvPnlTitle.setText((getString(R.string.old_pnl) + " (${UserSession.currency()})").replaceSpace(" "))
        mBinding.tvNetPnlTitle.setText((getString(R.string.net_pnl) + " (${UserSession.currency()})").replaceSpace(" "))
        mBinding.tvOpenPriceTitle.setText(getString(R.string.open_price))
        mBinding.tvOpenPrice.setText(orderBean.uiData.openPriceUI)
        mBinding.tvCurrentPriceTitle.setText(getString(R.string.current_price))
        mBinding.tvTpSlTitle.setText(getString(R.string.tp_sl).replaceSpace("/"))
        updateTpSlPrices()
        val chargesDigits = CurrencyDigits.getDigits()

        mBinding.tvCharges.setText(
            orderBean.commission?.formatString(chargesDigits).stringOrEmpty()
        )

        // Commission is formatted with the account currency's digit count and suffixed with the
        // account currency.
        mBinding.tvCharges.setText(
            (orderBean.commission?.formatString(chargesDigits).stringOrEmpty() + " " + UserSession.currency())
                .replaceSpace(" ")
        )

        // Swap uses the same currency digits and suffix as the charges line.
        mBinding.tvSwap.setText(
            (orderBean.swap?.formatString(chargesDigits).stringOrEmpty() + " " + UserSession.currency())
                .replaceSpace(" ")
        )
        mBinding.tvOpenTime.setText(orderBean.openTimeStr)
        mBinding.tvOrderId.setText("#${orderBean.orderId.stringOrEmpty()}")
        // The live fields (PnL, current price, volume) go through bindOrderData, the same path the
        // position watcher uses for later updates.
        bindOrderData(orderBean)
    }

    override fun initView() {
        mBinding.abReverse.setImage(ResR.drawable.ic_reserve_line)

        // Close-by is hidden only when the account is restricted and the supervised flag is also
        // set.
        if (UserSession.isRestrictedAccount() && SpManager.isSupervised()) {
            mBinding.abCloseBy.setVisibility(View.GONE)
        }

        // Loading state from the control view model and from the position handler are both routed
        // to this screen.
        addLoadingObserve(positionControlViewModel)
        loadingHelper.attach(positionController)
    }

    override fun initListener() {
        super.initListener()

        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        mBinding.mHeaderBar.setOnTrailingElementClickListener {

            // The side string passed to the margin calculation: a buy order uses "bid", anything
            // else uses "ask".
            val direction = if (mViewModel.isBuyOrder()) "bid" else "ask"

            mViewModel.orderBean?.let {
                val product = AppContainer.dataCenter().shareMarket().getQuote(it.symbol)

                // An empty volume falls back to "0.01" lots for the margin estimate only; the
                // order itself is not changed.
                val quantityStr = if (TextUtils.isEmpty(it.volume)) {
                    "0.01"
                } else {
                    it.volume.stringOrEmpty()
                }

                val margin = MarginCalculator.calcMarginSafe(
                    product,
                    quantityStr,
                    direction,
                    it.openPrice
                )


                ShareManager.shareOpenOrder(
                    this,
                    it.baseSymbol,
                    it.openPrice,
                    it.closePrice,
                    it.profit.toString(),
                    margin,
                    it.orderType,
                    it.digits
                )

                return@setOnTrailingElementClickListener
            }

        }
        mBinding.tvPnlTitle.setDebouncedClickListener {
            mViewModel.reportPositionDetailClick("PnL")

            showInfoDialog(getString(R.string.old_pnl),
                getString(R.string.the_current_profit_excluding_other_charges))
        }

        mBinding.tvNetPnlTitle.setDebouncedClickListener {
            mViewModel.reportPositionDetailClick("NetPnL")

            showInfoDialog(getString(R.string.net_pnl),
                getString(R.string.the_profit_and_including_other_charges))
        }

        // Copy uses a plain click listener, unlike the debounced info titles, and copies the bare
        // id without the "#" prefix shown on screen.
        mBinding.tvOrderId.setOnClickListener {
            mViewModel.reportPositionDetailClick("Copy")

            val orderId = mViewModel.orderBean?.orderId.stringOrEmpty()
            orderId.copyToClipboard(getString(R.string.old_number_copied))
        }

        mBinding.tvChargesTitle.setDebouncedClickListener {
            mViewModel.reportPositionDetailClick("Charges")

            showInfoDialog(getString(R.string.total_charges),
                getString(R.string.the_commissions_and_all_the_account))
        }

        mBinding.tvSwapTitle.setDebouncedClickListener {
            mViewModel.reportPositionDetailClick("Swap")

            showInfoDialog(getString(R.string.swap),
                getString(R.string.the_rollover_interest_either_trading_hours))
        }
        // The edit icon may be absent from the binding; when present, its touch area is enlarged
        // and it opens the same TP/SL flow as abTpSl.
        mBinding.ivEdit?.apply {
            expandTouchArea(this)
            setDebouncedClickListener {
                mViewModel.reportPositionDetailClick("Edit")

                positionController.onTakeProfitStopLossClick(mViewModel.orderBean, ProductType.DETAIL)
            }
        }
        mBinding.abReverse.setOnClickListener {
            mViewModel.reportPositionDetailClick("Reverse")

            TradeEventLogger.trackReverseClick(ProductType.DETAIL, mViewModel.orderBean?.orderId.orEmpty(), mViewModel.orderBean?.symbol.orEmpty())
            // The handler receives the inverse of isFromKline, so it gets true when the screen was
            // not opened from the chart.
            positionController.onReverseClick(mViewModel.orderBean, isFromKline.not(), ProductType.DETAIL)

        }
        mBinding.abTpSl.setOnClickListener {
            mViewModel.reportPositionDetailClick("TP/SL")

            TradeEventLogger.trackTpSlClick(ProductType.DETAIL, mViewModel.orderBean?.orderId.orEmpty(), mViewModel.orderBean?.symbol.orEmpty())
            positionController.onTakeProfitStopLossClick(mViewModel.orderBean, ProductType.DETAIL)
        }
        mBinding.abCloseBy.setOnClickListener {
            mViewModel.reportPositionDetailClick("CloseBy")

            positionController.openCloseByOrder(mViewModel.orderBean)
        }
        mBinding.abClose.setOnClickListener {
            mViewModel.reportPositionDetailClick("PartiallyClose")

            TradeEventLogger.trackPartiallyCloseClick(ProductType.DETAIL, mViewModel.orderBean?.orderId.orEmpty(), mViewModel.orderBean?.symbol.orEmpty())
            positionController.onPartialCloseClick(mViewModel.orderBean, ProductType.DETAIL)
        }
        mBinding.abQuickClose.setOnClickListener {
            mViewModel.reportPositionDetailClick("Close")

            TradeEventLogger.trackPositionItemCloseClick(ProductType.DETAIL, mViewModel.orderBean?.orderId.orEmpty(), mViewModel.orderBean?.symbol.orEmpty())
            positionController.onCloseClick(mViewModel.orderBean, ProductType.DETAIL)
        }
    }

    private fun createLoadingHelper(): LoadingHelper {
        return LoadingHelper(this)
    }

    private fun showInfoDialog(title: String, content: String) {
        BottomContentDialog.Builder(this)
            .setTitleText(title)
            .setContent6(content)
            .create()
            .showDialog()
    }

    private fun createPositionController(): PositionActionHandler {
        return PositionActionHandler(this, this.positionControlViewModel)
    }

    /**
     * Formats and shows the position value in account currency; this is used when the order-volume
     * display type is off.
     */
    fun updateAmount(s: String) {
        if (lastAmount != s) {
            lastAmount = s
            mBinding.tvVolume.setText(
                "${s.formatDecimal()} ${UserSession.currency()}".replaceSpace(" ")
            )
        }

    }

    /**
     * Reads the position from the repository, not from the view model bean, and returns when the
     * position is gone or has no symbol. It runs once in createObserver and again each time the
     * product state reports Success.
     */
    fun openCurrencyExchange(){
        val order = AppContainer.getInstance().positionRepository().getPosition(mViewModel.orderId) ?: return
        val symbol = order.symbol.orEmpty()
        if (symbol.isEmpty()) return
        CurrencyPairCollector.updateForSymbol(
            this,
            PageType.TradePositionDetailPageCurrencyExchange,
            symbol
        )

    }
    override fun createObserver() {
        super.createObserver()
        positionControlViewModel.tradeOrdersCloseHintLiveData.observe(this) {
            positionController.showMessageDialog(it?.message().orEmpty())
        }
        // The LiveData value is a pair of the order and the volume, which are passed on to the
        // loss confirmation dialog.
        positionControlViewModel.tradeOrdersCloseCheckDelayLiveData.observe(this) { (orderData, volume) ->
            positionController.showLossConfirmDialog(orderData, volume)
        }
        positionControlViewModel.finishCurrentPageLiveData.observe(this) {
            if (it) finish()
        }


        // Re-runs the currency exchange lookup when the product list reports Success, so pairs for
        // this symbol are resolved once products are available.
        LiveDataUtils.observeIgnoringInitial(AppContainer.getInstance().productRepository().productsStateLiveData(),this@TradesPositionDetailActivity){
            if(it==ConnectionState3.Success){
                openCurrencyExchange()
            }
        }

        // Only the "delay_refresh_position" event is acted on: the handler's dialog is dismissed
        // and a position refresh is broadcast through FlowCache. Other event strings are ignored.
        lifecycleScope.launch {
            positionControlViewModel.eventFlow
                .collect { event ->
                    when (event) {
                        "delay_refresh_position" -> {
                            positionController.dismissDialog()
                            FlowCache.tryEmit(RefreshPositionEvent)
                        }
                    }
                }
        }

        // The position must already exist in the repository when observers are set up; otherwise
        // the page finishes at once.
        val order = AppContainer.getInstance().positionRepository().getPosition(mViewModel.orderId)
        if (order != null) {
            val orderSymbols = listOf(order.symbol)
            // Subscribes market data for this position's symbol only, tied to this activity and
            // page type.
            val collector = MarketChannelSubscription.of(orderSymbols)

            Analytics.subscribe(
                this,
                PageType.TradePositionDetailPage,
                collector
            )

            openCurrencyExchange()

            // Each watcher update for this order id rebinds the live fields and the TP/SL prices;
            // null updates are ignored.
            mViewModel.orderId?.let { orderId ->
                AppContainer.getInstance()
                    .positionRepository()
                    .positionWatcher()
                    .observe(PageKey.PositionsPositionDetailPage, orderId, this) { data ->
                        data?.let {
                            bindOrderData(it)
                            updateTpSlPrices()
                        }
                    }
            }
        } else {
            finish()
        }

        // Collected while the lifecycle is at least CREATED. The five listed position states
        // trigger a reload or close, and all other states are ignored.
        AppContainer.getInstance().positionRepository().positionStateFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach {
                when (it) {
                    is PositionState.OrderRequest,
                    is PositionState.LoadedWithLabel,
                    is PositionState.OrderUpdate,
                    is PositionState.Loaded,
                    is PositionState.Query2 -> {
                        refreshOrderOrFinish()
                    }

                    else -> {}
                }
            }.launchIn(lifecycle.coroutineScope)

        // A positions state of Success, received after observation starts, re-checks whether this
        // order still exists.
        LiveDataUtils.observeIgnoringInitial(AppContainer.getInstance().positionRepository().positionsStateLiveData(), this@TradesPositionDetailActivity) { state ->
            if (state == ConnectionState3.Success) {
                refreshOrderOrFinish()
            }
        }

    }

    /**
     * Finishes only when the position is missing and the positions state is Success. A missing
     * position while loading or after a failure keeps the page open; a present position reloads
     * the view model from the stored order id.
     */
    fun refreshOrderOrFinish() {
        if (AppContainer.getInstance().positionRepository().getPosition(mViewModel.orderId) == null) {
            if (AppContainer.getInstance().positionRepository().positionsStateLiveData().getValue() == ConnectionState3.Success) {
                finish()
            }
        } else {
            mViewModel.initData(mViewModel.orderId)
        }
    }

    /**
     * Shared by initData and the position watcher. The view model update and the volume text run
     * synchronously, and the remaining text is prepared on the IO thread and written on Main.
     */
    fun bindOrderData(it: PositionOrderData){
        mViewModel.updateData(it)
        // false shows the value as an amount in account currency (updateAmount); true shows lots
        // (updateVolume). The same flag picks the title and value below.
        if (!TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
            val formatValue = OrderUiUtils.formatOrderValue( it)
            updateAmount(formatValue)
        } else {
            updateVolume(it.volume)
        }
        lifecycleScope.launch(Dispatchers.IO) {

            val profitUI   = it.uiData.profitUI
            val totalProfitUI = it.uiData.totalProfitUI

            val currentPriceUI   = it.uiData.currentPriceUI

            // The currency suffix in the title appears only in amount mode; lots mode shows the
            // bare volume title.
            val volumeTitleValue =  if (!TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
                "$volumeTitle (${UserSession.currency()})".replaceSpace(" ")
            } else {
                "$volumeTitle".replaceSpace(" ")
            }
            val volumeUIValue = if (!TradeCommonViewModel.getInstance().isUseOrderVolumeType()) {
                it.uiData.volumeAmount
            } else {
                it.uiData.volumeUI + lotsUnit
            }

            // All view writes go back to Main. The setters skip a write when the text or colour is
            // unchanged.
            withContext(Dispatchers.Main) {
                mBinding.tvPnl.also { tv ->
                    setTextIfChanged(tv, TextValues.orDash(profitUI))

                    setTextIfChanged(mBinding.tvNetPnl, TextValues.orDash(totalProfitUI))

                    // Each PnL colour comes from its own UI string, so net PnL can differ in
                    // colour from PnL.
                    setTextColorIfChanged(tv, ColorFormatter.colorFor(profitUI))
                    setTextColorIfChanged(mBinding.tvNetPnl, ColorFormatter.colorFor(totalProfitUI))
                }

                setTextIfChanged(mBinding.tvCurrentPrice, currentPriceUI)
                setTextIfChanged(
                    mBinding.tvVolumeTitle, volumeTitleValue.orEmpty()
                )
                setTextIfChanged(
                    mBinding.tvVolume, volumeUIValue
                )
            }
        }
    }

    /**
     * A TP or SL counts as set only when it parses above zero. For example, a tp of "0" shows
     * "--", while a positive tp is formatted with the order's price digits.
     */
    private fun updateTpSlPrices() {
        val orderBean = mViewModel.orderBean ?: return
        val hasTp = orderBean.tp.parseDoubleOrDefault() > 0
        val hasSl = orderBean.sl.parseDoubleOrDefault() > 0

        setTextIfChanged(
            mBinding.tvTpPrice, if (hasTp) {
                orderBean.tp?.formatDecimal(orderBean.digits) ?: "--"
            } else {
                "--"
            })
        setTextIfChanged(
            mBinding.tvSlPrice,
            if (hasSl) orderBean.sl?.formatDecimal(orderBean.digits) ?: "--" else "--"
        )
    }

    fun updateVolume(str: String?) {
        // Falls back to 2 volume digits when there is no order bean. The digit count is read even
        // when the text is unchanged.
        val volumeDigit = mViewModel.orderBean?.volumeDigit ?: 2
        if (lastVolume != str) {
            lastVolume = str
            // A null volume shows as "0". Rounding is FLOOR, so "0.129" with 2 digits shows as
            // 0.12 rather than 0.13, followed by the lots unit.
            mBinding.tvVolume.setText(
                (str.stringOrDefault("0").formatString(volumeDigit, RoundingMode.FLOOR) +
                        " $lotsUnit").replaceSpace(" ")
            )
        }
    }

    private fun getVolumeTitleText(): String {
        return getString(R.string.old_volume)
    }
    private fun getLotsTitle(): String {
        return getString(R.string.lots)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reports another view.
        mViewModel.reportPositionDetailView()
    }


    /**
     * Returns true for the base class's load-time tracing hook.
     */
    override fun traceLoadTime(): Boolean {
        return true
    }

}
