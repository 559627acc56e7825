/*
 * Lets the user close one position, the main order passed in by id, against a position of another
 * order type on the same symbol, and shows the estimated combined PnL for the chosen pair.
 * initParam reads the main order and its candidate counter orders from the shared position cache
 * into the view model before the views are built. createObserver fills the list, redraws the main
 * order row whenever the cache updates it, and re-filters the candidates on each cache refresh
 * event through syncOrdersData. Picking a row stores its id and recomputes the estimate.
 * Confirming submits through the view model, whose result message is shown in a banner before the
 * screen finishes.
 */
package com.quavalor.vau.trade.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.ActivityCloseByOrderBinding
import com.quavalor.vau.trade.viewmodel.CloseByOrderViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.TipDialog
import java.math.RoundingMode
import kotlin.ranges.f
import unnamed.ActivityMessageHost
import unnamed.AmountPrecision
import unnamed.Analytics
import unnamed.AppEventTracker
import unnamed.BannerMessageBuilder
import unnamed.ClosePositionAdapter
import unnamed.ClosePositionEvent
import unnamed.ColorFormatter
import unnamed.ColorResolver
import unnamed.CurrencyPairCollector
import unnamed.DecimalFormatUtils
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.LifecycleFlowUtils
import unnamed.MarketChannelSubscription
import unnamed.MarketSubscriptionManager
import unnamed.OrderTypeUtils
import unnamed.PageKey
import unnamed.PageType
import unnamed.PositionOrderCacheHolder
import unnamed.RecommendCallback
import unnamed.RefreshLayoutView
import unnamed.TextHelper
import unnamed.TradeValueCalculator
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.orDefault

