/*
 * Runs the confirm-investment screen for copying a trading strategy. It reads the launch extras
 * into the view model and requests the strategy's copy settings. It binds the result into a
 * header, an investment input view, stop-loss and take-profit controls and three switches, and on
 * Next it checks the inputs and submits a parameter map. View-model LiveData and UI-state streams
 * push changes back through companion handlers into activity fields, and those fields are what
 * submission reads for the risk values and switches. Analytics follow the lifecycle: a page-view
 * event waits for loaded data and a resumed screen, and a dwell-time event is sent at most once,
 * on stop or destroy.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.accountApi.dto.VerificationModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomAddFundsDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.strategy.entity.CopyStrategyHeaderData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyCopyViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategySubmitBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySubmitBean
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.CardOpenNavigator
import unnamed.CopyOrderStatusEvent
import unnamed.DateUtils
import unnamed.DialogStatus
import unnamed.FlowCache
import unnamed.HintAdapter
import unnamed.KycLicenseType
import unnamed.MoneyStyle
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.ThemeColors
import unnamed.ToastHelper
import unnamed.UserDataUtil
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.formatAmount
import unnamed.formatDecimal
import unnamed.formatMoney
import unnamed.formatSignedPercent
import unnamed.ifNull
import unnamed.ifNullChars
import unnamed.ifNullDouble
import unnamed.logDebug
import unnamed.mathAdd
import unnamed.mathDiv
import unnamed.mul
import unnamed.observeUiState
import unnamed.parseDoubleOrDefault
import unnamed.showToast
import unnamed.stringOrDefault
import unnamed.toDoubleSafe
import unnamed.toFloatSafe
import unnamed.toIntSafe

/**
 * 复制交易-确认投入页面
 */
@SuppressLint("SetTextI18n")
class CopyStrategySubmitActivity : BaseMvvmActivity<ActivityCopyStrategySubmitBinding, StStrategyCopyViewModel>() {
    /**
     * Resolved from the user's copy account on first use, then reused for the initial load, every
     * reload and the submitted "accountId" parameter.
     */
    val accountId: String by lazy { provideAccountId() }
    /**
     * Currency type read once from user data; it is only appended to the minimum-investment toast
     * and put into click analytics.
     */
    private val currency: String by lazy { provideCurrency() }
    /**
     * One adapter shared by every explanation dialog in onClick; each branch replaces its list
     * before showing, so the dialogs never need their own adapter.
     */
    val hintDialogHelper: HintAdapter by lazy { createHintDialogHelper() }
    /**
     * Built on first display; its transfer and deposit callbacks only set needsReload, and the
     * param map's account ids are taken from UserSession at build time.
     */
    private val addFundsDialog: BottomAddFundsDialog by lazy(LazyThreadSafetyMode.NONE) { createAddFundsDialog(this) }
    /**
     * Toggled by the arrow in onClick; starts collapsed, and the group it drives is swapped with
     * the detailed stop-loss/take-profit panel.
     */
    private var isRiskManagementExpanded = false
    /**
     * Mirrors the view model's takeProfitEnable value through onTakeProfitEnabledChanged; while
     * false, takeProfit is held as "" and is sent empty on submit.
     */
    private var isTakeProfitEnabled = false

    /**
     * This flag and the three below gate reportPageView: data must be bound, the screen resumed,
     * no start time recorded yet and no duration sent.
     */
    private var isStrategyLoaded = false
    private var isResumed = false
    /**
     * Stays null until the first page-view event; reportViewDuration needs it to measure dwell
     * time and does nothing while it is null.
     */
    private var viewStartTime: Long? = null
    /**
     * Once true, neither a page-view nor a dwell-time event is sent again for this activity
     * instance.
     */
    private var isViewDurationReported = false
    /**
     * Time of the last click event sent by reportClick, used for its two-second throttle.
     */
    private var lastClickTime: Long = 0
    /**
     * Set by the add-funds dialog; onResume then reloads settings, and bindStrategyData consumes
     * it so that only the balances are rebound.
     */
    private var needsReload = false
    /**
     * Stop-loss percentage as text; the server default or "65" on bind, then every edit of the
     * stop-loss field is copied here by its TextWatcher.
     */
    private var stopLoss: String = ""
    /**
     * Take-profit percentage as text; "" whenever take profit is off, otherwise whatever the
     * take-profit field holds.
     */
    private var takeProfit: String = ""
    /**
     * Starts true; when the slippage group is visible, bindStrategyData replaces it with the
     * stored preference, and onStrategySubmitted saves it back.
     */
    private var isSlippageProtectionEnabled = true
    private var isLotRoundUpEnabled = true
    private var isCopyOpenTradeEnabled = true
    /** Values restored when switching back to equity ratio mode. */
    private var lotRoundUpDefault = true
    /**
     * Remembered copy-open-trade choice for equity ratio mode; updated by the user's taps in that
     * mode and cleared when slippage protection is turned on there.
     */
    private var copyOpenTradeDefault = true

