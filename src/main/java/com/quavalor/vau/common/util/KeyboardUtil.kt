/*
 * Wraps InputMethodManager to hide, show and toggle the soft keyboard. It finds the view under a
 * touch point, so taps outside text fields can dismiss the keyboard. It estimates keyboard height
 * from the gap between the decor view's bottom and the window's visible frame. lastInvisibleHeight
 * is shared state: it records a baseline gap whenever the gap fits within the system bars, and
 * later heights are measured above it. Height listeners attach a global layout listener to the
 * content view. A tag map on that view keeps the listener for each callback, so the unregister
 * call can detach it.
 */
package com.quavalor.vau.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import unnamed.AppHolder
import unnamed.Logger4
import unnamed.WindowColorHelper
import unnamed.intOrDefault
import unnamed.intValueOrDefault
import java.util.Stack
import kotlin.math.abs

/**
 * description: 键盘弹出,隐藏工具类
 */
object KeyboardUtil {

    /**
     * Hides using the view's window token with flags 0.
     */
    @JvmStatic
    fun hideSoftInput(view: View) {
        (AppHolder.getAppContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )

    }

    @JvmStatic
    fun hideKeyboardInWindow(window: Window?) {
        val window1 = window ?: return

        // When nothing has focus, the method reuses or creates a zero-by-zero EditText tagged
        // "keyboardTagView" in the decor view. That view takes focus, so there is always a view
        // whose token can be used for hiding.
        var curr = window1.currentFocus
        if (curr == null) {
            val content = window1.decorView
            curr = content.findViewWithTag<View>("keyboardTagView")
            if (curr == null) {
                curr = EditText(window1.context)
                curr.tag = "keyboardTagView"

                (content as ViewGroup).addView(
                    curr, 0,
                    0
                )
            }
            curr!!.requestFocus()
        }
        hideSoftInput(curr)
    }

