/*
 * Extends TabLayout to draw rounded-rectangle backgrounds behind tabs, plus a selected highlight
 * that slides from one tab to the next. Colours, radius, padding, animation and tab spacing come
 * from XML attributes in setupAttributes, which must run before initTabMenu copies the colours
 * into the paints. Selection changes call animateIndicatorTo, which animates the fractional
 * indicatorPosition that onDraw turns into an interpolated rectangle. After tabs are added or the
 * layout changes, a posted styleTabs pass replaces each tab view's background and can tighten its
 * padding.
 */
package com.torrovo.ui.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R
import unnamed.ThemeColors3
import kotlin.math.max
import kotlin.math.min

class TabMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var indicatorAnimator: ValueAnimator? = null
    /**
     * Fractional tab index of the highlight: 1.4 means 40% of the way from tab 1 to tab 2.
     */
    private var indicatorPosition: Float = 0f
    /**
     * Target of the latest selection. It starts at 0, so a first selection of tab 0 does not
     * animate.
     */
    private var lastSelectedPosition: Int = 0

    private val indicatorRect = RectF()

    private var selectedBackgroundColor: Int = ThemeColors3.instance.brandFillSecondaryColor()

    private var normalBackgroundColor: Int = Color.TRANSPARENT

    private var cornerRadius: Float = dpToPx(8)

    private var backgroundPadding: Float = dpToPx(4)

    private var animationDuration: Int = 300

    private var enableBackgroundAnimation: Boolean = true

    /**
     * When true, styleTabs sets each tab's minimum width to 0 and its end padding to
     * tabItemMargin.
     */
    private var removeTabPadding: Boolean = false

    private var tabItemMargin: Float = dpToPx(16)

    init {
        setupAttributes(attrs)
        initTabMenu()
    }

    /**
     * Each read falls back to the value the field already holds, so a missing attribute keeps the
     * default set in code.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.TabMenu, 0, 0
        )

        selectedBackgroundColor = typedArray.getColor(
            R.styleable.TabMenu_auSelectedBackgroundColor,
            selectedBackgroundColor
        )
        normalBackgroundColor = typedArray.getColor(
            R.styleable.TabMenu_auNormalBackgroundColor,
            normalBackgroundColor
        )
        cornerRadius = typedArray.getDimension(
            R.styleable.TabMenu_auCornerRadius,
            cornerRadius
        )
        backgroundPadding = typedArray.getDimension(
            R.styleable.TabMenu_auBackgroundPadding,
            backgroundPadding
        )

        animationDuration = typedArray.getInt(
            R.styleable.TabMenu_auAnimationDuration,
            animationDuration
        )
        enableBackgroundAnimation = typedArray.getBoolean(
            R.styleable.TabMenu_auEnableBackgroundAnimation,
            enableBackgroundAnimation
        )

        removeTabPadding = typedArray.getBoolean(
            R.styleable.TabMenu_auRemoveTabPadding, false
        )
        tabItemMargin = typedArray.getDimension(R.styleable.TabMenu_auTabItemMargin, tabItemMargin)

        typedArray.recycle()
    }

    /**
     * Splits indicatorPosition into a whole tab and a fraction. At 1.4 it blends tab 1 toward tab
     * 2 by 0.4; a whole number, or the last tab, draws that tab alone. Moving backward also works,
     * because an animation from 3 to 1 passes through 2.5, which is read as halfway between tabs 2
     * and 3.
     */
    private fun drawSelectedIndicator(canvas: Canvas) {
        if (tabCount <= 0) return
        val currentTab = getTabViewAt(indicatorPosition.toInt())
        val nextTab = if (indicatorPosition.toInt() + 1 < tabCount) {
            getTabViewAt(indicatorPosition.toInt() + 1)
        } else null
        val progress = indicatorPosition - indicatorPosition.toInt()
        if (currentTab != null) {
            if (progress == 0f || nextTab == null) {
                drawTabHighlight(canvas, currentTab)
            } else {
                drawInterpolatedIndicator(canvas, currentTab, nextTab, progress)
            }
        }
    }
    
    /**
     * Insets the tab's bounds by backgroundPadding on every side and fills the result with the
     * selected paint.
     */
    private fun drawTabHighlight(canvas: Canvas, tabView: View) {
        val left = tabView.left + backgroundPadding
        val top = tabView.top + backgroundPadding
        val right = tabView.right - backgroundPadding
        val bottom = tabView.bottom - backgroundPadding

        indicatorRect.set(left, top, right, bottom)
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, selectedPaint)
    }
    
    private fun drawNormalBackgrounds(canvas: Canvas) {
        // Nothing is drawn while the normal colour is transparent, which is the default.
        if (tabCount <= 0 || normalBackgroundColor == Color.TRANSPARENT) return
        for (i in 0 until tabCount) {
            getTabViewAt(i)?.let { tabView ->
                val left = tabView.left + backgroundPadding
                val top = tabView.top + backgroundPadding
                val right = tabView.right - backgroundPadding
                val bottom = tabView.bottom - backgroundPadding

                indicatorRect.set(left, top, right, bottom)
                canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, normalPaint)
            }
        }
    }
    
    private fun drawInterpolatedIndicator(canvas: Canvas, currentTab: View, nextTab: View, progress: Float) {
        val currentLeft = currentTab.left + backgroundPadding
        val currentTop = currentTab.top + backgroundPadding
        val currentRight = currentTab.right - backgroundPadding
        val currentBottom = currentTab.bottom - backgroundPadding

        val nextLeft = nextTab.left + backgroundPadding
        val nextTop = nextTab.top + backgroundPadding
        val nextRight = nextTab.right - backgroundPadding
        val nextBottom = nextTab.bottom - backgroundPadding

        // Each edge is a linear mix. Tabs with left edges 100 and 220 at progress 0.4 give a left
        // edge of 148, before padding.
        val interpolatedLeft = currentLeft + (nextLeft - currentLeft) * progress
        val interpolatedTop = currentTop + (nextTop - currentTop) * progress
        val interpolatedRight = currentRight + (nextRight - currentRight) * progress
        val interpolatedBottom = currentBottom + (nextBottom - currentBottom) * progress

        indicatorRect.set(interpolatedLeft, interpolatedTop, interpolatedRight, interpolatedBottom)
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, selectedPaint)
    }

    /**
     * Treats the first child as the strip holding one view per tab. An index outside the tab
     * count, or a missing strip, gives null.
     */
    private fun getTabViewAt(position: Int): View? {
        return if (position in 0 until tabCount) {
            try {
                val tabStrip = getChildAt(0) as? ViewGroup
                tabStrip?.getChildAt(position)
            } catch (e: Exception) {
            null
        }
        } else null
    }

    private fun initTabMenu() {
        setSelectedTabIndicatorHeight(0) // 隐藏默认下划线
        // ViewGroups start with WILL_NOT_DRAW set; clearing it makes sure onDraw runs, which is
        // where the backgrounds are painted.
        setWillNotDraw(false)

        overScrollMode = OVER_SCROLL_NEVER

        if (background == null) {
            setBackgroundColor(Color.TRANSPARENT)
        }
        
        val paintStyle = Paint.Style.FILL
        selectedPaint.apply {
            color = selectedBackgroundColor
            style = paintStyle
        }
        normalPaint.apply {
            color = normalBackgroundColor
            style = paintStyle
        }

        // Only selection is acted on: it moves the highlight and reports the tab through
        // SensorsDataAutoTrackHelper. Unselection and reselection do nothing.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tab?.let { 
                    animateIndicatorTo(it.position)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }
            
            override fun onTabUnselected(tab: Tab?) {}
            
            override fun onTabReselected(tab: Tab?) {}
        })

        scheduleRestyle()
    }

    /**
     * Each addTab overload queues a restyle so that the new tab view gets the same background
     * treatment.
     */
    override fun addTab(tab: Tab) {
        super.addTab(tab)
        scheduleRestyle()
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        super.addTab(tab, setSelected)
        scheduleRestyle()
    }

    override fun addTab(tab: Tab, position: Int) {
        super.addTab(tab, position)
        scheduleRestyle()
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        scheduleRestyle()
    }

    fun removeRippleEffect() {
        scheduleRestyle()
    }

    /**
     * Defers styling to a later main-thread message; when called from the constructor, it runs
     * after construction finishes.
     */
    private fun scheduleRestyle() {
        post { runStyleTabs(this) }
    }

    /**
     * Runs after tabs are added, on layout changes and through removeRippleEffect. Every tab view
     * and each of its direct children gets a transparent ColorDrawable in place of its current
     * background.
     */
    private fun styleTabs() {
        try {
            val tabStrip = getChildAt(0) as? ViewGroup ?: return
            for (i in 0 until tabStrip.childCount) {
                val child = tabStrip.getChildAt(i) ?: continue
                if (removeTabPadding) {
                    if (child.minimumWidth != 0) {
                        child.minimumWidth = 0
                    }

                    // Start, top and bottom padding are kept. Only the end side is replaced, so
                    // tabItemMargin becomes the gap after each tab.
                    ViewCompat.setPaddingRelative(
                        child,
                        child.paddingStart,
                        child.paddingTop,
                        tabItemMargin.toInt(),
                        child.paddingBottom
                    )
                }

                child.background = ColorDrawable(Color.TRANSPARENT)
                child.isClickable = true
                child.isFocusable = true
                if (child is ViewGroup) {
                    for (j in 0 until child.childCount) {
                        val sub = child.getChildAt(j) ?: continue
                        sub.background = ColorDrawable(Color.TRANSPARENT)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Jumps without animating when animation is disabled, when the duration is 0 or less, or when
     * the target is already the last selection. Otherwise it animates from the current
     * indicatorPosition, which may be partway through an earlier animation.
     */
    private fun animateIndicatorTo(targetPosition: Int) {
        if (!enableBackgroundAnimation || animationDuration <= 0 || targetPosition == lastSelectedPosition) {
            indicatorPosition = targetPosition.toFloat()
            lastSelectedPosition = targetPosition
            invalidate()
            return
        }
        val startPosition = indicatorPosition
        val endPosition = targetPosition.toFloat()
        lastSelectedPosition = targetPosition

        // Cancelling a ValueAnimator also calls its end listener, which sets indicatorPosition to
        // the old end. startPosition was read before this, so the new animation still begins where
        // the highlight was.
        indicatorAnimator?.cancel()
        indicatorAnimator = ValueAnimator.ofFloat(startPosition, endPosition).apply {
            duration = animationDuration.toLong()
            addUpdateListener { animator ->
                indicatorPosition = animator.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Pins the highlight to the whole target index once the animation finishes.
                    indicatorPosition = endPosition
                    invalidate()
                }

                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * Takes effect on the next selection; a value of 0 or less makes selections jump.
     */
    fun setAnimationDuration(duration: Int) {
        animationDuration = duration
    }

    fun setBackgroundPadding(padding: Float) {
        backgroundPadding = padding
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    /**
     * onDraw also checks this flag before drawing the selected highlight, so disabling it hides
     * the highlight, not just its motion.
     */
    fun setEnableBackgroundAnimation(enable: Boolean) {
        enableBackgroundAnimation = enable
        if (!enable) {
            indicatorAnimator?.cancel()
            indicatorPosition = selectedTabPosition.toFloat()
            invalidate()
        }
    }

    fun setEnableOverScroll(enable: Boolean) {
        overScrollMode = if (enable) OVER_SCROLL_IF_CONTENT_SCROLLS else OVER_SCROLL_NEVER
    }

    fun setNormalBackgroundColor(color: Int) {
        normalBackgroundColor = color
        normalPaint.color = color
        invalidate()
    }

    fun setSelectedBackgroundColor(color: Int) {
        selectedBackgroundColor = color
        selectedPaint.color = color
        invalidate()
    }

    fun isBackgroundAnimationEnabled(): Boolean {
        return enableBackgroundAnimation
    }

    /**
     * Turns off the drawn highlight through setEnableBackgroundAnimation, and turns TabLayout's
     * own underline back on at the given height in dp.
     */
    fun enableIndicatorMode(indicatorHeight: Int = 4) {
        setEnableBackgroundAnimation(false)

        val density = context.resources.displayMetrics.density
        setSelectedTabIndicatorHeight((indicatorHeight * density).toInt())
        setWillNotDraw(true)
    }

    override fun onDraw(canvas: Canvas) {
        // 先调用父类绘制TabLayout的内容（tab文字和图标）
        super.onDraw(canvas)

        // View.draw calls onDraw before dispatchDraw, so these rectangles are painted beneath the
        // tab views.
        drawNormalBackgrounds(canvas)

        if (enableBackgroundAnimation) {
            drawSelectedIndicator(canvas)
        }
    }

    /**
     * After a layout change, the highlight jumps to the selected tab's index, and styling is
     * queued for any tab views now in the strip.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (changed && selectedTabPosition >= 0) {
            indicatorPosition = selectedTabPosition.toFloat()
        }

        if (changed) {
            post {
                styleTabs()
            }
        }
    }

    /**
     * Exact height specs are honoured, AT_MOST is capped at 48 dp, and an unspecified spec uses 48
     * dp. The result is never below TabLayout's own measured height. For example, AT_MOST 100 dp
     * gives 48 dp, or 56 dp if the superclass measured 56.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val density = resources.displayMetrics.density
        val defaultHeight = (48 * density).toInt()

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val measuredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(heightSize, defaultHeight)
            else -> defaultHeight
        }

        setMeasuredDimension(measuredWidth, max(measuredHeight, this.measuredHeight))
    }

    /**
     * Stops a running highlight animation so its update listener no longer invalidates the
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        indicatorAnimator?.cancel()
    }
    
    private fun dpToPx(dp: Int): Float {
        return dp * context.resources.displayMetrics.density
    }
    private fun runStyleTabs(target: TabMenu) {
        target.styleTabs()
    }
}
