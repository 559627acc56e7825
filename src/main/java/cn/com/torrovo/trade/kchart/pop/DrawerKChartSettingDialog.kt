/*
 * Shows a side drawer of K-line lite settings: two string lists for picking the main and sub
 * indicators, and five switches for the ask, bid, position, take-profit and stop-loss lines.
 * Switches and selections are restored from KLineSettingStore.settingData, once in onContentReady
 * and again before each show(). Indicator picks go out through indicatorListener as (0 or 1,
 * name), and switch changes go through lineListener with the same 0 to 4 indices the bottom
 * settings dialog uses. The position switch is tied to TP and SL: turning it off clears both, and
 * turning either of them on turns position back on.
 */
package cn.com.torrovo.trade.kchart.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import cn.com.torrovo.databinding.PopupKlineLiteSettingBinding
import cn.com.torrovo.widget.dialog.base.DrawerDialog
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.BaseListAdapter
import unnamed.DialogBuilder
import unnamed.DrawerPosition
import unnamed.KLineSettingStore
import unnamed.LocaleUtil
import unnamed.StringListAdapter

@SuppressLint("ViewConstructor")
class DrawerKChartSettingDialog private constructor(context: Context, private val mainTypeList: List<String>, private val subTypeList: List<String>) :
    DrawerDialog<PopupKlineLiteSettingBinding>(context, PopupKlineLiteSettingBinding::inflate) {

    /**
     * type 0 is the main indicator list and 1 the sub list; it is called only when the picked name
     * differs from the current selection.
     */
    private var indicatorListener: ((type: Int, name: String) -> Unit)? = null
    /**
     * type 0 ask, 1 bid, 2 position, 3 take profit, 4 stop loss.
     */
    private var lineListener: ((type: Int, isChecked: Boolean) -> Unit)? = null

    /**
     * Built lazily from the constructor lists, on first use in onContentReady or restoreSettings.
     */
    private val mainAdapter by lazy { StringListAdapter(mainTypeList) }
    private val subAdapter by lazy { StringListAdapter(subTypeList) }

    override fun onContentReady() {
        super.onContentReady()
        with(mContentBinding) {
            // Initialize adapters
            rvMainIndicator.adapter = mainAdapter
            rvSubIndicator.adapter = subAdapter

            // Restore settings
            KLineSettingStore.settingData?.let { settings ->
                switchAskLine.isChecked = settings.askLineDisplay
                switchBidLine.isChecked = settings.bidLineDisplay
                switchPositionLine.isChecked = settings.positionLineDisplay
                switchTpLine.isChecked = settings.tpLineDisplay
                switchSlLine.isChecked = settings.slLineDisplay
            }

            // Set up line selection listeners
            switchAskLine.setOnCheckedChangeListener { cb, ic -> onAskLineChecked(cb, ic) }
            // All switch listeners are attached after the stored values above are written, so that
            // first restore does not reach lineListener or tracking.
            switchBidLine.setOnCheckedChangeListener { cb, ic -> onBidLineChecked(cb, ic) }
            // The position, TP and SL handlers get the binding so they can flip the linked
            // switches.
            switchPositionLine.setOnCheckedChangeListener { cb, ic -> onPositionLineChecked(this, cb, ic) }
            switchTpLine.setOnCheckedChangeListener { cb, ic -> onTpLineChecked(this, cb, ic) }
            switchSlLine.setOnCheckedChangeListener { cb, ic -> onSlLineChecked(this, cb, ic) }

            // Set up adapter click listeners
            mainAdapter.setOnItemClickListener { adp, view, pos -> onMainItemClick(adp, view, pos) }
            subAdapter.setOnItemClickListener { adp, view, pos -> onSubItemClick(adp, view, pos) }
        }
    }

    // Event Handlers

    private fun onMainItemClick(adp: BaseListAdapter<*>, view: View?, pos: Int) {
        val item = mainAdapter.getItem(pos)
        // Clicking the item that is already selected does nothing, so each new choice is reported
        // once.
        if (item != mainAdapter.selectedItem) {
            mainAdapter.selectedItem = item
            indicatorListener?.invoke(0, item)
        }
    }

    private fun onSubItemClick(adp: BaseListAdapter<*>, view: View?, pos: Int) {
        val item = subAdapter.getItem(pos)
        if (item != subAdapter.selectedItem) {
            subAdapter.selectedItem = item
            indicatorListener?.invoke(1, item)
        }
    }

    private fun onAskLineChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        lineListener?.invoke(0, isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    private fun onBidLineChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        lineListener?.invoke(1, isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    private fun onPositionLineChecked(
        b: PopupKlineLiteSettingBinding,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        lineListener?.invoke(2, isChecked)
        // If position line is disabled, disable TP/SL
        if (!isChecked) {
            // Setting a switch fires its own change listener when the state changes, so
            // onTpLineChecked also runs. lineListener can therefore get (3, false) twice, and that
            // switch is tracked too; the same holds for SL below.
            b.switchTpLine.isChecked = false
            lineListener?.invoke(3, false)
            b.switchSlLine.isChecked = false
            lineListener?.invoke(4, false)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    private fun onTpLineChecked(
        b: PopupKlineLiteSettingBinding,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        lineListener?.invoke(3, isChecked)
        // If TP/SL is enabled, ensure position line is enabled
        if (isChecked) {
            // If position was off, this fires onPositionLineChecked(true), which sends (2, true)
            // before the explicit call below sends it again. If position was already on, only the
            // explicit call is made.
            b.switchPositionLine.isChecked = true
            lineListener?.invoke(2, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    private fun onSlLineChecked(
        b: PopupKlineLiteSettingBinding,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        lineListener?.invoke(4, isChecked)
        // If TP/SL is enabled, ensure position line is enabled
        if (isChecked) {
            // Same link as for TP: turning SL on forces position on.
            b.switchPositionLine.isChecked = true
            lineListener?.invoke(2, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    override fun show(): BasePopupView {
        // Restoring before super.show() opens the drawer with stored values. Once the listeners
        // are attached, any switch whose stored value differs from its current state fires its
        // handler, which reaches lineListener.
        restoreSettings()
        return super.show()
    }

    // Public API

    fun restoreSettings() {
        // With no stored settings nothing is reset, so the switches and selections keep their last
        // state.
        KLineSettingStore.settingData?.let { settings ->
            mainAdapter.selectedItem = settings.mainChartName
            subAdapter.selectedItem = settings.subChartName

            mContentBinding.switchAskLine.isChecked = settings.askLineDisplay
            mContentBinding.switchBidLine.isChecked = settings.bidLineDisplay
            mContentBinding.switchPositionLine.isChecked = settings.positionLineDisplay
            mContentBinding.switchTpLine.isChecked = settings.tpLineDisplay
            mContentBinding.switchSlLine.isChecked = settings.slLineDisplay
        }
    }

    /**
     * Passing null stops indicator reports, but the lists still change selection.
     */
    fun setOnIndicatorSelect(listener: ((type: Int, name: String) -> Unit)?) {
        this.indicatorListener = listener
    }

    fun setOnLineSelect(listener: ((type: Int, isChecked: Boolean) -> Unit)?) {
        this.lineListener = listener
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        /**
         * These lists are filled by setMainTypes and setSubTypes. Each setter clears before
         * adding, so calling it with [A, B] and then with [C] leaves only [C].
         */
        private val mainTypes = ArrayList<String>()
        private val subTypes = ArrayList<String>()

        fun setMainTypes(mainTypes: List<String>) = apply {
            this.mainTypes.clear()
            this.mainTypes.addAll(mainTypes)
        }

        fun setSubTypes(subTypes: List<String>) = apply {
            this.subTypes.clear()
            this.subTypes.addAll(subTypes)
        }

        override fun getLayoutDirection(): DrawerPosition {
            val locale = LocaleUtil.currentLocale()
            // The language is compared exactly to the two codes: "ar" gives Left, and "en" or any
            // other code gives Right.
            val language = locale.language
            // RTL detection for Arabic
            return if (language == "ar" || language == "ara") DrawerPosition.Left
            else DrawerPosition.Right
        }

        override fun createDialog(context: Context): DrawerKChartSettingDialog {
            // The dialog gets the builder's own ArrayList objects and is built with the builder's
            // activity rather than the context argument.
            return DrawerKChartSettingDialog(activity, mainTypes, subTypes)
        }

        fun create(): DrawerKChartSettingDialog {
            // Cancelable is set before build() so that it is in place when the dialog is made.
            setCancelable(true)
            return build() as DrawerKChartSettingDialog
        }
    }
}
