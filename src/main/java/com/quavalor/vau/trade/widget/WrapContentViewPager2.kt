/*
 * Wraps a ViewPager2 inside a FrameLayout and forwards its common properties and callbacks. When
 * the height spec is AT_MOST or UNSPECIFIED, the view sizes itself to the current page's item
 * view. After each page selection, and when a measure pass comes out at zero height, it posts a
 * requestLayout so that measuring runs again once the page view exists.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 按当前页高度测量的 ViewPager2。
 *
 * - `wrap_content` 场景下，只按当前页高度测量；
 * - 横向切页后补一轮 relayout。
 */
class WrapContentViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager = ViewPager2(context)
    /**
     * Merges several remeasureHeight calls made before the posted task runs into a single
     * relayout.
     */
    private var remeasurePending = false

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Posted, so the relayout runs after the page change has settled and the new
                // page's holder can be found.
                post { this@WrapContentViewPager2.requestLayout() }
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // An EXACTLY spec is used as given, with no page-based sizing.
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val currentView = currentFragmentView
        if (currentView != null) {
            // The page gets an exact width and an unbounded height, so it reports its natural
            // content height.
            currentView.measure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val height = currentView.measuredHeight
            // Example: a 900 px page under AT_MOST 600 gives an exact 600; under UNSPECIFIED it
            // gives 900.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    if (heightMode == MeasureSpec.AT_MOST) minOf(height, heightSize) else height,
                    MeasureSpec.EXACTLY
                )
            )
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 当前页还没就绪时，补一轮 relayout 把最终高度刷出来。
        if (measuredHeight <= 0 && viewPager.adapter != null) {
            remeasureHeight()
        }
    }


    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.unregisterOnPageChangeCallback(callback)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
        set(value) {
            viewPager.adapter = value
        }

    var currentItem: Int
        get() = viewPager.currentItem
        set(value) {
            // Setting currentItem always scrolls smoothly; use setCurrentItem for a jump without
            // animation.
            viewPager.setCurrentItem(value, true)
        }

    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(value) {
            viewPager.offscreenPageLimit = value
        }

    var isUserInputEnabled: Boolean
        get() = viewPager.isUserInputEnabled
        set(value) {
            viewPager.isUserInputEnabled = value
        }

    /**
     * 当前页的 itemView；取不到或出错时返回 null。
     */
    private val currentFragmentView: View?
        get() {
            return try {
                // ViewPager2's first child is taken as its internal RecyclerView. Any other child,
                // a missing holder or an exception gives null, and onMeasure then falls back to
                // the default measure.
                val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return null
                recyclerView.findViewHolderForAdapterPosition(viewPager.currentItem)?.itemView
            } catch (_: Exception) {
                null
            }
        }

    fun remeasureHeight() {
        if (remeasurePending) return
        // The flag is cleared inside the posted task, so only one relayout is queued per frame of
        // calls.
        remeasurePending = true
        post {
            remeasurePending = false
            requestLayout()
        }
    }
}
