/*
 * Title bar for the trade page that shows the product name, a badge, the perpetual change text
 * tinted by price trend, and the kline and mini-K entry points, and forwards their clicks to
 * callbacks that the host registers. It also runs two one-time guide tooltips whose "seen" flags
 * are stored in SpManager. The mini-K guide comes first, and once it closes on a 7x24 product the
 * hour-trading guide follows. showToolTip is the entry point: it posts guide Runnables, and each
 * tooltip appears as a side effect the first time its lazy property is read. Relayout requests are
 * posted whenever the view is attached or made visible.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.LayoutMarketViewStubTopGuideViewBinding
import com.quavalor.vau.trade.databinding.ViewTradeProductTitleBinding
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import com.torrovo.ui.component.AuToolTip
import unnamed.PriceTrend
import unnamed.TipTextHelper
import unnamed.TitleViewComponent
import unnamed.ThemeColors3
import unnamed.ViewUtils

/**
 * 交易页面产品名称标题栏
 * 负责显示产品信息、价格、图表入口和迷你K开关的展示
 */
class TradeProductTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TitleViewComponent {

    /**
     * Lazy, but the init block reads it first, so the layout is inflated into this view at
     * construction; inflate(inflater, parent) attaches the children directly to this
     * ConstraintLayout.
     */
    private val binding: ViewTradeProductTitleBinding by lazy {
        ViewTradeProductTitleBinding.inflate(LayoutInflater.from(context), this)
    }

    private var onProductClick: (() -> Unit)? = null
    private var onKLineClick: (() -> Unit)? = null
    private var onMiniKClick: (() -> Unit)? = null
    /**
     * The two guide listeners get true when their tooltip appears and false when it closes, so the
     * host can track whether a guide is on screen.
     */
    private var miniKGuideListener: ((Boolean) -> Unit)? = null
    private var au2GuideListener: ((Boolean) -> Unit)? = null
    private var au2GuideViewMoreListener: (() -> Unit)? = null
    private var visibilityChangeListener: VisibilityChangeListener? = null

    /**
     * Set on every showToolTip call; it decides whether closing the mini-K guide chains into the
     * hour-trading guide.
     */
    private var is724Product = false
    var mViewModel: TradeViewModel? = null

    /**
     * The two showing flags are the only record of whether a tooltip is up; dismissAllTooltips and
     * showToolTip read them before touching the lazy tooltips.
     */
    private var toolTipShowing = false
    private var au2TooltipShowing = false
    private var toolTipEnabled = true

    private fun setAu2TooltipShowing(value: Boolean) {
        au2TooltipShowing = value
        au2GuideListener?.invoke(value)
    }

    /**
     * Closing the mini-K guide on a 7x24 product schedules the hour-trading guide. A second close
     * right after only re-posts that task, because scheduleAu2Guide removes any pending copy
     * first.
     */
    private fun setToolTipShowing(value: Boolean) {
        toolTipShowing = value
        // 迷你K引导关闭后，7x24产品接着展示下一条引导
        if (!value && is724Product) {
            if (!value) {
                scheduleAu2Guide()
            }
        }
        miniKGuideListener?.invoke(value)
    }

    override fun setOnProductClick(onProductClick: () -> Unit) {
        this.onProductClick = onProductClick
    }

    override fun setOnKLineClick(onKLineClick: () -> Unit) {
        this.onKLineClick = onKLineClick
    }

    override fun setOnMiniKClick(onMiniKClick: () -> Unit) {
        this.onMiniKClick = onMiniKClick
    }

    fun setMiniKGuideListener(onMiniKGuideListener: (Boolean) -> Unit) {
        miniKGuideListener = onMiniKGuideListener
    }

    fun setAu2GuideListener(onAu2GuideListener: (Boolean) -> Unit) {
        au2GuideListener = onAu2GuideListener
    }

    fun setAu2GuideViewMoreListener(onAu2GuideViewMoreListener: () -> Unit) {
        au2GuideViewMoreListener = onAu2GuideViewMoreListener
    }

    override fun setVisibilityChangeListener(listener: VisibilityChangeListener?) {
        this.visibilityChangeListener = listener
    }

    interface VisibilityChangeListener {
        fun onVisibilityChanged(visibility: Int)
    }

