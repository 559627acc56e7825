/*
 * A ConstraintLayout that shows a daily market judgement: summary text, sentiment and volatility
 * labels that open an overview dialog, and up to two symbol chips that open a kline route. setData
 * stores the bean, maps the sentiment and volatility strings to labels and colors, then hands off
 * to bindBaseSymbols. bindBaseSymbols looks up each chip's product in the product repository,
 * swaps the adapter list while the exposure tracker is detached, and renews the market channel
 * subscription. Attaching to a window finds the view tree's lifecycle owner, creates the tracker
 * and observes the repository load state; detaching tears all of these down. When the repository
 * reports Success, the chips already shown are looked up again, so chips bound before products
 * loaded get their product data later.
 */
package com.quavalor.vau.home.reach.marketpreview.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.DailyJudgeResBean
import com.quavalor.vau.business.trade.bean.SummarySymbolChipBean
import com.quavalor.vau.home.databinding.ReachAiNewsMergePanelSummaryBinding
import com.quavalor.vau.language.R
import unnamed.AnalyticsEvents
import unnamed.Analytics
import unnamed.AppContainer
import unnamed.BorderDrawable
import unnamed.BundleUtils
import unnamed.ConnectionState3
import unnamed.DensityUtils2
import unnamed.Dimens
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.MarketChannelSubscription
import unnamed.MarketPreviewDialog
import unnamed.PageType
import unnamed.RecommendCallback
import unnamed.RouterLauncher
import unnamed.SpacingItemDecoration
import unnamed.SummarySymbolChipAdapter
import unnamed.ThemeColors3
import unnamed.ThemeUtils
import unnamed.ViewRectUtils
import unnamed.ViewTreeLifecycleUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.ifNull
import androidx.lifecycle.Observer
import unnamed.setDebouncedClickListener
import unnamed.setDebouncedItemClickListener

/**
 * Summary panel of the market preview: sentiment, volatility and related symbols.
 */
class PanelSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the merge layout into this view on first access, which happens in onFinishInflate
     * through initView.
     */
    private val binding by lazy { ReachAiNewsMergePanelSummaryBinding.inflate(LayoutInflater.from(context), this) }
    /**
     * Corner radius in pixels, shared by the border drawable and the dark-theme background so
     * their corners match.
     */
    private val cornerRadius = DensityUtils2.dpToPxF(16f)
    private val borderDrawable by lazy { BorderDrawable(cornerRadius) }
    private val marketOverviewUtil by lazy { MarketPreviewDialog() }
    private val adapter by lazy { SummarySymbolChipAdapter() }
    /**
     * Last bean passed to setData; showMarketOverviewPopup does nothing while this is null.
     */
    private var judgeResult: DailyJudgeResBean? = null
    /**
     * Current market channel subscription, or null when none is active; only resubscribeSymbols
     * sets it.
     */
    private var summaryTask: MarketChannelSubscription? = null
    /**
     * Exists only between attach and detach; before attach, the detach and attach calls around
     * setList are skipped because this is null.
     */
    private var productController: ExposureTracker? = null
    /**
     * Set on attach; while null, resubscribeSymbols subscribes nothing, so chips bound earlier are
     * subscribed once the view attaches.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    // Re-resolves the chips' product data once the product list has loaded.
    private val productObserver = Observer<ConnectionState3> { old ->
        if (old != ConnectionState3.Success) return@Observer
        val data = adapter.data
        if (data.isNotEmpty()) {
            // Lookups made before products loaded returned null, so every chip is looked up again
            // against the now-loaded product list.
            bindProductData(data)
            // The tracker is detached before the list changes and attached after, in the same
            // order as bindBaseSymbols.
            productController?.detach()
            adapter.setList(data)
            productController?.attach()
            resubscribeSymbols()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted, so the border animation starts after the current attach pass rather than inside
        // it.
        post { borderDrawable.start() }
        // Without an owner there is no tracker, no observer and no subscription until the next
        // attach.
        val owner = ViewTreeLifecycleUtils.findLifecycleOwner(this) ?: return
        lifecycleOwner = owner

        AppContainer.getInstance().getProductRepository().getLoadState().observe(owner, productObserver)
        productController = ExposureTrackers.create(ExposureTrackers.CFD_PRODUCTS, owner, binding.mRecyclerView, adapter, PageType.TradeAiMarketSummary, object : RecommendCallback {
            // Returns null for an out-of-range position or for a chip whose product was not found.
            override fun getSymbol(position: Int): String? = adapter.data.getOrNull(position)?.productData?.symbol
        })
        // Chips bound before the view attached get exposure tracking and a subscription here.
        if (adapter.data.isNotEmpty()) {
            productController?.attach()
            resubscribeSymbols()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        borderDrawable.stop()
        productController?.detach()
        productController = null
        summaryTask?.let(Analytics::unsubscribe)
        summaryTask = null
        // The observer was registered only if an owner was found on attach, so removal is tied to
        // that same condition.
        lifecycleOwner?.let {
            AppContainer.getInstance().getProductRepository().getLoadState().removeObserver(productObserver)
        }
        lifecycleOwner = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        initListener()
    }

    /**
     * Always drops the old subscription first, then subscribes only when an owner exists and at
     * least one chip has a resolved product symbol; for chips A and B where only A was found, the
     * subscription covers A's symbol alone.
     */
    private fun resubscribeSymbols() {
        summaryTask?.let(Analytics::unsubscribe)
        summaryTask = null
        val owner = lifecycleOwner ?: return
        val symbols = adapter.data.mapNotNull { it.productData?.symbol }
        if (symbols.isEmpty()) return
        MarketChannelSubscription.create(symbols).also {
            Analytics.subscribe(owner, PageType.TradeAiMarketSummary, it)
            summaryTask = it
        }
    }

    private fun initView() {
        // Only the dark theme replaces the card background with a solid rounded fill; the light
        // theme keeps the layout's own background.
        if (!ThemeUtils.isLightTheme()) {
            binding.viewCardBg.background = GradientDrawable().apply {
                setColor(Color.parseColor("#131215"))
                cornerRadius = this@PanelSummaryView.cornerRadius
            }
        }
        binding.viewCardBg.foreground = borderDrawable
        setupRecycler()
    }

    private fun initListener() {
        binding.tvSentiment?.run {
            // Posted so the label's position inside its parent is laid out before its touch area
            // is grown by 10 dp on each side.
            post(TouchAreaExpander(this, 10))
            setDebouncedClickListener { showMarketOverviewPopup() }
        }

        binding.tvVolatility?.run {
            post(TouchAreaExpanderAlt(this, 10))
            setDebouncedClickListener { showMarketOverviewPopup() }
        }
    }

    private fun setupRecycler() {
        binding.mRecyclerView.apply {
            adapter = this@PanelSummaryView.adapter
            setHasFixedSize(true)
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            // Default spacing between chips with none after the last one.
            addItemDecoration(SpacingItemDecoration(Dimens.defaultSpacing(), endSpacing = 0))
        }
        adapter.setDebouncedItemClickListener { _, _, position ->
            val chipBean = adapter.data.getOrNull(position) ?: return@setDebouncedItemClickListener
            val name = chipBean.productData?.symbol

            val productName = name.ifNull()
            val bundle = BundleUtils.emptyBundle()
            bundle.putString("param_product_name", productName)
            RouterLauncher.postOpenWithBundle("/trade/kline", bundle)
            // The position is reported 1-based, so a click on the second chip is tracked as 2.
            AnalyticsEvents.trackSummarySymbolClick(productName, position + 1)
        }
    }

    private fun findProductData(symbol: String?): ShareProductData? {
        // A null or blank symbol returns null without scanning; otherwise the first product whose
        // baseSymbol matches and that canShow() is returned.
        return symbol?.takeIf { it.isNotBlank() }?.let {
            AppContainer.getInstance().getProductRepository().getProducts().find { product ->
                product.baseSymbol == symbol && product.canShow()
            }
        }
    }

    private fun bindProductData(chips: List<SummarySymbolChipBean>) {
        chips.forEach { chip ->
            chip.productData = findProductData(chip.symbolName)
        }
    }

    /**
     * Shows up to two base symbols as chips and refreshes their subscriptions.
     */
    fun bindBaseSymbols(bean: DailyJudgeResBean) {
        // At most two symbols become chips: for X, Y and Z only X and Y are shown; a null list
        // hides the recycler.
        val symbols = bean.baseSymbols.orEmpty().take(2)
        binding.mRecyclerView.visibility = if (symbols.isNotEmpty()) VISIBLE else GONE
        val chips = symbols.map(::SummarySymbolChipBean)
        bindProductData(chips)
        productController?.detach()
        adapter.setList(chips)
        productController?.attach()
        resubscribeSymbols()
        // Tracks the full baseSymbols list, not the two shown.
        AnalyticsEvents.trackSummaryView(bean.baseSymbols)
    }

    fun showMarketOverviewPopup() {
        val activity = context as? Activity
        // Nothing is shown when the context is not an Activity or the activity is finishing or
        // destroyed.
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }
        val result = judgeResult ?: return
        marketOverviewUtil.createOverviewDialog(
            activity,
            result.sentiment,
            result.volatility,
        )
        AnalyticsEvents.trackSummaryInfoClick()
    }

    fun setData(bean: DailyJudgeResBean) {
        judgeResult = bean
        binding.tvSummary.text = bean.judgeContent

        // Matching is an exact, case-sensitive string comparison; null or any other value hides
        // the label.
        if (bean.sentiment != null) {
            when (bean.sentiment) {
                "Aggressive"   -> {
                    binding.tvSentiment.setText(R.string.aggressive)
                    binding.tvSentiment.setTextColor(ThemeColors3.aggressiveTextColor())
                }

                "Moderate"     -> {
                    binding.tvSentiment.setText(R.string.news_moderate)
                    binding.tvSentiment.setTextColor(ThemeColors3.moderateTextColor())
                }

                "Conservative" -> {
                    binding.tvSentiment.setText(R.string.conservative)
                    binding.tvSentiment.setTextColor(ThemeColors3.functionInfoFillPrimaryColor())
                }

                else           -> binding.tvSentiment.visibility = GONE
            }
        } else {
            binding.tvSentiment.visibility = GONE
        }

        if (bean.volatility != null) {
            when (bean.volatility) {
                "High Volatility"   -> {
                    binding.tvVolatility.setText(R.string.high_volatility)
                    binding.tvVolatility.setTextColor(ThemeColors3.highVolatilityTextColor())
                }

                "Normal Volatility" -> {
                    binding.tvVolatility.setText(R.string.normal_volatility)
                    binding.tvVolatility.setTextColor(ThemeColors3.moderateTextColor())
                }

                "Low Volatility"    -> {
                    binding.tvVolatility.setText(R.string.low_volatility)
                    binding.tvVolatility.setTextColor(ThemeColors3.lowVolatilityTextColor())
                }

                else                -> binding.tvVolatility.visibility = GONE
            }
        } else {
            binding.tvVolatility.visibility = GONE
        }
        // The chips are rebuilt from the same bean on every setData call.
        bindBaseSymbols(bean)
    }

    /**
     * Gets the view's rectangle in its parent's coordinates, grows it by inset dp on every side
     * (the negative inset enlarges it), and sets a TouchDelegate on the parent; at density 1 a
     * 40×20 px label with inset 10 gets a 60×40 px touch area. The parent must be a ViewGroup.
     */
    private class TouchAreaExpander(
        private val view: View,
        private val inset: Int,
    ) : Runnable {
        override fun run() {
            val rect = Rect()
            ViewRectUtils.getDescendantRect(view.parent as ViewGroup, view, rect)
            rect.inset(DensityUtils2.dpToPxInt(-inset), DensityUtils2.dpToPxInt(-inset))
            (view.parent as ViewGroup).touchDelegate =
                TouchDelegate(rect, view)
        }
    }

    /**
     * Same steps and result as TouchAreaExpander, applied here to the volatility label.
     */
    private class TouchAreaExpanderAlt(
        private val view: View,
        private val inset: Int,
    ) : Runnable {
        override fun run() {
            val rect = Rect()
            ViewRectUtils.getDescendantRect(view.parent as ViewGroup, view, rect)
            rect.inset(DensityUtils2.dpToPxInt(-inset), DensityUtils2.dpToPxInt(-inset))
            (view.parent as ViewGroup).touchDelegate =
                TouchDelegate(rect, view)
        }
    }

    companion object
}
