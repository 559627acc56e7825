/*
 * A FrameLayout that stacks card views newest-first in a vertical LinearLayout, caps how many are
 * shown, and removes them after a timer, a horizontal swipe or fling, a type match, or a group
 * dismissal. addMessage inserts each card at index 0 of both the container and the messages list,
 * and posts a per-card Runnable kept in a view tag. Every path that removes a single card ends in
 * removeMessageView, which fires the removed listener and, once the list is empty, the
 * all-dismissed listener. Cards handle horizontal drags themselves, while the container intercepts
 * vertical drags and dismisses everything when dragged far enough upward.
 */
package com.quavalor.vau.common.widget.bannermessage.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.quavalor.vau.common.R

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs

import unnamed.MessageDismissListener
import unnamed.logThrowable

/**
 * Touch listeners and onTouchEvent are set here without performClick calls, which is what this
 * lint check flags.
 */
@SuppressLint("ClickableViewAccessibility")
class MessageCardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MessageDismissListener {

    // ---------------- View and UI ----------------
    private val messageContainer: LinearLayout = LinearLayout(context)
    // ---------------- Data ----------------
    private val messages = CopyOnWriteArrayList<View>()
    // ---------------- Handlers and timers ----------------
    private val handler = Handler(Looper.getMainLooper())
    // ---------------- Config ----------------
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Read only by getAvailableSpace; lowering it does not remove cards already shown, it only
     * blocks new ones.
     */
    var maxDisplayMessages = 5
    /**
     * Read each time a timer is posted or reposted, so a change applies to later posts only.
     */
    var displayDuration = 3000L  // 显示时长，单位为毫秒
    // ---------------- State ----------------
    private var dismissingAll = false
    // 下滑一键消息 touch stuff
    private var touchDownX = 0f
    /**
     * Local coordinates from onInterceptTouchEvent, used only to choose a vertical drag; the
     * per-card listener keeps its own separate origin.
     */
    private var touchDownY = 0f
    /**
     * Screen coordinates, used by onTouchEvent to measure how far the container has been dragged.
     */
    private var touchDownRawY = 0f
    // ---------------- Listeners ----------------
    // 当一条消息被移除时回调
    private var messageRemovedListener: (() -> Unit)? = null
    // 当所有消息被移除时回调
    private var allMessagesDismissedListener: (() -> Unit)? = null

