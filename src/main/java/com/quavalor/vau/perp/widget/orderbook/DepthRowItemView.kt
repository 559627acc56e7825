/*
 * Renders one order-book depth row: a price, an amount, a horizontal bar scaled to the row's share
 * of depth, and a brief click highlight. Callers drive it through bind, which either blanks the
 * row for a placeholder or fills the texts, side colours and bar, then animates the bar's scaleX
 * toward the clamped barRatio. updateBarLayout sets the bar's gravity and pivot so scaling grows
 * from one edge, and onRtlPropertiesChanged reapplies them with the stored width. A click passes
 * the trimmed raw price to the listener from the last bind, and detaching clears that listener,
 * the row, any running animation and any pending highlight.
 */
package com.quavalor.vau.perp.widget.orderbook

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavalor.vau.common.R.color
import com.quavalor.vau.trade.R
import com.torrovo.ui.R.attr

import unnamed.ColorResolver
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.DepthRowUiModel
import unnamed.OrderSide

class DepthRowItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each colour is resolved from the theme on first access and then cached for the life of the
     * view.
     */
    private val upColor by lazy { context.upContentPrimaryColor() }
    private val downColor by lazy { context.downContentPrimaryColor() }
    private val bgUpColor by lazy { context.upFillSecondaryColor() }
    private val bgDownColor by lazy { context.downFillSecondaryColor() }
    private val amountTextNeutralColor by lazy { context.contentPrimaryColor() }

    private val clickHighlightView: View
    private val depthBarView: View
    private val priceTextView: TextView
    private val amountTextView: TextView

    /**
     * Row from the latest bind, read by the click handler; it is null before any bind and after
     * detach, and then clicks do nothing.
     */
    private var rowData: DepthRowUiModel? = null
    private var priceClickListener: ((String) -> Unit)? = null
    private var animator: ValueAnimator? = null
    /**
     * Last width given to updateBarLayout; 0 means the bar layout was never set.
     */
    private var barWidth: Int = 0

    init {
        layoutDirection = LAYOUT_DIRECTION_LOCALE
        LayoutInflater.from(context).inflate(R.layout.item_depth_row, this, true)
        clickHighlightView = findViewById(R.id.depth_click_highlight)
        depthBarView = findViewById(R.id.depth_bar)
        priceTextView = findViewById(R.id.depth_price)
        amountTextView = findViewById(R.id.depth_amount)
        setOnClickListener {
            val row = rowData ?: return@setOnClickListener
            // A blank or whitespace-only raw price is ignored, so there is neither a highlight
            // flash nor a callback.
            val priceText = row.rawPriceText.trim()
            if (priceText.isNotEmpty()) {
                showHighlight()
                priceClickListener?.invoke(priceText)
            }
        }
    }

    fun bind(
        row: DepthRowUiModel,
        rowSide: OrderSide,
        maxBarWidth: Int,
        @Suppress("unused") rowHeightDp: Int,
        onPriceClick: ((String) -> Unit)? = null,
    ) {
        rowData = row
        priceClickListener = onPriceClick

        // The bar is hidden and its scale forced to 0 without animation, so a later real bind on
        // this recycled view animates up from empty; the row also becomes unclickable.
        if (row.isPlaceholder) {
            cancelBarAnimation()
            resetHighlight()
            depthBarView.visibility = INVISIBLE
            setBarScaleImmediate(0f)
            priceTextView.setTextIfChanged("--")
            amountTextView.setTextIfChanged("--")
            priceTextView.setTextColorIfChanged(
                if (rowSide == OrderSide.SELL) downColor else upColor,
            )
            amountTextView.setTextColorIfChanged(amountTextNeutralColor)
            setBackgroundColor(ContextCompat.getColor(context, color.transparent))
            isClickable = false
            isFocusable = false
            return
        }

        // Restored because this view may have been bound as a placeholder before, which hid the
        // bar.
        depthBarView.visibility = VISIBLE
        updateBarLayout(maxBarWidth)
        setBackgroundColor(ContextCompat.getColor(context, color.transparent))
        priceTextView.setTextIfChanged(row.priceText)
        amountTextView.setTextIfChanged(row.amountText)

        val targetTextColor = if (rowSide == OrderSide.SELL) downColor else upColor
        priceTextView.setTextColorIfChanged(targetTextColor)
        amountTextView.setTextColorIfChanged(amountTextNeutralColor)

        depthBarView.setBackgroundColor(if (rowSide == OrderSide.BUY) bgUpColor else bgDownColor)

        // For example, a ratio of 1.4 draws a full bar and -0.2 draws an empty one.
        val targetScale = row.barRatio.coerceIn(0f, 1f)
        animateBarScale(targetScale)
        // Re-enables clicks that a placeholder bind turned off.
        isClickable = true
        isFocusable = true
    }

    fun animateBarScale(targetScale: Float) {
        // If an earlier animation is still running, start from its current value so the bar
        // continues from where it is instead of jumping.
        val startScale = if (animator?.isRunning == true) {
            (animator?.animatedValue as? Float) ?: depthBarView.scaleX
        } else {
            depthBarView.scaleX
        }
        // Cancelling comes before the equality check, so if a run toward 0.8 is at 0.5 and the new
        // target is 0.5, the bar simply stops there.
        cancelBarAnimation()
        if (startScale == targetScale) return
        // A view that is not attached takes the target scale at once, and only attached views
        // animate.
        if (!isAttachedToWindow) {
            setBarScaleImmediate(targetScale)
            return
        }

        // Each frame writes scaleX, so a cancelled run leaves the bar at its last frame value.
        animator = ValueAnimator.ofFloat(startScale, targetScale).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            addUpdateListener { setBarScaleImmediate(it.animatedValue as Float) }
            start()
        }
    }

    private fun setBarScaleImmediate(scale: Float) {
        depthBarView.scaleX = scale
    }

    // The bar grows from the start edge in RTL and from the end edge otherwise.
    fun updateBarLayout(maxWidth: Int) {
        barWidth = maxWidth
        // layoutDirection was set to LAYOUT_DIRECTION_LOCALE in init, so this test follows the
        // locale's direction.
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val lp = depthBarView.layoutParams as LayoutParams
        lp.gravity = if (isRtl) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.END or Gravity.CENTER_VERTICAL
        depthBarView.layoutParams = lp
        // If the bar is maxWidth wide, then with 300 in LTR the pivot sits at x=300, and a scale
        // of 0.5 covers 150 to 300.
        depthBarView.pivotX = if (isRtl) 0f else maxWidth.toFloat()
    }

    override fun onDetachedFromWindow() {
        // The listener and row are dropped here, so a view that comes back must be bound again
        // before clicks work.
        rowData = null
        priceClickListener = null
        cancelBarAnimation()
        resetHighlight()
        super.onDetachedFromWindow()
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // A width of 0 means updateBarLayout never ran, so there is nothing to redo.
        if (barWidth > 0) {
            updateBarLayout(barWidth)
        }
    }

    fun resetHighlight() {
        removeCallbacks(hideHighlightTask)
        clickHighlightView.visibility = GONE
    }

    fun showHighlight() {
        // Removing the pending hide first means repeated clicks keep the highlight on until 100 ms
        // after the last one.
        removeCallbacks(hideHighlightTask)
        clickHighlightView.visibility = VISIBLE
        postDelayed(hideHighlightTask, 100L)
    }

    private val hideHighlightTask = Runnable {
        clickHighlightView.visibility = GONE
    }

    /**
     * Clearing the field makes the next animateBarScale read the start value from scaleX.
     */
    fun cancelBarAnimation() {
        animator?.cancel()
        animator = null
    }
}

/**
 * Theme attribute lookups behind the lazy colour fields.
 */
private fun Context.upContentPrimaryColor(): Int =
    ColorResolver.resolveColor(this, attr.updownUpContentPrimary)

private fun Context.downContentPrimaryColor(): Int =
    ColorResolver.resolveColor(this, attr.updownDownContentPrimary)

private fun Context.upFillSecondaryColor(): Int =
    ColorResolver.resolveColor(this, attr.updownUpFillSecondary)

private fun Context.downFillSecondaryColor(): Int =
    ColorResolver.resolveColor(this, attr.updownDownFillSecondary)

private fun Context.contentPrimaryColor(): Int =
    ColorResolver.resolveColor(this, attr.contentPrimary)
