/*
 * Base class for side-drawer chart-settings dialogs: it lazily loads the shared K-line settings
 * and shares them with subclasses. When no settings are stored yet, it creates and stores
 * defaults. While a soft keyboard is open, the dialog hides the keyboard on a touch outside the
 * focused view. A dismiss request in that state only closes the keyboard, so the dialog stays open
 * until the next dismiss. The content is padded by the screen inset on the side the drawer opens
 * from. The nested builder picks that side from the device language.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.bean.kchart.KLineSettingData
import com.quavalor.vau.trade.dialog.base.DrawerDialog
import unnamed.AccountTypeProvider
import unnamed.AnalyticsTracker
import unnamed.BaseDialogBuilder
import unnamed.BundleUtils
import unnamed.DensityUtils2
import unnamed.DeviceInfo
import unnamed.KLineSettingsHolder
import unnamed.Logger4
import unnamed.PopupDirection
import unnamed.TradingViewBridge
import androidx.viewbinding.ViewBinding

open class BaseDrawerTradingViewSettingDialog<VB : ViewBinding>(
    context: Context,
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : DrawerDialog<VB>(context, bindingInflater) {

    /**
     * Read on first access and then kept for the dialog's lifetime, so later changes made
     * elsewhere to the holder's settings are not picked up by an already-built dialog.
     */
    val data: KLineSettingData by lazy {
        var item = KLineSettingsHolder.getSettings()
        if (item == null) {
            item = KLineSettingData.createDefault()
            KLineSettingsHolder.setSettings(item)
        }
        item
    }

    /**
     * Subclasses override this with false to skip the analytics event sent in beforeDismiss.
     */
    open val isNeedDismissReport = true

    /**
     * When false, subclasses turn off both the keyboard check in dismiss and the outside-touch
     * hiding in dispatchTouchEvent.
     */
    open val isNeedHandleSoftKeyboard = true

    override fun beforeDismiss() {
        super.beforeDismiss()
        if (!isNeedDismissReport) return
        AnalyticsTracker.trackEvent(
            "trade_kline_pro_horizontal_tools_edit_button_click", BundleUtils.bundleOf(
                "Account_type" to AccountTypeProvider.getAccountType()
            )
        )
    }

    override fun dismiss() {
        //关闭软键盘
        if (isNeedHandleSoftKeyboard) {
            // Returning here swallows the dismiss: the first call only hides the keyboard and a
            // second call is needed to close the dialog.
            if (KeyboardUtil.isKeyboardShowing(activity)) {
                KeyboardUtil.hideKeyboardForActivity(activity)
                return
            }
        }
        super.dismiss()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before the normal dispatch and never consumes the event, so the touch still reaches
        // the dialog's views.
        if (isNeedHandleSoftKeyboard) hideKeyboardOnTouchOutside(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun hideKeyboardOnTouchOutside(ev: MotionEvent) {
        try {
            // Only the initial press is checked, so a drag or release outside the field does not
            // hide the keyboard again.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                // With no focused view there is no input that could own the keyboard, so nothing
                // is done.
                val currentFocus = activity.currentFocus ?: return
                // A focused view without a window token is not attached to a window, so hiding
                // input for it is skipped.
                if (currentFocus.windowToken == null) return
                if (!isTouchInside(ev, currentFocus)) {
                    KeyboardUtil.hideSoftInput(this)
                }
            }
        } catch (th: Exception) {
            // Any failure is only logged, so touch handling continues in dispatchTouchEvent.
            Logger4.logThrowable(th)
        }
    }

    /**
     * Returns false when either argument is null.
     */
    fun isTouchInside(event: MotionEvent?, view: View?): Boolean {
        if (event == null || view == null) {
            return false
        }
        val x = event.x
        val y = event.y
        val location = IntArray(2)
        // Fills location with the view's top-left corner in screen coordinates.
        view.getLocationOnScreen(location)
        val viewRect = RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat()
        )
        // Edges are inclusive: for a view at (100, 200) sized 50x40 the rectangle is 100..150 by
        // 200..240, so a point at x = 150, y = 240 counts as inside.
        return x >= viewRect.left && x <= viewRect.right && y >= viewRect.top && y <= viewRect.bottom
    }

    override fun setContentView() {
        super.setContentView()
        val popDirection: PopupDirection = popupInfo.popupDirection
        // Padding goes on the side the drawer slides in from: left inset for a left drawer, right
        // inset otherwise, with the other sides set to zero.
        if (popDirection == PopupDirection.Left) {
            val leftInset = DensityUtils2.getLeftInset(
                activity
            )
            mContentBinding.getRoot().setPadding(leftInset, 0, 0, 0)
        } else {
            val rightInset = DensityUtils2.getRightInset(
                activity
            )
            mContentBinding.getRoot().setPadding(0, 0, rightInset, 0)
        }
    }

    abstract class BaseDrawerSettingBuilder(activity: Activity) :
        BaseDialogBuilder(activity) {
        var callback: TradingViewBridge? = null
            private set

        fun setCallback(callback: TradingViewBridge?): BaseDrawerSettingBuilder {
            this.callback = callback
            return this
        }

        override fun getPopupDirection(): PopupDirection {
            val locale = DeviceInfo.getLocale()
            // Both the two-letter and three-letter Arabic codes open the drawer from the left;
            // every other language opens it from the right.
            return if (locale.language == "ar" || locale.language == "ara")
                PopupDirection.Left
            else
                PopupDirection.Right
        }
    }
}