    /**
     * Reading this the first time builds the tooltip and shows it under the product name at once;
     * later reads return the same instance, so it is only shown once per view.
     */
    private val au2ToolTip: AuToolTip by lazy {
        val guideBinding =
            LayoutMarketViewStubTopGuideViewBinding.inflate(LayoutInflater.from(context))
        // The "view more" link forwards to au2GuideViewMoreListener; without that listener,
        // tapping it does nothing.
        TipTextHelper.setClickableText(
            guideBinding.guideText,
            R.string.this_product_supports_hour_trading,
            ThemeColors3.brandFillPrimaryColor()
        ) {
            au2GuideViewMoreListener?.invoke()
        }
        AuToolTip(context, null).apply {
            setContentPaddingDp(0f, 0f, 0f, 0f)
            setTooltipBackgroundColor(ThemeColors3.bgInverseColor())
            addView(guideBinding.root)
            setAu2TooltipShowing(true)
            showAt(binding.tvGoProduct, AuToolTip.Direction.BOTTOM)
            guideBinding.mGuideClose.setOnClickListener {
                setAu2TooltipShowing(false)
                dismiss()
            }
        }
    }

    /**
     * Built and shown under the mini-K button on first read. For 7x24 products a dismiss listener
     * also reports the close, so a dismissal from outside this view still leads into the next
     * guide.
     */
    private val auToolTip: AuToolTip by lazy {
        val guideBinding =
            LayoutMarketViewStubTopGuideViewBinding.inflate(LayoutInflater.from(context))
        guideBinding.guideText.text = context.getString(R.string.the_function_for_moved_here)
        AuToolTip(context, null).apply {
            setContentPaddingDp(0f, 0f, 0f, 0f)
            setTooltipBackgroundColor(ThemeColors3.bgInverseColor())
            addView(guideBinding.root)
            setToolTipShowing(true)
            showAt(binding.miniK, AuToolTip.Direction.BOTTOM, is724Product)
            if (is724Product) {
                setOnDismissListener { setToolTipShowing(false) }
            }
            guideBinding.mGuideClose.setOnClickListener {
                setToolTipShowing(false)
                dismiss()
            }
        }
    }

    /**
     * Shows the mini-K guide only while guides are enabled, the view is visible and the guide has
     * not been seen.
     */
    private val copyGuideTask = Runnable {
        if (toolTipEnabled && visibility == View.VISIBLE) {
            if (!SpManager.isMinkGuide()) {
                val vm = mViewModel
                // Returns before the seen flag is saved, so the guide can still appear on a later
                // call once the copy guide is gone.
                if (vm != null && vm.copyGuideIsShow) {
                    return@Runnable
                }
                val tip = auToolTip
                // Closes the guide after 3 s. The seen flag is saved straight away, so a quick
                // close or a recreated view will not show it again.
                binding.root.postDelayed(
                    {
                        setToolTipShowing(false)
                        tip.dismiss()
                    },
                    3000L
                )
                SpManager.saveMinkGuideSeen()
            }
        }
    }

    private val au2GuideTask = Runnable {
        if (toolTipEnabled && visibility == View.VISIBLE) {
            // Waits while the mini-K guide is on screen so the two tooltips never overlap; that
            // guide's close path re-posts this task.
            if (!SpManager.isAu2Guide() && !toolTipShowing) {
                val tip = au2ToolTip
                binding.root.postDelayed(
                    {
                        setAu2TooltipShowing(false)
                        tip.dismiss()
                    },
                    5000L
                )
                SpManager.saveAu2GuideSeen()
            }
        }
    }

    init {
        ViewUtils.setDebouncedClickListener(binding.tvGoProduct) {
            onProductClick?.invoke()
        }
        ViewUtils.setDebouncedClickListener(binding.ivArrow) {
            onProductClick?.invoke()
        }
        ViewUtils.setDebouncedClickListener(binding.tvPerpChange) {
            onProductClick?.invoke()
        }
        ViewUtils.setDebouncedClickListener(binding.tvTitleBadge) {
            onProductClick?.invoke()
        }
        // ivKline is nullable in the binding, so the kline entry is wired only when the inflated
        // layout contains it.
        binding.ivKline?.let { ivKline ->
            ViewUtils.expandTouchArea(ivKline)
            ViewUtils.setDebouncedClickListener(ivKline) {
                onKLineClick?.invoke()
            }
        }
        ViewUtils.setDebouncedClickListener(binding.miniK) {
            onMiniKClick?.invoke()
        }
    }

    override fun setMiniKVisible(visible: Boolean) {
        binding.miniK.visibility = if (visible) View.VISIBLE else View.GONE
        // Hiding mini-K also clears its selected state and closes any guide, since the mini-K
        // guide is anchored to this button.
        if (!visible) {
            binding.miniK.isSelected = false
            hideToolsTip()
        }
    }

