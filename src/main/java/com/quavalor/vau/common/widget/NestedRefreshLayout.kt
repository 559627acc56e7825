/*
 * Extends SmartRefreshLayout with overlay children and nested scrolling toward an outer parent.
 * During inflation, generateLayoutParams gives children flagged with layout_nrlOverlay an
 * OverlayLayoutParams. onFinishInflate hides those children from the superclass's own inflate
 * step, and onAttachedToWindow then moves them to the top of the drawing order. The base layout
 * measures and lays out first, and the overlays are then placed by gravity inside the padded
 * bounds. Nested scroll calls go to the inherited mNestedChild helper first, so scrolls can also
 * reach an outer nested scrolling parent.
 */
package com.quavalor.vau.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import com.quavalor.vau.common.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@StabilityInferred(parameters = 0)
class NestedRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SmartRefreshLayout(context, attrs) {

    /**
     * Set once a vertical nested scroll is accepted and never reset in this class. It controls
     * whether pre-scroll and start calls are sent to the outer parent.
     */
    private var nestedScrollAccepted: Boolean = false

    /**
     * Overlay children are recognized only by the type of their layout params.
     */
    fun forEachOverlayChild(action: (View) -> Unit) {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v.layoutParams is OverlayLayoutParams) {
                action(v)
            }
        }
    }

    // Nested scrolling calls go to the nested child helper first, then to the default handling.

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Because of the short-circuit ||, the superclass is skipped whenever the helper reports
        // the fling as handled.
        return mNestedChild.dispatchNestedFling(velocityX, velocityY, consumed) || super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mNestedChild.dispatchNestedPreFling(velocityX, velocityY) || super.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return mNestedChild.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow) || super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return mNestedChild.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
            || super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    fun layoutOverlayChildren() {
        val parentLeft = paddingLeft
        val parentTop = paddingTop
        // The bounds are in this view's own coordinates, inset by padding, so overlays ignore
        // where the base layout put its content.
        val parentRight = width - paddingRight
        val parentBottom = height - paddingBottom
        forEachOverlayChild { v -> layoutOverlayChild(v, parentLeft, parentRight, parentTop, parentBottom) }
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        var overlay = false
        // The flag defaults to false, so ordinary children still get the superclass's params.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NestedRefreshLayout_Layout)
        overlay = a.getBoolean(R.styleable.NestedRefreshLayout_Layout_layout_nrlOverlay, false)
        a.recycle()
        return if (overlay) {
            OverlayLayoutParams(context, attrs)
        } else {
            super.generateLayoutParams(attrs)
        }
    }

    override fun hasNestedScrollingParent(): Boolean {
        return mNestedChild.hasNestedScrollingParent() || super.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mNestedChild.isNestedScrollingEnabled() || super.isNestedScrollingEnabled()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val overlayChildren = ArrayList<View>()
        // Children are collected first because bringChildToFront reorders the children while the
        // loop runs. Moving each one to the end in turn keeps the overlays in their original
        // order.
        forEachOverlayChild { v -> overlayChildren.add(v) }
        for (v in overlayChildren) {
            this.bringChildToFront(v)
        }
    }

    override fun onFinishInflate() {
        val overlayChildren = ArrayList<View>()
        // Children are gathered from last to first, so the asReversed loop below adds them back in
        // their inflated order.
        for (i in childCount - 1 downTo 0) {
            val v = getChildAt(i)
            if (v.layoutParams is OverlayLayoutParams) {
                overlayChildren.add(v)
            }
        }
        if (overlayChildren.isEmpty()) {
            super.onFinishInflate()
        } else {
            for (v in overlayChildren) {
                this.removeView(v)
            }
            // Runs while the overlays are detached, so the superclass's inflate step only sees the
            // regular children.
            super.onFinishInflate()
            for (v in overlayChildren.asReversed()) {
                this.addView(v)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The base layout runs first, and then the overlays are placed over it.
        super.onLayout(changed, l, t, r, b)
        layoutOverlayChildren()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Overlays are measured after the superclass, using this view's own specs with no space
        // counted as used.
        forEachOverlayChild { v -> measureOverlayChild(v, widthMeasureSpec, heightMeasureSpec) }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (nestedScrollAccepted) {
            // If no outer parent is active yet, nested scrolling is started both on this view and
            // on the helper before the pre-scroll is offered.
            if (!hasNestedScrollingParent()) {
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                mNestedChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            // The outer parent's share is written into consumed before super runs, so the
            // superclass only sees what is left.
            mNestedChild.dispatchNestedPreScroll(dx, dy, consumed, null)
        }
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        super.onNestedScrollAccepted(child, target, axes)
        // The infix and binds tighter than !=, so this reads as accepted || ((axes and VERTICAL)
        // != 0). Once the flag is true, it stays true.
        nestedScrollAccepted = nestedScrollAccepted || axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        // Before any acceptance, this always defers to super. Afterwards, a successful helper
        // start returns true and skips the superclass's check.
        return (nestedScrollAccepted && mNestedChild.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)) || super.onStartNestedScroll(child, target, nestedScrollAxes)
    }

    override fun onStopNestedScroll(target: View) {
        // The helper is stopped before the superclass's own stop handling.
        mNestedChild.stopNestedScroll()
        super.onStopNestedScroll(target)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return mNestedChild.startNestedScroll(axes) || super.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        mNestedChild.stopNestedScroll()
        super.stopNestedScroll()
    }

    private fun layoutOverlayChild(v: View, parentLeft: Int, parentRight: Int, parentTop: Int, parentBottom: Int) {
        // GONE overlays are neither laid out nor measured.
        if (v.visibility == GONE) return
        val lp = v.layoutParams as OverlayLayoutParams
        val width = v.measuredWidth
        val height = v.measuredHeight
        // Without an explicit gravity, the overlay is pinned to the top-start corner.
        val gravity = if (lp.gravity == Gravity.NO_GRAVITY) Gravity.TOP or Gravity.START else lp.gravity
        // START and END are turned into LEFT and RIGHT for the current layout direction. Vertical
        // gravity needs no such step.
        val horizontalGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        val left = when (horizontalGravity) {
            Gravity.LEFT -> parentLeft + lp.leftMargin
            Gravity.RIGHT -> parentRight - width - lp.rightMargin
            // Example: with parentLeft 0, parentRight 100, width 40, leftMargin 10 and rightMargin
            // 0, left = 0 + 30 + 10 = 40.
            Gravity.CENTER_HORIZONTAL -> parentLeft + (parentRight - parentLeft - width) / 2 + lp.leftMargin - lp.rightMargin

            else -> parentLeft + lp.leftMargin
        }
        val top = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> parentTop + lp.topMargin
            Gravity.CENTER_VERTICAL -> parentTop + (parentBottom - parentTop - height) / 2 + lp.topMargin - lp.bottomMargin
            Gravity.BOTTOM -> parentBottom - height - lp.bottomMargin

            else -> parentTop + lp.topMargin
        }
        v.layout(left, top, left + width, top + height)
    }

    private fun measureOverlayChild(v: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        if (v.visibility == GONE) return
        // The child's margins are included, but the siblings' space is not subtracted.
        measureChildWithMargins(v, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0)
    }

    @StabilityInferred(parameters = 0)
    class OverlayLayoutParams(context: Context, attrs: AttributeSet?) : SmartRefreshLayout.LayoutParams(context, attrs) {
        /**
         * Read from android:layout_gravity. It is NO_GRAVITY when that attribute is absent.
         */
        val gravity: Int

        init {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_gravity))
            this.gravity = a.getInt(0, Gravity.NO_GRAVITY)
            a.recycle()
        }
    }
}
