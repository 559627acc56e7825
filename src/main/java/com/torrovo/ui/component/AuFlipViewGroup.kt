/*
 * Shows its children as a stack of cards: child 0 is the top card, and each card behind it is
 * narrower and sits higher, so its upper edge shows above the card in front. Touches go first
 * through onInterceptTouchEvent, which decides between a horizontal drag and a vertical swipe.
 * onTouchEvent then moves the top card and pulls the cards behind it forward. On release the card
 * is either flown off by dismissTopCard or returned by animateBack. The handlers share the down
 * point, drag offsets, currentCard and the dragging, busy, removing and dismissing flags. In loop
 * mode a dismissed card is re-added as the last child, so the stack cycles.
 */
package com.torrovo.ui.component

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.torrovo.ui.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt
import unnamed.GestureHelper
import unnamed.ShadowRoundRectDrawable
import unnamed.ThemeColors3

/**
 * A view group that displays a stack of cards with swipe interaction.
 * Supports horizontal swipes and configuration for visibility, rotation, and alpha changes.
 */
class AuFlipViewGroup
/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so layout inflation can
 * use the (Context, AttributeSet) form.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    interface OnCardRemovedListener {}

    interface OnCardOrderChangedListener {}

    // Color interpolation for card backgrounds
    private val argbEvaluator = ArgbEvaluator()

    // Public configuration
    var maxVisibleCount: Int = 3
        set(value) {
            // Caps how many children are stacked, drawn in reverse and recolored. In onLayout,
            // children at this index or later are set INVISIBLE.
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    // Layer i gets scaleX 1 - i * step, clamped to [0.5, 1]. With 0.05 three layers get 1.0, 0.95
    // and 0.90; with 0.2 layer 3 would get 0.4 and is clamped to 0.5.
    var cardScaleStep: Float = 0.05f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    // Only set from XML attributes. In dismissTopCard it decides whether the dismissed card is
    // re-added at the end or removed for good.
    private var loopEnabled: Boolean = true
    // When true, onLayout leaves the alpha of the deepest visible layer alone, and arrangeStack
    // starts the card that comes up from hidden at alpha 0.
    var isLastCardFadeIn: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    // Pixel distance (Euclidean, not just horizontal) that a release must exceed to dismiss. It is
    // also the divisor for drag progress.
    var swipeThreshold: Int = dpToPx(200)
    // Used in full for dismissal and re-stacking; halved for the return animation.
    var animationDuration: Long = 300L
    // The is*Enabled flags can only be changed by the setEnable* functions or XML attributes. They
    // are read on every drag move and dismissal, so a change applies to the next gesture.
    var isRotationEnabled: Boolean = false
        private set
    var isVerticalMovementEnabled: Boolean = false
        private set
    var isAlphaChangeEnabled: Boolean = false
        private set
    var isRealtimeFollowEnabled: Boolean = true
        private set
    var isDefaultCardBackgroundEnabled: Boolean = true
        private set
    // Vertical step between layer bottoms. onMeasure takes it off each card's height once per
    // extra visible layer.
    var peekDistance: Int = dpToPx(40)
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    // Counts every child, including the INVISIBLE ones beyond maxVisibleCount.
    val cardCount: Int
        get() = childCount

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // State
    private var dragging: Boolean = false
    // Card under drag or dismissal. It is set on down, cleared on a vertical swipe, on release
    // (unless a dismissal started) or when an animation ends.
    private var currentCard: View? = null
    // downX and downY are in this view's coordinates. When a move is intercepted, onTouchEvent
    // never sees the DOWN, so it relies on the values stored here by onInterceptTouchEvent.
    private var downX = 0f
    private var downY = 0f
    // Offsets from the down point. They are kept after release by a dismissal so its vertical
    // target can build on dragY.
    private var dragX = 0f
    private var dragY = 0f
    // Set once either axis passes half the touch slop before a direction is chosen.
    // onInterceptTouchEvent uses it on release to tell a tap from a small slide.
    private var moved: Boolean = false

    /**
     * 当前是否正在执行卡片移除动画.
     */
    private var removing: Boolean = false

    /**
     * 组件繁忙标志, true 时拒绝新事件.
     */
    private var busy: Boolean = false

    /** 新卡片入场动画待执行标志. */
    private var entryAnimationPending: Boolean = false

    /**
     * 正在消失标志，用于区分滑走操作和返回操作
     * 当为true时，抬手时不会重置背景颜色
     */
    private var dismissing: Boolean = false

    // Created in init with FlingGestureListener and fed every event in onTouchEvent while not
    // busy.
    private lateinit var gestureDetector: GestureHelper

    // Top normal card
    private val topCard: View?
        get() = if (min(childCount, maxVisibleCount) == 0) null else getChildAt(0)

    // Next layer card
    private val nextCard: View?
        get() = if (min(childCount, maxVisibleCount) <= 1) null else getChildAt(1)

    // Only stores the flag; the rotation is read on the next drag move or dismissal.
    fun setEnableRotation(enabled: Boolean) {
        isRotationEnabled = enabled
    }

    fun setEnableVerticalMovement(enabled: Boolean) {
        isVerticalMovementEnabled = enabled
    }

    fun setEnableAlphaChange(enabled: Boolean) {
        isAlphaChangeEnabled = enabled
    }

    fun setEnableRealtimeFollow(enabled: Boolean) {
        isRealtimeFollowEnabled = enabled
    }

    // Requests layout because backgrounds are applied in onLayout; when disabled, onLayout and
    // updateBackgroundColors skip backgrounds entirely.
    fun setEnableDefaultCardBackground(enabled: Boolean) {
        if (isDefaultCardBackgroundEnabled != enabled) {
            isDefaultCardBackgroundEnabled = enabled
            requestLayout()
        }
    }

    /** 事件监听接口 - 当前为占位实现. */
    infix fun setOnCardRemovedListener(listener: OnCardRemovedListener?) {}
    infix fun setOnCardOrderChangedListener(listener: OnCardOrderChangedListener?) {}

    // Constructor: set attributes
    init {
        // init runs after the property initializers above, so XML values override the defaults;
        // the setters also request layout when a value differs.
        readAttributes(attrs)
        gestureDetector = GestureHelper(context, FlingGestureListener())
        // Lets getChildDrawingOrder reverse the visible children so child 0 is drawn last, on top.
        setChildrenDrawingOrderEnabled(true)
    }

    // Layer 0 gets the active color, layer 1 the next color, and every deeper layer the rest
    // color.
    private fun getLayerColor(layerIndex: Int) =
        when (layerIndex) {
            0 -> ThemeColors3.instance.businessTradersCardBgActiveColor()
            1 -> ThemeColors3.instance.businessTradersCardBgNextColor()
            else -> ThemeColors3.instance.businessTradersCardBgRestColor()
        }

    // With 5 children and maxVisibleCount 3, visible is 3: drawing positions 0, 1, 2 return
    // children 2, 1, 0, and positions 3 and 4 keep their own index.
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val visible = min(childCount, maxVisibleCount)
        return if (drawingPosition < visible) visible - 1 - drawingPosition else drawingPosition
    }

    // =============================================================================
    // Touch dispatch flow
    // =============================================================================

    /**
     * Intercepts horizontal swipes on the top card.
     * Vertical swipes are left to the parent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With no children nothing is intercepted, so events fall through to normal dispatch.
        if (childCount == 0) return false
        // No card can be dragged while an animation holds busy, or when maxVisibleCount is 0.
        val hasTop = !busy && topCard != null

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                moved = false
                // Ancestors are blocked from the very first event, so a scrolling parent cannot
                // take the gesture before its direction is known.
                requestParentDisallowIntercept(true)

                // Returning false lets a child inside the card receive the DOWN, so taps still
                // work; interception waits for a clear horizontal move.
                if (hasTop) {
                    currentCard = topCard
                    dragging = false
                    // Must return false, no immediate blocking of the top stack
                    return false
                }

                // No draggable top card: intercept the gesture
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)

                // While busy, horizontal or undecided moves stay here; only a clearly vertical
                // move is handed back to the ancestors.
                if (!hasTop) {
                    // No stack: take lateral gestures
                    // Do not take vertical swipes. Let it bubble to the parent
                    if (dy > touchSlop && dy > dx) {
                        requestParentDisallowIntercept(false)
                        return false
                    }
                    return true
                }

                // Has stack logic:
                // Priority 1: If it has not been dragged yet, determine the gesture
                if (currentCard != null && !dragging) {
                    // Half the slop marks movement. With a slop of 16 px, 9 px on either axis sets
                    // moved before a direction is chosen at 16.
                    if (dx > touchSlop / 2 || dy > touchSlop / 2) { moved = true }

                    // A dominant horizontal move past the slop starts the drag. Returning true
                    // sends the child a CANCEL and routes further events to onTouchEvent.
                    if (dx > touchSlop && dx > dy) {
                        dragging = true
                        requestParentDisallowIntercept(true)
                        return true
                    }

                    // Dropping currentCard here makes later moves in onTouchEvent fall through to
                    // super, so the card does not follow a vertical swipe.
                    if (dy > touchSlop && dy > dx) {
                        // Critical: This is a vertical swipe.
                        requestParentDisallowIntercept(false)
                        dragging = false
                        currentCard = null // Reset
                        dragX = 0f
                        dragY = 0f
                        return false
                    }
                }

                // Priority 2: Maintain dragging status
                if (dragging) requestParentDisallowIntercept(true)
                // Once dragging is set, interception stays on for every later move of the gesture.
                return dragging
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The return value decides interception on release. With a stack, a drag
                // intercepts and an unmoved tap does not, so the child still gets its click. For a
                // small slide, slop 16 px, dx 10 px and dy 4 px: 10 > 8 and dx dominates, so the
                // release is intercepted.
                val wasMoved = moved

                // Restore click support when there is a stack
                val isClick =
                    if (!hasTop) {
                        abs(ev.x - downX) > abs(ev.y - downY)
                    } else {
                        if (dragging || !wasMoved) dragging else (abs(ev.x - downX) > touchSlop / 2 && abs(ev.x - downX) > abs(ev.y - downY))
                    }

                // Gesture state is cleared on every release or cancel, whatever is returned.
                dragging = false
                currentCard = null
                dragX = 0f
                dragY = 0f
                moved = false

                requestParentDisallowIntercept(false)

                return isClick
            }
        }
        // Other actions, such as extra pointers, are intercepted only when no card can be dragged.
        return !hasTop
    }

    // Calls each ancestor directly. The walk stops once a parent is not a View, after the root
    // ViewParent has been called.
    private fun requestParentDisallowIntercept(disallow: Boolean) {
        var v = parent
        while (v != null) {
            v.requestDisallowInterceptTouchEvent(disallow)
            v = (v as? View)?.parent
        }
    }

    /**
     * Handles dragging of the top card.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While an animation runs, events are consumed without reaching the gesture detector, so
        // no fling or drag can start.
        if (busy) return true
        // The detector sees each event before the switch below, so its listener can set dragging
        // or start a dismissal first.
        gestureDetector.onTouch(event)

        when (event.action) {
            // Reached when no child took the DOWN; returning true keeps the rest of the gesture
            // coming here.
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                dragX = 0f
                dragY = 0f
                currentCard = topCard
                downX = event.x
                downY = event.y
                requestParentDisallowIntercept(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // currentCard is null after a vertical swipe, or when no top card existed on down.
                if (currentCard == null) return super.onTouchEvent(event)
                dragX = event.x - downX
                dragY = event.y - downY

                // Same direction rule as onInterceptTouchEvent: a dominant axis past the slop
                // wins, and below the slop the event is consumed with no movement.
                if (!dragging) {
                    val adx = abs(dragX)
                    val ady = abs(dragY)
                    if (adx > touchSlop && adx > ady) {
                        dragging = true
                        requestParentDisallowIntercept(true)
                    } else if (ady > touchSlop && ady > adx) {
                        requestParentDisallowIntercept(false)
                        dragging = false
                        currentCard = null
                        return false
                    } else {
                        return true
                    }
                }

                if (dragging) {
                    requestParentDisallowIntercept(true)

                    // Progress is distance over threshold, clamped: dragX 120 and dragY 160 give a
                    // distance of 200, which is progress 1 at the default 200 px threshold.
                    val dist = sqrt((dragX * dragX + dragY * dragY).toDouble()).toFloat()
                    val progress = (dist / swipeThreshold).coerceIn(0f, 1f)

                    // Use animation tool for color transition
                    updateBackgroundColors(progress)

                    currentCard?.apply {
                        translationX = dragX
                        translationY = if (isVerticalMovementEnabled) dragY else 0f
                        // Rotation grows with the horizontal offset: on a 1000 px wide view, dragX
                        // 250 gives 30 degrees.
                        rotation = if (isRotationEnabled) (dragX / width) * 120f else 0f
                        // Alpha fades over 1.5 thresholds and is clamped, so it never drops below
                        // 0.3: at threshold 200 and distance 150, 150 / 300 = 0.5 gives alpha 0.5.
                        alpha = if (isAlphaChangeEnabled) 1f - (dist / (swipeThreshold * 1.5f)).coerceIn(0f, 0.7f) else 1f
                        scaleX = 1f
                        scaleY = 1f
                    }

                    if (isRealtimeFollowEnabled) {
                        val count = min(childCount, maxVisibleCount)
                        // Each card behind grows toward the scale of the layer in front. For i = 1
                        // and step 0.05 it goes from 0.95 to 1.0, reaching 0.975 at progress 0.5.
                        for (i in 1 until count) {
                            val card = getChildAt(i)
                            if (card == currentCard) continue

                            // 1. Base Scale
                            val startScale = (1f - i * cardScaleStep).coerceIn(0.5f, 1f)
                            val endScale = (1f - (i - 1) * cardScaleStep).coerceIn(0.5f, 1f)

                            // 2. Visual follow
                            card.scaleX = startScale + (endScale - startScale) * progress
                            card.scaleY = 1f
                            card.alpha = 1f

                            // 3. Precise Y-axis advance
                            val startTop = height - i * peekDistance
                            val endTop = height - (i - 1) * peekDistance
                            val distanceY = ((endTop - startTop).toFloat())

                            // 4. Follow progress to move upward
                            val translationY = distanceY * progress

                            // The card moves down toward the slot in front. With peek 40 and
                            // progress 0.5 it moves 20 px, and the clamp keeps it within [0,
                            // peekDistance].
                            card.translationY = translationY.coerceIn(0f, minOf((height - startTop).toFloat().coerceAtLeast(0f), distanceY))
                        }
                    }
                    return true
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A fling seen by the detector above may already have called dismissTopCard and
                // set busy; the busy check then stops a second dismissal or a return animation.
                val wasDragging = dragging && currentCard != null
                if (wasDragging && !busy) {
                    val dist = sqrt((dragX * dragX + dragY * dragY).toDouble()).toFloat()
                    if (dist > swipeThreshold) {
                        // Mark as dismissing state, avoid resetting background color on release
                        dismissing = true
                        // Move background colors fully to the next layer's colors.
                        updateBackgroundColors(1f)
                        dismissTopCard(dragX > 0f)
                    } else {
                        animateBack()
                    }
                }

                dragging = false
                // A dismissal sets busy, so currentCard is kept for its end action; otherwise it
                // is cleared here.
                if (!busy) currentCard = null // Do not reset if dismissTopCard is triggered
                dragX = 0f
                dragY = 0f

                // While dismissing, the colors stay at full progress until the dismissal ends and
                // resets them.
                if (!dismissing) {
                    // 恢复到原始颜色
                    updateBackgroundColors(0f)
                }

                requestParentDisallowIntercept(false)
                // Returns whether this release ended a drag of a card.
                return wasDragging
            }
        }
        return super.onTouchEvent(event)
    }

    // Ignores requests, including from children, to allow interception again while a card is
    // dragged or animating.
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Keep the parent from intercepting while a card is dragged or animating
        if (!disallowIntercept && (dragging || busy)) return
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    // busy stays set until the top card's return ends and resetCardState clears it. The follow
    // cards are animated back over the same time, but their ending does not change busy.
    private fun animateBack() {
        val card = currentCard ?: return
        busy = true
        card
            .animate()
            .translationX(0f)
            .translationY(0f)
            .rotation(0f)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            // Faster return animation
            .setDuration(animationDuration / 2)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { resetCardState() }
            .start()

        if (isRealtimeFollowEnabled) {
            val count = min(childCount, maxVisibleCount)
            for (i in 1 until count) {
                val c = getChildAt(i)
                if (c == card) continue
                // Restores the resting scale that onLayout gives layer i, and undoes the follow
                // translation.
                c.animate()
                    .scaleX(((1f - i * cardScaleStep).coerceIn(0.5f, 1f)).toFloat())
                    .scaleY(1f)
                    .translationY(0f)
                    .setDuration(animationDuration / 2)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
    }

    /**
     * 公共 API: 将顶部卡片飞出移除.
     * @param toRight true=向右飞, false=向左飞.
     */
    fun removeTopCard(toRight: Boolean = true) {
        // Targets child 0 directly, whatever the drag state, and uses the same dismissal as a
        // swipe past the threshold.
        if (childCount == 0) return
        currentCard = getChildAt(0)
        dismissTopCard(toRight)
    }

    private fun dismissTopCard(toRight: Boolean) {
        // Cancelling replaces any return animation. Its end action is skipped on cancel, so the
        // end action set below is what clears busy.
        val card = currentCard ?: return
        
        // 取消任何正在进行的动画
        card.animate().cancel()
        
        val index = indexOfChild(card)
        if (index < 0) return

        // The target is 1.5 widths off screen: on a 1000 px view, ±1500.
        val targetX = if (toRight) width * 1.5f else -width * 1.5f
        // Adds 20% of the height in the swipe direction: with height 800, dragY 30 and toRight,
        // the target is 190.
        val targetY = if (isVerticalMovementEnabled) dragY + (if (toRight) 1 else -1) * height * 0.2f else 0f

        // removing makes onLayout skip its stack reset and hiding while cards move; busy blocks
        // touch input.
        removing = true
        busy = true
        // The cards behind move forward while the top card flies out.
        arrangeStack()

        card
            .animate()
            .translationX(targetX)
            .rotation(if (isRotationEnabled) (targetX / width) * 45f else 0f)
            .scaleX(.8f)
            .scaleY(.8f)
            .setDuration(animationDuration)
            .setInterpolator(DecelerateInterpolator())

        // 垂直位移
        if (isVerticalMovementEnabled) {
            // animate() returns the same animator for this view, so these calls add to the
            // animation set up above, which starts at the end.
            card.animate().translationY(targetY)
        } else {
            card.animate().translationY(0f)
        }

        card.animate().withEndAction {
            if (card.parent != this) {
                // The card was detached elsewhere during the animation
                currentCard = null
                dragX = 0f
                dragY = 0f
                dismissing = false
                updateBackgroundColors(0f)
                return@withEndAction
            }

            // Flags are cleared before removeView and addView, so the layout they request goes
            // through onLayout's full reset.
            removing = false
            busy = false
            
            // Loop mode needs more than one child; moving the card to the end makes the former
            // child 1 the new top card.
            if (loopEnabled && childCount > 1) {
                // Loop mode: Move the removed card to the end
                removeView(card)
                addView(card, childCount)
                
                // 重置卡片属性，准备重新使用
                card.translationX = 0f
                card.translationY = 0f
                card.rotation = 0f
                card.alpha = 1f
                card.scaleX = 1f
                card.scaleY = 1f
                
                // 重置拖动状态
                currentCard = null
                dragX = 0f
                dragY = 0f
            } else {
                // Non-loop mode: Directly remove
                removeView(card)
                currentCard = null
                dragX = 0f
                dragY = 0f
            }
            
            // 动画结束后标记消失动画已完成
            dismissing = false
            // 恢复背景颜色到正常状态
            updateBackgroundColors(0f)
        }.start()
    }

    // End action of animateBack: it clears busy so touches are accepted again.
    private fun resetCardState() {
        currentCard = null
        dragX = 0f
        dragY = 0f
        busy = false
    }

    // =============================================================================
    // Stack arrangement logic
    // =============================================================================

    private fun arrangeStack() {
        // Moves each card behind the top forward one layer. Layer i takes layer i-1's scale, and
        // translating by one peek puts its bottom where layer i-1's bottom was. For example, with
        // peek 40 the bottom at height - 80 moves to height - 40.
        val visible = min(childCount, maxVisibleCount)
        for (i in 1 until visible) {
            val cardView = getChildAt(i)
            if (cardView == currentCard) continue
            cardView.translationZ = (visible - i + 1).toFloat()

            val scale = (1f - (i - 1) * cardScaleStep).coerceIn(0.5f, 1f).toFloat()
            val y = peekDistance.toFloat()

            cardView
                .animate()
                .scaleX(scale)
                // Key: Y-axis offset transition with animation
                .translationY(y)
                .setDuration(animationDuration)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        // The first hidden child, at index maxVisibleCount, becomes visible at the scale one layer
        // beyond the stack, with z 0 so it stays beneath. It then animates to the last visible
        // layer's scale: with 3 layers and step 0.05, from 0.85 to 0.90.
        if (childCount > maxVisibleCount) {
            val hidden = getChildAt(maxVisibleCount)
            hidden.visibility = VISIBLE
            hidden.translationZ = 0f
            hidden.scaleX = (1f - maxVisibleCount * cardScaleStep).coerceIn(0.5f, 1f)
            // Ensure that the hidden card does not have a Y-axis offset
            hidden.translationY = 0f
            val targetScaleX = (1f - (maxVisibleCount - 1) * cardScaleStep).coerceIn(0.5f, 1f).toFloat()
            val startRemovalAnim =
                hidden
                    .animate()
                    .scaleX(targetScaleX)
                    // Key: When the hidden card emerges, it returns to the position of the previous layer with animation
                    .translationY(peekDistance.toFloat())
                    .setDuration(animationDuration)
                    .setInterpolator(DecelerateInterpolator())
            // The fade runs inside the same animation as the scale and move.
            if (isLastCardFadeIn) {
                hidden.alpha = 0f
                startRemovalAnim.alpha(1f)
            }
            startRemovalAnim.start()
        }
    }

    // =============================================================================
    // Layout & measure
    // =============================================================================

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec sizes are used whatever the mode, so wrap_content fills the available space.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val visible = min(childCount, maxVisibleCount)
        // Every card is shortened to leave room for the peeking layers: height 600, peek 40 and 3
        // visible layers give 520 px.
        val cardH = height - peekDistance * (visible - 1)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cardH, MeasureSpec.EXACTLY),
            )
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Lays out the visible cards centered horizontally, each layer's bottom raised by peekDistance.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val n = min(childCount, maxVisibleCount)
        val maxOffset = peekDistance * (n - 1)
        // baseTop equals the card height computed in onMeasure for the same visible count.
        val baseTop = height - maxOffset
        for (i in 0 until n) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            // Handle the assignment of each layer.
            val childW = child.measuredWidth
            val left = (width - childW) / 2
            // The bottom of layer i is i peeks above the view's bottom. With height 600, peek 40
            // and 3 layers, the bottoms are 600, 560 and 520 and the tops 80, 40 and 0.
            val top = height - i * peekDistance
            child.layout(left, top - baseTop, left + childW, top)
            // The top card gets the highest z, so it shadows and covers the layers behind.
            child.translationZ = (n - i).toFloat()
        }

        // Apply default color appearance
        if (n > 0) {
            // New drawables are built on every layout, which replaces any colors set during a
            // drag.
            val cards = ArrayList<View>(n)
            for (i in 0 until n) {
                cards.add(getChildAt(i))
            }
            if (isDefaultCardBackgroundEnabled) {
                applyBackgrounds(cards)
            }
        }

        // Reset the visible cards to their stack state, skipping while a removal animation runs.
        if (!removing) {
            for (i in 0 until n) {
                val child = getChildAt(i)
                if (child.visibility == GONE) continue

                // The card being dragged keeps its drag state.
                if (!dragging || child != currentCard) {
                    // Only when not dragged, carry out normal stack state reset.
                    if (!dragging) {
                        child.scaleX = (1f - i * cardScaleStep).coerceIn(0.5f, 1f).toFloat()
                        child.scaleY = 1f
                        child.translationY = 0f
                        child.rotation = 0f
                        // With fade-in on, the deepest layer keeps its current alpha so its fade
                        // is not forced to opaque.
                        if (!isLastCardFadeIn || i != n - 1) {
                            child.alpha = 1f
                        }
                        child.translationX = 0f
                    } else {
                        // Repair the status when onLayout callbacks occur during the drag operation
                        // Avoid significant translation(Y) changes
                        child.rotation = 0f
                        if (!isLastCardFadeIn || i != n - 1) {
                            child.alpha = 1f
                        }
                        // Horizontal(X/rotation) is maintained for the top card, but other card translations X should be reset.
                        child.translationX = 0f
                    }
                }
            }
        }

        // Hiding is skipped during a removal, so the card that arrangeStack made visible stays on
        // screen.
        if (!removing) {
            for (i in maxVisibleCount until childCount) {
                getChildAt(i).visibility = INVISIBLE
            }
        }

        if (entryAnimationPending && n > 0) {
            entryAnimationPending = false
            val newTopCard = getChildAt(n - 1)
            newTopCard.alpha = 0f
            post { fadeInCard(newTopCard) }
        }
    }

    // Truncates toward zero: 200 dp at density 2.625 gives 525 px.
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private fun readAttributes(attrs: AttributeSet?) {
        // The TypedArray is recycled in finally, even if a read throws.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AuFlipViewGroup)
        try {
            maxVisibleCount = ta.getInteger(R.styleable.AuFlipViewGroup_auMaxVisibleCount, maxVisibleCount)
            peekDistance = ta.getDimensionPixelSize(R.styleable.AuFlipViewGroup_auPeekDistance, peekDistance)
            cardScaleStep = ta.getFloat(R.styleable.AuFlipViewGroup_auCardScaleStep, cardScaleStep)
            swipeThreshold = ta.getDimensionPixelSize(R.styleable.AuFlipViewGroup_auSwipeThreshold, swipeThreshold)
            animationDuration = ta.getInteger(R.styleable.AuFlipViewGroup_auAnimationDuration, animationDuration.toInt()).toLong()
            loopEnabled = ta.getBoolean(R.styleable.AuFlipViewGroup_auLoop, loopEnabled)
            isLastCardFadeIn = ta.getBoolean(R.styleable.AuFlipViewGroup_auLastCardFadeIn, isLastCardFadeIn)
            isRotationEnabled = ta.getBoolean(R.styleable.AuFlipViewGroup_auEnableRotation, isRotationEnabled)
            isVerticalMovementEnabled =
                ta.getBoolean(
                    R.styleable.AuFlipViewGroup_auEnableVerticalMovement,
                    isVerticalMovementEnabled,
                )
            isAlphaChangeEnabled = ta.getBoolean(R.styleable.AuFlipViewGroup_auEnableAlphaChange, isAlphaChangeEnabled)
            isRealtimeFollowEnabled = ta.getBoolean(R.styleable.AuFlipViewGroup_auEnableRealtimeFollow, isRealtimeFollowEnabled)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Application card background: Apply backgrounds to multiple cards using ShadowRoundRectDrawable.
     *
     * @param cards 要应用背景的卡片列表.
     */
    private fun applyBackgrounds(cards: List<View>) {
        // The border is half a dp wide; the radius comes from a dimension resource.
        val radius = resources.getDimension(R.dimen.radius_3xl)
        val borderWidth = resources.displayMetrics.density * 0.5f
        val borderColor = ThemeColors3.instance.businessTradersCardBorderDefaultColor()
        val cardsSize = cards.size
        for (i in 0 until cardsSize) {
            val card = cards[i]
            val fillColor = getLayerColor(i)

            // A drawable can only be sized once the card is attached and measured. Otherwise the
            // work is posted to the card's queue, to run after it is attached and laid out.
            if (card.isAttachedToWindow && card.width > 0 && card.height > 0) {
                val background = ShadowRoundRectDrawable(fillColor, borderColor, radius, borderWidth)
                background.setBounds(0, 0, card.width, card.height)
                card.background = background
                card.invalidate()
            } else {
                // Not attached to a window or size of 0: apply it after post
                card.post {
                    // The list index is passed as the layer, so the color is chosen again when the
                    // post runs.
                    applyCardBackground(card, i, borderColor, radius, borderWidth)
                }
            }
        }
    }

    /**
     * Apply background to card: Apply ShadowRoundRectDrawable to the specified card.
     *
     * @param card The card to apply the background to.
     * @param layerIndex Layer index (0=top card, 1=second layer, etc.).
     * @param borderColor Border color.
     * @param cornerRadius Radius.
     * @param borderWidth Border width.
     */
    private fun applyCardBackground(card: View, layerIndex: Int, borderColor: Int, cornerRadius: Float, borderWidth: Float) {
        // If the card is still detached or unsized when the post runs, no background is set.
        if (!card.isAttachedToWindow || card.width <= 0 || card.height <= 0) return

        val fillColor = getLayerColor(layerIndex)

        // 创建背景 Drawable
        val background = ShadowRoundRectDrawable(fillColor, borderColor, cornerRadius, borderWidth)
        background.setBounds(0, 0, card.width, card.height)
        card.background = background
        card.invalidate()
    }

    /**
     * 更新所有卡片的背景颜色，使其根据拖动进度平滑过渡
     * 
     * @param progress 拖动进度，0-1之间，0表示没有拖动，1表示完全拖动到阈值
     */
    private fun updateBackgroundColors(progress: Float) {
        // Does nothing when default backgrounds are off, so custom card backgrounds are left
        // alone.
        if (!isDefaultCardBackgroundEnabled) return
        
        // 只处理可见的卡片
        val visible = min(childCount, maxVisibleCount)
        for (i in 0 until visible) {
            val card = getChildAt(i)
            
            // 计算当前颜色和下一层颜色之间的插值
            val currentColor = getLayerColor(i)
            // Each layer blends toward the layer in front, and layer 0 toward itself. At progress
            // 0.5, layer 1 sits halfway between the next and active colors, and layer 2 halfway
            // between the rest and next colors.
            val nextLayerIndex = (i - 1).coerceAtLeast(0)
            val nextColor = getLayerColor(nextLayerIndex)
            
            // 使用ArgbEvaluator在两个颜色之间进行插值
            val color = argbEvaluator.evaluate(progress, currentColor, nextColor) as Int
            
            // 获取或创建ShadowRoundRectDrawable
            val background = card.background
            // An existing drawable only gets a new fill, avoiding an allocation on each drag move.
            if (background is ShadowRoundRectDrawable) {
                // 之前已经创建了，直接更新颜色
                background.setFillColor(color)
                card.invalidate()
                continue
            }
            
            // 第一次使用，创建新的Drawable
            val radius = resources.getDimension(R.dimen.radius_3xl)
            val borderWidth = resources.displayMetrics.density * 0.5f
            val borderColor = ThemeColors3.instance.businessTradersCardBorderDefaultColor()
            
            val newBackground = ShadowRoundRectDrawable(color, borderColor, radius, borderWidth)
            // An unsized card gets a drawable without bounds; the next onLayout replaces it with a
            // sized one.
            if (card.width > 0 && card.height > 0) {
                newBackground.setBounds(0, 0, card.width, card.height)
            }
            card.background = newBackground
            card.invalidate()
        }
    }

    /**
     * 淡入卡片: 新卡片入场时从透明渐变至完全不透明.
     *
     * @param card 要淡入的卡片
     */
    private fun fadeInCard(card: View) {
        card
            .animate()
            .alpha(1f)
            .setDuration(animationDuration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Fling 手势监听器: Handle swipe gestures.
     */
    inner class FlingGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down lets the detector keep tracking the gesture and report scrolls
         * and flings.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling dismisses only during a drag, at a horizontal speed above 1000 px per second
            // that beats the vertical speed.
            if (!dragging || abs(velocityX) <= 1000 || abs(velocityX) <= abs(velocityY)) {
                return false
            }
            // The card flies toward the fling's direction; dismissTopCard sets busy, which stops
            // onTouchEvent's release branch from acting again.
            dismissTopCard(velocityX > 0f)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // A scroll step that is more horizontal than vertical marks the drag without waiting
            // for the slop check in onTouchEvent.
            if (abs(distanceX) > abs(distanceY)) {
                dragging = true
            }
            return true
        }
    }
}