    /**
     * "--" with the neutral colour is the empty state shown before any product data arrives.
     */
    override fun setOriginalState() {
        setProductName("--")
        setPerpRiseFallDisplay("--", PriceTrend.None)
    }

    fun setTitlePerpVisible(isVisible: Boolean) {
        binding.tvTitleBadge.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvPerpChange.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setProductName(productName: String) {
        ViewUtils.setTextIfChanged(binding.tvGoProduct, productName)
    }

    fun setTitleBadgeText(text: CharSequence) {
        binding.tvTitleBadge.text = text.toString()
    }

    fun setTitleBadgeText(@StringRes resId: Int) {
        binding.tvTitleBadge.text = context.getString(resId)
    }

    /**
     * Only the text and colour that actually changed are rewritten. For example, PriceTrend.Fall
     * picks the "down" content colour.
     */
    fun setPerpRiseFallDisplay(spreadStr: String, rise: PriceTrend) {
        ViewUtils.setTextIfChanged(binding.tvPerpChange, spreadStr)
        ViewUtils.setTextColorIfChanged(
            binding.tvPerpChange, when (rise) {
                PriceTrend.Rise -> ThemeColors3.updownUpContentPrimaryColor()
                PriceTrend.Fall -> ThemeColors3.updownDownContentPrimaryColor()
                PriceTrend.None -> ThemeColors3.updownStaticContentPrimaryColor()
            }
        )
    }

    /**
     * Cancels pending guide tasks on the same views they were posted to (miniK and tvGoProduct).
     * Each tooltip is touched only if its flag shows it was built.
     */
    fun dismissAllTooltips() {
        if (toolTipShowing) {
            setToolTipShowing(false)
            binding.miniK.removeCallbacks(copyGuideTask)
            auToolTip.dismiss()
        }
        if (au2TooltipShowing) {
            setAu2TooltipShowing(false)
            binding.tvGoProduct.removeCallbacks(au2GuideTask)
            au2ToolTip.dismiss()
        }
    }

    private val relayoutTask = Runnable {
        binding.tvGoProduct.requestLayout()
    }

    /**
     * Remove-then-post keeps at most one pending relayout. Nothing is posted while the view is
     * hidden or gone.
     */
    fun scheduleRelayout() {
        if (visibility == View.VISIBLE) {
            removeCallbacks(relayoutTask)
            post(relayoutTask)
        }
    }

    fun getGuideTargetViews(): List<View> {
        return listOf(binding.tvGoProduct, binding.tvTitleBadge, binding.ivArrow)
    }

    /**
     * Posted rather than run directly, so the guide appears after the current layout pass.
     */
    fun scheduleAu2Guide() {
        binding.tvGoProduct.removeCallbacks(au2GuideTask)
        binding.tvGoProduct.post(au2GuideTask)
    }

    private fun scheduleCopyGuide() {
        binding.miniK.removeCallbacks(copyGuideTask)
        binding.miniK.post(copyGuideTask)
    }

    /**
     * Example: a first visit to a 7x24 product with no copy guide shows the mini-K guide for 3 s,
     * then its close schedules the hour-trading guide for 5 s. Passing false disables guides and
     * closes any that are showing.
     */
    override fun showToolTip(show: Boolean, copyGuideIsShow: Boolean, is724Product: Boolean) {
        toolTipEnabled = show
        this.is724Product = is724Product
        if (show) {
            // The enable flag and product type are stored before these early returns, so later
            // chained guides still see them.
            if (visibility != View.VISIBLE) return
            if (copyGuideIsShow) return
            // While the mini-K guide is unseen, only it is scheduled; the hour-trading guide waits
            // for its close.
            if (!SpManager.isMinkGuide()) {
                scheduleCopyGuide()
                return
            }
            if (!SpManager.isAu2Guide() && is724Product && !toolTipShowing) {
                scheduleAu2Guide()
            }
        } else {
            if (toolTipShowing || au2TooltipShowing) {
                dismissAllTooltips()
            }
        }
    }

    override fun hideToolsTip() {
        if (toolTipShowing || au2TooltipShowing) {
            dismissAllTooltips()
        }
    }

    /**
     * Every visibility change is reported to the listener, and the product name is relaid out when
     * the view becomes visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        visibilityChangeListener?.onVisibilityChanged(visibility)
        scheduleRelayout()
    }

    override fun setMiniKSelectedState(selected: Boolean) {
        binding.miniK.isSelected = selected
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleRelayout()
    }

    /**
     * Drops a pending relayout so it does not run after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(relayoutTask)
    }

    fun initTradeViewModel(tradeViewModel: TradeViewModel?) {
        mViewModel = tradeViewModel
    }
}
