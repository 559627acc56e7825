/*
 * Lets a user who already copies a strategy review and change their copy settings, then submit
 * them. Launch extras give the view model the strategy and portfolio IDs, and the
 * strategyCopySettingLiveData observer fills the header, copy-mode inputs, stop loss, take profit,
 * lot round-up and slippage protection from the loaded settings. Text watchers, seek bars and
 * switches keep the activity fields stopLoss, takeProfit, copyMode and the toggle flags in step
 * with the screen. Confirming through tipPopup runs validateInputs and submitStrategyCopy, and the
 * submit observer saves the chosen mode locally, shows a success dialog and finishes.
 */
package cn.com.torrovo.trade.st.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.common.view.system.LinkSpanTextView.Companion.setLinkSpan
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.signals.stsignal.dialog.BottomGSTipDialog
import cn.com.torrovo.signals.stsignal.viewmodel.StStrategyCopyViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import cn.com.torrovo.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.ListenerRegistry
import unnamed.MessageBus
import unnamed.RegistryListener
import unnamed.StStrategyUpdateSettingsBinding
import unnamed.TipPopup
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.formatDecimals
import unnamed.formatRangeHint
import unnamed.formatWithDigits
import unnamed.ifNull
import unnamed.mathCompTo
import unnamed.mathDiv
import unnamed.mathMul
import cn.com.torrovo.common.utils.numCurrencyFormat
import unnamed.numFormat
import unnamed.orDefault
import unnamed.setDecimalRange
import unnamed.setInputRange
import unnamed.toDoubleCatching
import unnamed.toFloatCatching
import unnamed.toIntCatching

/**
 * Screen for editing an existing copy of a strategy. It registers itself with ListenerRegistry in
 * initSavedState and unregisters in onDestroy, so the registration lasts exactly as long as the
 * activity.
 */
