/*
 * Watches the offset of the first child AppBarLayout. After a touch is lifted, cancelled or moves
 * outside, it polls that offset on an IO thread to tell whether the bar is still moving. The
 * offset listener stores each offset in currentOffset, and touch events switch settling on or off.
 * startSettleCheck compares the latest offset with the previous sample about every 100 ms and
 * posts onScrolling or onSettled to the main looper. The loop runs until the samples match or a
 * new touch clears settling.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import unnamed.ThreadPoolUtil

@StabilityInferred(parameters = 0)
class StateCoordinatorLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

  private var appBarLayout: AppBarLayout? = null

  fun addScrollChangeListener(listener: ScrollChangeListener) {

  }

  private var settling = false
  private var prevOffset = 0
  private var currentOffset = 0
  private var lastCheckTime = 0L
  private var handler = Handler(context.mainLooper)


  private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
      currentOffset = offset
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Only an AppBarLayout at index 0 is tracked. Otherwise currentOffset never changes, so the
    // first check after a release finds no difference and reports settled.
    appBarLayout = getChildAt(0) as? AppBarLayout
    appBarLayout?.addOnOffsetChangedListener(offsetListener)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    appBarLayout?.removeOnOffsetChangedListener(offsetListener)
  }

  override fun onTouchEvent(e: MotionEvent): Boolean {
    when (e.action) {
      // A new drag or press clears settling, which ends any running check loop on its next pass.
      MotionEvent.ACTION_MOVE -> settling = false

      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_OUTSIDE -> {
        settling = true
        startSettleCheck() // 开启阻塞后台线程
      }

      MotionEvent.ACTION_DOWN -> settling = false
    }

    return super.onTouchEvent(e)
  }

  /** 后台阻塞线程：每 100ms 体检一次 */
  private fun startSettleCheck() {
    ThreadPoolUtil.runOnIo {
      while (settling) {
        val now = System.currentTimeMillis()
        if (now - lastCheckTime > 100) {
          val current = currentOffset
          lastCheckTime = System.currentTimeMillis()

          // For example, samples of -40 and then -40 give a difference of 0, so settling ends and
          // onSettled is posted. Samples of -40 and then -55 post onScrolling and the loop
          // continues.
          if (current - prevOffset == 0) {
            settling = false
            handler.post(::onSettled)
          } else {
            handler.post(::onScrolling)
          }
          prevOffset = current
        }
        Thread.sleep(100) // 阻塞线程分片
      }
    }
  }

  /** 体检结果 1：正在滑动中 */
  private fun onScrolling() {
    if (settling) {
    }
  }

  /** 体检结果 2：完全停止 */
  private fun onSettled() {
  }

  interface ScrollChangeListener
}