    init {
        // Initialize message container
        messageContainer.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        messageContainer.orientation = LinearLayout.VERTICAL

        // Important: handle layout changes manually
        val layoutTransition = LayoutTransition()
        // Null animators switch off the default fade for children being added or removed, because
        // addMessage and dismissMessage run their own alpha animations; sibling shifting still
        // uses the default change animations.
        layoutTransition.setAnimator(
            LayoutTransition.APPEARING,
            null
        )
        layoutTransition.setAnimator(
            LayoutTransition.DISAPPEARING,
            null
        )
        messageContainer.layoutTransition = layoutTransition

        // Adjust position: start below the status bar
        (messageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 44.dpToPx()
        // The top margin is set before the container is attached, e.g. 44dp at density 3 gives
        // 132px.
        addView(messageContainer)
    }

    fun addMessage(cardView: View) {
        // With the default cap of 5 and 5 cards shown, the space is 0, so the new card is dropped,
        // not queued, and gets no listener or timer.
        if (getAvailableSpace() <= 0) return
        // Only BaseMessageCard instances get this container as their action listener, so their
        // onDismiss goes through dismissMessage.
        if (cardView is BaseMessageCard) cardView.actionListener = this
        try {
            // 直接添加到容器顶部，确保消息堆叠显示
            messageContainer.addView(cardView, 0)
            messages.add(0, cardView)

            // 从透明开始，然后渐入到完全可见
            cardView.alpha = 0f
            cardView.animate()
                .alpha(1f)
                .setDuration(300)
                .start()

            // 为此消息设置自动消除定时器
            cardView.setTag(R.id.dismiss_runnable_tag, Runnable { dismissMessage(cardView) })
            // The same Runnable instance is kept in the tag because removeCallbacks only cancels
            // that exact object; touch, cleanup and dismiss code all read it back from here.
            handler.postDelayed(cardView.getTag(R.id.dismiss_runnable_tag) as Runnable, displayDuration)
            // 注册下滑关闭消息监听器
            setupCardTouchListener(cardView)
        } catch (e: Exception) { e.logThrowable() }
    }

    /**
     * The gesture detector sees every event first, so a fast horizontal fling wins over the drag
     * logic below.
     */
    private fun setupCardTouchListener(cardView: View) {
        // These locals shadow the same-named fields and are captured by this card's listener, so
        // each card has its own drag origin.
        var touchDownX = 0f
        var touchDownY = 0f

        val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (abs(velocityX) > abs(velocityY)) {
                    // The fling must be mostly horizontal and faster than the system minimum fling
                    // velocity; swipeDismiss then picks the exit side from the card's current
                    // translationX.
                    if (abs(velocityX) > ViewConfiguration.get(context).scaledMinimumFlingVelocity) {
                        swipeDismiss(cardView)
                        return true
                    }
                }
                return false
            }
        })

        cardView.setOnTouchListener { view, event ->
            // 先允许 GestureDetector 处理左右快速滑动
            if (gestureDetector.onTouchEvent(event)) return@setOnTouchListener true
            // 取出 Runnable
            val dismissRunnable = view.getTag(R.id.dismiss_runnable_tag) as? Runnable
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.rawX
                    touchDownY = event.rawY
                    // Cancels a running snap-back or fade so it does not fight the finger.
                    view.animate().cancel()
                    // The auto-dismiss timer is paused for as long as the card is held.
                    dismissRunnable?.let { handler.removeCallbacks(it) } // 按下时停止 dismissRunnable
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - touchDownX
                    val dy = event.rawY - touchDownY
                    // Returning false on a mostly vertical move leaves the card where it is; the
                    // parent can intercept the gesture as a group drag.
                    if (abs(dy) > abs(dx)) return@setOnTouchListener false // 竖向滑动
                    view.translationX = dx    // 允许左右跟随滑动
                    // Fades with distance, e.g. width 400 and dx 100 gives alpha 0.75.
                    view.alpha = 1 - abs(dx) / view.width
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dx = event.rawX - touchDownX
                    // The threshold uses integer division, e.g. width 400 needs more than 100px. A
                    // CANCEL caused by the parent intercepting usually has a small dx and lands in
                    // the else branch.
                    if (abs(dx) > view.width / 4) {
                        swipeDismiss(view)
                    } else {
                        // Restarts a full displayDuration, not the time that was left.
                        dismissRunnable?.let { handler.postDelayed(it, displayDuration) } // 重新启动消失timer
                        view.animate().translationX(0f).alpha(1f).setDuration(200).start()
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 清理方法，清理所有定时器和动画
     */
    fun cleanup() {
        // Cancels timers and animations and empties views and list without calling either
        // listener.
        messages.forEach { message ->
            val dismissRunnable = message.getTag(R.id.dismiss_runnable_tag) as? Runnable
            dismissRunnable?.let {
                handler.removeCallbacks(it)
            }
            // 取消所有属性动画
            message.animate().cancel()
        }

        // 取消消息容器的所有动画
        messageContainer.animate().cancel()

        messageContainer.removeAllViews()
        messages.clear()
    }

    /**
     * 一键消除所有消息（按钮点击后使用）
     */
    fun dismissAllAnimated() {
        // The flag blocks a second group animation until the finally block below resets it.
        if (dismissingAll || messages.isEmpty()) return
        dismissingAll = true

        try {
            // Moves the container up by this view's own height, e.g. height 600 gives -600.
            val endY = -height.toFloat()
            messageContainer.animate()
                .translationY(endY)
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            messageContainer.removeAllViews()
                            messages.clear()
                            allMessagesDismissedListener?.invoke()
                        } catch (e: Exception) { e.logThrowable() }
                        finally {
                            // Restores position and opacity so cards added later appear in place.
                            messageContainer.translationY = 0f
                            messageContainer.alpha = 1f
                            dismissingAll = false
                        }
                    }
                })
                .start()
        } catch (e: Exception) {
            e.logThrowable()
            // If starting the animation throws, the flag is cleared so a later call can try again.
            dismissingAll = false
        }
    }

    /**
     * 透明无感的直接消除所有消息（后台&权限 等的消息）（某些special消息，不需要跟随 一键消除 而消除）
     */
    fun dismissAllImmediately() {
        // Removes everything at once with no animation and no per-card removed callback; the
        // all-dismissed listener is called even when the list was already empty.
        messages.forEach { message ->
            val dismissRunnable = message.getTag(R.id.dismiss_runnable_tag) as? Runnable
            dismissRunnable?.let {
                handler.removeCallbacks(it)
            }
        }
        messageContainer.removeAllViews()
        messages.clear()
        allMessagesDismissedListener?.invoke()
    }

    fun dismissByType(messageType: String) {
        // Filters into a separate list first; views that are not BaseMessageCard never match.
        val toRemove = messages.filter {
            (it as? BaseMessageCard)?.messageType == messageType
        }
        toRemove.forEach { dismissMessage(it) }
    }

    fun dismissMessage(cardView: View) {
        // A detached card has nothing left to fade out, so nothing is done for it.
        if (cardView.parent == null) return // 卡片已被移除，不再处理

        // 停止自动消除定时器
        val dismissRunnable = cardView.getTag(R.id.dismiss_runnable_tag) as? Runnable
        dismissRunnable?.let { handler.removeCallbacks(it) }

        try {
            cardView.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeMessageView(cardView)
                    }
                })
                .start()
        } catch (e: Exception) {
            e.logThrowable()
            // If the fade cannot start, the card is removed at once so it is not left on screen.
            removeMessageView(cardView)
        }
    }

    fun swipeDismiss(cardView: View) {
        if (cardView.parent == null) return
        // A card dragged right leaves to the right; zero or negative translationX, such as a fling
        // with no prior drag, sends it left.
        val direction = if (cardView.translationX > 0) 1 else -1
        cardView.animate()
            .translationX(direction * width.toFloat())
            .alpha(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeMessageView(cardView)
                }
            })
            .start()
    }
    /**
     * Truncates toward zero, e.g. 44 at density 2.75 gives 121.
     */
    fun Int.dpToPx(): Int = (this * context.resources.displayMetrics.density).toInt()

    /**
     * 从容器中移除消息视图并更新消息列表的辅助方法
     */
    fun removeMessageView(cardView: View) {
        try {
            // The parent check lets this run on a card that has already been detached.
            if (cardView.parent != null) {
                messageContainer.removeView(cardView)
            }
            messages.remove(cardView)
            // Called even when the view was not in the list.
            messageRemovedListener?.invoke()

            // 检查是否还有消息
            if (messages.isEmpty()) {
                // Fires after the last single card leaves; the group dismiss methods call this
                // listener directly instead.
                allMessagesDismissedListener?.invoke()
            }
        } catch (e: Exception) { e.logThrowable() }
    }

    /**
     * 获取当前剩余可显示的消息位置数量（maxDisplayMessages 减去已显示的消息数）
     */
    fun getAvailableSpace(): Int {
        // Can be negative if maxDisplayMessages is lowered below the current count; addMessage
        // treats that the same as zero.
        return maxDisplayMessages - messages.size
    }

    fun getMessageContainer(): ViewGroup {
        return messageContainer
    }

    fun setOnAllMessagesDismissedListener(listener: () -> Unit) {
        allMessagesDismissedListener = listener
    }

    fun setOnMessageRemovedListener(listener: () -> Unit) {
        messageRemovedListener = listener
    }

    /**
     * Cards reach this through the actionListener set in addMessage, taking the same fade-out path
     * as a timer dismissal.
     */
    override fun onDismiss(cardView: View) {
        dismissMessage(cardView)
    }

    //顾名思义该函数用于拦截点击事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 如果没有消息则无需拦截事件
        if (messages.isEmpty()) return false

        when (ev.action) {
            // Only DOWN and MOVE are examined; once this returns true, children receive CANCEL and
            // the rest of the gesture goes to onTouchEvent.
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                touchDownRawY = ev.rawY
            }
            // Intercepts only after the vertical movement passes the touch slop and is larger than
            // the horizontal movement.
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - touchDownY
                val dx = ev.x - touchDownX
                // 如果是下滑触发一键消除事件，且下滑为主要方向
                if (abs(dy) > touchSlop && abs(dy) > abs(dx)) {
                    // 拦截事件，由 onTouchEvent 处理
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While a group dismissal runs, or with no cards, the default handling applies.
        if (dismissingAll || messages.isEmpty()) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - touchDownRawY
                // Only upward movement shifts the container; a downward drag leaves it where it
                // is.
                if (dy < 0) {
                    messageContainer.translationY = dy
                }
                // TODO 如果是完全透明无感消除，可以直接执行dismissAllImmediately了
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Integer division, e.g. height 600 requires the container to be more than 100px
                // above its start.
                if (messageContainer.translationY < -height / 6) {
                    dismissAllAnimated()
                } else {
                    // Below the threshold the container springs back to its resting position.
                    messageContainer.animate().translationY(0f).setDuration(200).start()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    companion object
}