class CloseByOrderActivity :
    BaseMvvmActivity<ActivityCloseByOrderBinding, CloseByOrderViewModel>() {

    /**
     * Null until initView creates it, so the null-safe calls in initListener and
     * updateCloseByOrderList do nothing before then.
     */
    private var adapter: ClosePositionAdapter? = null

    /**
     * Resolved from the theme attribute on first use and then reused; it colors the PnL only when
     * the profit text is the "--" placeholder.
     */
    private val primaryTextColor: Int by lazy {
        ColorResolver.getColorFromAttr(
            context = this,
            attrResId = UiR.attr.updownStaticContentPrimary
        )
    }

    /**
     * Detached before each adapter data swap and reattached after it, and detached again in
     * onDestroy.
     */
    private var refreshController: ExposureTracker? = null

    companion object {
        /**
         * A null context returns without starting anything, and a null id goes through orDefault
         * before becoming the extra that initParam reads back.
         */
        fun start(context: Context?, mainOrderId: String?) {
            if (context == null) return
            val intent = Intent(context, CloseByOrderActivity::class.java)
            intent.putExtra("param_order_number", mainOrderId.orDefault())
            context.startActivity(intent)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        mViewModel.mainOrderId = intent?.extras?.getString("param_order_number").orDefault()
        // The lookup can return null if the order is no longer cached; the symbol is then null,
        // nothing is subscribed, and the filter below keeps only orders whose symbol is also null.
        mViewModel.mainOrderData =
            PositionOrderCacheHolder.dataCache().positionCache().findOrder(mViewModel.mainOrderId)
        val productTypeCode = mViewModel.mainOrderData?.symbol
        if (!productTypeCode.isNullOrBlank()) {
            openTradeSymbolPage(productTypeCode)
        }
        // Candidates share the main order's symbol but have any other orderType, which also
        // excludes the main order itself. For example, with a buy main order on one symbol, only
        // non-buy orders on that symbol remain.
        mViewModel.closeByOrderList =
            PositionOrderCacheHolder.dataCache().positionCache().orderList()
                .filter { it.symbol == productTypeCode && it.orderType != mViewModel.mainOrderData?.orderType }

        // The first candidate is the default selection; an empty list leaves the id at its
        // orDefault value.
        mViewModel.closeByOrderId = mViewModel.closeByOrderList?.firstOrNull()?.orderId.orDefault()
    }

    override fun initView() {
        mBinding.mHeaderBar.setEndIconClickListener {
            showCloseByOrderInfo()
            AppEventTracker.instance.logCloseByClick("Message")
        }
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        // Each column title gets its unit in parentheses: the account currency for PnL and lots
        // for volume.
        mBinding.tvPnlTitle.text =
            getString(R.string.old_pnl) + " (" + UserSession.getCurrencyType() + ")"
        mBinding.tvVolTitle.text =
            getString(R.string.old_volume) + " (" + getString(R.string.lots) + ")"

        // Any type not recognized as buy, including a null main order, is shown with the sell
        // badge.
        if (OrderTypeUtils.isBuyOrderType(mViewModel.mainOrderData?.orderType)) {
            mBinding.tvOrderType.text = getString(R.string.old_buy)
            mBinding.tvOrderType.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
        } else {
            mBinding.tvOrderType.text = getString(R.string.old_sell)
            mBinding.tvOrderType.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
        }

        val positionAdapter = ClosePositionAdapter(this)
        adapter = positionAdapter
        mBinding.mRecyclerView.adapter = adapter
        // Seeds the adapter's highlight with the default selection chosen in initParam.
        adapter?.selectedOrderId = mViewModel.closeByOrderId
        mBinding.tvEstimatedTotalPnlTitle.text =
            getString(R.string.estimated_total_pnl) + ": "

        refreshController = ExposureTrackers.create(
            pageConfig = ExposureTrackers.CFD_POSITIONS,
            owner = this,
            recyclerView = mBinding.mRecyclerView,
            adapter = positionAdapter,
            pageType = PageType.TradeCloseByOrder,
            callback = object : RecommendCallback {
                // Maps a list position to its order id; positions outside the displayed items give
                // null.
                override fun getItemId(position: Int): String? {
                    val item = positionAdapter.getDisplayItems().getOrNull(position)
                    return item?.orderId
                }

                override fun getPayload(position: Int): Any? {
                    // The same payload is returned for every position.
                    return "refresh_price_only"
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshController?.detach()
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh only ends the spinner; fresh data comes from the cache refresh events
        // collected in createObserver.
        mBinding.mSmartRefreshLayout.setOnRefreshListener { onRefreshFinished(it) }
        mBinding.tvNext.setOnClickListener { onConfirmClicked(it) }
        adapter?.setOnItemClickListener(object : ClosePositionAdapter.OnOrderClickListener {
            override fun onOrderSelected(orderId: String) {
                mViewModel.closeByOrderId = orderId
                adapter?.selectedOrderId = mViewModel.closeByOrderId
                // Refresh the main order view so the estimated PnL follows the new selection
                val data =
                    PositionOrderCacheHolder.dataCache().positionCache().findOrder(mViewModel.mainOrderId) ?: return
                updateMainOrderViewData(data)
            }
        })
    }

    override fun createObserver() {
        super.createObserver()
        // Any emission shows the message and closes the screen.
        mViewModel.tradePositionMutualOffsetClosePositionLiveData
            .observe(this) { message ->
                showMessageAndFinish(
                    message
                )
            }

        // Observes only the main order's id under this page's key and is skipped when that id is
        // null, so initParam must have run first.
        mViewModel.mainOrderId?.let {
            PositionOrderCacheHolder.dataCache().positionCache()
                .orderObserver()
                .observe(PageKey.PositionsCloseByOrderPage, it, this) { data ->
                    updateOrderIfPresent(data)
                }
        }

        // Each cache refresh event re-filters the candidates.
        LifecycleFlowUtils.collectWithLifecycle(
            PositionOrderCacheHolder.dataCache().positionCache().orderRefreshEvent(), this
        ) { refreshOrdersData() }

        // The first time the adapter receives data, using the list built in initParam.
        updateCloseByOrderList(mViewModel.closeByOrderList)
    }

    private fun onConfirmClicked(v: View) {
        // Submits using the main and counter order ids held in the view model; the outcome arrives
        // through the live data observed in createObserver.
        mViewModel.tradePositionMutualOffsetClosePosition()
        AppEventTracker.instance.logCloseByClick("Confirm")
    }

    private fun onRefreshFinished(refreshlayout: RefreshLayoutView) {
        mBinding.mSmartRefreshLayout.finishRefresh(100)
    }

    private fun showMessageAndFinish(message: String?) {
        Analytics.track(ClosePositionEvent)
        // finish() runs right after the banner is handed over, so the screen closes even when the
        // message is null.
        ActivityMessageHost.show(
            BannerMessageBuilder()
                .setIcon(CommonR.drawable.icon2_banner_message_state_normal)
                .setType(0)
                .setContent(message)
                .build()
        )
        finish()
    }

    private fun updateOrderIfPresent(data: PositionOrderData?) {
        // Null emissions from the order observer are ignored.
        if (data == null) return
        updateMainOrderViewData(data)
    }

    fun updateCloseByOrderList(list: List<PositionOrderData>?) {
        if (adapter != null) {
            // The tracker is detached while setData replaces the items, so it is never attached
            // during the swap.
            refreshController?.detach()
            adapter?.setData(list)
            refreshController?.attach()
            val productTypeCode = mViewModel.mainOrderData?.symbol
            if (!productTypeCode.isNullOrBlank()) {
                // Currency exchange data for the symbol is requested again after every list
                // update.
                openCurrencyExchange(productTypeCode)
            }
        }
    }

    private fun refreshOrdersData() {
        syncOrdersData()
    }

    fun syncOrdersData() {
        // Does nothing unless the view model's notification flag is set.
        if (!mViewModel.isReceiptNotification) {
            return
        }
        val ordersList = PositionOrderCacheHolder.dataCache().positionCache().orderList()
        // With fewer than two cached orders no pair can exist, so the screen offers only the
        // dialog that finishes it.
        if (ordersList.size < 2) {
            showNoCloseByOrderDialog()
            return
        }
        val oldModel = PositionOrderCacheHolder.dataCache().positionCache().findOrder(mViewModel.mainOrderId)
        // The main order has left the cache, so there is nothing to close against.
        if (oldModel == null) {
            showNoCloseByOrderDialog()
            return
        }
        // Stored first so that the filter below compares against the fresh orderType.
        mViewModel.mainOrderData = oldModel

        mViewModel.closeByOrderList =
            ordersList.filter { it.symbol == oldModel.symbol && it.orderType != mViewModel.mainOrderData?.orderType }
        // A null list counts as empty through orDefault, and both cases end in the finishing
        // dialog.
        if (mViewModel.closeByOrderList?.size.orDefault() <= 0) {
            showNoCloseByOrderDialog()
            return
        }
        // The adapter gets the new items before the selection check below.
        updateCloseByOrderList(mViewModel.closeByOrderList)

        // The selected counter order is gone: fall back to the first one
        if (mViewModel.closeByOrderList?.none { it.orderId == mViewModel.closeByOrderId }
                .orDefault()
        ) {
            // Example: if "B" was selected and the new list holds C and D, the selection becomes
            // C.
            mViewModel.closeByOrderId = mViewModel.closeByOrderList?.getOrNull(0)?.orderId.orDefault()
            adapter?.selectedOrderId = mViewModel.closeByOrderId
        }
    }

    fun showCloseByOrderInfo() {
        // A new dialog is built on each call.
        val mTipDialog = TipDialog(this)
        mTipDialog.setLayout(TradeR.layout.layout_close_order_by_info_list)
        mTipDialog.show()
    }

    fun showNoCloseByOrderDialog() {
        // Has a single OK button that finishes the activity, so every sync failure path ends the
        // screen once acknowledged.
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.there_is_no_close_by))
            .setSingleButton(true)
            .setEndText(getString(R.string.ok))
            .setOnEndListener {
                finish()
            }.build()
            .showDialog()
    }

    @SuppressLint("SetTextI18n")
    fun updateMainOrderViewData(model: PositionOrderData) {
        ViewUtils.setText(mBinding.tvProdName, model.baseSymbol.orDefault())
        ViewUtils.setText(mBinding.tvOrderId, "#" + model.orderId.orDefault())
        ViewUtils.setText(mBinding.tvVolume, model.uiData.volumeUI)
        ViewUtils.setText(mBinding.tvOpenPrice, model.uiData.openPriceUI)
        ViewUtils.setText(mBinding.tvCurrentPrice, model.uiData.currentPriceUI)
        ViewUtils.setText(mBinding.tvPnl, model.uiData.profitUI)
        // The placeholder gets the neutral color; any other text is colored by ColorFormatter from
        // the displayed value.
        if ("--" == model.uiData.profitUI) {
            ViewUtils.setTextColorIfChanged(mBinding.tvPnl, primaryTextColor)
        } else {
            ViewUtils.setTextColorIfChanged(
                mBinding.tvPnl,
                ColorFormatter.getColorByValue(mBinding.tvPnl.text)
            )
        }
        // This is null when the selected id matches no candidate, and its volume and open price
        // then fall back through orDefault.
        val closePositionDataModel =
            mViewModel.closeByOrderList?.firstOrNull { it.orderId == mViewModel.closeByOrderId }

        val productData =
            PositionOrderCacheHolder.dataCache().productCache()
                .findProduct(mViewModel.mainOrderData?.symbol)
                ?: ShareProductData()

        // The arguments are the product, the main order's open price, the result of f.m on both
        // orders' volumes, the main order's type, and the counter order's open price.
        val estimatedProfitTc =
            TradeValueCalculator.estimateProfit(
                productData,
                mViewModel.mainOrderData?.openPrice.orDefault(),
                f.m(
                    mViewModel.mainOrderData?.volume.orDefault(),
                    closePositionDataModel?.volume.orDefault()
                ),
                mViewModel.mainOrderData?.orderType.orDefault(),
                closePositionDataModel?.openPrice.orDefault()
            )
        // Scale and format mode follow the account currency with HALF_UP rounding; for example, at
        // scale 2, 12.345 becomes 12.35.
        val estimatedProfitText =
            TextHelper.formatAmount(
                DecimalFormatUtils.formatString(
                    estimatedProfitTc,
                    AmountPrecision.decimalScale(UserSession.getCurrencyType()),
                    RoundingMode.HALF_UP,
                    AmountPrecision.formatMode(UserSession.getCurrencyType())
                )
            )
        // Appends the currency code and passes the text through formatWithSeparator with a space
        // separator.
        ViewUtils.setText(
            mBinding.tvEstimatedTotalPnl,
            TextHelper.formatWithSeparator(
                estimatedProfitText + " " + UserSession.getCurrencyType(), " "
            ).orDefault()
        )
        ViewUtils.setTextColorIfChanged(
            mBinding.tvEstimatedTotalPnl,
            ColorFormatter.getColorByValue(estimatedProfitText)
        )
    }

    fun openTradeSymbolPage(productTypeCode: String) {
        // Subscribes this page to the market channel for the single symbol, then requests its
        // currency exchange data.
        val subscription = MarketChannelSubscription.of(listOf(productTypeCode))
        MarketSubscriptionManager.subscribe(
            this,
            PageType.TradeCloseByOrder,
            subscription
        )
        openCurrencyExchange(productTypeCode)
    }

    fun openCurrencyExchange(productTypeCode: String) {
        // Uses a page type separate from the market subscription; it is called both at startup and
        // after every list update.
        CurrencyPairCollector.updateForSymbol(
            this,
            PageType.TradeCloseByOrderCurrencyExchange,
            productTypeCode
        )
    }
}