    // 强制显示键盘
    fun showKeyboard(view: View, flags: Int = 0) {

        val inputMethodManager =
            AppHolder.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return

        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()

        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // The forced toggle below runs right away, and the receiver toggles again if the result
        // still reports the keyboard hidden.
        inputMethodManager.showSoftInput(view, flags, object : ResultReceiver(Handler()) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // 键盘仍处于隐藏状态时再切换一次
                if (resultCode == InputMethodManager.RESULT_HIDDEN || resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
                    toggleKeyboard()
                }
            }
        })
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * Searches depth-first with a stack, recording every view whose global visible rect contains
     * the point. The result is the last such view popped. Children of a group that does not
     * contain the point are never visited. A null parent leaves rect empty and returns null.
     */
    fun findTouchedView(parent: View?, x: Int, y: Int): View? {
        val rect = Rect()

        if (parent !is ViewGroup) {
            parent?.getGlobalVisibleRect(rect)
            if (rect.contains(x, y)) {
                return parent
            }
            return null
        }

        val viewStack = Stack<View?>()
        viewStack.push(parent)
        var theTargetView: View? = null

        while (!viewStack.isEmpty()) {
            val curr = viewStack.pop()

            curr!!.getGlobalVisibleRect(rect)

            if (rect.contains(x, y)) {
                theTargetView = curr
                if (curr is ViewGroup) {
                    for (i in 0..<curr.childCount) {
                        viewStack.push(curr.getChildAt(i))
                    }
                }
            }
        }
        return theTargetView
    }

    /**
     * Holds the gap last seen while no keyboard was showing. It is shared by every window passed
     * to getDecorViewInvisibleHeight.
     */
    private var lastInvisibleHeight = 0
    fun getDecorViewInvisibleHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)

        // For example, with a 60 px status bar and a 120 px navigation bar, a 120 px gap becomes
        // the baseline and returns 0. A later 900 px gap returns 900 − 120 = 780.
        var delta = abs((decorView.bottom - outRect.bottom).intValueOrDefault())

        // 不超过状态栏与导航栏高度时视为键盘未弹出，记录为基准高度
        if (delta <= WindowColorHelper.getStatusBarHeight() + WindowColorHelper.getNavigationBarHeight()) {
            lastInvisibleHeight = delta
            return 0
        }

        delta -= lastInvisibleHeight
        return delta
    }

    fun hideKeyboardForActivity(activity: Activity?) {
        hideKeyboardInWindow((activity ?: return).window)
    }

    /**
     * Keeps the keyboard when the touched view is an EditText or PasswordView, or when its id is
     * in exceptIds. Otherwise it hides the keyboard and clears focus on mainView. Exceptions are
     * logged, not thrown.
     */
    fun hideKeyboardOnTouch(
        act: Activity, mainView: View?, ev: MotionEvent?, vararg exceptIds: Int?
    ) {
        if (act.isFinishing || act.isDestroyed) return

        try {
            val x = ev?.rawX?.toInt().intOrDefault()
            val y = ev?.rawY?.toInt().intOrDefault()
            val view1 = findTouchedView(mainView, x, y)

            if ((view1 is EditText || view1 is PasswordView)) return

            for (id in exceptIds) {
                if (id == view1?.id) return
            }
            hideKeyboardForActivity(act)

            // 焦点置空
            if (mainView != null) {
                mainView.clearFocus()
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }


    /**
     * Calling this also updates lastInvisibleHeight whenever the gap fits within the system bars.
     */
    fun isKeyboardShowing(activity: Activity): Boolean {
        val invisibleBar = getDecorViewInvisibleHeight(activity.window)
        return invisibleBar > 0
    }

    /**
     * 自动弹出键盘
     */
    fun showSoftInput(text: EditText, context: Context) {
        val inputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

    }


    fun registerSoftInputChangeListener(
        activity: Activity, function: (Int) -> Unit
    ) {
        registerWindowSoftInputListener(activity.window, function)
    }

    fun registerWindowSoftInputListener(
        window: Window, function: (Int) -> Unit
    ) {
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        val contentView = window.findViewById<FrameLayout>(android.R.id.content)

        // The one-element array is a mutable cell the listener captures. It starts at the current
        // height, so the callback fires only after a real change.
        val sptr = intArrayOf(
            getDecorViewInvisibleHeight(window)
        )

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            notifyHeightChanged(window, sptr, function)
        }
        contentView.viewTreeObserver
            .addOnGlobalLayoutListener(listener)
        // Tag key -8 must match the literal used in unregisterWindowSoftInputListener. The map is
        // keyed by the function object, so unregistering needs that same object.
        val kk = -8
        // 回调与监听器的对应关系保存在 tag 中，供注销时使用
        var map: MutableMap<Any?, Any?>? =
            contentView.getTag(kk) as? MutableMap<Any?, Any?>
        if (map == null) {
            map = LinkedHashMap()
            contentView.setTag(kk, map)
        }
        Logger4.d("KeyboardUtil", "registerSoftInputChangeListener:$function")
        map[function] = listener
    }

    private fun notifyHeightChanged(window: Window, sptr: IntArray, function: (Int) -> Unit) {
        // For example, if the stored value is 0 and h is 780, function(780) runs and 780 is
        // stored. A later layout that still gives 780 calls nothing.
        val h = getDecorViewInvisibleHeight(window)

        if (sptr[0] != h) {
            function(h)
            sptr[0] = h
            Logger4.d("KeyboardUtil", "getDecorViewInvisibleHeight: $h")
        }
    }

    fun unregisterSoftInputChangedListener(activity: Activity, function: (Int) -> Unit) {
        unregisterWindowSoftInputListener(activity.window, function)
    }

    fun unregisterWindowSoftInputListener(window: Window, function: (Int) -> Unit) {
        // Does nothing if the content view, the tag map or a stored listener for this function is
        // missing.
        val contentView = window.findViewById<View>(android.R.id.content) ?: return
        (contentView.getTag(-8) as? MutableMap<Any?, Any?>)?.let {
            Logger4.d("KeyboardUtil", "unregisterSoftInputChangedListener:$function")
            (it.remove(function) as ViewTreeObserver.OnGlobalLayoutListener?)
                ?.let { listener ->
                    contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
        }
    }

    fun resetKeyboardIfHidden(activity: Activity?) {
        // Toggles only when no keyboard height is detected, so a hidden keyboard gets shown.
        if (activity != null && !isKeyboardShowing(activity)) {
            toggleKeyboard()
        }
    }

    // 切换键盘显示状态
    fun toggleKeyboard() {
        val inputMethodManager =
            AppHolder.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // Calls toggleSoftInput with both flags 0, and does nothing if the service is unavailable.
        inputMethodManager?.toggleSoftInput(0, 0)

    }
}
