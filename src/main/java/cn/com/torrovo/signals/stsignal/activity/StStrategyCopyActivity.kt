/*
 * Drives the screen where a user sets up copying one trading strategy: picking a copy mode, an
 * investment amount, stop-loss and take-profit percentages, and the advanced switches.
 * initSavedState reads the strategy id and the persisted copy mode, initData computes the
 * available balance, credit and investment from an account snapshot, and loadData requests the
 * strategy details. The load observer in initObservers then fills the form, and text watchers keep
 * the estimates and the used balance and credit in step with the inputs. Mode changes rebind the
 * submit validator; submitting validates, may ask for confirmation, calls the submit API, and on
 * success persists choices and returns to the main screen.
 */
package cn.com.torrovo.signals.stsignal.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.common.view.system.LinkSpanTextView
import cn.com.torrovo.common.socket.data.StShareAccountInfoBean as StShareAccountInfoData
import com.quavalor.vau.copytrading.net.entities.StStrategyCopyLoadBean
import cn.com.torrovo.home.bean.StickyEvent
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.signals.stsignal.dialog.BottomGSTipDialog
import cn.com.torrovo.signals.stsignal.viewmodel.StStrategyCopyViewModel
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.util.KycVerifyHelper
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.ActivityStStrategyCopyBinding
import unnamed.ActivityStack
import unnamed.AnalyticsTracker
import unnamed.CenterActionContentBinding
import unnamed.CopyFundCalculator
import org.greenrobot.eventbus.EventBus
import unnamed.HintListAdapter
import unnamed.ImageLoader
import unnamed.InputValidator
import unnamed.TimeUtil
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.formatAmount
import unnamed.formatAmountString
import unnamed.formatDecimal
import unnamed.formatNumber
import unnamed.formatNumberString
import unnamed.formatRate
import unnamed.ifNullDouble
import unnamed.ifNullInt
import unnamed.ifNullOrEmpty
import unnamed.ifNullString
import unnamed.ifNullText
import unnamed.limitDecimalInput
import unnamed.limitInput
import unnamed.mathAdd
import unnamed.mathCompare
import unnamed.mathDiv
import unnamed.mathMul
import unnamed.mathSub
import unnamed.toDoubleCatching
import unnamed.toFloatCatching
import unnamed.toIntCatching

@SuppressLint("SetTextI18n")
class StStrategyCopyActivity : BaseMvvmActivity<ActivityStStrategyCopyBinding, StStrategyCopyViewModel>() {

    /**
     * Mirrors the take-profit switch state delivered by the view model; it decides whether the
     * take-profit field is validated, submitted and tracked.
     */
    private var takeProfitEnabled = false
    /**
     * Copy mode as 0 (equivalent used margin), 1 (fixed lots) or 2 (fixed multiples), matching the
     * order of copyModeOptions and the mapping in copyModeIndexOf.
     */
    private var copyModeIndex = 0
    /**
     * Stop-loss percent kept as the raw field text, for example "65"; the watcher on etStopLoss
     * updates it and the estimates read it.
     */
    private var stopLoss = ""
    private var takeProfit = ""
    /**
     * Current slippage protection choice; while it is on, copyOpenedTrades is forced off.
     */
    private var slippageProtection = true
    private var lotRoundUp = true
    private var copyOpenedTrades = true
    /**
     * savedLotRoundUp and savedCopyOpened keep the user's choices for mode 0, so switching to
     * another mode, which forces both switches off, and back again restores them.
     */
    private var savedLotRoundUp = true
    private var savedCopyOpened = true
    /**
     * Sum of available balance and available credit, clamped at zero, computed in initData; the
     * investment field is capped at it and validateInputs rejects larger amounts.
     */
    private var availableInvestment = 0.0
    /**
     * Available credit rounded to its displayed precision, because initData parses it back from
     * the formatted text.
     */
    private var availableCredit = 0f
    /**
     * One adapter shared by every hint dialog opened from onClick; each click replaces its list
     * before showing a dialog.
     */
    val hintDialogInfo by lazy { HintListAdapter() }
    /**
     * When true, the risk management detail group is hidden and the summary group shown, as
     * toggled by the arrow in onClick.
     */
    private var riskManagementExpanded = false

    val inputValidator by lazy { createInputValidator() }
    /**
     * Read once on first use; the same account id is sent with the load request and with the
     * submit parameters.
     */
    private val accountId by lazy { loadAccountId() }
    private val currency by lazy { loadCurrency() }

    /**
     * Shared by all six input fields so each shows the stroked background while focused and the
     * plain one otherwise.
     */
    private val focusListener = View.OnFocusChangeListener { view, hasFocus ->
        setFocusBackground(view, hasFocus)
    }
    /**
     * Copy of the shared account info taken on first access, so later balance, equity or credit
     * figures all come from the same moment.
     */
    private val accountInfo by lazy { accountInfoSnapshot() }

    /**
     * Display labels in index order 0, 1, 2; the currentMode observer compares against these same
     * strings to pick the index.
     */
    val copyModeOptions by lazy { createCopyModeOptions() }
    /**
     * Persisted copy mode code such as "FIXED_VOLUME", set in initSavedState and converted to an
     * index by copyModeIndexOf.
     */
    private var savedCopyMode: String? = null

    private fun loadAccountId(): String = UserManager.getAccountId()

    private fun loadCurrency(): String = UserManager.getCurrencyType()

    private fun setFocusBackground(view: View?, hasFocus: Boolean) {
        view?.setBackgroundResource(if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c0affffff_r10 else R.drawable.draw_shape_c0a1e1e1e_c0affffff_r10)
    }

    private fun createInputValidator() = InputValidator()

    private fun accountInfoSnapshot() = copyAccountInfo(TradeDataManager.getShareAccountInfo())

    private fun createCopyModeOptions(): List<String> = listOf(
        getString(R.string.equivalent_used_margin),
        getString(R.string.fixed_lots),
        getString(R.string.fixed_multiples)
    )

