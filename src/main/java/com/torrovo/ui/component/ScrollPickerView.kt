/*
 * Draws a vertical wheel picker that shows up to five string items around a centred, rounded
 * highlight band, and lets the user drag or fling through them. One pixel value, scrollOffset,
 * drives everything. Touch gestures and the OverScroller change it, computeScroll copies scroller
 * positions into it, and onDraw works out the centred index, text sizes and fading from it. When a
 * drag ends or a fling runs out, snapToItem animates the offset onto the nearest whole item. The
 * listener fires from onDraw as the centred item changes, and from snapToItem when it settles
 * without animating.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import unnamed.ColorUtils
import unnamed.MathUtils
import unnamed.ThemeTokens
import kotlin.math.abs

class ScrollPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textColor = ThemeTokens.ThemeColors.textColor()

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    var highlightColor: Int = ThemeTokens.ThemeColors.highlightColor()
        set(value) {
            field = value
            highlightPaint.color = value
            invalidate()
        }

    private val highlightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = highlightColor
    }

    /**
     * Applies one radius to all four corners, overwriting any per-corner values set by
     * setHighlightCornerRadii.
     */
    var highlightRadius: Float = dpToPx(8f)
        set(value) {
            field = value
            cornerRadii.fill(value)
            invalidate()
        }

    fun setHighlightCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        // Path.addRoundRect reads this array as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, which is why bottomRight fills slots 4 and 5 before
        // bottomLeft.
        cornerRadii[0] = topLeft
        cornerRadii[1] = topLeft
        cornerRadii[2] = topRight
        cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight
        cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft
        cornerRadii[7] = bottomLeft
        invalidate()
    }

    private val highlightPath = Path()
    private val cornerRadii = FloatArray(8)

    /**
     * Scroll position in pixels. Item i is centred when this equals i * itemSpacing, and
     * clampOffset keeps it between 0 and (items.size - 1) * itemSpacing.
     */
    private var scrollOffset = 0
    private var lastTouchY = 0f
    private var userDragging = false
    private var isFlinging = false
    /**
     * Set by setItems so that the first draw afterwards does not report a selection change; onDraw
     * clears it on every pass.
     */
    private var suppressNotify = false

    private val visibleCount = 5
    private val halfVisibleCount = visibleCount / 2

    private val smallTextSize = dpToPx(14f)
    private val mediumTextSize = dpToPx(16f)
    private val largeTextSize = dpToPx(20f)

    private val highlightRect = RectF()

    private val contentHeight = ThemeTokens.ThemeDimens.contentHeight()
    private val itemSpacing = ThemeTokens.ThemeDimens.itemSpacing()

    /**
     * A friction of 0.05 is above the platform default of 0.015, so flings slow down sooner.
     */
    private val scroller = OverScroller(context).apply {
        setFriction(0.05f)
    }

    private var items: List<String> = emptyList()
    private var selectedIndex: Int = 0

    val selectedItem: String?
        get() = items.getOrNull(selectedIndex)

    private var itemSelectedListener: ((Int) -> Unit)? = null

    init {
        cornerRadii.fill(highlightRadius)
    }

    fun setOnItemSelectedListener(listener: ((Int) -> Unit)?) {
        itemSelectedListener = listener
    }

    /**
     * Jumps straight to initialIndex with no animation. The index is clamped into the list, so 7
     * on a five-item list selects index 4.
     */
    fun setItems(newItems: List<String>, initialIndex: Int) {
        items = newItems
        val targetIndex = initialIndex.coerceIn(0, newItems.size - 1)
        selectedIndex = targetIndex
        suppressNotify = true
        scrollOffset = clampOffset(MathUtils.round(targetIndex * itemSpacing))
        invalidate()
    }

    fun getItems(): List<String> = items

    /**
     * With 10 items and itemSpacing 40, the allowed range is 0..360; an empty list pins the offset
     * at 0.
     */
    private fun clampOffset(currentOffset: Int): Int {
        if (items.isEmpty()) return 0
        val maxOffset = MathUtils.round((items.size - 1) * itemSpacing)
        return currentOffset.coerceIn(0, maxOffset)
    }

    private fun dpToPx(dp: Float): Float =
        dp * resources.displayMetrics.density

    /**
     * Rounds offset / itemSpacing to find the target. For example, offset 130 with spacing 40
     * gives 3.25, so index 3 and target 120. A gap of more than half a pixel starts an animated
     * scroll; otherwise the offset is set directly and the listener is told if the index changed.
     */
    private fun snapToItem() {
        if (items.isEmpty()) return
        val height = height
        if (height == 0) return

        var targetIndex = MathUtils.round(scrollOffset / itemSpacing).coerceIn(0, items.size - 1)
        var targetOffset = MathUtils.round(targetIndex * itemSpacing)
        val clampedTarget = clampOffset(targetOffset)
        // Works the index out again if clamping moved the target, so that the index and the offset
        // name the same item.
        if (clampedTarget != targetOffset) {
            targetIndex = MathUtils.round(clampedTarget / itemSpacing).coerceIn(0, items.size - 1)
            targetOffset = MathUtils.round(targetIndex * itemSpacing)
        }

        val distance = abs(scrollOffset - targetOffset)
        if (distance.toFloat() > 0.5f) {
            // Half a millisecond per pixel, kept within 100..300 ms. The 10 px gap above gives 5,
            // which is raised to 100.
            val duration = (distance * 0.5f).toInt().coerceIn(100, 300)
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
            // This path does not notify anyone; onDraw reports each new centred index as
            // computeScroll moves the offset.
            scroller.startScroll(0, scrollOffset, 0, targetOffset - scrollOffset, duration)
            invalidate()
        } else {
            scrollOffset = targetOffset
            val safeIndex = targetIndex.coerceIn(0, items.size - 1)
            if (safeIndex != selectedIndex) {
                selectedIndex = safeIndex
                itemSelectedListener?.invoke(safeIndex)
            }
            invalidate()
        }
    }

    /**
     * Each frame of a running scroller sets the clamped offset and asks for another frame. When a
     * fling ends, isFlinging is cleared and a snap starts. When a snap animation ends, no further
     * snap follows, because isFlinging is already false.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.currY)
            invalidate()
        } else if (isFlinging) {
            isFlinging = false
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
            snapToItem()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return

        val centerX = width / 2f
        val centerY = height / 2f

        // The centred item is offset / spacing rounded half up. Offset 130 and spacing 40 give
        // baseIndex 3 and itemOffset 10, the pixels the wheel has moved past that item.
        val baseIndex = (scrollOffset / itemSpacing + 0.5f).toInt().coerceIn(0, items.size - 1)
        val itemOffset = scrollOffset - baseIndex * itemSpacing

        val highlightHeightHalf = itemSpacing / 2f
        highlightRect.set(
            0f,
            centerY - highlightHeightHalf,
            width.toFloat(),
            centerY + highlightHeightHalf
        )
        highlightPath.reset()
        highlightPath.addRoundRect(highlightRect, cornerRadii, Path.Direction.CW)
        canvas.drawPath(highlightPath, highlightPaint)

        // The selection follows whichever row is centred while scrolling, so one drag can fire the
        // listener many times.
        val desiredSelected = baseIndex.coerceIn(0, items.size - 1)
        if (desiredSelected != selectedIndex) {
            selectedIndex = desiredSelected
            if (!suppressNotify) {
                itemSelectedListener?.invoke(desiredSelected)
            }
        }
        suppressNotify = false

        val verticalRadius = halfVisibleCount + 0.5f

        for (offset in -halfVisibleCount..halfVisibleCount) {
            val index = baseIndex + offset
            if (index < 0 || index >= items.size) continue

            // Rows step by itemSpacing from the centre, shifted by itemOffset. With itemOffset 10,
            // the centred row has ratio 0.25 (large, bold, alpha 242), the next row 0.75 (medium,
            // alpha 216), and the row after that 1.75 (small, alpha 165).
            val baseline = centerY - itemOffset + offset * itemSpacing
            val distanceRatio = abs(baseline - centerY) / itemSpacing

            textPaint.textSize = when {
                distanceRatio < 0.5f -> largeTextSize
                distanceRatio < 1.5f -> mediumTextSize
                else -> smallTextSize
            }

            // Alpha drops by 20% per item of distance, but never below 120.
            val alpha = (255 * (1f - 0.2f * distanceRatio)).toInt().coerceIn(120, 255)

            // The ratio given to ColorUtils.blend is the distance divided by 2.5, capped at 0.7; a
            // distance of 0.75 gives 0.3.
            val blendRatio = (distanceRatio / verticalRadius).coerceIn(0f, 0.7f)
            val color = ColorUtils.blend(textColor, Color.WHITE, blendRatio)

            textPaint.color = color
            textPaint.alpha = alpha
            textPaint.isFakeBoldText = distanceRatio < 0.3f

            val verticalOffset = textPaint.textSize / 3
            canvas.drawText(items[index], centerX, baseline + verticalOffset, textPaint)
        }
    }

    /**
     * Height comes from the theme's contentHeight plus vertical padding. Width asks only for the
     * minimum plus horizontal padding, so the parent's spec mostly decides it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = (contentHeight + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    /**
     * Stops ancestors from intercepting the gesture while it runs. On up or cancel, a snap starts
     * unless a fling is running. The detector is called after this block, so on a fling-ending
     * ACTION_UP the snap begins first and onFling then replaces it with scroller.fling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                userDragging = false
                if (!isFlinging && !scroller.isFinished) {
                    scroller.forceFinished(true)
                }
                if (!isFlinging) {
                    snapToItem()
                }
            }
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
            lastTouchY = e.y
            userDragging = false
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }

        // An upward swipe reports a negative velocityY, so the sign is flipped to move toward
        // later items, and the speed is scaled to 60%. clampOffset of the extreme ints gives the
        // bounds 0 and the maximum offset.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            isFlinging = true
            scroller.fling(
                0,
                scrollOffset,
                0,
                (-velocityY * 0.6f).toInt(),
                0,
                0,
                clampOffset(Int.MIN_VALUE),
                clampOffset(Int.MAX_VALUE)
            )
            invalidate()
            return true
        }

        // distanceY is positive when the finger moves up; this raises the offset and brings later
        // items to the centre.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            userDragging = true
            isFlinging = false
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }
            scrollOffset += distanceY.toInt()
            scrollOffset = clampOffset(scrollOffset)
            invalidate()
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }

        // A tap is reported through performClick and does not change the selection.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    })
}