@SuppressLint("SetTextI18n")
class StStrategyUpdateSettingsActivity :
    BaseMvvmActivity<StStrategyUpdateSettingsBinding, StStrategyCopyViewModel>(), RegistryListener {

    companion object {
        /**
         * Callers pass the two IDs that initSavedState reads back under the same "strategy_id" and
         * "portfolio_id" keys. A null context builds the intent but starts nothing.
         */
        fun start(context: Context?, strategyId: String, portfolioId: String) {
            val intent = Intent(context, StStrategyUpdateSettingsActivity::class.java).apply {
                putExtra("strategy_id", strategyId)
                putExtra("portfolio_id", portfolioId)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Toggled by the risk-management arrow click; true means the take-profit block is hidden and
     * the summary row is shown.
     */
    private var isRiskManagementExpanded = false

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        ListenerRegistry.getInstance().register(this)
        // The view model must hold both IDs before strategyCopySettingsApi is called with
        // viewModel.portfolioId in initListeners.
        viewModel.strategyId = intent.extras?.getString("strategy_id", "").ifNull()
        viewModel.portfolioId = intent.extras?.getString("portfolio_id", "").ifNull()
        viewModel.initShareFollowStrategyData()
    }

    /**
     * Recomputes the ROI label from totalHistoryProfit + profit over investmentAmount. For
     * example, profit 50 on an investment of "1000" gives 5.00%.
     */
    override fun applyTheme() {
        viewModel.shareStrategyData?.let { data ->
            val profit = data.totalHistoryProfit + data.profit
            val amount = data.investmentAmount?.toDoubleCatching() ?: 0.0
            val roi = profit / amount * 100
            // mathCompTo returning 1 is taken as "investment above zero"; a zero, empty or
            // unparsable investmentAmount shows "∞" instead of the raw division result.
            binding.scStStrategyBasic.tvROILabel.text = if (data.investmentAmount.mathCompTo("0") == 1) {
                "${roi.formatWithDigits("2")}%"
            } else {
                "∞"
            }
            binding.scStStrategyBasic.tvROILabel.setTextColor(getProfitColor(roi))
        }
    }

    override fun initViews() {
        super.initViews()

        //设置刷新
        binding.refreshLayout.setEnableRefresh(false)
        // Pull-to-refresh is disabled just above; if a refresh still starts, it is finished at
        // once with no reload.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh(100)
        }

        //设置点击事件
        binding.scStStrategyBasic.tvProfitSharing.setOnClickListener(this)
        binding.scStStrategyBasic.tvSettlement.setOnClickListener(this)
        binding.scCopyingSettings.tvCopyMode.setOnClickListener(this)
        binding.scCopyingSettings.ivCopyModeTip.setOnClickListener(this)
        // Each numeric field swaps to a stroked background while focused through the shared
        // focusBackgroundListener.
        binding.scCopyingSettings.etLotFixed.setOnFocusChangeListener(focusBackgroundListener)
        binding.scCopyingSettings.etMagnificationFixed.setOnFocusChangeListener(
            focusBackgroundListener
        )
        binding.scCopyingSettings.etMarginUsedFixed.setOnFocusChangeListener(focusBackgroundListener)
        binding.scCopyingSettings.tvGSUserBalanceTip.setOnClickListener(this)

        //风险管理
        binding.clRiskManagement.tvProfitShieldTip.setOnClickListener(this)
        binding.clRiskManagement.tvRiskManagement.setOnClickListener(this)
        binding.clRiskManagement.ivRiskManagementTip.setOnClickListener(this)
        binding.clRiskManagement.etStopLoss.setOnFocusChangeListener(focusBackgroundListener)
        binding.clRiskManagement.etTakeProfit.setOnFocusChangeListener(focusBackgroundListener)
        binding.clRiskManagement.ivArrow.setOnClickListener(this)

        //滑点保护
        binding.scSlippageProtection.tvSlippageProtection.setOnClickListener(this)
        binding.scSlippageProtection.ivSlippageProtectionIcon.setOnClickListener(this)
        //手数向上取整
        binding.scSlippageProtection.tvLotRoundUp.setOnClickListener(this)
        binding.scSlippageProtection.ivLotRoundUpIcon.setOnClickListener(this)

        // When the keyboard listener reports 0, clampInputs raises too-small stop-loss and
        // take-profit values and clears focus. The listener is removed in onDestroy.
        KeyboardUtil.setVisibilityListener(this) {
            if (it == 0) {
                clampInputs()
            }
        }

        binding.clRiskManagement.etStopLoss.addTextChangedListener(object : TextWatcher {
            // Every edit of the stop-loss field, typed or set by code, refreshes the stored
            // stopLoss, the percentage label, the seek bar position and the estimated loss line.
            override fun afterTextChanged(editable: Editable?) {
                stopLoss = editable.ifNull().toString()
                binding.clRiskManagement.tvStopLossValue.text = "$stopLoss%"
                binding.clRiskManagement.seekStopLoss.setProgress(stopLoss.toIntCatching())
                updateEstimatedLoss()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.clRiskManagement.etTakeProfit.addTextChangedListener(object : TextWatcher {
            // An empty take profit shows "--" rather than "%", which is what the field holds while
            // take profit is switched off.
            override fun afterTextChanged(editable: Editable?) {
                takeProfit = editable.ifNull().toString()
                binding.clRiskManagement.tvTakeProfitValue.text =
                    if (takeProfit.isEmpty()) "--" else "$takeProfit%"
                binding.clRiskManagement.seekTakeProfit.setProgress(takeProfit.toIntCatching())
                updateEstimatedProfit()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.scCopyingSettings.etMagnificationFixed.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                var input = editable.ifNull().toString()
                // 以小数点开头时补 0
                if (input.startsWith(".")) {
                    input = "0$input"
                    binding.scCopyingSettings.etMagnificationFixed.setText(input)
                    binding.scCopyingSettings.etMagnificationFixed.setSelection(input.length)
                }
                val multiple = input.toFloatCatching()
                // An empty or zero multiple still describes the tip as 1×, so the hint never shows
                // a zero multiplier.
                val multipleText = if (multiple == 0f) "1" else multiple.toString()
                binding.scCopyingSettings.tvMagnificationTip.text =
                    getString(R.string.the_position_opened_x_the_strategy, multipleText)
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.scCopyingSettings.etMarginUsedFixed.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                var input = editable.ifNull().toString()
                // 不允许以小数点或 0 开头
                if (input.startsWith(".") || input.startsWith("0")) {
                    binding.scCopyingSettings.etMarginUsedFixed.setText("")
                    input = ""
                }
                binding.scCopyingSettings.tvMarginUsedTip.text = getString(
                    R.string.the_margin_percentage_x_strategys_default,
                    input.toFloatCatching().toString()
                )
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Seek bar moves go to the view model through setSL and setTP; the stoplossValue and
        // takeProfitValue observers in initObservers write values into the text fields.
        binding.clRiskManagement.seekStopLoss.setProgressCallBack { progress ->
            viewModel.setSL(progress.toString())
        }
        binding.clRiskManagement.seekTakeProfit.setProgressCallBack { progress ->
            viewModel.setTP(progress.toString())
        }
        //止盈开关
        binding.clRiskManagement.swTakeProfit.setStateChangeListener { isChecked ->
            viewModel.takeProfitEnabl = isChecked
        }
        //滑点保护开关
        binding.scSlippageProtection.swSlippageProtection.setOnClickListener {
            // The flag is flipped and the switch redrawn by hand, so slippageProtectionEnabled is
            // the value later sent in submitStrategyCopy.
            slippageProtectionEnabled = !slippageProtectionEnabled
            binding.scSlippageProtection.swSlippageProtection.setState(slippageProtectionEnabled)
        }
        //手数向上取整开关，仅等比例保证金模式可用
        binding.scSlippageProtection.ivLotRoundUp.setOnClickListener {
            // Round-up can only be changed in copy mode 0 (equivalent used margin). The choice is
            // also saved into lotRoundUpDefault so that switching to another mode and back
            // restores it.
            if (copyMode == 0) {
                lotRoundUpEnabled = !lotRoundUpEnabled
                lotRoundUpDefault = lotRoundUpEnabled
                binding.scSlippageProtection.ivLotRoundUp.setState(lotRoundUpEnabled)
            } else {
                ToastUtil.showToast(getString(R.string.the_feature_is_used_margin_mode))
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Both seek bars span 5 to 95 with 35 as their start, the same range that setInputRange,
        // clampInputs and validateInputs use for the text fields.
        binding.clRiskManagement.seekStopLoss.setupRange(5, 95, 35, "-5%", "-95%", "")
        binding.clRiskManagement.seekTakeProfit.setupRange(5, 95, 35, "5%", "95%", "35%")

        // Same ROI label as applyTheme, but built from totalSharedProfit + profit; the investment
        // and "∞" handling are identical.
        viewModel.shareStrategyData?.let { data ->
            val profit = data.totalSharedProfit + data.profit
            val amount = data.investmentAmount?.toDoubleCatching() ?: 0.0
            val roi = profit / amount * 100
            binding.scStStrategyBasic.tvROILabel.text = if (data.investmentAmount.mathCompTo("0") == 1) {
                "${roi.formatWithDigits("2")}%"
            } else {
                "∞"
            }
            binding.scStStrategyBasic.tvROILabel.setTextColor(getProfitColor(roi))
        }
        // Loads the current copy settings for this portfolio; the reply arrives through
        // strategyCopySettingLiveData.
        viewModel.strategyCopySettingsApi("Following", viewModel.portfolioId)
    }

    override fun initObservers() {
        super.initObservers()
        // Runs for each settings reply and rebuilds the whole form from it.
        viewModel.strategyCopySettingLiveData.observe(this) { baseBean ->
            binding.scCopyingSettings.tvYourLeverage.text =
                getString(R.string.your_leverage_ratio_x, viewModel.selfLeverage)
            binding.scCopyingSettings.tvStrategyLeverage.text =
                getString(R.string.strategy_leverage_ratio_x, viewModel.strategyLeverage)

            ImageLoader.loadImage(
                this,
                baseBean?.avatar.ifNull(),
                binding.scStStrategyBasic.ivHead,
                com.torbedex.config.R.mipmap.ic_launcher
            )

            binding.scStStrategyBasic.tvNickName.text = baseBean?.nickname.ifNull()
            binding.scStStrategyBasic.tvIdTitle.text = "${getString(R.string.strategy_id)}："
            binding.scStStrategyBasic.tvStrategyIdValue.text = baseBean?.strategyNo.ifNull()

            // The profit-share value is shown with no decimals through formatDecimals(0), followed
            // by "%".
            binding.scStStrategyBasic.tvProfitSharingValue.text = "${
                baseBean?.profitSharePercentage.ifNull().toString().formatDecimals(0)
            }%"
            binding.scStStrategyBasic.tvSettlementValue.text =
                getSettlementText(baseBean?.settlementFrequency.ifNull())

            // 初始化输入约束
            binding.scCopyingSettings.etLotFixed.setText(viewModel.minLots.toString())
            binding.scCopyingSettings.etLotFixed.hint =
                "${viewModel.minLots}-100".formatRangeHint("-")
            // 按最小手数-最大100作为输入约束
            binding.scCopyingSettings.etLotFixed.setInputRange(viewModel.minLots, 100)

            binding.scCopyingSettings.etMagnificationFixed.setText(
                viewModel.minMultiples.numFormat(1, false)
            )
            binding.scCopyingSettings.etMagnificationFixed.hint =
                "${viewModel.minMultiples}-50.0".formatRangeHint("-")
            binding.scCopyingSettings.etMagnificationFixed.setDecimalRange(
                viewModel.minMultiples,
                50.0,
                1
            )

            binding.scCopyingSettings.etMarginUsedFixed.setText(
                viewModel.minUsedMarginMultiples.numFormat(1, false)
            )
            binding.scCopyingSettings.etMarginUsedFixed.hint =
                "${viewModel.minUsedMarginMultiples}-50.0"
            binding.scCopyingSettings.etMarginUsedFixed.setDecimalRange(
                viewModel.minUsedMarginMultiples,
                50.0,
                1
            )

            binding.scCopyingSettings.tvGSUserBalanceTip.text = getString(
                R.string.to_qualify_for_the_x_other_currencies,
                "${baseBean?.eligibleFundLevel.ifNull()} USD"
            )
            // The eligible-balance tip is shown only for profit-shield strategies.
            binding.scCopyingSettings.tvGSUserBalanceTip.visibility =
                if (viewModel.profitShieldStrategy) View.VISIBLE else View.GONE

            // 已有设置回填
            copyMode = getCopyMode(baseBean?.copyMode)
            binding.scCopyingSettings.selectCopyMode.setData(
                copyModes,
                copyMode,
                getString(R.string.copy_mode)
            ).setOnItemSelectedListener { index ->
                viewModel.setCopyMode(copyModes.getOrNull(index).ifNull())
            }
            // Only the field of the active mode receives the saved copyModeValue; the other two
            // keep the minimums set above. Unknown modes fall into the margin field, matching
            // getCopyMode's default of 0.
            val cpv = baseBean?.copyModeValue
            when (copyMode) {
                1 -> binding.scCopyingSettings.etLotFixed.setText(
                    cpv.toDoubleCatching().toString()
                )

                2 -> binding.scCopyingSettings.etMagnificationFixed.setText(
                    cpv.toFloatCatching().toString()
                )

                else -> binding.scCopyingSettings.etMarginUsedFixed.setText(
                    cpv.toFloatCatching().toString()
                )
            }

            // Risk management fields
            stopLoss = baseBean?.stopLossPercentage.orDefault(35).toString()
            binding.clRiskManagement.etStopLoss.setText(stopLoss)
            // A missing takeProfitPercentage leaves takeProfit empty, and that emptiness is what
            // marks take profit as switched off on the next line.
            takeProfit = baseBean?.takeProfitPercentage?.let { percentage ->
                percentage.orDefault(5).toString()

            }.orEmpty()
            takeProfitEnabled = takeProfit.isNotEmpty()
            binding.clRiskManagement.swTakeProfit.setState(
                takeProfitEnabled
            )
            //风险管理
            binding.clRiskManagement.tvProfitShieldTip.text =
                getString(
                    R.string.to_qualify_for_the_above_x,
                    "${
                        baseBean?.lossCoverPercentage.toFloatCatching().times(100).toInt()
                    }%"
                )
            // The profit-shield tip needs both a profit-shield strategy and a visible take-profit
            // block, the same rule the risk-management arrow applies.
            binding.clRiskManagement.tvProfitShieldTip.visibility =
                if (viewModel.profitShieldStrategy && binding.clRiskManagement.llTakeProfit.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // Hands the loaded take-profit state to the view model through takeProfitEnabl.
            viewModel.takeProfitEnabl = takeProfitEnabled

            updateEstimatedLoss()
            // The loaded round-up value becomes both the current state and the default restored
            // when the user returns to copy mode 0.
            lotRoundUpDefault = baseBean?.minVolRoundup.ifNull()
            lotRoundUpEnabled = lotRoundUpDefault
            binding.scSlippageProtection.ivLotRoundUp.setState(lotRoundUpEnabled)
            binding.scSlippageProtection.llLotRoundUpRoot.visibility =
                if (viewModel.slippageProtectionVisible) View.VISIBLE else View.GONE
            // Slippage protection is read from the settings only when the section is visible, and
            // a missing status counts as on; otherwise the field keeps its initial true.
            if (viewModel.slippageProtectionVisible) {
                slippageProtectionEnabled = baseBean?.slippageProtectionStatus.orDefault(true)
                binding.scSlippageProtection.swSlippageProtection.setState(
                    slippageProtectionEnabled
                )
            }
        }

        // Runs after a successful update. It saves the chosen copy mode and slippage state through
        // SpManager, and in mode 0 also the margin multiple.
        viewModel.strategySettingSubmitLiveData.observe(this) { msg ->
            SpManager.setStrategyOrderCopyMode(
                when (copyMode) {
                    1 -> "FIXED_VOLUME"
                    2 -> "FIXED_MAGNIFICATION"
                    else -> "FORMULA"
                }
            )
            SpManager.setStrategyOrderSlippageProtectionStatus(slippageProtectionEnabled)
            if (copyMode == 0) {
                // The stored margin multiple is the parsed number's text, not the raw input, so
                // "2" is saved in the same form as in the request.
                SpManager.setFormulaCopyModeValue(
                    binding.scCopyingSettings.etMarginUsedFixed.text.toString()
                        .toFloatCatching()
                        .toString()
                )
            }
            CenterActionWithIconDialog
                .Builder(this)
                .setLottieIcon(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.update_successful))
                .setSingleButtonText(getString(R.string.ok))
                .setSingleButton(true)
                .setOnSingleButtonListener {
                    // Tells other screens through MessageBus that copy-trading orders changed,
                    // then closes this screen.
                    MessageBus.getDefault().post("change_of_st_copy_trading_orders")
                    finish()
                }
                .build()
                .showDialog()
        }
        // Switches the input panel to match the mode label chosen in selectCopyMode. copyMode is
        // set here, so later validation, submission and tips follow the visible panel.
        viewModel.currentMode.observe(this) { selectedMode ->
            val isEqualUsed = selectedMode == getString(R.string.equivalent_used_margin)
            if (isEqualUsed) {
                copyMode = 0
                binding.scCopyingSettings.llMarginUsedFixed.visibility = View.VISIBLE
                binding.scCopyingSettings.llLotFixed.visibility = View.GONE
                binding.scCopyingSettings.llMagnificationFixed.visibility = View.GONE
                // The fixed-lot note appears in margin mode only when the user's leverage differs
                // from the strategy's.
                binding.scCopyingSettings.tvFixedLotGS.visibility =
                    if (viewModel.selfLeverage == viewModel.strategyLeverage) View.GONE else View.VISIBLE
                // Returning to margin mode restores the remembered round-up state; the other two
                // modes force it off because round-up only applies to mode 0.
                lotRoundUpEnabled = lotRoundUpDefault
                binding.scSlippageProtection.ivLotRoundUp.setState(lotRoundUpEnabled)
                // Rebuilds the tip popup so that the active mode's field is among the checked
                // inputs.
                showInputTips()
            } else if (selectedMode == getString(R.string.fixed_lots)) {
                copyMode = 1

                binding.scCopyingSettings.llMarginUsedFixed.visibility = View.GONE
                binding.scCopyingSettings.llLotFixed.visibility = View.VISIBLE
                binding.scCopyingSettings.llMagnificationFixed.visibility = View.GONE
                binding.scCopyingSettings.tvFixedLotGS.visibility = android.view.View.GONE
                lotRoundUpEnabled = false
                binding.scSlippageProtection.ivLotRoundUp.setState(lotRoundUpEnabled)
                showInputTips()
            } else if (selectedMode == getString(R.string.fixed_multiples)) {
                copyMode = 2

                binding.scCopyingSettings.llMarginUsedFixed.visibility = View.GONE
                binding.scCopyingSettings.llLotFixed.visibility = View.GONE
                binding.scCopyingSettings.llMagnificationFixed.visibility = View.VISIBLE
                binding.scCopyingSettings.tvFixedLotGS.visibility = View.GONE
                lotRoundUpEnabled = false
                binding.scSlippageProtection.ivLotRoundUp.setState(lotRoundUpEnabled)
                showInputTips()
            }
        }
        viewModel.stoplossValue.observe(this) { newStopLoss ->
            binding.clRiskManagement.etStopLoss.clearFocus()
            binding.clRiskManagement.etStopLoss.setText(newStopLoss)
        }
        viewModel.takeProfitValue.observe(this) { newTakeProfit ->
            binding.clRiskManagement.etTakeProfit.clearFocus()
            binding.clRiskManagement.etTakeProfit.setText(newTakeProfit)
        }
        // Turning take profit on brings back the last value, or 35 if it was empty. Turning it off
        // clears the value, and the watcher then shows "--". The block is dimmed to 0.25 alpha and
        // its field and seek bar are disabled.
        viewModel.takeProfitEnable.observe(this) { enabled ->
            takeProfitEnabled = enabled
            // takeProfitEnabled is updated before showInputTips, so the take-profit field joins or
            // leaves the tip list in the same pass.
            showInputTips()
            binding.clRiskManagement.llTakeProfitRoot.alpha =
                if (enabled) 1f else 0.25f
            binding.clRiskManagement.etTakeProfit.isEnabled =
                enabled
            binding.clRiskManagement.seekTakeProfit.setEnable(enabled)
            takeProfit = if (enabled) {
                if (takeProfit.isEmpty()) "35" else takeProfit
            } else {
                ""
            }
            binding.clRiskManagement.etTakeProfit.setText(takeProfit)
        }

        lifecycleScope.launch {
            // collectLatest runs inside lifecycleScope, so collection stops with the activity.
            viewModel.eventFlow.collectLatest { event ->
                if (event is DataEvent && event.tag == "event_tag_strategy_copy_offline") {
                    CenterActionDialog.Builder(this@StStrategyUpdateSettingsActivity)
                        .setContent(getString(R.string.this_strategy_has_signal_provider))
                        .setSingleButtonText(getString(R.string.ok))
                        .setSingleButton(true)
                        .setOnSingleButtonListener {
                            finish()
                        }
                        .build()
                        .showDialog()
                }
            }

        }

    }


    override fun initData() {

        val profitSharingDetails = getString(R.string.details)
        val detailColor = ContextCompat.getColor(this, R.color.ce35728)
        // The word "details" is appended to the leverage note and then made a colored link that
        // opens showRiskNotice.
        binding.scCopyingSettings.tvLeverageDiffTip.text =
            "${getString(R.string.discrepancies_between_copiers_different_order_sizes)} $profitSharingDetails"
        binding.scCopyingSettings.tvLeverageDiffTip
            .setLinkSpan(profitSharingDetails, detailColor, false) { showRiskNotice() }
        binding.scCopyingSettings.llRiskManagementRoot.visibility = View.GONE
        binding.scSlippageProtection.ivLotRoundUpTip.visibility = View.GONE
        binding.clRiskManagement.tvStopLoss.text =
            "${getString(R.string.majuscule_sl)}:"
        binding.clRiskManagement.tvTakeProfit.text =
            "${getString(R.string.majuscule_tp)}:"
        binding.clRiskManagement.etStopLoss.hint = "5-95".formatRangeHint("-")
        binding.clRiskManagement.etTakeProfit.hint = "5-95".formatRangeHint("-")
        // 止损止盈输入约束（5-95）
        binding.clRiskManagement.etStopLoss.setInputRange(5, 95)
        binding.clRiskManagement.etTakeProfit.setInputRange(5, 95)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the keyboard listener and the ListenerRegistry entry added in initViews and
        // initSavedState.
        KeyboardUtil.removeVisibilityListener(window)
        ListenerRegistry.getInstance().unregister(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvProfitSharing -> {
                // Opens HtmlActivity with tradeType 24 to show the profit-sharing content.
                var bundle = Bundle()
                bundle.putInt("tradeType", 24)
                navigateWithBundle(HtmlActivity::class.java, bundle)
            }

            R.id.tvSettlement -> {
                val hintItems = arrayListOf(
                    HintLocalData(getString(R.string.the_profit_sharing_amount_settlement_cycle)),
                )
                BottomInfoListDialog
                    .Builder(this)
                    .setTitle(getString(R.string.settlement_frequency))
                    .setDataList(hintItems)
                    .build()
                    .showDialog()

            }

            // The title and the info icon both open the same explanation of the three copy modes,
            // listed in the same order as copyModes.
            R.id.tvCopyMode, R.id.ivCopyModeTip -> {
                val hintItems = arrayListOf(
                    HintLocalData(
                        getString(R.string.equivalent_used_margin),
                        getString(R.string.about_copy_mode_equivalent_used_margin)
                    ),
                    HintLocalData(
                        getString(R.string.fixed_lots),
                        getString(R.string.about_copy_mode_fixed_lots)
                    ),
                    HintLocalData(
                        getString(R.string.fixed_multiples),
                        getString(R.string.about_copy_mode_fixed_multiples)
                    )
                )
                BottomInfoListDialog
                    .Builder(this)
                    .setTitle(getString(R.string.copy_mode))
                    .setDataList(hintItems)
                    .build()
                    .showDialog()
            }

            R.id.tvGSUserBalanceTip -> {
                BottomGSTipDialog
                    .Builder(this, BottomGSTipDialog.TipType.BALANCE)
                    .setContent(getString(R.string.growth_shield_fund_eligible_funds))
                    .build()
                    .showDialog()
            }

            R.id.tvGSUserRiskTip -> {
                BottomGSTipDialog
                    .Builder(this, BottomGSTipDialog.TipType.STOPLOSS)
                    .setContent(getString(R.string.growth_shield_can_for_example))
                    .build()
                    .showDialog()
            }

            R.id.tvRiskManagement, R.id.ivRiskManagementTip -> {
                val hintItems = arrayListOf(
                    HintLocalData(
                        getString(R.string.stop_loss),
                        getString(R.string.stop_loss_tips)
                    ),
                    HintLocalData(
                        getString(R.string.take_profit),
                        getString(R.string.set_the_take_when_the_stop_copying)
                    ),
                )
                BottomInfoListDialog
                    .Builder(this)
                    .setTitle(getString(R.string.risk_management))
                    .setDataList(hintItems)
                    .build()
                    .showDialog()
            }

            R.id.tvSlippageProtection, R.id.ivSlippageProtectionIcon -> {
                val hintItems = arrayListOf(
                    HintLocalData(getString(R.string.with_the_slippage_copiers_reducing_minor_type_variations))
                )
                BottomInfoListDialog
                    .Builder(this)
                    .setTitle(getString(R.string.slippage_protection))
                    .setDataList(hintItems)
                    .build()
                    .showDialog()
            }

            R.id.tvLotRoundUp, R.id.ivLotRoundUpIcon -> {
                val hintItems = arrayListOf(
                    HintLocalData(getString(R.string.lot_round_up_upon_you_and_selected_strategy)),
                )
                BottomInfoListDialog
                    .Builder(this)
                    .setTitle(getString(R.string.lot_round_up))
                    .setDataList(hintItems)
                    .build()
                    .showDialog()
            }

            // Expanding hides the take-profit block and shows the summary row with the arrow
            // turned 180°; collapsing reverses this. The profit-shield tip is re-evaluated because
            // it depends on the take-profit block's visibility.
            R.id.ivRiskManagementArrow -> {
                // Collapse/expand risk management inputs
                isRiskManagementExpanded = !isRiskManagementExpanded
                binding.clRiskManagement.llTakeProfit.visibility =
                    if (!isRiskManagementExpanded) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.clRiskManagement.tvProfitShieldTip.visibility =
                    if (viewModel.profitShieldStrategy && binding.clRiskManagement.llTakeProfit.visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.clRiskManagement.llRiskManagementSummary.visibility =
                    if (isRiskManagementExpanded) View.VISIBLE else View.GONE
                binding.clRiskManagement.ivArrow.rotation =
                    if (isRiskManagementExpanded) 180f else 0f
            }
        }
    }

    /**
     * Zero and gains use the positive color; losses use R.color.ce35728, the same color as the
     * "details" link.
     */
    private fun getProfitColor(profit: Double): Int =
        if (profit >= 0) ContextCompat.getColor(
            this,
            R.color.c00c79c
        ) else ContextCompat.getColor(this, R.color.ce35728)




    /**
     * Current stop-loss percentage as text, kept in step by the stop-loss watcher and sent as
     * stopLossPercentage on submit.
     */
    private var stopLoss: String = "35"
    /**
     * Empty means take profit is off; it is filled by the watcher and reset by the
     * takeProfitEnable observer.
     */
    private var takeProfit: String = ""
    private var takeProfitEnabled = false
    /**
     * 0 is equivalent used margin (sent as "FORMULA"), 1 is fixed lots ("FIXED_VOLUME"), 2 is
     * fixed multiples ("FIXED_MAGNIFICATION").
     */
    private var copyMode = 0
    /**
     * Divisor that turns a percentage into a share of the investment in updateEstimatedLoss and
     * updateEstimatedProfit.
     */
    private val profitBox = "100"
    private val currencySymbol: String by lazy { UserManager.getCurrencyType() }
    /**
     * The order must match the copyMode numbers, because copyMode is used as the selected index
     * and the label at an index is passed to viewModel.setCopyMode.
     */
    val copyModes: List<String> by lazy {
        listOf(
            getString(R.string.equivalent_used_margin),
            getString(R.string.fixed_lots),
            getString(R.string.fixed_multiples),
        )
    }
    private val tipPopup: TipPopup by lazy { TipPopup() }
    private var slippageProtectionEnabled = true
    private var lotRoundUpEnabled = true
    /**
     * Holds the round-up state to restore when copy mode 0 is selected again; it is updated by the
     * loaded settings and by the round-up toggle.
     */
    private var lotRoundUpDefault = true // 默认状态（随仓位计算模式切换恢复）

    private val focusBackgroundListener = View.OnFocusChangeListener { view, hasFocus ->
        (view as? View)?.setBackgroundResource(
            if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
            else R.drawable.draw_shape_c0a1e1e1e_c262930_r10
        )
    }

    /**
     * Estimated loss is investment × stop loss ÷ 100, rounded to 2 places. For example, an
     * investment of 1000 with stop loss 35 gives 350.00. An empty stop loss counts as 0.
     */
    private fun updateEstimatedLoss() {
        val investment = viewModel.investmentAmount.toString()
        val sl = stopLoss.ifEmpty { "0" }
        val investedStr = investment.mathMul(sl).mathDiv(profitBox, 2)
        binding.clRiskManagement.tvEstimatedLoss.text =
            "${getString(R.string.estimated_loss)}: ${investedStr.numCurrencyFormat(currencySymbol)} $currencySymbol"
    }

    /**
     * Same formula with the take-profit percentage. An empty value, which happens while take
     * profit is off, gives 0.
     */
    private fun updateEstimatedProfit() {
        val investment = viewModel.investmentAmount.toString()
        val tp = takeProfit.ifEmpty { "0" }
        val invested = investment.mathMul(tp).mathDiv(profitBox, 2)
        binding.clRiskManagement.tvEstimatedProfit.text =
            "${getString(R.string.estimated_profit)}: ${invested.numCurrencyFormat(currencySymbol)} $currencySymbol"
    }

    /**
     * Checks only the field of the active copy mode against its view-model minimum, then checks
     * stop loss and take profit against 5–95. It returns false after the first failing check has
     * shown a toast.
     */
    private fun validateInputs(): Boolean {
        val lotValue = binding.scCopyingSettings.etLotFixed.text.toString()
        val magnificationValue = binding.scCopyingSettings.etMagnificationFixed.text.toString()
        val marginValue = binding.scCopyingSettings.etMarginUsedFixed.text.toString()
        val stopLossValue = stopLoss.toIntCatching()
        val takeProfitValue = takeProfit.toIntCatching()

        when (copyMode) {
            1 -> {
                if (lotValue.toDoubleCatching() < viewModel.minLots) {
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return false
                }
            }

            2 -> {
                if (magnificationValue.toDoubleCatching() < viewModel.minMultiples) {
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return false
                }
            }

            0 -> {
                // In margin mode a value below the minimum is also wiped from the field, unlike
                // the other two modes.
                if (marginValue.toDoubleCatching() < viewModel.minUsedMarginMultiples) {
                    binding.scCopyingSettings.etMarginUsedFixed.setText("")
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return false
                }
            }
        }
        // Use threshold 5-95
        val warning1 = getString(R.string.stop_loss_should_be_5_and_95)
        if (stopLossValue !in 5..95) {
            ToastUtil.showToast(warning1)
            return false
        }
        // Take profit is checked only while it is enabled, because a disabled take profit is sent
        // as an empty string.
        if (takeProfitEnabled && (takeProfitValue < 5 || takeProfitValue > 95)) {
            ToastUtil.showToast(getString(R.string.take_profit_should_be_5_and_95))
            return false
        }

        return true
    }

    /**
     * Only raises values below 5 to 5, for example "3" becomes "5". Values above 95 are left to
     * validateInputs.
     */
    private fun clampInputs() {
        val slInput = binding.clRiskManagement.etStopLoss.text.toString()
        val tpInput = binding.clRiskManagement.etTakeProfit.text.toString()
        // Raise values below 5 to 5
        if (slInput.toIntCatching() < 5) {
            binding.clRiskManagement.etStopLoss.setText("5")
        }
        // A disabled take-profit field is left empty instead of being set to 5.
        if (takeProfitEnabled && tpInput.toIntCatching() < 5) {
            binding.clRiskManagement.etTakeProfit.setText("5")
        }
        window?.decorView?.clearFocus()
    }

    /**
     * Any value other than the two fixed modes, including null, maps to 0 (equivalent used
     * margin).
     */
    private fun getCopyMode(copyMode: String?): Int {
        return when (copyMode) {
            "FIXED_VOLUME" -> 1
            "FIXED_MAGNIFICATION" -> 2

            else -> 0
        }
    }

    private fun showRiskNotice() {
        // Joins the user's and the strategy's leverage ratios with the explanatory texts, using
        // blank lines between paragraphs.
        val spannable = SpannableStringBuilder().apply {
            append(getString(R.string.your_leverage_ratio_x, viewModel.selfLeverage) + "\n")
            append(getString(R.string.strategy_leverage_ratio_x, viewModel.strategyLeverage) + "\n")
            append("\n")
            append(getString(R.string.discrepancies_between_copiers_different_order_sizes) + "\n")
            append("\n")
            append(getString(R.string.leverage_ratio_and_order_size) + "\n")
            append("\n")
            append(getString(R.string.leverage_diff_tip1) + "\n")
            append("\n")
            append(getString(R.string.leverage_diff_tip2) + "\n")
            append(getString(R.string.leverage_diff_tip3) + "\n")
            append("\n")
            append(getString(R.string.leverage_diff_tip4) + "\n")
            append(getString(R.string.leverage_diff_tip5) + "\n")
            append("\n")
            append(getString(R.string.margin_calculation_mode_for_each_symbols))
        }
        BottomContentDialog
            .Builder(this)
            .setTitle(getString(R.string.equivalent_used_margin))
            .setContent(SpannedString(spannable))
            .build()
            .showDialog()
    }

    private fun submitStrategyCopy() {

        // Nothing is sent when validation fails; validateInputs has already shown the reason.
        if (validateInputs()) {
            val lotValue = binding.scCopyingSettings.etLotFixed.text.toString()
            val magnificationValue = binding.scCopyingSettings.etMagnificationFixed.text.toString()
            val marginValue = binding.scCopyingSettings.etMarginUsedFixed.text.toString()
            val params = hashMapOf(
                "portfolioId" to viewModel.portfolioId,
                "copyMode" to when (copyMode) {
                    1 -> "FIXED_VOLUME"
                    2 -> "FIXED_MAGNIFICATION"
                    else -> "FORMULA"
                },
                "copyModeValue" to when (copyMode) {
                    1 -> lotValue
                    2 -> magnificationValue
                    else -> marginValue
                }.toDoubleCatching().toString(),
                "stopLossPercentage" to stopLoss,
                "takeProfitPercentage" to if (takeProfitEnabled) takeProfit else "",
                "enableMinVol" to lotRoundUpEnabled.toString()
            )
            // The slippage flag is added only when the section is shown, matching how it was
            // loaded.
            if (viewModel.slippageProtectionVisible) {
                params["slippageProtection"] = slippageProtectionEnabled.toString()
            }
            viewModel.strategyCopyUpdateApi(params)
        }
    }

    /**
     * Maps the settlement frequency code 1, 2 or 3 to daily, weekly or monthly; any other code
     * shows no text.
     */
    private fun getSettlementText(settlementFrequency: Int): String {
        return when (settlementFrequency) {
            1 -> getString(R.string.daily)
            2 -> getString(R.string.weekly)
            3 -> getString(R.string.monthly)
            else -> ""
        }
    }

    /**
     * Picks the inputs the tip popup watches: always stop loss, the active mode's field, and take
     * profit if enabled. binding.creatTipBg is set as the confirm view, whose listener runs
     * submitStrategyCopy. It is called again after each mode or take-profit change.
     */
    private fun showInputTips() {
        val views = mutableListOf<View>()
        views.add(binding.clRiskManagement.etStopLoss)
        when (copyMode) {
            1 -> views.add(binding.scCopyingSettings.etLotFixed)
            2 -> views.add(binding.scCopyingSettings.etMagnificationFixed)
            else -> views.add(binding.scCopyingSettings.etMarginUsedFixed)
        }
        if (takeProfitEnabled) {
            views.add(binding.clRiskManagement.etTakeProfit)
        }
        tipPopup
            .setEditViews(views)
            .setConfirmView(binding.creatTipBg)
            .setOnConfirmListener { submitStrategyCopy() }
    }
}