    /**
     * Wires listeners only; the values the fields react to arrive later from initData and the load
     * observer.
     */
    override fun initFinished() {
        super.initFinished()

        getBinding().copySetting.etFixedLots.onFocusChangeListener = focusListener
        getBinding().copySetting.etInvestment.onFocusChangeListener = focusListener
        getBinding().copySetting.etFixedMultiples.onFocusChangeListener = focusListener
        getBinding().copySetting.etUsedMargin.onFocusChangeListener = focusListener
        getBinding().riskManagement.etStopLoss.onFocusChangeListener = focusListener
        getBinding().riskManagement.etTakeProfit.onFocusChangeListener = focusListener

        getBinding().riskManagement.ivRiskManagementArrow.setOnClickListener(this)
        getBinding().strategyHeader.tvProfitSharing.setOnClickListener(this)
        getBinding().strategyHeader.tvSettlement.setOnClickListener(this)
        getBinding().copySetting.tvCopyMode.setOnClickListener(this)
        getBinding().copySetting.ivCopyModeTip.setOnClickListener(this)
        getBinding().copySetting.tvAvailableInvestment.setOnClickListener(this)
        getBinding().copySetting.tvUsedCredit.setOnClickListener(this)
        getBinding().copySetting.tvUsedBalance.setOnClickListener(this)
        getBinding().copySetting.tvGSUserBalanceTip.setOnClickListener(this)
        getBinding().riskManagement.tvGSUserRiskTip.setOnClickListener(this)
        getBinding().riskManagement.tvRiskManagement.setOnClickListener(this)
        getBinding().riskManagement.ivRiskManagementTip.setOnClickListener(this)
        getBinding().advancedSetting.tvSlippageProtection.setOnClickListener(this)
        getBinding().advancedSetting.tvLotRoundUp.setOnClickListener(this)
        getBinding().advancedSetting.tvCopyOpenTrade.setOnClickListener(this)
        getBinding().advancedSetting.ivSlippageProtectionIcon.setOnClickListener(this)
        getBinding().advancedSetting.ivLotRoundUpIcon.setOnClickListener(this)
        getBinding().advancedSetting.ivCopyOpenTradeIcon.setOnClickListener(this)

        // Keyboard height 0 means the keyboard closed; onKeyboardClosed then raises stop loss and
        // take profit to their minimum of 5.
        KeyboardUtil.addKeyboardListener(this) { keyboardHeight ->
            if (keyboardHeight == 0) {
                onKeyboardClosed()
            }
        }

        getBinding().copySetting.etInvestment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit of the investment amount, including programmatic setText from the
            // load observer, so estimates and used balance or credit are always recomputed from
            // the current text.
            override fun afterTextChanged(s: Editable?) {
                val investedAmountStr = s.ifNullText().toString()
                val roundedAvailableStr = availableInvestment.formatAmount(isRound = true)

                // Cap the input at the available investment
                if (investedAmountStr.mathCompare(roundedAvailableStr) == 1) {
                    // Replacing the text re-enters this watcher with the capped value, which then
                    // passes the comparison and only refreshes the derived figures.
                    val limitAmountStr = availableInvestment.formatNumber(currency, true)
                    getBinding().copySetting.etInvestment.setText(limitAmountStr)
                    getBinding().copySetting.etInvestment.setSelection(limitAmountStr.length)
                }

                updateEstimatedLoss()
                updateEstimatedProfit()
                updateAvailableInvestment(accountInfo.equity, accountInfo.credit)
            }
        })

        getBinding().riskManagement.etStopLoss.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Keeps the seek bar and the label in step with the typed percent; text that does not
            // parse leaves the seek bar at the value toIntCatching falls back to.
            override fun afterTextChanged(s: Editable?) {
                stopLoss = s.ifNullText().toString()
                getBinding().riskManagement.tvStopLossValue.setText("$stopLoss%")
                val value = stopLoss.toIntCatching()
                getBinding().riskManagement.seekStopLoss.setProgress(value)
                updateEstimatedLoss()
            }
        })

        getBinding().riskManagement.etTakeProfit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // An empty take-profit value displays "--", which is what a disabled take profit
            // leaves behind since the enable observer clears the field.
            override fun afterTextChanged(s: Editable?) {
                takeProfit = s.ifNullText().toString()
                getBinding().riskManagement.tvTakeProfitValue.text = if (takeProfit.isEmpty()) "--" else "$takeProfit%"
                val value = takeProfit.toIntCatching()
                getBinding().riskManagement.seekTakeProfit.setProgress(value)
                updateEstimatedProfit()
            }
        })

        getBinding().copySetting.etFixedMultiples.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // A leading dot is completed to a leading zero, for example ".5" becomes "0.5";
            // setting that text re-enters the watcher, which no longer sees a leading dot, so
            // there is no loop.
            override fun afterTextChanged(s: Editable?) {
                var input = s.ifNullText().toString()
                if (input.startsWith(".")) {
                    input = "0$input"
                    getBinding().copySetting.etFixedMultiples.setText(input)
                    getBinding().copySetting.etFixedMultiples.setSelection(input.length)
                }
                val displayValue = input.toFloatCatching()

                // A parsed value of 0 is shown as 1 in the tip, so "x 1" appears instead of "x
                // 0.0" while the field is empty or zero.
                val displayText = if (displayValue == 0f) "1" else displayValue.toString()
                getBinding().copySetting.tvMultiplesTip.text = getString(R.string.the_position_opened_x_the_strategy, displayText)
            }
        })

        getBinding().copySetting.etUsedMargin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Input starting with "0" or "." is cleared, so multiples like "0.5" cannot be typed
            // here; clearing re-enters the watcher with empty text and the tip then shows the
            // parsed value of an empty string.
            override fun afterTextChanged(s: Editable?) {
                var input = s.ifNullText().toString()
                if (input.startsWith(".") || input.startsWith("0")) {
                    getBinding().copySetting.etUsedMargin.setText("")
                    input = ""
                }

                val displayValue = input.toFloatCatching().toString()
                getBinding().copySetting.tvUsedMarginTip.text = getString(R.string.the_margin_percentage_x_strategys_default, displayValue)
            }
        })

        // The seek bars push their progress into the view model as strings; the view model's
        // stoplossValue and takeProfitValue observers later write values back into the text
        // fields.
        getBinding().riskManagement.seekStopLoss.setProgressCallBack { progress ->
            val progressValue = progress.toString()
            getViewModel().SL = progressValue
        }

        getBinding().riskManagement.seekTakeProfit.setProgressCallBack { progress ->
            getViewModel().TP = progress.toString()
        }

        // The switch only reports to the view model; takeProfitEnabled here changes when the view
        // model's takeProfitEnable observer fires.
        getBinding().riskManagement.switchTakeProfit.setStateChangeListener { enabled ->
            getViewModel().takeProfitEnabl = enabled
        }

        // Turning slippage protection on also switches copy opened trades off; turning it off does
        // not turn copy opened trades back on.
        getBinding().advancedSetting.switchSlippageProtection.setOnClickListener { v ->
            slippageProtection = !slippageProtection
            getBinding().advancedSetting.switchSlippageProtection.setState(slippageProtection)
            // Slippage protection and copying opened trades exclude each other
            if (slippageProtection) {
                copyOpenedTrades = false
                // In mode 0 the remembered choice is cleared too, so returning to mode 0 later
                // does not restore copy opened trades while slippage protection is on.
                if (copyModeIndex == 0) {
                    savedCopyOpened = false
                }
                getBinding().advancedSetting.switchCopyOpenTrade.setState(copyOpenedTrades)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // Lot round-up can be toggled only in mode 0; other modes show a toast and leave the
        // switch off.
        getBinding().advancedSetting.switchLotRoundUp.setOnClickListener { v ->
            if (copyModeIndex == 0) {
                lotRoundUp = !lotRoundUp
                savedLotRoundUp = lotRoundUp
                getBinding().advancedSetting.switchLotRoundUp.setState(lotRoundUp)
            } else {
                ToastUtil.showToast(getString(R.string.the_feature_is_used_margin_mode))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        getBinding().advancedSetting.switchCopyOpenTrade.setOnClickListener { v ->
            if (copyModeIndex == 0) {
                // Toggling is allowed when turning the switch off, when the slippage row is
                // hidden, or when slippage protection is off; turning it on while visible slippage
                // protection is on only shows a toast.
                if (copyOpenedTrades || !getViewModel().slippageProtectionVisible || !slippageProtection) {
                    copyOpenedTrades = !copyOpenedTrades
                    savedCopyOpened = copyOpenedTrades
                    getBinding().advancedSetting.switchCopyOpenTrade.setState(copyOpenedTrades)
                } else {
                    ToastUtil.showToast(getString(R.string.this_function_is_is_enabled))
                }
            } else {
                ToastUtil.showToast(getString(R.string.the_feature_is_used_margin_mode))
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Sends a page view event when called without arguments and a submit click event when
     * isClickBtnTrack is true; both need the loaded strategy data and are skipped until it
     * arrives.
     */
    private fun trackCopyDetail(isClickBtnTrack: Boolean = false) {
        val bean = getViewModel().strategyCopyLoadLiveData.value ?: return
        val properties = JSONObject()
        properties.put("strategy_title", bean.strategyName.ifNullString())
        properties.put("provider_name", "")
        properties.put("provider_id", "")
        properties.put("return_ratio", bean.returnRate.ifNullDouble())
        properties.put("return_type", "3M")
        properties.put("profit_share", bean.profitSharePercentage.ifNullDouble())
        // Settlement cycle codes 1, 2 and 3 map to Daily, Weekly and Monthly; any other code is
        // sent as an empty string.
        properties.put(
            "settlement",
            when (bean.settlementCycle) {
                1 -> "Daily"
                2 -> "Weekly"
                3 -> "Monthly"
                else -> ""
            }
        )
        if (isClickBtnTrack) {
            properties.put(
                "copy_mode",
                when (copyModeIndex) {
                    1 -> "Fixed Lots"
                    2 -> "Fixed Multiples"
                    else -> "Equivalent Used Margin"
                }
            )
            properties.put("investment_amount", getBinding().copySetting.etInvestment.text.toString())
            properties.put("investment_currency", currency)
            // Percents are sent as fractions with two decimals, for example stop loss "65" is sent
            // as 0.65; take profit is sent empty while it is disabled.
            properties.put("stop_loss", stopLoss.mathDiv("100", 2).ifNullString())
            properties.put("take_profit", if (takeProfitEnabled) takeProfit.mathDiv("100", 2).ifNullString() else "")
            properties.put("is_lot_roundup", if (lotRoundUp) 1 else 0)
            properties.put("is_copy_opened", if (copyOpenedTrades) 1 else 0)
            properties.put("button_name", "Submit")
            AnalyticsTracker.track("CopyDetailPage_Click", properties)
        } else {
            AnalyticsTracker.track("CopyDetailPage_View", properties)
        }
    }

    /**
     * Called on every copy mode change and every take-profit toggle so the set of required fields
     * matches the current form: investment, stop loss, the field of the active mode, and take
     * profit only when enabled.
     */
    fun bindSubmitValidation() {
        val inputs = ArrayList<View>()
        inputs.add(getBinding().copySetting.etInvestment)
        inputs.add(getBinding().riskManagement.etStopLoss)

        when (copyModeIndex) {
            1 -> inputs.add(getBinding().copySetting.etFixedLots)
            2 -> inputs.add(getBinding().copySetting.etFixedMultiples)
            else -> inputs.add(getBinding().copySetting.etUsedMargin)
        }

        if (takeProfitEnabled) {
            inputs.add(getBinding().riskManagement.etTakeProfit)
        }

        // The validator is the single lazily created instance, configured again with each call,
        // and drives the submit button.
        inputValidator.addInputs(inputs)
            .bindButton(getBinding().tvSubmit)
            .setOnSubmit {
                // validateInputs shows its own toast for the first failing rule, so a false result
                // simply stops the submit.
                if (validateInputs()) {
                    val investment = getBinding().copySetting.etInvestment.text.toString()
                    val fixedLots = getBinding().copySetting.etFixedLots.text.toString()
                    val fixedMultiples = getBinding().copySetting.etFixedMultiples.text.toString()
                    val equivalentMargin = getBinding().copySetting.etUsedMargin.text.toString()

                    // Only the value of the active mode is sent as copyModeValue; the number is
                    // normalised through a double, so "2" is sent as "2.0".
                    val params = hashMapOf(
                        "strategyId" to getViewModel().strategyId,
                        "accountId" to accountId,
                        "copyMode" to when (copyModeIndex) {
                            1 -> "FIXED_VOLUME"
                            2 -> "FIXED_MAGNIFICATION"
                            else -> "FORMULA"
                        },
                        "copyModeValue" to when (copyModeIndex) {
                            1 -> fixedLots.toDoubleCatching().toString()
                            2 -> fixedMultiples.toDoubleCatching().toString()
                            else -> equivalentMargin.toDoubleCatching().toString()
                        },
                        "followAmount" to investment.toDoubleCatching().toString(),
                        "stopLossPercentage" to stopLoss,
                        "takeProfitPercentage" to if (takeProfitEnabled) takeProfit else "",
                        "minVolRoundup" to lotRoundUp.toString(),
                        "copyExistingPositions" to copyOpenedTrades.toString()
                    )

                    // The slippage flag is included only when its row was shown to the user.
                    if (getViewModel().slippageProtectionVisible) {
                        params["slippageProtection"] = slippageProtection.toString()
                    }

                    // The API call may wait on a confirmation dialog, but the two tracking calls
                    // below run straight away, whether or not the user later confirms.
                    confirmSubmit {
                        getViewModel().strategyCopySubmitApi(params)
                    }
                    trackCopyDetail(true)

                    getViewModel().sensorsCopyTradingSubmitClick()
                }
            }
    }

    /**
     * The load observer fills the form, the submit observer handles success, the mode and
     * take-profit observers reshape the form, and launch starts collecting one-off events.
     */
    override fun initObservers() {
        super.initObservers()

        // Runs each time strategy details arrive; most values fall back to empty strings or
        // defaults when fields are null.
        getViewModel().strategyCopyLoadLiveData.observe(this) { data ->
            getBinding().copySetting.tvSelfLeverage.text = getString(R.string.your_leverage_ratio_x, getViewModel().selfLeverage)
            getBinding().copySetting.tvStrategyLeverage.text = getString(R.string.strategy_leverage_ratio_x, getViewModel().strategyLeverage)
            getBinding().copySetting.tvGSUserBalanceTip.text = getString(
                R.string.to_qualify_for_the_x_other_currencies,
                data?.eligibleFundLevel.ifNullString() + " USD"
            )
            getBinding().copySetting.tvGSUserBalanceTip.visibility = if (getViewModel().profitShieldStrategy) View.VISIBLE else View.GONE

            // This local index is computed from the persisted code only to set the view model's
            // copyMode label; it shadows the field and does not change the field's value.
            val copyModeIndex = copyModeIndexOf(savedCopyMode)
            getViewModel().copyMode = copyModeOptions.getOrNull(copyModeIndex).ifNullString()

            ImageLoader.load(
                this,
                data?.avatar.ifNullString(),
                getBinding().strategyHeader.ivAvatar,
                com.torbedex.config.R.mipmap.ic_launcher
            )

            // Stop loss defaults to 65 when the server gives no default; setting the field text
            // also runs the stop-loss watcher, which refreshes the seek bar and the estimated
            // loss.
            stopLoss = data?.stopLossDefaultPercentage.ifNullOrEmpty("65")
            getBinding().riskManagement.tvStopLossValue.text = "$stopLoss%"
            getBinding().riskManagement.etStopLoss.setText(stopLoss)
            getBinding().riskManagement.seekStopLoss.setup(5, 95, stopLoss.ifEmpty { "65" }.toIntCatching(), "-5%", "-95%", "")

            // The loss cover value is a fraction turned into a whole percent, truncating, for
            // example "0.555" becomes 55%.
            val lossCoverPercent = (data?.lossCoverPercentage.toFloatCatching() * 100).toInt()
            getBinding().riskManagement.tvGSUserRiskTip.text = getString(R.string.to_qualify_for_the_above_x, "$lossCoverPercent%")
            // The growth shield risk tip is shown only for a profit shield strategy while the risk
            // management detail group is visible, the same rule the arrow click applies.
            getBinding().riskManagement.tvGSUserRiskTip.visibility = if (getViewModel().profitShieldStrategy && getBinding().riskManagement.groupDetail.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            getBinding().strategyHeader.tvStrategyName.text = data?.strategyName.ifNullString()
            getBinding().strategyHeader.tvStrategyIdTitle.text = getString(R.string.strategy_id) + "："
            getBinding().strategyHeader.tvStrategyId.text = data?.strategyNo.ifNullString()
            getBinding().strategyHeader.tvReturnRate.text = "${data?.returnRate.ifNullDouble().toString().formatRate()}%"
            getBinding().strategyHeader.tvReturnRate.setTextColor(profitColor(data?.returnRate.ifNullDouble()))
            getBinding().strategyHeader.tvProfitSharingValue.text = "${data?.profitSharePercentage.ifNullDouble().toString().formatRate(0)}%"
            getBinding().strategyHeader.tvSettlementValue.text = settlementLabel(data?.settlementCycle.ifNullInt())

            // Each mode field gets its minimum as the starting value and as the lower bound of the
            // hint and input limit; lots are capped at 100, multiples and used margin at 50.0 with
            // one decimal.
            getBinding().copySetting.etFixedLots.setText(getViewModel().minLots.toString())
            getBinding().copySetting.etFixedLots.hint = "${getViewModel().minLots}-100"
            getBinding().copySetting.etFixedLots.limitInput(getViewModel().minLots, 100)

            getBinding().copySetting.etFixedMultiples.setText(getViewModel().minMultiples.formatDecimal(1, false))
            getBinding().copySetting.etFixedMultiples.hint = "${getViewModel().minMultiples}-50.0"
            getBinding().copySetting.etFixedMultiples.limitDecimalInput(getViewModel().minMultiples, 50.0, 1)

            // The saved multiple is used only when it is not below the minimum
            val validMarginOption = SpManager.getCopyUsedMarginMultiples().let { savedValue ->
                if (savedValue.isNotEmpty()) {
                    // For example a saved "0.5" with a minimum of 1.0 gives 1.0, while a saved "3"
                    // gives 3.0; the value is shown with one decimal.
                    getViewModel().minUsedMarginMultiples.coerceAtLeast(savedValue.toDoubleCatching())
                } else {
                    getViewModel().minUsedMarginMultiples
                }
            }
            getBinding().copySetting.etUsedMargin.setText(validMarginOption.formatDecimal(1, false))
            getBinding().copySetting.etUsedMargin.hint = "${getViewModel().minUsedMarginMultiples}-50.0"
            getBinding().copySetting.etUsedMargin.limitDecimalInput(getViewModel().minUsedMarginMultiples, 50.0, 1)

            // Prefilling the minimum investment runs the investment watcher, which caps it at the
            // available investment and refreshes the estimates and the used balance and credit.
            getBinding().copySetting.etInvestment.setText(getViewModel().minFollowAmount.formatAmount(currency))
            getBinding().copySetting.etInvestment.hint = getString(R.string.min_dot) + getViewModel().minFollowAmount.formatAmount(currency)

            getBinding().tvFollowLimit.text = getString(
                R.string.a_strategy_can_current_count_x,
                data?.followLimit.ifNullString()
            )

            getBinding().advancedSetting.layoutSlippageProtection.visibility = if (getViewModel().slippageProtectionVisible) View.VISIBLE else View.GONE
            // The persisted slippage choice is restored only when the row is shown; restoring it
            // as on forces copy opened trades off, leaving savedCopyOpened as it was.
            if (getViewModel().slippageProtectionVisible) {
                slippageProtection = SpManager.getSlippageProtection()
                getBinding().advancedSetting.switchSlippageProtection.setState(slippageProtection)
                if (slippageProtection) {
                    copyOpenedTrades = false
                    getBinding().advancedSetting.switchCopyOpenTrade.setState(copyOpenedTrades)
                }
            }

            trackCopyDetail()
        }

        // Runs after a successful submit: persists the mode code, the slippage choice and, in mode
        // 0, the used margin multiple, which the load observer reads back as the starting value
        // next time.
        getViewModel().strategyCopySubmitLiveData.observe(this) {
            SpManager.setCopyMode(
                when (copyModeIndex) {
                    1 -> "FIXED_VOLUME"
                    2 -> "FIXED_MAGNIFICATION"
                    else -> "FORMULA"
                }
            )
            SpManager.setSlippageProtection(slippageProtection)

            if (copyModeIndex == 0) {
                // The field text is normalised through a float before saving, for example "2" is
                // stored as "2.0".
                SpManager.setCopyUsedMarginMultiples(getBinding().copySetting.etUsedMargin.text.toString().toFloatCatching().toString())
            }

            val reviewDeadline = it?.reviewDeadline
            // A non-empty review deadline means the copy waits for review; it selects the dialog
            // title, the message and which orders tab the sticky event asks for.
            val hasDeadline = reviewDeadline?.isNotEmpty() == true

            CenterActionWithIconDialog.Builder(this)
                .setLottieIcon(R.raw.lottie_dialog_ok)
                .setTitle(getString(if (hasDeadline) R.string.submit_successful else R.string.copy_successful))
                .setContent(
                    if (hasDeadline) {
                        getString(R.string.signal_provider_will_order_by_x, formatDate(reviewDeadline))
                    } else {
                        getString(R.string.the_copied_position_is_being_established_please_check_later)
                    }
                )
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .setOnSingleButtonListener { view ->
                    EventBus.getDefault().postSticky(
                        StickyEvent(
                            if (hasDeadline) {
                                "main_show_orders_item_strategy_pending_review"
                            } else {
                                "main_show_orders_item_strategy_open"
                            }
                        )
                    )

                    // Returns to the main activity already on the back stack, closing the screens
                    // above it, including this one.
                    MainActivity::class.java
                        .also { ActivityStack.getInstance().backToActivity(it) }
                }
                .build()
                .show()

            getViewModel().sensorsCopyTradingEventSubmitResult(true)
        }

        // Maps the selected label back to an index by comparing against the same localized strings
        // as copyModeOptions; a label matching none of them changes nothing.
        getViewModel().currentMode.observe(this) { selectedOption ->
            when (selectedOption) {
                getString(R.string.equivalent_used_margin) -> {
                    copyModeIndex = 0
                    getBinding().copySetting.groupUsedMargin.visibility = View.VISIBLE
                    getBinding().copySetting.groupFixedLots.visibility = View.GONE
                    getBinding().copySetting.groupFixedMultiples.visibility = View.GONE
                    // The leverage difference notice appears in mode 0 only when the user's
                    // leverage and the strategy's leverage differ.
                    getBinding().copySetting.groupLeverageDiff.visibility =
                        if (getViewModel().selfLeverage != getViewModel().strategyLeverage) View.VISIBLE else View.GONE

                    lotRoundUp = savedLotRoundUp
                    // Mode 0 restores the remembered switch values, except that visible slippage
                    // protection that is on keeps copy opened trades off.
                    copyOpenedTrades = if (getViewModel().slippageProtectionVisible && slippageProtection) false else savedCopyOpened

                    getBinding().advancedSetting.switchLotRoundUp.setState(lotRoundUp)
                    getBinding().advancedSetting.switchCopyOpenTrade.setState(copyOpenedTrades)

                    bindSubmitValidation()
                }

                getString(R.string.fixed_lots) -> {
                    copyModeIndex = 1
                    getBinding().copySetting.groupUsedMargin.visibility = View.GONE
                    getBinding().copySetting.groupFixedLots.visibility = View.VISIBLE
                    getBinding().copySetting.groupFixedMultiples.visibility = View.GONE
                    getBinding().copySetting.groupLeverageDiff.visibility = View.GONE

                    // Fixed lots and fixed multiples do not support lot round-up or copying opened
                    // trades, so both are forced off here while the mode 0 choices stay in the
                    // saved fields.
                    lotRoundUp = false
                    copyOpenedTrades = false
                    getBinding().advancedSetting.switchLotRoundUp.setState(lotRoundUp)
                    getBinding().advancedSetting.switchCopyOpenTrade.setState(copyOpenedTrades)
                    bindSubmitValidation()
                }

                getString(R.string.fixed_multiples) -> {
                    copyModeIndex = 2
                    getBinding().copySetting.groupUsedMargin.visibility = View.GONE
                    getBinding().copySetting.groupFixedLots.visibility = View.GONE
                    getBinding().copySetting.groupFixedMultiples.visibility = View.VISIBLE
                    getBinding().copySetting.groupLeverageDiff.visibility = View.GONE

                    lotRoundUp = false
                    copyOpenedTrades = false
                    getBinding().advancedSetting.switchLotRoundUp.setState(lotRoundUp)
                    getBinding().advancedSetting.switchCopyOpenTrade.setState(copyOpenedTrades)
                    bindSubmitValidation()
                }
            }
        }

        // Values pushed by the view model replace the field text, which runs the stop-loss watcher
        // and recalculates the estimate.
        getViewModel().stoplossValue.observe(this) { value ->
            getBinding().riskManagement.etStopLoss.clearFocus()
            getBinding().riskManagement.etStopLoss.setText(value)
        }

        getViewModel().takeProfitValue.observe(this) { value ->
            getBinding().riskManagement.etTakeProfit.clearFocus()
            getBinding().riskManagement.etTakeProfit.setText(value)
        }

        // Rebinding validation first makes the take-profit field required only while enabled; the
        // layout is dimmed to 25% opacity and its inputs disabled otherwise.
        getViewModel().takeProfitEnable.observe(this) { isEnabled ->
            takeProfitEnabled = isEnabled
            bindSubmitValidation()

            getBinding().riskManagement.layoutTakeProfit.alpha = if (isEnabled) 1f else 0.25f
            getBinding().riskManagement.etTakeProfit.isEnabled = isEnabled
            getBinding().riskManagement.seekTakeProfit.setEnable(isEnabled)

            // Enabling with an empty value starts at 35; disabling clears the value, so the label
            // shows "--" and the estimated profit becomes 0.
            takeProfit = if (isEnabled) takeProfit.ifEmpty { "35" } else ""
            getBinding().riskManagement.etTakeProfit.setText(takeProfit)
        }
        // Starts collecting the view model's one-off events once the observers are registered.
        launch()
    }

    /**
     * Collects the event flow within the activity's lifecycle scope; collectLatest cancels the
     * handling of an earlier event if a newer one arrives before it finishes.
     */
    private fun launch() {
        lifecycleScope.launch {
            getViewModel().eventFlow.collectLatest { value ->
                if (value !is DataEvent) {
                    return@collectLatest
                }

                val event = value
                when (event.tag) {
                    "event_tag_strategy_copy_trading_block" -> {
                        // The blocking event carries load data; a missing or mistyped payload
                        // still opens the KYC dialog, with the level from toIntCatching and empty
                        // texts.
                        val block = event.data as? StStrategyCopyLoadBean
                        KycVerifyHelper.showKycDialog(
                            this@StStrategyCopyActivity,
                            block?.nextLevel.toIntCatching(),
                            block?.titleString.ifNullString(),
                            block?.descriptionString.ifNullString()
                        )
                    }

                    "event_tag_strategy_copy_offline" -> {
                        // The strategy is no longer available, so the only button closes this
                        // screen.
                        CenterActionDialog.Builder(this@StStrategyCopyActivity)
                            .setContent(getString(R.string.this_strategy_has_signal_provider))
                            .setSingleButtonText(getString(R.string.ok))
                            .setSingleButton(true)
                            .setOnSingleButtonListener {
                                finish()
                            }
                            .build()
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Sets static labels, the copy mode selector and the balance figures; it reads savedCopyMode,
     * so initSavedState has to have run before it or the selector starts at mode 0.
     */
    override fun initData() {
        val detailsText = getString(R.string.details)
        val detailsColor = ContextCompat.getColor(this, R.color.ce35728)
        getBinding().copySetting.tvLeverageDiffTip.text = getString(R.string.discrepancies_between_copiers_different_order_sizes) + " " + detailsText

        // Makes the trailing "details" words of the notice clickable, opening a sheet with the
        // text from buildTipText.
        LinkSpanTextView.setLinkSpan(
            getBinding().copySetting.tvLeverageDiffTip,
            detailsText,
            detailsColor,
            false,
            false
        ) {
            BottomContentDialog.Builder(this)
                .setTitle(getString(R.string.equivalent_used_margin))
                .setContent(buildTipText())
                .build()
                .show()
        }

        getBinding().riskManagement.switchTakeProfit.setState(takeProfitEnabled)

        getBinding().riskManagement.tvStopLossTitle.text = getString(R.string.majuscule_sl) + ":"
        getBinding().riskManagement.tvTakeProfitTitle.text = getString(R.string.majuscule_tp) + ":"
        getBinding().riskManagement.tvTakeProfitValue.text = if (takeProfit.isEmpty()) "--" else "$takeProfit%"

        getBinding().riskManagement.etStopLoss.hint = "5-95"
        getBinding().riskManagement.etTakeProfit.hint = "5-95"

        getViewModel().takeProfitEnabl = takeProfitEnabled
        getBinding().copySetting.etInvestment.setCurrencyType(currency)
        getBinding().copySetting.tvCurrency.text = currency

        val selectedCopyMode = savedCopyMode

        val copyModeIndex = copyModeIndexOf(selectedCopyMode)

        // Starts the selector on the persisted mode; a selection writes the chosen label to the
        // view model's copyMode, and mode switching itself happens in the currentMode observer.
        getBinding().copySetting.copyModeSelector.setData(copyModeOptions, copyModeIndex, getString(R.string.copy_mode))
            .setOnSelectListener { selectedOption ->
                getViewModel().copyMode = copyModeOptions.getOrNull(selectedOption).ifNullString()
            }

        getBinding().riskManagement.etStopLoss.limitInput(5, 95)
        getBinding().riskManagement.etTakeProfit.limitInput(5, 95)

        getBinding().copySetting.tvUsedCreditCurrency.text = currency
        getBinding().copySetting.tvUsedBalanceCurrency.text = currency

        // With no open orders the account balance is shown, clamped at zero; with orders the
        // calculator derives the available balance from equity, margin, credit and floating
        // profit.
        val displayedBalance = if (TradeDataManager.getOrderList().isEmpty()) {
            accountInfo.balance.coerceAtLeast(0.0).formatNumber(currency, false)
        } else {
            val netBalance: Double = CopyFundCalculator.calcAvailableBalance(
                accountInfo.equity,
                accountInfo.margin,
                accountInfo.credit,
                accountInfo.profit
            )
            netBalance.formatNumber(currency, false)
        }

        getBinding().copySetting.tvAvailableBalance.text = getString(R.string.available_balance) + ": " + displayedBalance + " " + currency

        // The balance is parsed back from its formatted text, so every later sum uses the
        // displayed precision.
        val balanceValue = displayedBalance.toDoubleCatching()
        availableCredit = CopyFundCalculator.calcAvailableCredit(balanceValue, accountInfo.equity, accountInfo.credit)
        val displayedCredit = availableCredit.formatNumber(currency, false)

        getBinding().copySetting.tvAvailableCredit.text = getString(R.string.available_credit) + ": " + displayedCredit + " " + currency
        // Reassigned from the formatted credit so the cap in updateAvailableInvestment matches
        // what the user sees.
        availableCredit = displayedCredit.toFloatCatching()

        // For example a displayed balance of 100.00 and available credit of 50.00 give an
        // available investment of 150.0; a negative sum becomes 0.
        availableInvestment = balanceValue.mathAdd(availableCredit.toDouble()).coerceAtLeast(0.0)
        val displayedAvailable = availableInvestment.formatAmount(currency)

        getBinding().copySetting.tvAvailableInvestment.text = getString(R.string.available_investment) + ": " + displayedAvailable + " " + currency
        updateAvailableInvestment(accountInfo.equity, accountInfo.credit)
    }

    /**
     * Sets up both seek bars on the range 5 to 95, take profit at 35 and stop loss at its current
     * value or 65, then requests the strategy data that the load observer consumes.
     */
    override fun loadData() {
        super.loadData()
        getBinding().riskManagement.seekTakeProfit.setup(5, 95, 35, "5%", "95%", "35%")
        getBinding().riskManagement.seekStopLoss.setup(5, 95, (if (stopLoss.isEmpty()) "65" else stopLoss).toIntCatching(), "-5%", "-95%", "")
        updateEstimatedLoss()
        getViewModel().strategyCopySubmitLoadApi(getViewModel().strategyId, accountId)
    }

    companion object {
        fun start(context: Context?, strategyId: String?) {
            val intent = Intent(context, StStrategyCopyActivity::class.java).apply {
                putExtra("strategy_id", strategyId)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Reads the strategy id from the launch intent, falling back to an empty string, and the
     * persisted copy mode code, which defaults to empty and so maps to mode 0.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        val strategyIdExtra = intent.extras?.getString("strategy_id", "")
        getViewModel().strategyId = strategyIdExtra.ifNullString()

        savedCopyMode = SpManager.getCopyMode("")
    }

    /**
     * Estimated loss is investment times stop-loss percent over 100, rounded to two decimals, for
     * example 1000 and 65 give 650.00; empty fields count as 0.
     */
    fun updateEstimatedLoss() {
        val investment = getBinding().copySetting.etInvestment.text.toString().ifNullOrEmpty("0")
        val stopLossPercent = if (stopLoss.isEmpty()) "0" else stopLoss
        val lossPercent = investment.mathMul(stopLossPercent)

        val loss = lossPercent.mathDiv("100", 2)

        getBinding().riskManagement.tvEstimatedLoss.text =
            getString(R.string.estimated_loss) + ": " + loss.formatAmountString(currency) + " " + currency
    }

    /**
     * Same formula with take profit, for example 1000 and 35 give 350.00; a disabled take profit
     * has an empty value and gives 0.
     */
    fun updateEstimatedProfit() {
        val investment = getBinding().copySetting.etInvestment.text.toString().ifNullOrEmpty("0")
        val takeProfitPercent = if (takeProfit.isEmpty()) "0" else takeProfit
        val profitPercent = investment.mathMul(takeProfitPercent)
        val profit = profitPercent.mathDiv("100", 2)

        getBinding().riskManagement.tvEstimatedProfit.text =
            getString(R.string.estimated_profit) + ": " + profit.formatAmountString(currency) + " " + currency
    }

    /**
     * Splits the investment into a used balance part and a used credit part for display; the
     * amount used is the investment capped at the available investment.
     */
    fun updateAvailableInvestment(equity: Double, credit: Double) {
        val currentLots = getBinding().copySetting.etInvestment.text.toString().ifNullOrEmpty("0")
        val formattedLots = availableInvestment.formatNumber(currency, true)
        val limitedLots = if (currentLots.mathCompare(formattedLots) == 1) formattedLots else currentLots
        // The calculator gives the balance part; the credit part is the rest, shown clamped at
        // zero.
        val margin = CopyFundCalculator.calcUsedBalance(limitedLots, equity, credit)
        val result = margin.formatNumber(currency, false)
        val amount = result.toFloatCatching()

        getBinding().copySetting.tvUsedBalanceValue.text = result
        val creditValue = limitedLots.mathSub(amount.toString()).toDoubleCatching()
        getBinding().copySetting.tvUsedCreditValue.text = creditValue.coerceAtLeast(0.0).formatNumber(currency, false)

        // Used credit cannot exceed the available credit
        if (creditValue > availableCredit) {
            getBinding().copySetting.tvUsedCreditValue.text = availableCredit.coerceAtLeast(0f).formatNumber(currency, false)
            val tempInvestment = currentLots.mathSub(availableCredit.toString())
            getBinding().copySetting.tvUsedBalanceValue.text = tempInvestment.formatNumberString(currency, false)
        }
    }

    /**
     * Runs the action at once unless the strategy is a profit shield strategy and the user still
     * needs to confirm it; otherwise the action runs only when the dialog's submit button is
     * pressed, and both buttons are tracked.
     */
    fun confirmSubmit(action: (() -> Unit)?) {
        if (!getViewModel().profitShieldStrategy || !UserManager.needGrowthShieldConfirm()) {
            action?.invoke()
            return
        }

        CenterActionDialog.Builder(this)
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.submit))
            .setOnStartListener { view ->
                getViewModel().sensorsCopyTradingEventSubmitClick(false)
            }
            .setOnEndListener { view ->
                action?.invoke()
                getViewModel().sensorsCopyTradingEventSubmitClick(true)
            }
            .build().apply {
                // The dialog's content binding is cast to the center action content layout to
                // reach its text view.
                val tipTextView = (contentViewBinding as CenterActionContentBinding).tvContent
                val tipSpannable = SpannableStringBuilder().apply {
                    append(getString(R.string.by_proceeding_to_you_the_program))
                    val linkText = getString(R.string.tnc_apply)
                    // The link span covers just the appended terms text, from its start offset to
                    // the end of the builder.
                    val linkStart = length
                    append(linkText)
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            NewHtmlActivity.openActivity(
                                this@StStrategyCopyActivity,
                                "https://webh5.example/app-web/202505-copy-trade-growth-shield-tc-tnc/",
                                getString(R.string.copy_trade_growth_and_conditions)
                            )
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = ContextCompat.getColor(this@StStrategyCopyActivity, R.color.ce35728)
                        }
                    }, linkStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                tipTextView.apply {
                    // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick;
                    // the transparent highlight hides the press highlight on the link.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = ContextCompat.getColor(this@StStrategyCopyActivity, R.color.transparent)
                }
                val dialog = this as CenterActionDialog
                // The content is set as an immutable copy of the built text before the dialog is
                // shown.
                dialog.setContent(SpannedString(tipSpannable))
                dialog.show()
            }
    }

    /**
     * Checks in order, stopping at the first failure with a toast: minimum investment, available
     * investment, the minimum of the active mode, stop loss within 5 to 95, and take profit within
     * 5 to 95 when enabled.
     */
    fun validateInputs(): Boolean {
        val fixedLots = getBinding().copySetting.etFixedLots.text.toString()
        val fixedMultiples = getBinding().copySetting.etFixedMultiples.text.toString()
        val investment = getBinding().copySetting.etInvestment.text.toString()
        val equivalentMargin = getBinding().copySetting.etUsedMargin.text.toString()
        val stopLossValue = stopLoss.toIntCatching()
        val takeProfitValue = takeProfit.toIntCatching()

        // For example an investment of 50 with a minimum of 100 fails here before any other rule
        // is checked.
        if (investment.toDoubleCatching() < getViewModel().minFollowAmount) {
            ToastUtil.showToast(
                getString(
                    R.string.the_minimum_investment_x,
                    getViewModel().minFollowAmount.formatAmount(currency) + " " + currency
                )
            )
            return false
        }

        if (investment.toDoubleCatching() > availableInvestment) {
            ToastUtil.showToast(getString(R.string.free_margin_is_not_enough))
            return false
        }

        when (copyModeIndex) {
            1 -> {
                if (fixedLots.toDoubleCatching() < getViewModel().minLots) {
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return false
                }
            }

            2 -> {
                if (fixedMultiples.toDoubleCatching() < getViewModel().minMultiples) {
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return false
                }
            }

            // Only in mode 0 does a failure also clear the offending field.
            0 -> {
                if (equivalentMargin.toDoubleCatching() < getViewModel().minUsedMarginMultiples) {
                    getBinding().copySetting.etUsedMargin.setText("")
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return false
                }
            }
        }

        if (stopLossValue < 5 || stopLossValue > 95) {
            ToastUtil.showToast(getString(R.string.stop_loss_should_be_5_and_95))
            return false
        }

        if (takeProfitEnabled && (takeProfitValue < 5 || takeProfitValue > 95)) {
            ToastUtil.showToast(getString(R.string.take_profit_should_be_5_and_95))
            return false
        }

        return true
    }

    /**
     * Raises stop loss, and take profit while enabled, to the minimum of 5 when below it, then
     * removes focus so the focused background is dropped.
     */
    fun onKeyboardClosed() {
        if (getBinding().riskManagement.etStopLoss.text.toString().toIntCatching() < 5) {
            getBinding().riskManagement.etStopLoss.setText("5")
        }

        if (takeProfitEnabled && getBinding().riskManagement.etTakeProfit.text.toString().toIntCatching() < 5) {
            getBinding().riskManagement.etTakeProfit.setText("5")
        }

        window?.decorView?.clearFocus()
    }

    /**
     * Copies the five money fields into a new object so that accountInfo keeps the values read at
     * first access.
     */
    fun copyAccountInfo(source: StShareAccountInfoData): StShareAccountInfoData {
        val target = StShareAccountInfoData()
        target.equity = source.equity
        target.margin = source.margin
        target.credit = source.credit
        target.profit = source.profit
        target.balance = source.balance
        return target
    }

    /**
     * Most targets open an explanatory bottom sheet by refilling the shared hint adapter; the
     * arrow toggles the risk management section and profit sharing opens an HTML page.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.tvCopyMode,
            R.id.ivCopyModeTip -> {
                hintDialogInfo.setList(
                    arrayListOf(
                        HintLocalData(
                            getString(R.string.equivalent_used_margin),
                            getString(R.string.about_copy_mode_equivalent_used_margin)
                        ), HintLocalData(
                            getString(R.string.fixed_lots),
                            getString(R.string.about_copy_mode_fixed_lots)
                        ), HintLocalData(
                            getString(R.string.fixed_multiples),
                            getString(R.string.about_copy_mode_fixed_multiples)
                        )
                    )
                )

                BottomListDialog.Builder(this)
                    .setTitle2(getString(R.string.copy_mode))
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.tvAvailableInvestment,
            R.id.tvUsedCredit,
            R.id.tvUsedBalance -> {
                // The three funding labels share one handler; the message and the title are chosen
                // again from the clicked view's id.
                val message = when (v?.id) {
                    R.id.tvUsedCredit -> getString(R.string.the_use_of_the_equity_credit)
                    R.id.tvUsedBalance -> getString(R.string.based_on_the_the_the_if_the_the_strategy)
                    else -> getString(R.string.the_sum_of_level_requirement)
                }

                hintDialogInfo.setList(arrayListOf(HintLocalData(message)))
                BottomListDialog.Builder(this)
                    .setTitle2(
                        when (v?.id) {
                            R.id.tvAvailableInvestment -> getString(R.string.available_investment)
                            R.id.tvUsedCredit -> getString(R.string.used_credit)
                            else -> getString(R.string.used_balance)
                        }
                    )
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.tvGSUserBalanceTip -> {
                BottomGSTipDialog.Builder(this, BottomGSTipDialog.TipType.BALANCE)
                    .setContent(getString(R.string.growth_shield_fund_eligible_funds))
                    .build()
                    .show()
            }

            R.id.tvGSUserRiskTip -> {
                BottomGSTipDialog.Builder(this, BottomGSTipDialog.TipType.STOPLOSS)
                    .setContent(getString(R.string.growth_shield_can_for_example))
                    .build()
                    .show()
            }

            R.id.tvRiskManagement,
            R.id.ivRiskManagementTip -> {
                hintDialogInfo.setList(
                    arrayListOf(
                        HintLocalData(
                            getString(R.string.stop_loss),
                            getString(R.string.stop_loss_tips)
                        ),
                        HintLocalData(
                            getString(R.string.take_profit),
                            getString(R.string.set_the_take_when_the_stop_copying)
                        )
                    )
                )
                BottomListDialog.Builder(this)
                    .setTitle2(getString(R.string.risk_management))
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.tvSlippageProtection,
            R.id.ivSlippageProtectionIcon -> {
                hintDialogInfo.setList(
                    arrayListOf(
                        HintLocalData(
                            getString(R.string.with_the_slippage_copiers_reducing_minor_type_variations)
                        )
                    )
                )
                BottomListDialog.Builder(this)
                    .setTitle2(getString(R.string.slippage_protection))
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.tvLotRoundUp,
            R.id.ivLotRoundUpIcon -> {
                hintDialogInfo.setList(
                    arrayListOf(
                        HintLocalData(
                            getString(R.string.lot_round_up_upon_you_and_selected_strategy)
                        )
                    )
                )
                BottomListDialog.Builder(this)
                    .setTitle2(getString(R.string.lot_round_up))
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.tvCopyOpenTrade,
            R.id.ivCopyOpenTradeIcon -> {
                hintDialogInfo.setList(
                    arrayListOf(
                        HintLocalData(
                            getString(R.string.copy_opened_trades_tips)
                        )
                    )
                )
                BottomListDialog.Builder(this)
                    .setTitle2(getString(R.string.copy_opened_trades))
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.ivRiskManagementArrow -> {
                riskManagementExpanded = !riskManagementExpanded

                // Expanding hides the detail group and shows the summary, and the arrow rotates by
                // 180 degrees.
                val visibility = if (riskManagementExpanded) View.GONE else View.VISIBLE

                getBinding().riskManagement.groupDetail.visibility = visibility
                // Recomputed after the detail visibility changes, so the growth shield risk tip
                // follows it.
                getBinding().riskManagement.tvGSUserRiskTip.visibility = if (getViewModel().profitShieldStrategy && getBinding().riskManagement.groupDetail.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                getBinding().riskManagement.groupSummary.visibility = if (riskManagementExpanded) View.VISIBLE else View.GONE
                getBinding().riskManagement.ivRiskManagementArrow.rotation = if (riskManagementExpanded) 180f else 0f
            }

            R.id.tvSettlement -> {
                hintDialogInfo.setList(
                    arrayListOf(
                        HintLocalData(
                            getString(R.string.the_profit_sharing_amount_settlement_cycle)
                        )
                    )
                )
                BottomListDialog.Builder(this)
                    .setTitle2(getString(R.string.settlement_frequency))
                    .setAdapter2(hintDialogInfo)
                    .build()
                    .show()
            }

            R.id.tvProfitSharing -> {
                navigateWithBundle(
                    HtmlActivity::class.java,
                    Bundle().apply {
                        putInt("tradeType", 24)
                    }
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()

        KeyboardUtil.removeKeyboardListener(window)
    }

    /**
     * Inverse of the codes persisted after submit; null, empty or unknown codes give mode 0.
     */
    fun copyModeIndexOf(copyMode: String?): Int = when (copyMode) {
        "FIXED_VOLUME" -> 1
        "FIXED_MAGNIFICATION" -> 2
        else -> 0
    }

    /**
     * Expects epoch milliseconds as a string; null or non-numeric input gives an empty string.
     */
    fun formatDate(longStr: String?): String {
        val timestamp = longStr?.toLongOrNull()

        return timestamp?.let {
            TimeUtil.formatMillis(it, "dd/MM/yyyy")
        }.orEmpty()
    }

    /**
     * Builds the leverage explanation as the two leverage lines, then paragraphs separated by
     * blank lines, with tips 2 and 3 and tips 4 and 5 kept together without a blank line between
     * them.
     */
    fun buildTipText(): SpannedString {
        val tipsBuilder = SpannableStringBuilder()

        tipsBuilder
            .append(getString(R.string.your_leverage_ratio_x, getViewModel().selfLeverage))
            .append("\n")

        tipsBuilder
            .append(getString(R.string.strategy_leverage_ratio_x, getViewModel().strategyLeverage))
            .append("\n")

        tipsBuilder.append("\n")

        tipsBuilder
            .append(getString(R.string.discrepancies_between_copiers_different_order_sizes))
            .append("\n")

        tipsBuilder.append("\n")

        tipsBuilder
            .append(getString(R.string.leverage_ratio_and_order_size))
            .append("\n")

        tipsBuilder.append("\n")

        tipsBuilder
            .append(getString(R.string.leverage_diff_tip1))
            .append("\n")

        tipsBuilder.append("\n")

        tipsBuilder
            .append(getString(R.string.leverage_diff_tip2))
            .append("\n")

        tipsBuilder
            .append(getString(R.string.leverage_diff_tip3))
            .append("\n")

        tipsBuilder.append("\n")

        tipsBuilder
            .append(getString(R.string.leverage_diff_tip4))
            .append("\n")

        tipsBuilder
            .append(getString(R.string.leverage_diff_tip5))
            .append("\n")

        tipsBuilder.append("\n")

        tipsBuilder
            .append(getString(R.string.margin_calculation_mode_for_each_symbols))

        return SpannedString(tipsBuilder)
    }

    /**
     * Zero counts as a gain and gets the same color as positive returns.
     */
    fun profitColor(value: Double) = if (value >= 0) {
        ContextCompat.getColor(this, R.color.c00c79c)
    } else {
        ContextCompat.getColor(this, R.color.ce35728)
    }

    /**
     * Settlement cycle codes 1, 2 and 3 become localized day, week and month labels; other codes
     * show nothing.
     */
    fun settlementLabel(settlement: Int): String = when (settlement) {
        1 -> getString(R.string.daily)
        2 -> getString(R.string.weekly)
        3 -> getString(R.string.monthly)
        else -> ""
    }
}
