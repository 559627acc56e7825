/*
 * Shows a side drawer of five switches that turn chart lines on and off, and reports changes to
 * one callback as an index (0 ask, 1 bid, 2 position, 3 TP, 4 SL) plus the new state. Switch
 * states come from KLineSettingStore when content is ready and again on every show. Position, TP
 * and SL are coupled: clearing position clears TP and SL, and checking TP or SL checks position.
 * The nested builder picks the drawer side from the locale and creates the dialog.
 */
package cn.com.torrovo.trade.kchart.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import cn.com.torrovo.widget.dialog.base.DrawerDialog
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.DialogBuilder
import unnamed.KLineSettingStore
import unnamed.LanguageUtil
import com.quavalor.vau.trade.databinding.PopupLandKlineLiteSettingsBinding
import unnamed.PopupPosition

/**
 * Landscape K-line drawer for toggling the ask, bid, position, TP and SL lines.
 */
@SuppressLint("ViewConstructor")
class LandDrawerKChartSettingsDialog private constructor(context: Context) :
    DrawerDialog<PopupLandKlineLiteSettingsBinding>(context, LandDrawerKChartInflater) {

    /**
     * Null until setOnLineSelect is called; toggles then still move the coupled switches but
     * report nothing.
     */
    private var lineSelectListener: ((Int, Boolean) -> Unit)? = null

    fun setOnLineSelect(listener: (Int, Boolean) -> Unit) {
        lineSelectListener = listener
    }

    override fun show(): BasePopupView {
        // Re-reads the store before every show so a reused dialog matches settings changed
        // elsewhere; once the listeners from onContentReady exist, any switch whose state changes
        // here also fires the callback.
        refreshLineSwitches()
        return super.show()
    }

    override fun onContentReady() {
        super.onContentReady()

        val settingData = KLineSettingStore.settingData
        // With no stored settings the switches keep their layout defaults.
        if (settingData != null) {
            mContentBinding.switchAskLine.isChecked = settingData.askLineDisplay
            mContentBinding.switchBidLine.isChecked = settingData.bidLineDisplay
            mContentBinding.switchPositionLine.isChecked = settingData.positionLineDisplay
            mContentBinding.switchTpLine.isChecked = settingData.tpLineDisplay
            mContentBinding.switchSlLine.isChecked = settingData.slLineDisplay
        }

        // Listeners are attached only after the stored states are applied, so the initial load
        // reports nothing to the callback.
        mContentBinding.switchAskLine.setOnCheckedChangeListener { buttonView, isChecked ->
            lineSelectListener?.invoke(0, isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mContentBinding.switchBidLine.setOnCheckedChangeListener { buttonView, isChecked ->
            lineSelectListener?.invoke(1, isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // TP and SL lines can only be shown together with the position line
        mContentBinding.switchPositionLine.setOnCheckedChangeListener { buttonView, isChecked ->
            lineSelectListener?.invoke(2, isChecked)
            // Setting isChecked fires a switch's own listener when the state changes. Example with
            // TP on: turning position off reports (2,false), then unchecking TP reports (3,false)
            // from the TP listener and again from the next line; SL follows the same path.
            if (!isChecked) {
                mContentBinding.switchTpLine.isChecked = false
                lineSelectListener?.invoke(3, false)
                mContentBinding.switchSlLine.isChecked = false
                lineSelectListener?.invoke(4, false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mContentBinding.switchTpLine.setOnCheckedChangeListener { buttonView, isChecked ->
            lineSelectListener?.invoke(3, isChecked)
            // Only the checked branch touches position, and position only clears TP and SL when
            // unchecked, so the two listeners never trigger each other back and forth.
            if (isChecked) {
                mContentBinding.switchPositionLine.isChecked = true
                lineSelectListener?.invoke(2, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mContentBinding.switchSlLine.setOnCheckedChangeListener { buttonView, isChecked ->
            lineSelectListener?.invoke(4, isChecked)
            if (isChecked) {
                mContentBinding.switchPositionLine.isChecked = true
                lineSelectListener?.invoke(2, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    fun refreshLineSwitches() {
        // Leaves the switches untouched when no settings are stored.
        val settingData = KLineSettingStore.settingData ?: return
        mContentBinding.switchAskLine.isChecked = settingData.askLineDisplay
        mContentBinding.switchBidLine.isChecked = settingData.bidLineDisplay
        mContentBinding.switchPositionLine.isChecked = settingData.positionLineDisplay
        mContentBinding.switchTpLine.isChecked = settingData.tpLineDisplay
        mContentBinding.switchSlLine.isChecked = settingData.slLineDisplay
    }

    class LandDrawerKChartSettingsBuilder(activity: Activity) : DialogBuilder(activity) {
        override fun popupPosition(): PopupPosition {
            val locale = LanguageUtil.getLocale()
            // Arabic locales ("ar" or "ara") open the drawer from the left, all others from the
            // right.
            return if (locale.language == "ar" || locale.language == "ara") PopupPosition.Left else PopupPosition.Right
        }

        override fun createDialog(context: Context): LandDrawerKChartSettingsDialog {
            // The context argument is not used; the dialog is built on hostContext().
            return LandDrawerKChartSettingsDialog(hostContext())
        }

        fun show(): LandDrawerKChartSettingsDialog {
            // Drawer mode is set before build(); the cast holds as long as build() returns the
            // instance made by createDialog.
            setDrawerMode(true)
            return super.build() as LandDrawerKChartSettingsDialog
        }
    }
}
