/*
 * Lets this container claim a drag along one chosen axis by asking its parent to stop intercepting
 * touches once movement passes the system touch slop on that axis. It never intercepts events
 * itself. The decision is rebuilt from each down point and cleared on up or cancel.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import unnamed.logThrowable

class RefreshSlideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Once a move passes the slop on the chosen axis, this stays true until the next down, up or
     * cancel.
     */
    var dragging = false//是否拦截

    private val directionHorizontal = 0//水平拖动

    private val directionVertical = 1//垂直拖动

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop//判断拖动最小值

    /**
     * Only 0 (horizontal) and 1 (vertical) are checked, so any other value means no move ever sets
     * dragging.
     */
    var currentDirection = directionVertical//默认垂直拖动

    private var downX = 0f //按下的坐标

    private var downY = 0f

    //在拦截DOWN事件，记住X,Y的坐标
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!dragging) {
                        val dX = abs(ev.x - downX)//X轴距离
                        val dY = abs(ev.y - downY)//y轴距离
                        if (currentDirection == directionHorizontal) {
                            // For example, with a slop of 8, a move of dX 12 and dY 5 sets
                            // dragging, but dX 12 with dY 15 does not, because the other axis is
                            // larger.
                            dragging = dX > touchSlop && dX > dY //X轴距离大于最小距离
                        } else if (currentDirection == directionVertical) {
                            dragging = dY > touchSlop && dY > dX //Y轴距离大于最小距离
                        }
                    }
                    // This is sent on every move, so the parent is held off only while dragging is
                    // true.
                    parent.requestDisallowInterceptTouchEvent(dragging)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.logThrowable()
        }

        // The result comes from FrameLayout alone, so touches still reach the children.
        return super.onInterceptTouchEvent(ev)
    }
}
