/*
 * Gives a ViewPager a fixed height taken from an externally set page view. While measuredView is
 * null it measures normally. Otherwise it measures that view at unbounded height, picks either the
 * view's height or half the window height by the currentFragment type, and then measures itself at
 * exactly that height.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import unnamed.HalfScreenFragment
import unnamed.WrapHeightFragment
import unnamed.WrapHeightPageFragment

/**
 * 根据当前页面控件的测量高度或半个窗口高度来设置ViewPager的高度
 */
class StCustomViewPager : ViewPager {
    @JvmField
    var currentFragment: Fragment? = null
    @JvmField
    var measuredView: View? = null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (measuredView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // With an unspecified height the view reports its full content height before the choice
        // below.
        measuredView?.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val screenMaxHeight =
            // 窗口高度的四分之一
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) windowManager.currentWindowMetrics.bounds.height() / 4
            else { windowManager.defaultDisplay.getMetrics(displayMetrics); displayMetrics.heightPixels / 4 }
        // Doubling the integer quarter gives about half the window, e.g. 2001 px → 500 → 1000.
        val screenHalfHeight = screenMaxHeight * 2
        val viewHeight = measuredView!!.measuredHeight
        // The two wrap types keep the view height however small, and HalfScreen forces half the
        // window. Any other fragment gets the larger of the two, e.g. a 1200 view against 1000
        // gives 1200, and a 600 view gives 1000.
        val finalHeight = when {
            currentFragment is WrapHeightFragment -> viewHeight
            currentFragment is WrapHeightPageFragment -> viewHeight
            currentFragment is HalfScreenFragment -> screenHalfHeight
            viewHeight > screenHalfHeight -> viewHeight
            else -> screenHalfHeight
        }

        // 以计算出的高度作为ViewPager的固定高度
        val newMeasureSpec = View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, newMeasureSpec)
    }
}
