/*
 * Provides keyboard helpers on a plain class: a hit test of a touch against a view's on-screen
 * bounds, and hiding the soft keyboard for the view that currently holds focus in an activity.
 */
package cn.com.torrovo.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyBoardUtil() {

    /**
     * 判断x、y 坐标是否在特定view的范围内
     * @param event
     * @param focusView 特定view
     * @return
     */
    fun isTouchView(event: MotionEvent?, focusView: View?): Boolean {
        if (event == null || focusView == null) {
            return false
        }
        val x = event.x
        val y = event.y
        val leftTop = IntArray(2)
        focusView.getLocationOnScreen(leftTop)
        // The bounds are the view's screen position plus its size. For example, a 50x30 view at
        // (100,200) spans x 100..150 and y 200..230, and points on the edges count as inside.
        val rectF = RectF(
            leftTop[0].toFloat(),
            leftTop[1].toFloat(),
            (leftTop[0] + focusView.width).toFloat(),
            (leftTop[1] + focusView.height).toFloat()
        )
        return x >= rectF.left && x <= rectF.right && y >= rectF.top && y <= rectF.bottom
    }

    fun hideSoftInputFromWindow(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding needs the window token of the focused view, so nothing happens when the input
        // method is inactive or no view has focus.
        if(inputMethodManager.isActive){
            val view = activity.getCurrentFocus()
            if (view != null){
                //隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
