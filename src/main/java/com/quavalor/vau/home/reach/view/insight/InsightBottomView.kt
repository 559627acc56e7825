/*
 * A ConstraintLayout bar for an insight page that shows a product's bid, ask, spread, price and
 * daily change, with buy and sell buttons, a watchlist star and a chart shortcut. setData stores
 * the insight and the quote, then redraws the quote and the star; updateProduct redraws only the
 * quote. bindLifecycle has to be called before buy or sell does anything, because it creates
 * dialogController, and it also starts the watchlist listener that keeps the star in sync. A buy
 * or sell tap runs handleTradeAction, then dispatchTradeRequest, then
 * dialogController.hasPendingAction. Watchlist toggles run in the lifecycle owner captured on
 * attach and are cancelled on detach.
 */
package com.quavalor.vau.home.reach.view.insight

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.business.trade.bean.AiNewsInsightStrategyBean
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.home.databinding.ReachAiNewsMergeInsightBottomBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityTracker
import unnamed.AnalyticsEvents
import unnamed.BundleUtils
import unnamed.DefaultAction
import unnamed.DensityUtils2
import unnamed.DialogCallbacks
import unnamed.FlowCache
import unnamed.IconImageId
import unnamed.LogoutEvent
import unnamed.OrderCacheHolder
import unnamed.OrderSide2
import kotlin.Pair
import unnamed.PerpNavigator
import unnamed.PriceTrend
import unnamed.RouterLauncher
import unnamed.ServiceLocator
import unnamed.ThemeColors3
import unnamed.ToastHelper2
import unnamed.TradeRequest
import unnamed.UserSession
import unnamed.ViewTreeLifecycleUtils
import unnamed.WatchListAction
import unnamed.collectOnLifecycle
import unnamed.getDelegateTargetRect
import unnamed.parseFloatOrDefault
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.stringOrEmpty

/**
 * Insight page bottom bar: Buy/Sell, watchlist toggle and open chart.
 */
class InsightBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view the first time it is used; initListener does that from
     * onFinishInflate, so the children exist before any listener is set.
     */
    private val mBinding: ReachAiNewsMergeInsightBottomBinding by lazy {
        ReachAiNewsMergeInsightBottomBinding.inflate(
            LayoutInflater.from(context), this
        )
    }
    /**
     * The quote views come from shared common ids, so they are looked up by id instead of through
     * binding fields.
     */
    private val llAsk by lazy { mBinding.root.findViewById<View>(CommonR.id.llAsk) }
    private val llBid by lazy { mBinding.root.findViewById<View>(CommonR.id.llBid) }
    private val tvBid by lazy { mBinding.root.findViewById<TextView>(CommonR.id.tvBid) }
    private val tvAsk by lazy { mBinding.root.findViewById<TextView>(CommonR.id.tvAsk) }
    private val tvSpread by lazy { mBinding.root.findViewById<TextView>(CommonR.id.tvSpread) }

    /**
     * Theme colours are read once, on first use, and kept for the life of the view.
     */
    private val tvUpColor by lazy { ThemeColors3.instance.updownUpContentPrimaryColor() }
    private val tvDownColor by lazy { ThemeColors3.instance.updownDownContentPrimaryColor() }
    private val tvZeroColor by lazy { ThemeColors3.instance.updownStaticContentPrimaryColor() }

    private var insightDetail: AiNewsInsightDetailBean? = null
    private var productData: ShareProductData? = null
    private var dialogController: DialogCallbacks? = null
    /**
     * Set on attach and cleared on detach; toggleWatchlist does nothing while this is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds only the latest toggle job; onDetachedFromWindow cancels it.
     */
    private var watchJob: Job? = null
    /**
     * Gets the loading flag from applyWatchAction's callback, which is called inside a coroutine
     * launched on Dispatchers.Default.
     */
    private var optionalLoadingListener: ((Boolean) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleOwner = ViewTreeLifecycleUtils.findLifecycleOwner(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closing the panel and cancelling the job here stops a late watchlist result from showing
        // a toast after the view is gone.
        dialogController?.dismissDialog()
        watchJob?.cancel()
        lifecycleOwner = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initListener()
    }

    /**
     * productData must be assigned before refreshChange and isInWatchlist, because both read it.
     */
    fun setData(data: AiNewsInsightDetailBean?, productData: ShareProductData?) {
        this.insightDetail = data
        mBinding.tvSymbol.text = (insightDetail?.baseSymbol).stringOrEmpty()
        this.productData = productData
        refreshChange()
        updateOptionalIcon(isInWatchlist())
    }

    fun setOptionalLoadingListener(listener: ((Boolean) -> Unit)?) {
        optionalLoadingListener = listener
    }

    /** Updates the quote without touching the insight data */
    fun updateProduct(productData: ShareProductData?) {
        // The watchlist icon is left as it is; only the price fields are redrawn.
        this.productData = productData
        refreshQuote()
    }

    /**
     * Opens the trade panel for the given side (login required).
     * Strategy prices are only offered for the side that matches the insight.
     */
    private fun handleTradeAction(action: OrderSide2) {
        // A user who is not logged in is sent to the login route and no trade panel opens.
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        // With no product or no symbol, the tap is ignored without any message.
        val product = productData ?: return
        val symbol = product.symbol ?: return
        val isBuy = action == OrderSide2.BuyOrder
        // Buy uses the ask price, sell uses the bid price
        val currentMarketPrice: Double? = if (isBuy) {
            product.ask
        } else {
            product.bid
        }
        // News insights offer a strategy on both sides: bullish for buy, bearish for sell.
        if ("news" == insightDetail?.newsType) {
            // News: Buy uses the bullish strategy, Sell the bearish one
            val strategy = if (isBuy) insightDetail?.tradePair?.bullish
            else insightDetail?.tradePair?.bearish
            dispatchTradeRequest(symbol, action, strategy, currentMarketPrice)
            return
        } else {
            // Other insights: trend 1 is bullish, anything else bearish; only the matching side gets the strategy
            val isBullish = insightDetail?.trend == 1
            // This is the same as isBullish == isBuy. For example, trend 2 with a buy gives no
            // match, so the code falls through to the plain request below.
            val isOrderSideMatched = (isBullish && isBuy) || (!isBullish && !isBuy)
            if (isOrderSideMatched) {
                val strategy = if (isBullish) insightDetail?.tradePair?.bullish else insightDetail?.tradePair?.bearish
                dispatchTradeRequest(symbol, action, strategy, currentMarketPrice)
                return
            }
        }
        // A side that does not match the insight's trend gets a TradeRequest with no strategy
        // prices.
        dialogController?.hasPendingAction(TradeRequest(symbol, action))
    }

    /** Passes target/pivot only when the current price lies between them */
    private fun dispatchTradeRequest(
        symbol: String, action: OrderSide2,
        strategy: AiNewsInsightStrategyBean?, currentMarketPrice: Double?
    ) {
        // The raw strings are passed on unchanged; the parsed values are used only for the range
        // check.
        val targetText = strategy?.target.stringOrEmpty()
        val pivotText = strategy?.pivot.stringOrEmpty()
        val targetVal = targetText.parseFloatOrDefault()
        val pivotVal = pivotText.parseFloatOrDefault()
        // min and max make the order of target and pivot irrelevant. For example, target "110",
        // pivot "100" and price 105.5 gives 100 ≤ 105.5 ≤ 110, so the prices are sent. Price 120,
        // or a null price, sends a plain request.
        if (currentMarketPrice != null && min(
                targetVal, pivotVal
            ) <= currentMarketPrice &&
            currentMarketPrice <= max(targetVal, pivotVal)
        ) {
            dialogController?.hasPendingAction(
                TradeRequest(symbol, action, true, targetText, pivotText)
            )
            return
        }
        dialogController?.hasPendingAction(TradeRequest(symbol, action))
    }

    private fun initListener() {
        // The star uses a normal click listener, not the debounced one, and reports the click to
        // Sensors autotrack.
        mBinding.ivOptional.setOnClickListener {
            toggleWatchlist()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val viewOpenKline = mBinding.viewOpenKline
        // The binding field is nullable, so this view is present only in some layout
        // configurations.
        if (viewOpenKline != null) {
            // Extend the clickable area via TouchDelegate
            viewOpenKline.post(TouchAreaExpander(viewOpenKline, 10))
            viewOpenKline.setDebouncedClickListener {
                // A missing or blank symbol opens nothing.
                productData?.symbol?.let {
                    if (it.isNotBlank()) {
                        val bundle = BundleUtils.emptyBundle().apply {
                            putString("param_product_name", productData?.symbol.stringOrEmpty())
                        }
                        RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
                        AnalyticsEvents.trackKlineClick()
                    }
                }
            }
        }
        // The ask box opens a buy and the bid box opens a sell, which matches the prices chosen in
        // handleTradeAction.
        llAsk.setDebouncedClickListener {
            this.handleTradeAction(OrderSide2.BuyOrder)
            AnalyticsEvents.trackTradeClick("buy")
        }
        llBid.setDebouncedClickListener {
            this.handleTradeAction(OrderSide2.SellOrder)
            AnalyticsEvents.trackTradeClick("sell")
        }
    }

    fun updateOptionalIcon(isInWatchList: Boolean) {
        mBinding.ivOptional.setImageDrawable(
            ContextCompat.getDrawable(
                context, if (isInWatchList) ResourcesR.drawable.ic_top_favorite_on else ResourcesR.drawable.ic_top_favorite_off
            )
        )
    }

    fun isInWatchlist(): Boolean {
        // With no product, an empty symbol is looked up.
        val container = OrderCacheHolder.instance.repository().watchlistRepository()
        return container.isWatched(productData?.symbol.stringOrEmpty())
    }

    /**
     * Each call creates a new panel and starts new collectors on the given owner.
     */
    fun bindLifecycle(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        val navProvider =
            ServiceLocator.registry.get(PerpNavigator::class.java)
        dialogController = navProvider?.createPanel(activity, lifecycleOwner)?.apply {
            // Every time the panel is shown, an analytics event is sent for the insight's base
            // symbol.
            onShowing { trackBaseSymbolClick() }
        }
        // When a DefaultAction event arrives, a LogoutEvent is emitted and every activity except
        // MainActivity is finished.
        FlowCache.instance.asReadOnlyFlow(DefaultAction::class)
            .collectOnLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) {
                FlowCache.instance.tryEmit(LogoutEvent.instance)
                ActivityTracker.instance.finishAllExceptSimpleName("MainActivity")
            }
        // Keep the favourite icon in sync with watchlist changes
        lifecycleOwner.lifecycleScope.launch {
            // productData is read again on every emission, so the match follows later
            // updateProduct calls.
            val container = OrderCacheHolder.instance.repository().watchlistRepository()
            container.watchList()
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest { change ->
                    val match = change.items.find { it.symbol == this@InsightBottomView.productData?.symbol }
                    // Only changes that contain the current symbol update the icon: Add turns it
                    // on, any other action turns it off.
                    match?.let { updateOptionalIcon(change.action == WatchListAction.Add) }
                }
        }
    }

    private fun toggleWatchlist() {
        // With no product there is nothing to add or remove.
        val product = productData ?: return
        val action =
            if (isInWatchlist()) WatchListAction.Remove else WatchListAction.Add
        // If the view is not attached, nothing is launched and watchJob becomes null.
        watchJob = lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Default) {
            // The job is captured here so that cancellation can be checked after the suspending
            // repository call returns.
            val localJob = this.coroutineContext[Job]
            val success = OrderCacheHolder.instance.repository().watchlistRepository().applyWatchAction(
                action, arrayListOf(product)
            ) { loading ->
                optionalLoadingListener?.invoke(loading)
            }
            // A cancelled job skips the toast and the analytics event.
            if (localJob?.isCancelled == true) return@launch
            if (success) {
                val isAdd = action == WatchListAction.Add
                // Toasts need the main thread, while the coroutine runs on Default.
                withContext(Dispatchers.Main) {
                    if (isAdd) ToastHelper2.showText(
                        context.getString(LanguageR.string.old_added_to_watchlist), IconImageId(ResourcesR.drawable.ic_inset_success)
                    )
                    else ToastHelper2.showText(context.getString(LanguageR.string.old_removed_from_watchlist))
                }
                AnalyticsEvents.trackSymbolWatchClick(insightDetail?.baseSymbol.stringOrEmpty(), isAdd)
            }
        }
    }

    /** Refreshes the quote fields */
    private fun refreshChange() {
        // With no product, the fields keep their previous text.
        val product = productData ?: return
        val bid = product.getBidUI()
        val ask = product.getAskUI()
        tvBid.setTextIfChanged(bid)
        tvAsk.setTextIfChanged(ask)
        tvSpread.setTextIfChanged(product.spreadUI)

        // The headline price shows the bid.
        mBinding.tvPrice.setTextIfChanged(bid)
        // Blank or "--" shows "--" in the neutral colour; Rise uses the up colour, Fall the down
        // colour; any other trend shows "0.00%" in neutral.
        val (text, color) = if (product.roseUI.isBlank() || product.roseUI == "--") Pair(
            "--", tvZeroColor
        )
        else if (product.roseType == PriceTrend.Rise) Pair(product.roseUI, tvUpColor)
        else if (product.roseType == PriceTrend.Fall) Pair(product.roseUI, tvDownColor)
        else Pair("0.00%", tvZeroColor)
        // U+2068 and U+2069 (first strong isolate and pop directional isolate) keep the sign and
        // percent in order inside right-to-left text.
        mBinding.tvChange.setTextIfChanged("\u2068$text\u2069")
        mBinding.tvChange.setTextColorIfChanged(color)
    }

    /**
     * Just another name for refreshChange.
     */
    private fun refreshQuote() = refreshChange()

    private fun trackBaseSymbolClick() {
        AnalyticsEvents.trackOrderSuccess(insightDetail?.baseSymbol.stringOrEmpty())
    }

    /** Expand View clickable area via TouchDelegate */
    private class TouchAreaExpander(private val view: View, private val paddingDp: Int) : Runnable {
        override fun run() {
            val delegateArea = Rect()
            (view.parent as ViewGroup).getDelegateTargetRect(view, delegateArea)
            // Negative insets grow the rect by paddingDp on each side; for example, 10 dp at
            // density 3 adds 30 px per edge.
            delegateArea.inset(DensityUtils2.dpToPx(-paddingDp), DensityUtils2.dpToPx(-paddingDp))
            // A parent holds only one TouchDelegate, so this replaces any delegate the parent
            // already had.
            val touchDelegate = TouchDelegate(delegateArea, view)
            (view.parent as ViewGroup).touchDelegate = touchDelegate
        }
    }
}
