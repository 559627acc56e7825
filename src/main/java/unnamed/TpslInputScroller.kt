/*
 * Keeps the focused TP/SL or volume input visible above the soft keyboard inside the enclosing
 * NestedScrollView. bindCallbacks wires focus hooks that record focusedInput, plus layout
 * listeners on the tips views and the slider. onKeyboardHeightChanged stores the keyboard height
 * and may resize the spacer. Each of these paths ends in scheduleScroll, which posts one delayed
 * runnable on layout. scrollFocusedIntoView then measures screen positions and either grows the
 * spacer and waits for the next layout before scrolling, or scrolls directly; Behavior selects the
 * strategy and the tolerances.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.quavalor.vau.perp.widget.field.PerpFieldTpslView
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView
import com.quavalor.vau.trade.R

/**
 * Scrolls TP/SL input fields above the keyboard.
 */
internal class TpslInputScroller(
    private val layout: ConstraintLayout,
    private val spacer: View,
    private val longTpslField: PerpFieldTpslView,
    private val shortTpslField: PerpFieldTpslView,
    private val sliderField: PerpFieldVolumeSliderView,
    private val behavior: Behavior,
) {
    /**
     * Tuning for one instance: dp values are converted with DensityUtils2.dpToPx where they are
     * used, and canScheduleScroll is checked on every scheduleScroll call, where false drops the
     * request. With all defaults, the spacer grows only when the target lies beyond the current
     * scroll range.
     */
    data class Behavior(
        val scrollToleranceDp: Int = 0,
        val requireTipsBeyondTolerance: Boolean = false,
        val extendSpacerForScrollRange: Boolean = false,
        val manualScrollReserveDp: Int = 0,
        val canScheduleScroll: () -> Boolean = { true },
        val updateSpacerOnKeyboardChange: Boolean = false,
        val resetScrollOnKeyboardHidden: Boolean = false,
    )

    /**
     * Compared against displayMetrics.heightPixels, so it is in pixels; scrollFocusedIntoView does
     * nothing while it is zero or less.
     */
    private var keyboardHeight = 0
    /**
     * Only focus gains update it, so losing focus never clears it; it keeps pointing at the last
     * focused input until another hook replaces it.
     */
    private var focusedInput: View? = null

    /**
     * Cached height and visibility of each tips view and of the slider, so the layout listeners
     * can ignore passes that change neither.
     */
    private var longTipsHeight = 0
    private var longTipsVisibility = View.GONE
    private var shortTipsHeight = 0
    private var shortTipsVisibility = View.GONE
    private var sliderHeight = 0
    private var sliderVisibility = View.GONE

    fun onKeyboardHeightChanged(keyboardHeight: Int) {
        this.keyboardHeight = keyboardHeight
        // With updateSpacerOnKeyboardChange, the spacer is first sized to the part of the scroll
        // view covered by the keyboard, and spacerChanged records whether that actually changed
        // its height.
        val spacerChanged =
            behavior.updateSpacerOnKeyboardChange && applyKeyboardOffset(keyboardHeight)

        // Zero or less counts as keyboard hidden: optionally cancel the posted scroll, collapse
        // the spacer and smooth-scroll to the top; no new scroll is scheduled either way.
        if (keyboardHeight <= 0) {
            if (behavior.resetScrollOnKeyboardHidden) {
                cancelPendingScroll()
                setSpacerHeight(0)
                findScrollContainer()?.smoothScrollTo(0, 0)
            }
            return
        }

        if (spacerChanged) {
            // One-shot listener: it removes itself on the first layout callback, so the scroll
            // measures positions after the resized spacer is laid out.
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, l: Int, t: Int, r: Int, b: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    scheduleScroll()
                }
            })
        } else {
            scheduleScroll()
        }
    }

    // --- focus hooks ---

    fun onLongPriceFocusChanged(hasFocus: Boolean) {
        if (hasFocus) focusedInput = longTpslField.getPriceInputView()
    }

    fun onLongPnlFocusChanged(hasFocus: Boolean) {
        if (hasFocus) focusedInput = longTpslField.getPnlInputView()
    }

    fun onLongLimitFocusChanged(hasFocus: Boolean) {
        if (hasFocus) focusedInput = longTpslField.getLimitPriceInputView()
    }

    fun onShortPriceFocusChanged(hasFocus: Boolean) {
        if (hasFocus) focusedInput = shortTpslField.getPriceInputView()
    }

    fun onShortPnlFocusChanged(hasFocus: Boolean) {
        if (hasFocus) focusedInput = shortTpslField.getPnlInputView()
    }

    fun onShortLimitFocusChanged(hasFocus: Boolean) {
        if (hasFocus) focusedInput = shortTpslField.getLimitPriceInputView()
    }

    /**
     * Unlike the TP/SL hooks, gaining slider focus schedules a scroll at once when the keyboard is
     * already showing; TP/SL focus alone only records the input.
     */
    fun onSliderFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        focusedInput = sliderField.getInputView()
        if (keyboardHeight > 0) scheduleScroll()
    }

    // --- layout change listeners ---

    fun onLongTipsLayoutChanged(
        v: View, l: Int, t: Int, r: Int, b: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val height = b - t
        val visibility = v.visibility
        // Height comes from the new bounds; a pass that leaves both height and visibility
        // unchanged returns early, so repeated layouts do not repost the scroll.
        if (height == longTipsHeight && visibility == longTipsVisibility) return
        longTipsHeight = height
        longTipsVisibility = visibility
        // Schedules only when ScreenMetrics allows adjustment, the keyboard is up and one of the
        // long field's three inputs holds focus.
        if (ScreenMetrics.isScrollAdjustEnabled() && keyboardHeight > 0 && isLongTpslFocused()) {
            scheduleScroll()
        }
    }

    fun onShortTipsLayoutChanged(
        v: View, l: Int, t: Int, r: Int, b: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val height = b - t
        val visibility = v.visibility
        if (height == shortTipsHeight && visibility == shortTipsVisibility) return
        shortTipsHeight = height
        shortTipsVisibility = visibility
        // Same filter as the long side, but reacts only when a short-field input is focused.
        if (ScreenMetrics.isScrollAdjustEnabled() && keyboardHeight > 0 && isShortTpslFocused()) {
            scheduleScroll()
        }
    }

    // --- internals ---

    private var awaitingLayout = false
    /**
     * Shared buffer for getLocationOnScreen, where index 1 is the y coordinate; each call
     * overwrites it, so each value is read right after its own call.
     */
    private val locationBuffer = IntArray(2)

    /**
     * One fixed instance, so removeCallbacks can cancel exactly the previously posted run.
     */
    private val scrollRunnable = Runnable { runPendingScroll() }

    private fun runPendingScroll() {
        scrollFocusedIntoView()
    }

    fun scheduleScroll() {
        if (!behavior.canScheduleScroll()) return
        // Debounce: any pending run is dropped and a new one is posted after
        // ScreenMetrics.scrollDelayMillis, so a burst of requests yields one scroll.
        layout.removeCallbacks(scrollRunnable)
        layout.postDelayed(scrollRunnable, ScreenMetrics.scrollDelayMillis())
    }

    private fun cancelPendingScroll() {
        layout.removeCallbacks(scrollRunnable)
    }

    /** Grows the spacer when the target scroll position lies beyond the current scroll range. */
    private fun extendSpacerAndScroll(scrollView: NestedScrollView, targetScrollY: Int): Boolean {
        // Example: child 2000, viewport 800 and target 1500 give maxScrollY 1200 and a deficit of
        // 300, so the spacer grows by 300; a target of 1000 returns false and the caller scrolls
        // directly.
        val childHeight = scrollView.getChildAt(0)?.height ?: 0
        val maxScrollY = (childHeight - scrollView.height).coerceAtLeast(0)
        val deficit = targetScrollY - maxScrollY
        if (deficit <= 0) return false
        val newSpacerHeight = spacer.layoutParams.height + deficit
        // Attached before the height change so that the layout pass triggered by setSpacerHeight
        // reruns the scroll with the larger range; true means the scroll is deferred, not already
        // done.
        layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, l: Int, t: Int, r: Int, b: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
            ) {
                v?.removeOnLayoutChangeListener(this)
                scheduleScroll()
            }
        })
        setSpacerHeight(newSpacerHeight)
        return true
    }

    /**
     * Reserves extra spacer room for the target scroll position; defers [scheduleScroll]
     * until after layout when the reserved height actually takes effect.
     */
    private fun reserveSpacerForScroll(
        reservedSpacerHeight: Int,
        keyboardHeightSnapshot: Int,
    ): Boolean {
        val tolerance = DensityUtils2.dpToPx(behavior.scrollToleranceDp)
        // Returns false when the reserve does not exceed the current spacer plus tolerance, and
        // the caller then scrolls directly. Example: spacer 200 with tolerance 16 rejects 210 and
        // applies 250.
        if (reservedSpacerHeight <= spacer.layoutParams.height + tolerance) return false
        // The flag keeps a single pending listener if this runs again before layout; if the
        // keyboard height changed meanwhile, the listener clears the flag without scheduling.
        if (!awaitingLayout) {
            awaitingLayout = true
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, l: Int, t: Int, r: Int, b: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    awaitingLayout = false
                    if (keyboardHeight == keyboardHeightSnapshot) scheduleScroll()
                }
            })
        }
        setSpacerHeight(reservedSpacerHeight)
        return true
    }

    /** Scrolls by the given overflow, clamped to the content's scroll range. */
    private fun scrollContentIntoView(scrollView: NestedScrollView, overflow: Int) {
        val maxScrollY = ((scrollView.getChildAt(0)?.height ?: 0) - scrollView.height)
            .coerceAtLeast(0)
        // Example: scrollY 100 with overflow 500 and a maxScrollY of 400 ends at 400; a negative
        // sum stops at 0.
        scrollView.scrollTo(0, (scrollView.scrollY + overflow).coerceIn(0, maxScrollY))
    }

    /**
     * Returns how far the scroll view's bottom reaches below the keyboard top. Example: a view at
     * y 300 with height 1500 ends at 1800; on a 2000 display a 700 keyboard starts at 1300, giving
     * 500, clamped to 0..1500.
     */
    private fun computeKeyboardOffset(keyboardHeight: Int): Int {
        if (keyboardHeight <= 0) return 0
        val scrollView = findScrollContainer() ?: return 0
        scrollView.getLocationOnScreen(locationBuffer)
        val scrollBottom = locationBuffer[1] + scrollView.height
        val keyboardTop = scrollView.context.resources.displayMetrics.heightPixels - keyboardHeight
        val offset = scrollBottom - keyboardTop
        return offset.coerceIn(0, scrollView.height)
    }

    private fun computeSpacerHeight(
        scrollView: NestedScrollView,
        focusBottom: Int,
        visibleBottom: Int,
        targetScrollY: Int,
    ): Int {
        // Returns the larger of the keyboard overlap and the range still needed to reach
        // targetScrollY plus the manual reserve, measured against content height minus the current
        // spacer. Example: child 2200 with spacer 200 gives 2000; viewport 1000, target 1200 and
        // reserve 0 need 200. The caller passes scrollBottom and keyboardTop as focusBottom and
        // visibleBottom.
        val currentSpacerHeight = spacer.layoutParams.height
        val childHeight = scrollView.getChildAt(0)?.height ?: 0
        val maxScrollWithoutSpacer = (childHeight - currentSpacerHeight).coerceAtLeast(0)
        val keyboardOverlap = (focusBottom - visibleBottom).coerceIn(0, scrollView.height)
        val manualReserve = DensityUtils2.dpToPx(behavior.manualScrollReserveDp)
        val scrollRangeNeed = (scrollView.height + targetScrollY + manualReserve - maxScrollWithoutSpacer)
            .coerceAtLeast(0)
        return maxOf(keyboardOverlap, scrollRangeNeed)
    }

    private fun findScrollContainer(): NestedScrollView? {
        // Walks up from layout to the first NestedScrollView ancestor; null means no scroll step
        // runs.
        var parent = layout.parent
        while (parent != null) {
            if (parent is NestedScrollView) return parent
            parent = parent.parent
        }
        return null
    }

    private fun isFocusedIn(perpTpslMediatorField: PerpFieldTpslView): Boolean {
        // False when nothing has focus; otherwise matches the focus against the field's price, PnL
        // and limit inputs.
        val focus = focusedInput ?: return false
        return perpTpslMediatorField.getPriceInputView() == focus
            || perpTpslMediatorField.getPnlInputView() == focus
            || perpTpslMediatorField.getLimitPriceInputView() == focus
    }

    private fun isShortTpslFocused(): Boolean = isFocusedIn(shortTpslField)
    private fun isLongTpslFocused(): Boolean = isFocusedIn(longTpslField)
    private fun isSliderFocused(): Boolean = sliderField.getInputView() == focusedInput

    private fun setSpacerHeight(height: Int): Boolean {
        // Returns false without touching layout when nothing changes, which callers use to decide
        // whether to wait for a layout pass. The check reads spacer.layoutParams, but the change
        // is applied through a cloned ConstraintSet to R.id.vSoftInputHeight, so spacer is
        // expected to be that view.
        if (spacer.layoutParams.height == height) return false
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.constrainHeight(R.id.vSoftInputHeight, height)
        constraintSet.applyTo(layout)
        return true
    }

    private fun applyKeyboardOffset(keyboardHeight: Int): Boolean {
        return setSpacerHeight(computeKeyboardOffset(keyboardHeight))
    }

    /**
     * Scrolls only when the target bottom lies more than the tolerance below the visible bottom,
     * which is whichever of the scroll view's bottom and the keyboard's top is higher on screen.
     */
    private fun scrollFocusedIntoView() {
        val focus = focusedInput ?: return
        val scrollView = findScrollContainer() ?: return
        focus.getLocationOnScreen(locationBuffer)
        val inputBottom = locationBuffer[1] + focus.height
        val tipsView = when {
            isLongTpslFocused() -> longTpslField.findViewById<View>(R.id.tvTpSlTips)
            isShortTpslFocused() -> shortTpslField.findViewById<View>(R.id.tvTpSlTips)
            else -> null
        }
        val tolerance = DensityUtils2.dpToPx(behavior.scrollToleranceDp)
        // The default target is the input bottom plus the tips gap. Slider focus replaces it with
        // the spacer's top plus the bottom gap. A visible tips view replaces it with the tips
        // bottom plus the bottom gap, unless requireTipsBeyondTolerance is set and the tips end
        // within tolerance of the default.
        var targetBottom = inputBottom + DensityUtils2.dpToPx(ScreenMetrics.tipsGapDp())

        if (isSliderFocused()) {
            spacer.getLocationOnScreen(locationBuffer)
            val spacerTop = locationBuffer[1]
            targetBottom = spacerTop + DensityUtils2.dpToPx(ScreenMetrics.bottomGapDp())
        } else if (tipsView != null && tipsView.visibility == View.VISIBLE) {
            tipsView.getLocationOnScreen(locationBuffer)
            val tipsBottom = locationBuffer[1] + tipsView.height +
                DensityUtils2.dpToPx(ScreenMetrics.bottomGapDp())
            val shouldUseTips = !behavior.requireTipsBeyondTolerance ||
                tipsBottom > targetBottom + tolerance
            if (shouldUseTips) targetBottom = tipsBottom
        }

        if (keyboardHeight <= 0) return
        scrollView.getLocationOnScreen(locationBuffer)
        val scrollBottom = locationBuffer[1] + scrollView.height
        val keyboardTop = scrollView.context.resources.displayMetrics.heightPixels - keyboardHeight
        val visibleBottom = minOf(scrollBottom, keyboardTop)
        // Example: target 1400, visible bottom 1300 and tolerance 16 give a delta of 100, so
        // targetScrollY is the current scrollY plus 100.
        if (targetBottom - visibleBottom <= tolerance) return

        val scrollDelta = targetBottom - visibleBottom
        val targetScrollY = scrollView.scrollY + scrollDelta
        // Both branches may grow the spacer and defer the scroll to the next layout. When neither
        // changes the spacer, the content is scrolled directly by the delta.
        val scrolled = if (behavior.extendSpacerForScrollRange) {
            val desiredSpacerHeight = computeSpacerHeight(
                scrollView,
                scrollBottom,
                keyboardTop,
                targetScrollY,
            )
            reserveSpacerForScroll(desiredSpacerHeight, keyboardHeight)
        } else {
            extendSpacerAndScroll(scrollView, targetScrollY)
        }
        if (!scrolled) {
            scrollContentIntoView(scrollView, scrollDelta)
        }
    }

    /**
     * Long fields map to take-profit hooks and short fields to stop-loss hooks; each call adds
     * another set of layout listeners without removing earlier ones.
     */
    fun bindCallbacks(fieldManager: TpSlFieldManager) {
        fieldManager.hookTakeProfitPriceFocus { hasFocus -> onLongPriceFocusChanged(hasFocus) }
        fieldManager.hookTakeProfitPnlFocus { hasFocus -> onLongPnlFocusChanged(hasFocus) }
        fieldManager.hookTakeProfitLimitFocus { hasFocus -> onLongLimitFocusChanged(hasFocus) }
        fieldManager.hookStopLossPriceFocus { hasFocus -> onShortPriceFocusChanged(hasFocus) }
        fieldManager.hookStopLossPnlFocus { hasFocus -> onShortPnlFocusChanged(hasFocus) }
        fieldManager.hookStopLossLimitFocus { hasFocus -> onShortLimitFocusChanged(hasFocus) }
        fieldManager.hookVolumeFocus { hasFocus -> onSliderFocusChanged(hasFocus) }
        registerTipsListeners()
        registerSliderLayoutListener()
    }

    private fun registerTipsListeners() {
        // Both tips views are found by R.id.tvTpSlTips inside their field; if one is missing, that
        // side gets no listener.
        val longTips = longTpslField.findViewById<View>(R.id.tvTpSlTips)
        val shortTips = shortTpslField.findViewById<View>(R.id.tvTpSlTips)
        longTips?.addOnLayoutChangeListener { v, l, t, r, b, oldLeft, oldTop, oldRight, oldBottom ->
            onLongTipsLayoutChanged(v, l, t, r, b, oldLeft, oldTop, oldRight, oldBottom)
        }
        shortTips?.addOnLayoutChangeListener { v, l, t, r, b, oldLeft, oldTop, oldRight, oldBottom ->
            onShortTipsLayoutChanged(v, l, t, r, b, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    private fun registerSliderLayoutListener() {
        sliderField.addOnLayoutChangeListener { v, l, t, r, b, oldLeft, oldTop, oldRight, oldBottom ->
            val height = b - t
            val visibility = v.visibility
            val oldHeight = oldBottom - oldTop
            // Unlike the tips filter, a pass is ignored only if the height also equals the old
            // bounds' height, so a real resize still reaches the check below even when the cached
            // values already match.
            if (height == sliderHeight &&
                visibility == sliderVisibility &&
                height == oldHeight
            ) return@addOnLayoutChangeListener
            sliderHeight = height
            sliderVisibility = visibility
            if (ScreenMetrics.isScrollAdjustEnabled() && keyboardHeight > 0 && isSliderFocused()) {
                scheduleScroll()
            }
        }
    }
}