    /**
     * Ignores the Boolean and recomputes both estimates whenever the investment view reports a
     * balance change.
     */
    private val balanceListener: (Boolean) -> Unit = { onBalanceChanged(this, it) }
    /**
     * Kept as a field so the same function object registered in initListener can be passed to the
     * unregister call in onDestroy.
     */
    private val keyboardListener: (Int) -> Unit = { onKeyboardStateChanged(this, it) }
    /**
     * Switches the take-profit field's background between the stroked focused shape and the plain
     * one.
     */
    private val takeProfitFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        updateFocusBackground(view, hasFocus)
    }

    /**
     * Only raises the flag; the reload itself happens in the next onResume.
     */
    private fun markNeedsReload() {
        needsReload = true
    }

    /**
     * The handlers take the activity as an explicit parameter and keep no state of their own; all
     * state they change lives on the activity.
     */
    companion object {
        private fun provideAccountId(): String {
            return UserDataUtil.getUserData().copyAccount.accountId()
        }

        private fun provideCurrency(): String {
            return UserDataUtil.getUserData().currencyType
        }

        private fun createHintDialogHelper(): HintAdapter {
            return HintAdapter()
        }

        /**
         * Both the transfer and the deposit callbacks only mark a reload, so funds added elsewhere
         * are picked up when the user returns to this screen.
         */
        private fun createAddFundsDialog(activity: CopyStrategySubmitActivity): BottomAddFundsDialog {
            return BottomAddFundsDialog.AddFundsDialogBuilder(activity)
                .setOnTransferClick {
                    activity.markNeedsReload()
                }
                .setOnDepositClick {
                    activity.markNeedsReload()
                }
                .setParamMap(
                    mapOf(
                        "serverAccountId" to UserSession.getInstance().accountId(),
                        "accountId" to UserSession.getInstance().accountId()
                    )
                )
                .build()
        }

        /**
         * Used as the dismiss listener of the submit-result dialog, so dismissing it does nothing
         * beyond closing.
         */
        private fun noOpAction() {
        }

        /**
         * Emits a copy-order status event labelled pending-review when a review deadline exists,
         * otherwise ongoing. It then opens the home route and finishes every tracked activity
         * except MainActivity; the button parameter is not read.
         */
        private fun onSubmitResultButtonClick(
            activity: CopyStrategySubmitActivity,
            pending: Boolean,
            button: AuButton
        ) {
            FlowCache.tryEmitShared(CopyOrderStatusEvent(activity.getString(if (pending) com.quavalor.vau.language.R.string.pending_review else com.quavalor.vau.language.R.string.ongoing)))
            RouterLauncher.postOpen("/home/main")
            ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
        }

        private fun onStrategyLoaded(
            activity: CopyStrategySubmitActivity,
            data: StStrategyCopySettingsData
        ) {
            activity.bindStrategyData(data)
        }

        private fun onSubmitSucceeded(
            activity: CopyStrategySubmitActivity,
            bean: StStrategyCopySubmitBean
        ) {
            activity.onStrategySubmitted(bean)
        }

        /**
         * The investment view reacts to the mode first, then the two switches are reset.
         * EQUITY_RATIO restores the remembered choices, the two fixed modes force both switches
         * off, and any other string leaves them untouched. Example: turning lot round-up off in
         * ratio mode stores false, switching to FIXED_VOLUME shows off/off, and switching back
         * shows round-up still off.
         */
        private fun onCurrentModeChanged(activity: CopyStrategySubmitActivity, mode: String) {
            activity.mBinding.investmentView.currentModeObserver(mode, activity.mViewModel)
            when (mode) {
                "EQUITY_RATIO" -> {
                    activity.isLotRoundUpEnabled = activity.lotRoundUpDefault
                    // In ratio mode copy-open-trade is restored only when slippage protection is
                    // not both visible and on; otherwise it stays false.
                    activity.isCopyOpenTradeEnabled = if (activity.mViewModel.slippageProtectionVisible && activity.isSlippageProtectionEnabled) false else activity.copyOpenTradeDefault
                    activity.mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = activity.isLotRoundUpEnabled
                    activity.mBinding.layoutStrategySwitch.sbCopyOpenTrade.isChecked = activity.isCopyOpenTradeEnabled
                }
                "FIXED_VOLUME" -> {
                    activity.isLotRoundUpEnabled = false
                    activity.isCopyOpenTradeEnabled = false
                    activity.mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = activity.isLotRoundUpEnabled
                    activity.mBinding.layoutStrategySwitch.sbCopyOpenTrade.isChecked = activity.isCopyOpenTradeEnabled
                }
                "FIXED_MAGNIFICATION" -> {
                    activity.isLotRoundUpEnabled = false
                    activity.isCopyOpenTradeEnabled = false
                    activity.mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = activity.isLotRoundUpEnabled
                    activity.mBinding.layoutStrategySwitch.sbCopyOpenTrade.isChecked = activity.isCopyOpenTradeEnabled
                }
            }
        }

        /**
         * Writing the text fires the stop-loss TextWatcher, which updates stopLoss, the label, the
         * seek bar and the estimated loss, so a view-model SL change reaches activity state only
         * through this path.
         */
        private fun onStopLossChanged(activity: CopyStrategySubmitActivity, value: String) {
            activity.mBinding.layoutStrategyRiskManagement.etStopLoss.clearFocus()
            activity.mBinding.layoutStrategyRiskManagement.etStopLoss.editText.setText(value)
        }

        /**
         * Same round trip as stop loss, but the take-profit field takes setText directly; its
         * watcher updates takeProfit, the label, the seek bar and the estimated profit.
         */
        private fun onTakeProfitChanged(activity: CopyStrategySubmitActivity, value: String) {
            activity.mBinding.layoutStrategyRiskManagement.etTakeProfit.clearFocus()
            activity.mBinding.layoutStrategyRiskManagement.etTakeProfit.setText(value)
        }

        /**
         * Applies the take-profit switch to the activity. Disabled inputs are dimmed to 0.25 alpha
         * and cannot be used. Enabling keeps an existing value or falls back to "35"; disabling
         * clears takeProfit to "". Writing that value into the field fires the watcher, so a
         * cleared value shows "--" and the estimated profit is computed from "0".
         */
        private fun onTakeProfitEnabledChanged(activity: CopyStrategySubmitActivity, enabled: Boolean) {
            activity.isTakeProfitEnabled = enabled
            activity.mBinding.layoutStrategyRiskManagement.clTakeProfitMask.setAlpha(if (enabled) 1.0f else 0.25f)
            activity.mBinding.layoutStrategyRiskManagement.etTakeProfit.isEnabled = enabled
            activity.mBinding.layoutStrategyRiskManagement.seekTakeProfit.isEnabled = enabled
            activity.takeProfit = when {
                enabled -> activity.takeProfit.ifEmpty { "35" }
                else -> ""
            }
            activity.mBinding.layoutStrategyRiskManagement.etTakeProfit.setText(activity.takeProfit)
        }

        /**
         * The text watcher also moves this seek bar with setCurrentValue; the isTouching check
         * stops such moves from being sent back to setSL if they notify this listener, so only
         * real drags start the round trip.
         */
        private fun onStopLossSeekChanged(activity: CopyStrategySubmitActivity, value: Int) {
            if (activity.mBinding.layoutStrategyRiskManagement.seekStopLoss.isTouching()) {
                activity.mViewModel.setSL(value.toString())
            }
        }

        /**
         * Same touch guard as stop loss, so only user drags are forwarded to setTP.
         */
        private fun onTakeProfitSeekChanged(activity: CopyStrategySubmitActivity, value: Int) {
            if (activity.mBinding.layoutStrategyRiskManagement.seekTakeProfit.isTouching()) {
                activity.mViewModel.setTP(value.toString())
            }
        }

        /**
         * Only forwards to the view model; the takeProfitEnable observer then applies the change
         * through onTakeProfitEnabledChanged.
         */
        private fun onTakeProfitSwitchChanged(activity: CopyStrategySubmitActivity, checked: Boolean) {
            activity.mViewModel.setTakeProfitEnabl(checked)
        }

        /**
         * Toggles slippage protection. Turning it on forces copy-open-trade off, and in ratio mode
         * it also clears the remembered copy-open-trade choice, so a later mode switch back will
         * not restore it. Turning protection off never turns copy-open-trade back on.
         */
        private fun onSlippageProtectionClick(activity: CopyStrategySubmitActivity, view: View) {
            activity.isSlippageProtectionEnabled = !activity.isSlippageProtectionEnabled
            activity.mBinding.layoutStrategySwitch.sbSlippageProtection.isChecked = activity.isSlippageProtectionEnabled
            if (activity.isSlippageProtectionEnabled) {
                activity.isCopyOpenTradeEnabled = false
                if (activity.mViewModel.currentMode.value == "EQUITY_RATIO") {
                    activity.copyOpenTradeDefault = false
                }
                activity.mBinding.layoutStrategySwitch.sbCopyOpenTrade.isChecked = activity.isCopyOpenTradeEnabled
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Lot round-up can only be changed in equity ratio mode, where the new value also becomes
         * the remembered choice; any other mode just shows a toast and leaves the activity flags
         * unchanged.
         */
        private fun onLotRoundUpClick(activity: CopyStrategySubmitActivity, view: View) {
            if (activity.mViewModel.currentMode.value == "EQUITY_RATIO") {
                activity.isLotRoundUpEnabled = !activity.isLotRoundUpEnabled
                activity.lotRoundUpDefault = activity.isLotRoundUpEnabled
                activity.mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = activity.isLotRoundUpEnabled
            } else {
                ToastHelper.show(activity.getString(com.quavalor.vau.language.R.string.The_feature_is_ratio_mode))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * In ratio mode this toggles copy-open-trade and stores the new value as the remembered
         * choice; in other modes it only shows a toast.
         */
        private fun onCopyOpenTradeClick(activity: CopyStrategySubmitActivity, view: View) {
            if (activity.mViewModel.currentMode.value == "EQUITY_RATIO") {
                // Turning it on is blocked while slippage protection is on
                if (!activity.isCopyOpenTradeEnabled && activity.mViewModel.slippageProtectionVisible && activity.isSlippageProtectionEnabled) {
                    ToastHelper.show(activity.getString(com.quavalor.vau.language.R.string.this_function_is_is_enabled))
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                activity.isCopyOpenTradeEnabled = !activity.isCopyOpenTradeEnabled
                activity.copyOpenTradeDefault = activity.isCopyOpenTradeEnabled
                activity.mBinding.layoutStrategySwitch.sbCopyOpenTrade.isChecked = activity.isCopyOpenTradeEnabled
            } else {
                ToastHelper.show(activity.getString(com.quavalor.vau.language.R.string.The_feature_is_ratio_mode))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onBackClick(activity: CopyStrategySubmitActivity, view: View?) {
            activity.finish()
        }

        /**
         * Shows the shared add-funds dialog and records a popup-view analytics event each time it
         * is shown.
         */
        private fun showAddFundsDialog(activity: CopyStrategySubmitActivity) {
            activity.addFundsDialog.show()
            SensorsTracker.trackWithProperties("AddFundsPopup_View")
        }

        /**
         * The changed flag is ignored; both estimates are recomputed from the current input
         * fields.
         */
        private fun onBalanceChanged(activity: CopyStrategySubmitActivity, changed: Boolean) {
            activity.updateEstimatedLoss()
            activity.updateEstimatedProfit()
        }

        private fun updateFocusBackground(view: View?, hasFocus: Boolean) {
            view?.setBackgroundResource(
                if (hasFocus) {
                    com.quavalor.vau.common.R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c0affffff_r10
                } else {
                    com.quavalor.vau.common.R.drawable.draw_shape_c0a1e1e1e_c0affffff_r10
                }
            )
        }

        /**
         * Keeps the Next button's look in step with whether an investment balance has been typed.
         */
        private fun onInvestmentInputChanged(activity: CopyStrategySubmitActivity) {
            activity.updateNextButton()
        }

        /**
         * When the keyboard hides, a stop-loss value below 5, and a take-profit value below 5
         * while take profit is on, is raised to 5 and focus is cleared.
         */
        private fun onKeyboardStateChanged(activity: CopyStrategySubmitActivity, state: Int) {
            // 0: keyboard hidden
            if (state == 0) {
                activity.clampRiskValuesAndClearFocus()
            }
        }
    }

    /**
     * Returns without sending anything before settings have loaded. The view event carries the
     * strategy title, return ratio with a fixed "30D" type, profit share and settlement. The click
     * event adds mode, amount, currency, risk values and switch states. Settlement codes map 1 to
     * "Daily", 2 to "Weekly" and 3 to "Monthly"; any other code sends "".
     */
    private fun sensorsTrack(isClick: Boolean = false) {
        val data = mViewModel.strategyCopyLoadKmpData ?: return
        val strategyName = data.strategyName
        val returnRate = data.returnRate
        val profitSharePercentage = data.profitSharePercentage
        val settlementCycle = data.settlementCycle
        val properties = JSONObject().apply {
            put("strategy_title", strategyName.ifNull())
            put("provider_name", "")
            put("provider_id", "")
            put("return_ratio", returnRate.ifNullDouble())
            put("return_type", "30D")
            put("profit_share", profitSharePercentage.ifNullChars())
            put("settlement", when (settlementCycle) {
                1 -> "Daily"
                2 -> "Weekly"
                3 -> "Monthly"
                else -> ""
            })
            if (isClick) {
                put("copy_mode", mViewModel.currentMode.value)
                put("investment_amount", mBinding.investmentView.etInvestmentBalance.text)
                put("investment_currency", currency)
                // The risk values are sent through mathDiv with "100" at scale 2 rather than as
                // the raw typed percentage; take profit is sent as "" while disabled.
                put("stop_loss", stopLoss.mathDiv("100", 2).ifNull())
                put("take_profit", if (isTakeProfitEnabled) takeProfit.mathDiv("100", 2).ifNull() else "")
                put("is_lot_roundup", if (isLotRoundUpEnabled) 1 else 0)
                put("is_copy_opened", if (isCopyOpenTradeEnabled) 1 else 0)
                put("button_name", "Submit")
            }
        }
        SensorsTracker.trackWithProperties(if (isClick) "CopyDetailPage_Click" else "CopyDetailPage_View", properties)
    }

    /**
     * The two investment-view calls always run, so balances refresh on every load; null data shows
     * "0" for both balance and credit. On a reload after add funds, the method clears needsReload
     * and returns there. That leaves the header, the user's stop-loss and switches untouched, and
     * sends no second page-view event.
     */
    fun bindStrategyData(data: StStrategyCopySettingsData?) {
        mBinding.investmentView.initViewModel(mViewModel)
        mBinding.investmentView.initResponseView(data?.availBln ?: "0", data?.availCredit ?: "0")
        if (needsReload) {
            needsReload = false
            return
        }

        mBinding.strategyHeaderView.setHeaderInfo(
            CopyStrategyHeaderData().apply {
                strategyAvatar = data?.avatar
                strategyName = data?.strategyName
                strategyId = data?.strategyNo
                strategyReturn = data?.returnRate.toString().formatDecimal().formatSignedPercent("%")
                strategyProfitSharing = data?.profitSharePercentage
                strategySettlement = data?.settlementCycle
            }
        )
        // Overwrites any stop loss typed before loading with the server default or "65"; setting
        // the field text below fires the watcher, which also recomputes the estimated loss.
        stopLoss = data?.stopLossDefaultPercentage.stringOrDefault("65")
        mBinding.layoutStrategyRiskManagement.tvSLValue.text = "${stopLoss}%"
        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.setText(stopLoss)
        // The ifEmpty fallback keeps the seek bar at 65 if the default resolved to an empty
        // string.
        mBinding.layoutStrategyRiskManagement.seekStopLoss.setCurrentValue(stopLoss.ifEmpty { "65" }.toIntSafe())
        mBinding.investmentView.netSuccess(mViewModel)
        mBinding.tvLimitTips.text = getString(com.quavalor.vau.language.R.string.a_strategy_can_current_count_x, data?.followLimit.ifNull())
        mBinding.layoutStrategySwitch.groupSlippageProtection.visibility =
            if (mViewModel.slippageProtectionVisible) View.VISIBLE else View.GONE
        // The stored preference decides slippage protection only when the option is shown; when it
        // is on, copy-open-trade is switched off, but the remembered ratio-mode choice is left as
        // it was.
        if (mViewModel.slippageProtectionVisible) {
            isSlippageProtectionEnabled = SpManager.isStrategyOrderSlippageProtectionStatus()
            mBinding.layoutStrategySwitch.sbSlippageProtection.isChecked = isSlippageProtectionEnabled
            if (isSlippageProtectionEnabled) {
                isCopyOpenTradeEnabled = false
                mBinding.layoutStrategySwitch.sbCopyOpenTrade.isChecked = isCopyOpenTradeEnabled
            }
        }
        // The view event goes out first; the loaded flag is then set so that reportPageView can
        // pass if the screen is already resumed.
        sensorsTrack(false)
        isStrategyLoaded = true
        reportPageView()
    }

    /**
     * Persists the chosen mode, the slippage flag and, in ratio mode only, the margin-multiple
     * text, then shows the result dialog. A non-empty review deadline selects the wait status,
     * with the deadline printed as a date; otherwise the copy-successful text is shown. The
     * dialog's button sends the status event and returns to the home route.
     */
    fun onStrategySubmitted(bean: StStrategyCopySubmitBean?) {
        SpManager.saveStrategyOrderCopyMode(mViewModel.currentMode.value ?: "EQUITY_RATIO")
        SpManager.saveStrategyOrderSlippageProtectionStatus(isSlippageProtectionEnabled)
        if (mViewModel.currentMode.value == "EQUITY_RATIO") {
            // The text goes through toFloatSafe before it is stored, so an input of "2" is saved
            // as "2.0".
            SpManager.saveFormulaCopyModeValue("${mBinding.investmentView.etUsedMarginMultiples.text}".toFloatSafe().toString())
        }

        val isWait = bean?.reviewDeadline?.isNotEmpty() == true
        var formattedDate: String? = null
        if (isWait && bean != null) {
            formattedDate = formatDate(bean.reviewDeadline)
        }

        BottomActionWithIconDialog.Builder(this)
            .setStatus(if (isWait) DialogStatus.DIALOG_STATUS_WAIT else DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle2(getString(if (isWait) com.quavalor.vau.language.R.string.submit_successful else com.quavalor.vau.language.R.string.copy_successful))
            .setContent4(if (isWait) getString(com.quavalor.vau.language.R.string.signal_provider_will_order_by_x, formattedDate) else getString(com.quavalor.vau.language.R.string.the_copied_position_is_being_established_please_check_later))
            .setSingleButton3(true)
            .setSingleButtonText2(getString(com.quavalor.vau.language.R.string.ok))
            .setIconSize(80, 80)
            .setDismissOnClick(true)
            .setApplyDefaults(true)
            .setOnDismissListener { noOpAction() }
            .setSingleButtonListener2 { onSubmitResultButtonClick(this, isWait, it) }
            .build()
            .showDialog()
        mViewModel.sensorsCopyTradingEventSubmitResult(true)
    }

    /**
     * Wires the settings load, the submit result, the mode, the stop loss and the take-profit
     * value and switch from the view model into the companion handlers, then collects one-off
     * events for the activity's lifetime.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.strategyCopyLoadKmpUi.observeUiState(this, onSuccess = { onStrategyLoaded(this, it) })
        mViewModel.strategyCopySubmitKmpUi.observeUiState(this, onSuccess = { onSubmitSucceeded(this, it) })

        mViewModel.currentMode.observe(this) { onCurrentModeChanged(this, it) }
        // 止损值变化时更新UI
        mViewModel.stoplossValue.observe(this) { onStopLossChanged(this, it) }
        // 止盈值变化时更新UI
        mViewModel.takeProfitValue.observe(this) { onTakeProfitChanged(this, it) }
        mViewModel.takeProfitEnable.observe(this) { onTakeProfitEnabledChanged(this, it) }
        // 监听 Flow 事件
        lifecycleScope.launch {
            // collectLatest runs inside lifecycleScope, so collection stops when the activity is
            // destroyed. Events that are not DataEvent, and tags not listed here, are ignored.
            mViewModel.eventFlow.collectLatest { event ->
                if (event is DataEvent) {
                    when (event.tag) {
                        "event_tag_strategy_copy_offer_error" -> {
                            // The offer-error dialog cannot be cancelled by touch or back; its
                            // only button finishes the activity, and the event's data is shown as
                            // text.
                            BottomActionDialog.Builder(this@CopyStrategySubmitActivity)
                                .setContent3(event.data.toString())
                                .setSingleButtonText(getString(com.quavalor.vau.language.R.string.ok))
                                .setSingleButton2(true)
                                .setCanceledOnTouchOutside(false)
                                .setCancelable(false)
                                .setSingleButtonListener { finish() }
                                .build()
                                .showDialog()
                        }
                        "event_tag_strategy_copy_trading_block" -> {
                            val data = event.data
                            // The block payload can come from either the load or the submit
                            // response; any other type yields nulls, which ifNull turns into
                            // defaults for the verification model.
                            val (nextLevel, title, content) = when (data) {
                                is StStrategyCopySettingsData -> Triple(data.nextLevel, data.titleString, data.descriptionString)
                                is StStrategyCopySubmitBean -> Triple(data.nextLevel, data.titleString, data.descriptionString)
                                else -> Triple(null, null, null)
                            }
                            // If no CardOpenNavigator service is registered, the lookup yields
                            // null and the event is dropped without feedback.
                            ServiceLocator.getService(CardOpenNavigator::class.java)?.startVerification(
                                this@CopyStrategySubmitActivity,
                                VerificationModel(
                                    nextLevel.ifNull(),
                                    KycLicenseType.COPY_TRADING_MULTI_LICENSE.value,
                                    KycLicenseType.COPY_TRADING_MULTI_LICENSE.code,
                                    title.ifNull(),
                                    content.ifNull()
                                )
                            )
                        }
                        "event_tag_strategy_copy_offline" -> {
                            showToast(getString(com.quavalor.vau.language.R.string.this_strategy_has_signal_provider))
                        }
                    }
                }
            }
        }
    }

    /**
     * Seeds the seek bars before any data arrives: take profit at 35, and stop loss at 65 while
     * stopLoss is still empty. It then requests the settings with true as the third argument,
     * where a reload from onResume passes false.
     */
    override fun initData() {
        super.initData()
        mBinding.layoutStrategyRiskManagement.seekTakeProfit.setCurrentValue(35)
        mBinding.layoutStrategyRiskManagement.seekStopLoss.setCurrentValue(stopLoss.ifEmpty { "65" }.toIntSafe())

        updateEstimatedLoss()
        mViewModel.strategyCopySubmitLoadApi(
            mViewModel.strategyId,
            accountId,
            true,
            mViewModel.publicAgentRelationId
        )
    }

    /**
     * Adds the balance and credit fields, each falling back to 0 when blank or unparsable, then
     * combines the sum with stopLoss through mul and mathDiv against "100" at scale 2. An empty
     * stopLoss counts as "0".
     */
    fun updateEstimatedLoss() {
        val amount = mBinding.investmentView.etInvestmentBalance.text.stringOrDefault("0")
            .parseDoubleOrDefault(0.0) + mBinding.investmentView.etInvestmentCredit.text.stringOrDefault("0")
            .parseDoubleOrDefault(0.0)
        val slValue = amount.toString().mul(stopLoss.ifEmpty { "0" }).mathDiv("100", 2)
        mBinding.layoutStrategyRiskManagement.tvEstimatedLoss.text =
            getString(com.quavalor.vau.language.R.string.estimated_loss) + ": " + slValue.formatMoney(
                MoneyStyle.MONEY_STYLE_SPACE
            )
    }

    /**
     * Same calculation as the loss estimate but with takeProfit; while take profit is off,
     * takeProfit is "" and is treated as "0".
     */
    fun updateEstimatedProfit() {
        val amount = mBinding.investmentView.etInvestmentBalance.text.stringOrDefault("0")
            .parseDoubleOrDefault(0.0) + mBinding.investmentView.etInvestmentCredit.text.stringOrDefault("0")
            .parseDoubleOrDefault(0.0)
        val tpValue = amount.toString().mul(takeProfit.ifEmpty { "0" }).mathDiv("100", 2)
        mBinding.layoutStrategyRiskManagement.tvEstimatedProfit.text =
            getString(com.quavalor.vau.language.R.string.estimated_profit) + ": " + tpValue.formatMoney(
                MoneyStyle.MONEY_STYLE_SPACE
            )

    }

    override fun initListener() {
        super.initListener()
        // 监听文本变化
        mBinding.investmentView.setInvestmentBalanceChangeListener(balanceListener)
        mBinding.investmentView.initListener()
        //止损止盈
        mBinding.layoutStrategyRiskManagement.etTakeProfit.onFocusChangeListener = takeProfitFocusListener
        mBinding.layoutStrategyRiskManagement.ivRiskManagementArrow.setOnClickListener(this)
        mBinding.layoutStrategyRiskManagement.tvRiskManagement.setOnClickListener(this)
        mBinding.layoutStrategyRiskManagement.ivRiskManagementTip.setOnClickListener(this)
        mBinding.layoutStrategySwitch.tvSlippageProtection.setOnClickListener(this)
        mBinding.layoutStrategySwitch.tvLotRoundUp.setOnClickListener(this)
        mBinding.layoutStrategySwitch.tvCopyOpenTrade.setOnClickListener(this)
        mBinding.layoutStrategySwitch.ivSlippageProtectionIcon.setOnClickListener(this)
        mBinding.layoutStrategySwitch.ivLotRoundUpIcon.setOnClickListener(this)
        mBinding.layoutStrategySwitch.ivCopyOpenTradeIcon.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)
        // Registered against the activity here but unregistered through the window in onDestroy,
        // using the same listener object.
        KeyboardUtil.registerSoftInputChangeListener(this, keyboardListener)
        mBinding.investmentView.afterInput {
            onInvestmentInputChanged(this@CopyStrategySubmitActivity)
        }
        // 使用TextWatcher来监听输入框的变化
        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不做处理
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不直接处理，在完成编辑时clamp
            }
            override fun afterTextChanged(s: Editable?) {
                // The assignment goes through the outer-class label because the TextWatcher object
                // is the receiver inside these overrides.
                this@CopyStrategySubmitActivity.stopLoss = s.toString().ifNull()
                mBinding.layoutStrategyRiskManagement.tvSLValue.text = "${stopLoss}%"
                mBinding.layoutStrategyRiskManagement.seekStopLoss.setCurrentValue(stopLoss.toIntSafe())
                updateEstimatedLoss()
                updateNextButton()
            }
        })
        // Mirrors the stop-loss watcher; an empty take profit shows "--" instead of a percentage.
        mBinding.layoutStrategyRiskManagement.etTakeProfit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 不做处理
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不直接处理，在完成编辑时clamp
            }
            override fun afterTextChanged(s: Editable?) {
                this@CopyStrategySubmitActivity.takeProfit = s.ifNullChars().toString()
                mBinding.layoutStrategyRiskManagement.tvTPValue.text = if (takeProfit.isEmpty()) "--" else "${takeProfit}%"
                mBinding.layoutStrategyRiskManagement.seekTakeProfit.setCurrentValue(takeProfit.toIntSafe())
                updateEstimatedProfit()
                updateNextButton()
            }
        })
        // Seek bars only feed the view model; the view model's observers write the fields, whose
        // watchers then update activity state.
        mBinding.layoutStrategyRiskManagement.seekStopLoss.setOnValueChangeListener {onStopLossSeekChanged(this, it) }
        mBinding.layoutStrategyRiskManagement.seekTakeProfit.setOnValueChangeListener {onTakeProfitSeekChanged(this, it) }
        mBinding.layoutStrategyRiskManagement.sbTakeProfit.setOnCheckedChangeListener { onTakeProfitSwitchChanged(this, it) }
        // The three switches use their own click handlers, separate from the activity-wide onClick
        // used by the labels and icons.
        mBinding.layoutStrategySwitch.sbSlippageProtection.setOnClickListener { onSlippageProtectionClick(this, it) }
        mBinding.layoutStrategySwitch.sbLotRoundUp.setOnClickListener { onLotRoundUpClick(this, it) }
        mBinding.layoutStrategySwitch.sbCopyOpenTrade.setOnClickListener { onCopyOpenTradeClick(this, it) }
    }

    /**
     * Each missing extra becomes "", so later code never sees null ids or codes; the header shows
     * the avatar, nickname and number from the extras until the loaded settings replace them.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // 获取传递过来的策略
        mViewModel.strategyId = intent.getStringExtra("strategyId") ?: ""
        mViewModel.offerId = intent.getStringExtra("offerId") ?: ""
        mViewModel.publicAgentRelationId = intent.getStringExtra("publicAgentRelationId") ?: ""
        mViewModel.offerCode = intent.getStringExtra("offerCode") ?: ""
        mViewModel.offerChainCode = intent.getStringExtra("offerChainCode") ?: ""
        mViewModel.visitSource =
            intent.getStringExtra("visitSource") ?: ""
        mViewModel.sszPromoCode = intent.getStringExtra("sszPromoCode") ?: ""
        mViewModel.sszPromoName = intent.getStringExtra("sszPromoName") ?: ""
        val nickname = intent.getStringExtra("nickname") ?: ""
        val avatar = intent.getStringExtra("avatar") ?: ""
        val strategyNo = intent.getStringExtra("strategyNo") ?: ""
        mBinding.strategyHeaderView.setParamsHeaderInfo(
            avatar,
            nickname,
            strategyNo
        )

    }


    /**
     * With isTakeProfitEnabled still false, the switch starts off, and pushing false into the view
     * model makes its observer disable the take-profit inputs and clear takeProfit.
     */
    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClick(this, it) }
        mBinding.layoutStrategyRiskManagement.sbTakeProfit.setChecked(isTakeProfitEnabled)
        mBinding.layoutStrategyRiskManagement.tvSLTitle.text = getString(com.quavalor.vau.language.R.string.majuscule_sl) + ":"
        mBinding.layoutStrategyRiskManagement.tvTPTitle.text = getString(com.quavalor.vau.language.R.string.majuscule_tp) + ":"
        mBinding.layoutStrategyRiskManagement.tvTPValue.text = if (takeProfit.isEmpty()) "--" else "${takeProfit}%"
        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.hint = "5-95"
        mBinding.layoutStrategyRiskManagement.etTakeProfit.hint = "5-95"
        mViewModel.setTakeProfitEnabl(isTakeProfitEnabled)
        mBinding.strategyHeaderView.isCopySubmit(true)
        mBinding.investmentView.showAddFundsDialog { showAddFundsDialog(this) }
        mBinding.layoutStrategyRiskManagement.etStopLoss.addTrailingText("%", "%", ThemeColors.contentSecondaryColor())
        // Stop loss and take profit inputs are limited to 5-95
        ViewUtils.applyNumberRangeFilter(mBinding.layoutStrategyRiskManagement.etStopLoss.editText, 5, 95, 0)
        ViewUtils.applyNumberRangeFilter(mBinding.layoutStrategyRiskManagement.etTakeProfit, 5, 95, 0)
    }

    /**
     * The button only changes variant, based on the balance field alone; credit or risk inputs do
     * not affect it, and tapping still runs the full checks in onClick.
     */
    fun updateNextButton() {
        mBinding.tvNext.setButtonVariant(
            if (hasInvestmentInput()) {
                AuButton.AuButtonVariant.NEUTRAL
            } else {
                AuButton.AuButtonVariant.NEUTRAL_LIGHTER
            }
        )
    }

    fun hasInvestmentInput(): Boolean {
        return !mBinding.investmentView.etInvestmentBalance.text.isBlank()
    }

    /**
     * Only the lower bound of 5 is enforced here; values above 95 are left to the input filter and
     * the submit check. Clearing focus on the decor view removes focus from whichever field held
     * it.
     */
    fun clampRiskValuesAndClearFocus() {
        if (mBinding.layoutStrategyRiskManagement.etStopLoss.text.toIntSafe() < 5) {
            mBinding.layoutStrategyRiskManagement.etStopLoss.editText.setText("5")
        }
        if (isTakeProfitEnabled && "${mBinding.layoutStrategyRiskManagement.etTakeProfit.text}".toIntSafe() < 5) {
            mBinding.layoutStrategyRiskManagement.etTakeProfit.setText("5")
        }
        window?.decorView?.clearFocus()
    }

    /**
     * Input that is null or not numeric yields ""; a millisecond timestamp is formatted as
     * dd/MM/yyyy.
     */
    fun formatDate(timestampMillis: String?): String {
        val timestamp = runCatching { timestampMillis?.toLong() }.getOrNull()
        return timestamp?.let { DateUtils.formatTime(it, "dd/MM/yyyy") } ?: ""
    }

    /**
     * Needs loaded data and a recorded start time. The reported flag is set before the limit
     * check, so a stay longer than 600000 ms (ten minutes), such as 700000 ms, is marked reported
     * and never sent. coerceAtLeast keeps the duration from going negative if the clock moves
     * back.
     */
    fun reportViewDuration() {
        if (isViewDurationReported) return
        val data = mViewModel.strategyCopyLoadKmpData ?: return
        val strategyId = data.strategyId
        val strategyName = data.strategyName
        val startTime = viewStartTime ?: return
        val duration = (System.currentTimeMillis() - startTime).coerceAtLeast(0L)
        isViewDurationReported = true
        if (duration > 10 * 60 * 1000) return
        SensorsTracker.trackWithProperties("CopyTradingOrderPanel_View", JSONObject().apply {
            put("strategy_id", strategyId.ifNull())
            put("strategy_title", strategyName.ifNull())
            put("SSZ_promoCode", mViewModel.sszPromoCode.ifNull())
            put("SSZ_promoName", mViewModel.sszPromoName.ifNull())
            put("CTOP_visitSource", mViewModel.visitSource.ifNull())
            put("CTOP_dwellTime_sec", duration)
        })
    }

    /**
     * Every path through this method ends with exactly one trackViewOnClick call: each early
     * return in the Next branch makes its own call, and all other paths reach the call at the end.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvNext -> {
                val amountText = mBinding.investmentView.etInvestmentBalance.text
                val creditText = mBinding.investmentView.etInvestmentCredit.text
                val lotsText = mBinding.investmentView.etLots.text.toString()
                val multiplesText = mBinding.investmentView.etMultiplesPerOrder.text.toString()
                val usedMarginMultiplesText = mBinding.investmentView.etUsedMarginMultiples.text.toString()
                // totalAmount is balance plus credit, while the free-margin check below compares
                // the balance field alone.
                val totalAmount = amountText.mathAdd(creditText).toDoubleSafe()
                val stopLossValue = stopLoss.toIntSafe()
                val takeProfitValue = takeProfit.toIntSafe()

                // 根据当前模式进行输入限制判断
                when {
                    totalAmount < mViewModel.minFollowAmount -> {
                        ToastHelper.show(
                            getString(
                                com.quavalor.vau.language.R.string.the_minimum_investment_x,
                                mViewModel.minFollowAmount.formatAmount() + " " + currency
                            )
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    amountText.toDoubleSafe() > mBinding.investmentView.maxAvailableInvestment -> {
                        ToastHelper.show(getString(com.quavalor.vau.language.R.string.free_margin_is_not_enough))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    mViewModel.currentMode.value == "FIXED_VOLUME" -> {
                        if (lotsText.toDoubleSafe() < 0.01) {
                            ToastHelper.show(getString(com.quavalor.vau.language.R.string.please_enter_a_valid_value))
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                    }
                    mViewModel.currentMode.value == "FIXED_MAGNIFICATION" -> {
                        if (multiplesText.toDoubleSafe() < mViewModel.minMultiples) {
                            ToastHelper.show(getString(com.quavalor.vau.language.R.string.please_enter_a_valid_value))
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                    }
                    mViewModel.currentMode.value == "EQUITY_RATIO" -> {
                        if (usedMarginMultiplesText.toDoubleSafe() < mViewModel.minUsedMarginMultiples) {
                            // In ratio mode a too-small margin multiple is also cleared from its
                            // field before the toast.
                            mBinding.investmentView.etUsedMarginMultiples.setText("")
                            ToastHelper.show(getString(com.quavalor.vau.language.R.string.please_enter_a_valid_value))
                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                            return
                        }
                    }
                }


                when {
                    (stopLossValue < 5 || stopLossValue >= 96) -> {
                        ToastHelper.show(getString(com.quavalor.vau.language.R.string.stop_loss_should_be_5_and_95))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }

                    (isTakeProfitEnabled && (takeProfitValue < 5 || takeProfitValue >= 96)) -> {
                        ToastHelper.show(getString(com.quavalor.vau.language.R.string.take_profit_should_be_5_and_95))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                logDebug("mViewModel.currentMode.value--->" + mViewModel.currentMode.value.toString())
                val copyModeValue = when (mViewModel.currentMode.value) {
                    "FIXED_VOLUME" -> lotsText.toDoubleSafe().toString()
                    "FIXED_MAGNIFICATION" -> multiplesText.toDoubleSafe().toString()
                    else -> usedMarginMultiplesText.toDoubleSafe().toString()
                }
                //开跟单
                val baseParams = hashMapOf(
                    "strategyId" to mViewModel.strategyId,
                    "accountId" to accountId,
                    "copyMode" to (mViewModel.currentMode.value ?: "EQUITY_RATIO"),
                    "copyModeValue" to copyModeValue,
                    "followAmount" to totalAmount.toString(),
                    "stopLossPercentage" to stopLoss,
                    "takeProfitPercentage" to if (isTakeProfitEnabled) takeProfit else "",
                    "minVolRoundup" to isLotRoundUpEnabled.toString(),
                    "copyExistingPositions" to isCopyOpenTradeEnabled.toString(),
                    "offerId" to mViewModel.offerId,
                    "offerCode" to mViewModel.offerCode.ifNull(),
                    "creditUsage" to creditText.toDoubleSafe().toString(),
                    "balanceUsage" to amountText.toDoubleSafe().toString(),
                )

                // slippageProtection 仅在控件可见时传参（不可见时不传字段，不写默认值）
                if (mViewModel.slippageProtectionVisible) {
                    baseParams["slippageProtection"] = isSlippageProtectionEnabled.toString()
                }

                // Always sent, even when the extra was missing and the value is "".
                baseParams["publicAgentRelationId"] = mViewModel.publicAgentRelationId

                // offerChainCode 非空才传（不传空串）
                if (mViewModel.offerChainCode.isNotEmpty()) {
                    baseParams["offerChainCode"] = mViewModel.offerChainCode
                }

                // Without loaded settings nothing is submitted and no analytics are sent.
                val data = mViewModel.strategyCopyLoadKmpData ?: run {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The two-second throttle applies only to this analytics event; the submit call
                // below runs on every tap that passes the checks.
                reportClick(data)
                mViewModel.strategyCopySubmitApi(baseParams)

                sensorsTrack(true)
                mViewModel.sensorsCopyTradingSubmitClick()
            }

            // The risk-management hint shows two entries, stop loss and take profit; the other
            // hint branches each show a single text.
            R.id.tvRiskManagement, R.id.ivRiskManagementTip -> {
                hintDialogHelper.setList(listOf(
                    HintLocalData(
                        getString(com.quavalor.vau.language.R.string.stop_loss),
                        getString(com.quavalor.vau.language.R.string.stop_loss_tips)
                    ),
                    HintLocalData(
                        getString(com.quavalor.vau.language.R.string.take_profit),
                        getString(com.quavalor.vau.language.R.string.set_the_take_when_the_stop_copying)
                    )
                ))
                BottomListDialog.Builder(this)
                    .setTitle3(getString(com.quavalor.vau.language.R.string.risk_management))
                    .setAdapter2(hintDialogHelper)
                    .create()
                    .showDialog()
            }

            R.id.tvSlippageProtection, R.id.ivSlippageProtectionIcon -> {
                hintDialogHelper.setList(listOf(
                    HintLocalData(
                        getString(com.quavalor.vau.language.R.string.with_the_slippage_copiers_reducing_minor_type_variations)
                    )
                ))
                BottomListDialog.Builder(this)
                    .setTitle3(getString(com.quavalor.vau.language.R.string.slippage_protection))
                    .setAdapter2(hintDialogHelper)
                    .create()
                    .showDialog()
            }

            R.id.tvLotRoundUp, R.id.ivLotRoundUpIcon -> {
                hintDialogHelper.setList(listOf(
                    HintLocalData(
                        getString(com.quavalor.vau.language.R.string.lot_round_up_upon_you_and_selected_strategy)
                    )
                ))
                BottomListDialog.Builder(this)
                    .setTitle3(getString(com.quavalor.vau.language.R.string.lot_round_up))
                    .setAdapter2(hintDialogHelper)
                    .create()
                    .showDialog()
            }

            R.id.tvCopyOpenTrade, R.id.ivCopyOpenTradeIcon -> {
                hintDialogHelper.setList(listOf(
                    HintLocalData(
                        getString(com.quavalor.vau.language.R.string.copy_opened_trades_tips)
                    )
                ))
                BottomListDialog.Builder(this)
                    .setTitle3(getString(com.quavalor.vau.language.R.string.copy_opened_trades))
                    .setAdapter2(hintDialogHelper)
                    .create()
                    .showDialog()
            }

            // The first tap sets expanded to true, which hides groupSLandTP, shows clSLandTP and
            // turns the arrow to 180 degrees; the next tap reverses all three.
            R.id.ivRiskManagementArrow -> {
                isRiskManagementExpanded = !isRiskManagementExpanded
                mBinding.layoutStrategyRiskManagement.groupSLandTP.visibility = if (isRiskManagementExpanded) View.GONE else View.VISIBLE
                mBinding.layoutStrategyRiskManagement.clSLandTP.visibility = if (isRiskManagementExpanded) View.VISIBLE else View.GONE
                mBinding.layoutStrategyRiskManagement.ivRiskManagementArrow.rotation = if (isRiskManagementExpanded) 180f else 0f
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Dwell time is reported unless the destroy is part of a configuration change; if onStop
     * already reported it, the reported flag makes this call do nothing.
     */
    override fun onDestroy() {
        KeyboardUtil.unregisterWindowSoftInputListener(window, keyboardListener)
        if (!isChangingConfigurations) {
            reportViewDuration()
        }
        super.onDestroy()
    }

    /**
     * A reload happens only after the add-funds dialog set needsReload; the page-view event is
     * sent only from bindStrategyData, so resuming by itself does not send it.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        if (needsReload) {
            mViewModel.strategyCopySubmitLoadApi(
                mViewModel.strategyId,
                accountId,
                false,
                mViewModel.publicAgentRelationId
            )
        }
    }



    /**
     * Reports dwell time before clearing isResumed; once it has been reported, later resumes send
     * neither view nor duration events again for this instance.
     */
    override fun onStop() {
        if (!isChangingConfigurations) {
            reportViewDuration()
        }
        isResumed = false
        super.onStop()
    }

    /**
     * The start time is recorded before the data check, so if the load data is missing at this
     * point, no view event is sent but dwell timing still starts.
     */
    fun reportPageView() {
        if (!isStrategyLoaded || !isResumed || viewStartTime != null || isViewDurationReported) return
        viewStartTime = System.currentTimeMillis()
        val data = mViewModel.strategyCopyLoadKmpData ?: return
        val strategyId = data.strategyId
        val strategyName = data.strategyName
        SensorsTracker.trackWithProperties("CopyTradingOrderPanel_View", JSONObject().apply {
            put("strategy_id", strategyId.ifNull())
            put("strategy_title", strategyName.ifNull())
            put("SSZ_promoCode", mViewModel.sszPromoCode.ifNull())
            put("SSZ_promoName", mViewModel.sszPromoName.ifNull())
            put("CTOP_visitSource", mViewModel.visitSource.ifNull())
        })

    }

    /**
     * Sends at most one click event per 2000 ms: taps at 0 ms and 1500 ms send one event, and a
     * tap at 2500 ms sends a second.
     */
    fun reportClick(data: StStrategyCopySettingsData) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 2 * 1000) return
        lastClickTime = now
        SensorsTracker.trackWithProperties("CopyTradingOrderPanel_Click", JSONObject().apply {
            put("strategy_title", data.strategyName.ifNull())
            put("strategy_id", data.strategyId.ifNull())
            put("CTOP_visitSource", mViewModel.visitSource.ifNull())
            put("SSZ_promoCode", mViewModel.sszPromoCode.ifNull())
            put("SSZ_promoName", mViewModel.sszPromoName.ifNull())
        })
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

}
