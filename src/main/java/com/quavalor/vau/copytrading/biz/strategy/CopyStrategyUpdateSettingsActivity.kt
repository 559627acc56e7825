/*
 * Shows the saved settings of an existing strategy copy and lets the user edit and resubmit them.
 * initParam copies strategyId and portfolioId from the intent into the ViewModel. initView fills
 * the header from the intent's avatar and nickname and limits both risk inputs to 5-95. initData
 * then requests the saved settings, and a successful response reaches bindStrategySettings, which
 * fills every input and calls setCopyMode2. ViewModel LiveData for mode, stop loss, take profit
 * and the take-profit switch drive the views, while text watchers write input text back into
 * stopLossValue and takeProfitValue. tvNext validates, builds a parameter map for
 * strategyCopyUpdateApi, and on success caches the choices in SpManager and shows a dialog that
 * posts StrategyCopyUpdatedEvent and finishes.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.common.widget.dialog.bean.TitleContentData
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.strategy.entity.CopyStrategyHeaderData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyCopyViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategyUpdateSettingsBinding
import com.quavalor.vau.copytrading.widget.AuSelectWithTag
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.RawJsonString
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import com.torrovo.ui.component.AuSelect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.AnalyticsReporter
import unnamed.AppEventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.BottomSelectAdapter
import unnamed.ContainerSpacing
import unnamed.CopyModeRepository
import unnamed.DialogStatus
import unnamed.HelpUrlProvider
import unnamed.MoneyStyle
import unnamed.SpacingItemDecoration
import unnamed.StrategyCopyUpdatedEvent
import unnamed.StringResolver
import unnamed.ThemeColors
import unnamed.booleanOrDefault
import unnamed.booleanOrElse
import unnamed.divide
import cn.com.torrovo.util.dp2px
import unnamed.formatDecimal
import unnamed.formatMoney
import unnamed.formatRange
import unnamed.intOrDefault
import unnamed.multiply
import unnamed.observeKmpState
import unnamed.orEmptyText
import unnamed.parseDoubleOrDefault
import unnamed.parseFloatOrDefault
import unnamed.parseIntOrDefault
import unnamed.setDecimalInputRange
import unnamed.setInputRange
import unnamed.setOnThrottleItemClickListener
import unnamed.showToast
import unnamed.stringOrDefault
import unnamed.toast

/**
 * KMP 策略更新页：直接展示已保存的跟单设置。
 */
@SuppressLint("SetTextI18n")
class CopyStrategyUpdateSettingsActivity : BaseMvvmActivity<ActivityCopyStrategyUpdateSettingsBinding, StStrategyCopyViewModel>() {

    /** 是否已确认切换复制模式。 */
    private var modeSwitchConfirmed = false

    /** 是否展开风控区域。 */
    private var riskExpanded = false
    /** 是否开启止盈。 */
    private var takeProfitEnabled = false
    /** 是否处于已弃用的公式模式。 */
    private var formulaMode = false
    /** 用户上次选择的 Lot Round Up 开关状态。 */
    private var lotRoundUpPreference: Boolean = true
    /** 止损输入框当前值。 */
    private var stopLossValue: String = "35"
    /** 止盈输入框当前值。 */
    private var takeProfitValue: String = ""
    /** 是否开启滑点保护。 */
    private var slippageProtectionEnabled = true
    /** 当前 Lot Round Up 开关状态。 */
    private var lotRoundUpEnabled = true

    /** 页面入参中的策略头像。 */
    private val strategyAvatar: String by lazy {
        // A missing extra becomes an empty string. The value is shown only by initParamsAssetInfo,
        // before the settings response replaces the header.
        intent.getStringExtra("avatar") ?: ""
    }

    /** 页面入参中的策略昵称。 */
    private val strategyNickname: String by lazy {
        intent.getStringExtra("nickname") ?: ""
    }

    /** 键盘状态变化回调。 */
    private val keyboardCallback: (Int) -> Unit = {
        onKeyboardStateChanged(it)
    }

    /** 状态为 0 时兜底校准止损止盈最小值。 */
    private fun onKeyboardStateChanged(state: Int) {
        // Every state other than 0 is ignored. For state 0, clampRiskValues raises stop loss and
        // an enabled take profit to at least 5 and clears the input focus.
        if (state == 0) {
            clampRiskValues()
        }
    }

    /** 复制模式与标题的映射。 */
    private fun buildCopyModeTitles(): Map<String, TitleContentData> = mapOf(
        "EQUITY_RATIO" to TitleContentData(
            title = StringResolver.getString(LanguageR.string.equity_ratio)
        ),
        "FIXED_VOLUME" to TitleContentData(
            title = StringResolver.getString(LanguageR.string.fixed_lots)
        ),
        "FIXED_MAGNIFICATION" to TitleContentData(
            title = StringResolver.getString(LanguageR.string.fixed_multiples)
        )
    )

    /** 复制模式选择列表。 */
    val copyModeDetails: List<TitleContentData> by lazy {
        // Supplies the adapter rows. setCopyMode2 also falls back to this list when a mode has no
        // entry in copyModeTitles.
        CopyModeRepository.details()
    }

    /** 复制模式内容映射。 */
    val copyModeTitles: Map<String, TitleContentData> by lazy {
        // Only the three non-formula mode keys are mapped. A lookup for FORMULA returns null, and
        // onCopyModeSelected can never resolve a row title back to FORMULA.
        buildCopyModeTitles()
    }

    /** 复制模式帮助弹窗内容。 */
    val copyModeOptions by lazy {
        // Rows of the help list opened from tvCopyMode or ivCopyModeTip. It is not used for
        // selection.
        CopyModeRepository.options()
    }

    /**
     * This one adapter is shared by the dialog, onCurrentModeChanged and onCopyModeContentClick,
     * and each of them rewrites the selected title. Its item click listener is attached in
     * setCopyMode2, not here.
     */
    val copyModeAdapter: BottomSelectAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BottomSelectAdapter().apply {
            setList(copyModeDetails)
        }
    }

    /** 复制模式选择弹窗。 */
    val copyModeDialog: BottomListDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built on first use and then reused. onCopyModeSelected dismisses it after a matched
        // pick.
        BottomListDialog.Builder(this)
            .setAdapter(copyModeAdapter)
            .setItemDecoration(
                SpacingItemDecoration(
                    rightSpacing = ContainerSpacing.spacing,
                    topSpacing = ContainerSpacing.spacingSmall
                )
            )
            .setTitle(StringResolver.getString(LanguageR.string.copy_mode))
            .setTrailingListener {
                resetCopyModeStatus()
            }
            .create()
    }

    /**
     * 关闭复制模式弹窗后，把点击态切回普通态。
     */
    private fun resetCopyModeStatus() {
        mBinding.layoutStrategyCopyMode.auSelectCopyModel.setStatus(
            AuSelect.Status.NORMAL
        )
    }

    override fun createObserver() {
        super.createObserver()
        // Each successful settings response reruns bindStrategySettings, which overwrites every
        // input and switch with the server values.
        mViewModel.strategyCopySettingsKmpUi.observeKmpState(this, onSuccess = { data ->
            bindStrategySettings(data)
        })
        // onSubmitSuccess passes straight to onUpdateSuccess, which caches the settings and shows
        // the success dialog.
        mViewModel.strategySettingSubmitKmpUi.observeKmpState(this, onSuccess = { result ->
            onSubmitSuccess(result)
        })
        // Each currentMode value is routed to onCurrentModeChanged, which shows the input group
        // for that mode and forces the Lot Round Up switch.
        mViewModel.currentMode.observe(this) { mode ->
            onCurrentModeChanged(mode)
        }
        // Stop-loss values from the ViewModel are written into the text field. The field's watcher
        // then updates stopLossValue, the percent label, the seek bar and the estimated loss.
        mViewModel.stoplossValue.observe(this) { value ->
            onStopLossChanged(value)
        }
        mViewModel.takeProfitValue.observe(this) { value ->
            onTakeProfitChanged(value)
        }
        // Applies the mask, the enabled state and the kept or cleared take-profit value for each
        // emitted switch state.
        mViewModel.takeProfitEnable.observe(this) { enabled ->
            onTakeProfitEnabl(enabled)
        }
        // 监听离线事件
        lifecycleScope.launch {
            // collectLatest drops the handling of an earlier event when a new one arrives. Only a
            // DataEvent tagged as offline shows a toast; every other event is ignored.
            mViewModel.eventFlow.collectLatest { event ->
                if (event is DataEvent && event.tag == "event_tag_strategy_copy_offline") {
                    showToast(getString(LanguageR.string.this_strategy_has_signal_provider))
                }
            }
        }
    }

    /**
     * 将接口返回的已保存配置回填到所有输入区域与风控状态。
     */
    private fun bindStrategySettings(data: StStrategyCopySettingsData?) {
        // 头部资产信息
        mBinding.strategyHeaderView.setHeaderInfo(
            CopyStrategyHeaderData().apply {
                strategyAvatar = data?.avatar
                strategyName = data?.nickname
                strategyId = data?.strategyNo
                // Unlike the neighbouring fields, rate goes through Any?.toString(). A null
                // response or a null rate therefore becomes the text "null", not a null value.
                strategyReturn = data?.rate.toString()
                strategyProfitSharing = data?.profitSharePercentage?.toString()
                strategySettlement = data?.settlementFrequency
            }
        )
        // Both leverage labels read the ViewModel's selfLeverage and strategyLeverage, not the
        // settings response.
        mBinding.layoutStrategyCopyMode.tvLeverageSelf.text =
            getString(LanguageR.string.your_leverage_ratio_x, mViewModel.selfLeverage)
        mBinding.layoutStrategyCopyMode.tvLeverageStrategy.text =
            getString(LanguageR.string.strategy_leverage_ratio_x, mViewModel.strategyLeverage)
        // Lots is reset to 0.01 on every bind. setCopyMode2 below replaces it only when the saved
        // mode is FIXED_VOLUME.
        mBinding.layoutStrategyCopyMode.etLots.setText("0.01")
        mBinding.layoutStrategyCopyMode.etLots.hint = formatRange("0.01-100", "-")
        // 固定手数模式的有效输入范围。
        mBinding.layoutStrategyCopyMode.etLots.setDecimalInputRange(0.01, 100)
        // The upper bound is fixed at 50. coerceAtMost keeps the lower bound from passing it:
        // minMultiples 2.0 gives a range of 2.0 to 50.0, and minMultiples 60.0 gives 50.0 to 50.0.
        val maxMultiplesPerOrder = 50.0
        val minMultiplesPerOrder = mViewModel.minMultiples.coerceAtMost(maxMultiplesPerOrder)
        // The starting text uses the uncapped minMultiples. setCopyMode2 overwrites it when the
        // saved mode is FIXED_MAGNIFICATION.
        mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.setText(formatDecimal(mViewModel.minMultiples, 1, false))
        mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.hint = formatRange("$minMultiplesPerOrder-$maxMultiplesPerOrder", "-")
        mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.setInputRange(minMultiplesPerOrder, maxMultiplesPerOrder, 1)
        val maxUsedMarginMultiples = 50.0
        // Same capping as for multiples. This hint is plain string interpolation without
        // formatRange, so minUsedMarginMultiples 1.0 gives "1.0-50.0".
        val minUsedMarginMultiple = mViewModel.minUsedMarginMultiples.coerceAtMost(maxUsedMarginMultiples)
        mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.setText(formatDecimal(mViewModel.minUsedMarginMultiples, 1, false))
        mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.hint = "$minUsedMarginMultiple-$maxUsedMarginMultiples"
        mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.setInputRange(minUsedMarginMultiple, maxUsedMarginMultiples, 1)

        // A null response or a null copyMode falls back to EQUITY_RATIO. This call must come after
        // the three inputs get their defaults, so the saved value wins in the input of the saved
        // mode.
        setCopyMode2(data?.copyMode ?: "EQUITY_RATIO", data?.copyModeValue)

        // The stop loss falls back to 35 through intOrDefault(35). The setText then runs the
        // stop-loss watcher, which refreshes the label and the seek bar.
        stopLossValue = data?.stopLossPercentage.intOrDefault(35).toString()
        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.setText(stopLossValue)
        // A null takeProfitPercentage leaves the value empty, which turns the switch off. Any
        // saved value, including one that intOrDefault turns into 5, turns the switch on.
        takeProfitValue = data?.takeProfitPercentage?.let { it.intOrDefault(5).toString() } ?: ""
        takeProfitEnabled = takeProfitValue.isNotEmpty()
        mBinding.layoutStrategyRiskManagement.sbTakeProfit.isChecked = takeProfitEnabled
        // Also hands the restored switch state to the ViewModel, so its takeProfitEnable observer
        // can apply the mask and the enabled state.
        mViewModel.setTakeProfitEnabl(takeProfitEnabled)
        // Recomputes the estimated loss from the stopLossValue just assigned.
        updateEstimatedLoss()
        // The saved flag becomes both the preference and the current state. onCurrentModeChanged
        // forces the current state off in the fixed modes but restores the preference in
        // EQUITY_RATIO and FORMULA.
        lotRoundUpPreference = data?.minVolRoundup.booleanOrDefault()
        lotRoundUpEnabled = lotRoundUpPreference
        mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = lotRoundUpEnabled

        mBinding.layoutStrategySwitch.groupSlippageProtection.visibility =
            if (mViewModel.slippageProtectionVisible) View.VISIBLE else View.GONE
        // The saved slippage state is read only while the switch is visible. Otherwise
        // slippageProtectionEnabled keeps its previous value, initially true, and onUpdateSuccess
        // still caches that value.
        if (mViewModel.slippageProtectionVisible) {
            slippageProtectionEnabled = data?.slippageProtectionStatus.booleanOrElse(true)
            mBinding.layoutStrategySwitch.sbSlippageProtection.isChecked = slippageProtectionEnabled
        }
    }

    /**
     * 更新成功后的处理。
     */
    private fun onSubmitSuccess(result: RawJsonString) {
        onUpdateSuccess()
    }

    /**
     * 复制模式变化时，同步底部列表的选中项，
     * 并按模式切换复制模式徽标、输入区显示和 Lot Round Up 开关状态。
     */
    private fun onCurrentModeChanged(copyMode: String?) {
        // FORMULA has no copyModeTitles entry, so in that mode the adapter's selected title is set
        // to null.
        val selectedTitle = copyModeTitles[copyMode]
        copyModeAdapter.setSelectedTitle(selectedTitle?.title)
        // Rebinds every row so that the old highlight is cleared along with the new one set.
        copyModeAdapter.notifyItemRangeChanged(0, copyModeAdapter.data.size)
        // 已弃用的公式模式用徽标提示，离开该模式后移除徽标。
        if (copyMode != "FORMULA") {
            mBinding.layoutStrategyCopyMode.auSelectCopyModel.removeBadge()
        }
        when (copyMode) {
            "FIXED_VOLUME" -> {
                mBinding.layoutStrategyCopyMode.groupUsedMarginMultiples.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupLotsPerOrder.visibility = View.VISIBLE
                mBinding.layoutStrategyCopyMode.groupMultiplesPerOrder.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupLeverageTip.visibility = View.GONE
                // FIXED_VOLUME and FIXED_MAGNIFICATION force round-up off without touching
                // lotRoundUpPreference, so the user's choice comes back when a ratio mode is
                // selected again.
                lotRoundUpEnabled = false
                mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = lotRoundUpEnabled
            }

            "FIXED_MAGNIFICATION" -> {
                mBinding.layoutStrategyCopyMode.groupUsedMarginMultiples.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupLotsPerOrder.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupMultiplesPerOrder.visibility = View.VISIBLE
                mBinding.layoutStrategyCopyMode.groupLeverageTip.visibility = View.GONE
                lotRoundUpEnabled = false
                mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = lotRoundUpEnabled
            }

            "EQUITY_RATIO" -> {
                // EQUITY_RATIO and FORMULA share the margin-multiples input under different
                // labels. Only FORMULA shows the tip text under it.
                mBinding.layoutStrategyCopyMode.tvUsedMarginMultiples.text = getString(LanguageR.string.equity_ratio_multiplier)
                mBinding.layoutStrategyCopyMode.groupUsedMarginMultiples.visibility = View.VISIBLE
                mBinding.layoutStrategyCopyMode.tvUsedMarginMultiplesTip.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupLotsPerOrder.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupMultiplesPerOrder.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupLeverageTip.visibility = View.GONE
                lotRoundUpEnabled = lotRoundUpPreference
                mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = lotRoundUpEnabled
            }

            "FORMULA" -> {
                mBinding.layoutStrategyCopyMode.tvUsedMarginMultiples.text = getString(LanguageR.string.used_margin_multiples)
                mBinding.layoutStrategyCopyMode.groupUsedMarginMultiples.visibility = View.VISIBLE
                mBinding.layoutStrategyCopyMode.tvUsedMarginMultiplesTip.visibility = View.VISIBLE
                mBinding.layoutStrategyCopyMode.groupLotsPerOrder.visibility = View.GONE
                mBinding.layoutStrategyCopyMode.groupMultiplesPerOrder.visibility = View.GONE
                // The leverage tip appears only in FORMULA, and only when the two leverages
                // differ. For example, self 100 against strategy 500 shows it, and equal values
                // hide it.
                mBinding.layoutStrategyCopyMode.groupLeverageTip.visibility =
                    if (mViewModel.selfLeverage == mViewModel.strategyLeverage) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                lotRoundUpEnabled = lotRoundUpPreference
                mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = lotRoundUpEnabled
            }
        }
    }

    /**
     * ViewModel 中的止损值变化时，需要同步回输入框，
     * 保持 seek 条与文本输入框显示一致。
     */
    private fun onStopLossChanged(stopLoss: String) {
        mBinding.layoutStrategyRiskManagement.etStopLoss.clearFocus()
        // Setting the text runs the stop-loss watcher, so stopLossValue, the seek bar and the
        // estimated loss follow the ViewModel value.
        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.setText(stopLoss)
    }

    /**
     * 止盈值随 ViewModel 变化时，需要同步回输入框，
     * 保持 seek 条与文本展示一致。
     */
    private fun onTakeProfitChanged(takeProfit: String) {
        mBinding.layoutStrategyRiskManagement.etTakeProfit.clearFocus()
        // Setting the text runs the take-profit watcher, which updates takeProfitValue, the label,
        // the seek bar and the estimated profit.
        mBinding.layoutStrategyRiskManagement.etTakeProfit.setText(takeProfit)
    }

    /**
     * 止盈开关变化后同步界面遮罩状态，并按当前开关决定是否保留输入值。
     */
    private fun onTakeProfitEnabl(isChecked: Boolean) {
        // Turning the switch off clears the value, so the label shows "--" and the estimate uses
        // 0. Turning it back on then always gives 35. For example, a saved 20 toggled off and on
        // becomes 35.
        takeProfitEnabled = isChecked
        mBinding.layoutStrategyRiskManagement.clTakeProfitMask.alpha =
            if (isChecked) 1.0f else 0.25f
        mBinding.layoutStrategyRiskManagement.etTakeProfit.isEnabled = isChecked
        mBinding.layoutStrategyRiskManagement.seekTakeProfit.isEnabled = isChecked
        takeProfitValue = if (isChecked) takeProfitValue.ifEmpty { "35" } else ""
        mBinding.layoutStrategyRiskManagement.etTakeProfit.setText(takeProfitValue)
    }

    /**
     * 用页面入参的头像与昵称先填充头部信息。
     */
    private fun initParamsAssetInfo() {
        mBinding.strategyHeaderView.setParamsHeaderInfo(strategyAvatar, strategyNickname, "")
    }

    override fun initListener() {
        super.initListener()
        // A pull to refresh only ends the spinner after 100 ms. It does not request the settings
        // again.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        // The activity itself is the click listener, so all of these ids are handled in onClick.
        mBinding.layoutStrategyCopyMode.tvCopyMode.setOnClickListener(this)
        mBinding.layoutStrategyCopyMode.ivCopyModeTip.setOnClickListener(this)
        // One shared listener swaps the rounded background on focus for all five inputs.
        val onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
            setFocusBackground(view, hasFocus)
        }
        mBinding.layoutStrategyCopyMode.etLots.onFocusChangeListener = onFocusChangeListener
        mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.onFocusChangeListener = onFocusChangeListener
        mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.onFocusChangeListener = onFocusChangeListener
        mBinding.layoutStrategyRiskManagement.tvRiskManagement.setOnClickListener(this)
        mBinding.layoutStrategyRiskManagement.ivRiskManagementTip.setOnClickListener(this)
        mBinding.layoutStrategyRiskManagement.etStopLoss.onFocusChangeListener = onFocusChangeListener
        mBinding.layoutStrategyRiskManagement.etTakeProfit.onFocusChangeListener = onFocusChangeListener
        mBinding.layoutStrategyRiskManagement.ivRiskManagementArrow.setOnClickListener(this)
        mBinding.layoutStrategySwitch.tvSlippageProtection.setOnClickListener(this)
        mBinding.layoutStrategySwitch.tvLotRoundUp.setOnClickListener(this)
        mBinding.layoutStrategySwitch.ivSlippageProtectionIcon.setOnClickListener(this)
        mBinding.layoutStrategySwitch.ivLotRoundUpIcon.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)

        // Registered with the keyboardCallback field rather than a new lambda, so onDestroy can
        // unregister the same instance.
        KeyboardUtil.registerKeyboardListener(this, keyboardCallback)

        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is kept as an empty stopLossValue, so the label shows just "%". The
                // seek bar gets whatever parseIntOrDefault returns for the text.
                stopLossValue = s.orEmptyText().toString()
                mBinding.layoutStrategyRiskManagement.tvSLValue.text = "$stopLossValue%"
                mBinding.layoutStrategyRiskManagement.seekStopLoss.setCurrentValue(stopLossValue.parseIntOrDefault())
                updateEstimatedLoss()
            }
        })
        mBinding.layoutStrategyRiskManagement.etTakeProfit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty take-profit text, as after the switch is turned off, shows "--" in the
                // label.
                takeProfitValue = s.orEmptyText().toString()
                mBinding.layoutStrategyRiskManagement.tvTPValue.text =
                    if (takeProfitValue.isEmpty()) "--" else "$takeProfitValue%"
                mBinding.layoutStrategyRiskManagement.seekTakeProfit.setCurrentValue(takeProfitValue.parseIntOrDefault())
                updateEstimatedProfit()
            }
        })

        mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null editable ends the watcher at once.
                val editable = s ?: return
                var currentValue = editable.toString()
                // 以小数点开头时补前导 0
                if (currentValue.startsWith(".")) {
                    // Inserting into the editable runs this watcher again with the new text, and
                    // that second pass skips this branch. For example, ".5" becomes "0.5" with the
                    // cursor moved to the end.
                    editable.insert(0, "0")
                    currentValue = editable.toString()
                    mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.setSelection(editable.length)
                }
                val value = currentValue.parseFloatOrDefault()
                // A value of 0, whether typed or the parse result for empty text, is shown as "1"
                // in the tip. Any other value uses Float.toString, so "3" is shown as "3.0" and
                // "2.5" stays "2.5".
                val showValue = if(value == 0f) "1" else value.toString()
                mBinding.layoutStrategyCopyMode.tvMultiplesPerOrderTip.text = getString(LanguageR.string.the_position_opened_the_strategy, showValue)
            }
        })

        mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The tip shows the parsed float, so "2" appears as "2.0".
                val usedMarginMultiples = s.orEmptyText().toString().parseFloatOrDefault().toString()
                mBinding.layoutStrategyCopyMode.tvUsedMarginMultiplesTip.text = getString(LanguageR.string.the_margin_percentage_s_default, usedMarginMultiples)
            }
        })

        // Both seek listeners forward a value only while the bar is being touched. The
        // setCurrentValue calls in the text watchers therefore do not feed back into the
        // ViewModel.
        mBinding.layoutStrategyRiskManagement.seekStopLoss.setOnValueChangeListener { value ->
            onStopLossSeek(value)
        }
        mBinding.layoutStrategyRiskManagement.seekTakeProfit.setOnValueChangeListener { value ->
            onTakeProfitSeek(value)
        }
        // A switch change goes to the ViewModel, not directly to onTakeProfitEnabl.
        mBinding.layoutStrategyRiskManagement.sbTakeProfit.setOnCheckedChangeListener { isChecked ->
            onTakeProfitSwitch(isChecked)
        }
        // Each click flips the activity's own flag and writes it back to the switch. The server
        // receives the flag only on submit.
        mBinding.layoutStrategySwitch.sbSlippageProtection.setOnClickListener {
            onSlippageClick(it)
        }
        mBinding.layoutStrategySwitch.sbLotRoundUp.setOnClickListener {
            onLotRoundUpClick(it)
        }
    }

    /**
     * 初始化页面视图。
     */
    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener { view ->
            onBackClick(view)
        }
        // Puts the header into its update-page form before any data is bound.
        mBinding.strategyHeaderView.isCopyUpdate(true)
        // The intent's avatar and nickname are shown until the settings response replaces the
        // header.
        initParamsAssetInfo()

        val content = getString(LanguageR.string.details)
        // The tip ends with the localized "details" text, and the set call below turns that word
        // into a link that opens showLeverageDetails.
        mBinding.layoutStrategyCopyMode.tvLeverageDiffTip.text = getString(LanguageR.string.discrepancies_between_copier_order_sizes) + " " + content
        mBinding.layoutStrategyCopyMode.tvLeverageDiffTip.set(content, ThemeColors.linkColor(), false, click = {
            showLeverageDetails()
        })
        // The copy-open-trade option is hidden on this page.
        mBinding.layoutStrategySwitch.groupCopyOpenTrade.visibility = View.GONE
        mBinding.layoutStrategyRiskManagement.tvSLTitle.text = getString(LanguageR.string.sl_2) + ":"
        mBinding.layoutStrategyRiskManagement.tvTPTitle.text = getString(LanguageR.string.tp_2) + ":"
        // Both risk inputs share the 5-95 hint and range, which validateInputs checks again with
        // the same bounds.
        mBinding.layoutStrategyRiskManagement.etStopLoss.editText.hint = formatRange("5-95", "-").toString()
        mBinding.layoutStrategyRiskManagement.etTakeProfit.hint = formatRange("5-95", "-")
        mBinding.layoutStrategyRiskManagement.etStopLoss.addTrailingText("%", "%", ThemeColors.trailingTextColor())
        val riskInput = mBinding.layoutStrategyRiskManagement.etStopLoss.editText
        // 风险输入区统一按 5%-95% 限制。
        riskInput.setInputRange(5, 95, 0)
        mBinding.layoutStrategyRiskManagement.etTakeProfit.setInputRange(5, 95, 0)
    }

    override fun initData() {
        super.initData()
        // Both bars start at 35 before the response arrives. bindStrategySettings then moves them
        // through the text watchers.
        mBinding.layoutStrategyRiskManagement.seekStopLoss.setCurrentValue(35)
        mBinding.layoutStrategyRiskManagement.seekTakeProfit.setCurrentValue(35)
        // Depends on the portfolioId that initParam read from the intent.
        mViewModel.strategyCopySettingsApi("Following", mViewModel.portfolioId)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Missing extras become empty strings.
        mViewModel.strategyId = intent.getStringExtra("strategyId") ?: ""
        mViewModel.portfolioId = intent.getStringExtra("portfolioId") ?: ""
    }

    /**
     * 处理当前页里所有可点击交互入口。
     *
     * 入参 v 是被点击的 View；副作用包括打开说明弹窗、跳转说明页、
     * 切换止损止盈展开状态以及提交更新。
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvProfitSharing -> {
                // Opens the help page from the activity that ActivityTracker reports as current.
                NewHtmlActivity.openPage(
                    context = ActivityTracker.getInstance().getCurrentActivity(),
                    url = HelpUrlProvider.profitSharingUrl(),
                    title = StringResolver.getString(LanguageR.string.old_more_2)
                )
            }

            R.id.tvSettlement -> {
                BottomContentDialog.Builder(this)
                    .setTitleText(getString(LanguageR.string.settlement_frequency))
                    .setSubContent(getString(LanguageR.string.the_profit_sharing_amount_settlement_cycle))
                    .create()
                    .show()
            }

            R.id.tvCopyMode, R.id.ivCopyModeTip -> {
                BottomInfoListDialog.BottomInfoListBuilder(this)
                    .setTitle(StringResolver.getString(LanguageR.string.copy_mode))
                    .setDataList(copyModeOptions)
                    .build().show()
            }

            R.id.tvRiskManagement, R.id.ivRiskManagementTip -> {
                BottomInfoListDialog.BottomInfoListBuilder(this)
                    .setTitle(StringResolver.getString(LanguageR.string.risk_management))
                    .setDataList(
                        listOf(
                            HintLocalData(
                                StringResolver.getString(LanguageR.string.old_stop_loss),
                                StringResolver.getString(LanguageR.string.set_the_stop_when_the_due_slippage_in_loss_amount)
                            ),
                            HintLocalData(
                                StringResolver.getString(LanguageR.string.old_take_profit),
                                StringResolver.getString(LanguageR.string.set_the_take_when_the_stop_copying)
                            )
                        )
                    )
                    .build().show()
            }

            R.id.ivRiskManagementArrow -> {
                // When riskExpanded is true, the full clSLandTP editor is shown, groupSLandTP is
                // hidden and the arrow turns 180 degrees. The next click reverses all three.
                riskExpanded = !riskExpanded
                mBinding.layoutStrategyRiskManagement.groupSLandTP.visibility =
                    if (riskExpanded) View.GONE else View.VISIBLE
                mBinding.layoutStrategyRiskManagement.clSLandTP.visibility =
                    if (riskExpanded) View.VISIBLE else View.GONE
                mBinding.layoutStrategyRiskManagement.ivRiskManagementArrow.rotation =
                    if (riskExpanded) 180f else 0f
            }

            R.id.tvSlippageProtection, R.id.ivSlippageProtectionIcon -> {
                BottomContentDialog.Builder(this)
                    .setTitleText(getString(LanguageR.string.slippage_protection))
                    .setSubContent(getString(LanguageR.string.with_the_slippage_copiers_reducing_minor_type_variations))
                    .create()
                    .show()
            }

            R.id.tvLotRoundUp, R.id.ivLotRoundUpIcon -> {
                BottomInfoListDialog.BottomInfoListBuilder(this)
                    .setTitle(getString(LanguageR.string.lot_round_up))
                    .setDataList(
                        listOf(
                            HintLocalData(
                                getString(LanguageR.string.lot_round_up_upon_you_and_selected_strategy)
                            )
                        )
                    ).build().show()
            }

            R.id.tvNext -> {
                // If validation fails nothing is sent, and validateInputs has already shown a
                // toast.
                if (validateInputs()) {
                    val lots = mBinding.layoutStrategyCopyMode.etLots.text.toString()
                    val multiplesPerOrder = mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.text.toString()
                    val usedMarginMultiples = mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.text.toString()
                    val currentMode = mViewModel.currentMode.value ?: "EQUITY_RATIO"

                    val params = hashMapOf<String, Any>()
                    params["portfolioId"] = mViewModel.portfolioId
                    params["copyMode"] = currentMode
                    // Only the input for the current mode becomes copyModeValue. EQUITY_RATIO and
                    // FORMULA both send the margin multiples, and the value goes through
                    // parseDoubleOrDefault, so "2" is sent as "2.0".
                    params["copyModeValue"] = if (currentMode == "FIXED_VOLUME") {
                        lots.parseDoubleOrDefault().toString()
                    } else if(currentMode == "FIXED_MAGNIFICATION") {
                        multiplesPerOrder.parseDoubleOrDefault().toString()
                    } else {
                        usedMarginMultiples.parseDoubleOrDefault().toString()
                    }
                    // The stop loss is sent as the text typed. The take profit is sent as an empty
                    // string whenever the switch is off.
                    params["stopLossPercentage"] = stopLossValue
                    params["takeProfitPercentage"] = if (takeProfitEnabled) takeProfitValue else ""
                    // Carries lotRoundUpEnabled, which onCurrentModeChanged keeps false in the two
                    // fixed modes.
                    params["enableMinVol"] = lotRoundUpEnabled.toString()
                    // The slippageProtection key is left out of the map entirely while the switch
                    // is hidden.
                    if (mViewModel.slippageProtectionVisible) {
                        params["slippageProtection"] = slippageProtectionEnabled.toString()
                    }
                    mViewModel.strategyCopyUpdateApi(params)
                }
            }
        }
    }

    /**
     * 提交前校验所有可编辑输入。
     *
     * 手数、倍数、保证金倍数和止损止盈都有各自独立阈值，不合法时提示并返回 false。
     */
    fun validateInputs(): Boolean {
        val lots = mBinding.layoutStrategyCopyMode.etLots.text.toString().parseDoubleOrDefault()
        val multiplesPerOrder = mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.text.toString().parseDoubleOrDefault()
        val usedMarginMultiples = mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.text.toString().parseDoubleOrDefault()
        val stopLossPercent = stopLossValue.parseIntOrDefault()
        val takeProfitPercent = takeProfitValue.parseIntOrDefault()
        val currentMode = mViewModel.currentMode.value

        // Only the input of the current mode is checked. A null mode takes the last branch, like
        // EQUITY_RATIO. For example, with a minimum of 1.0 an entry of 0.5 clears the field, shows
        // a toast and returns false.
        if (currentMode == "FIXED_VOLUME") {
            if (lots < 0.01) {
                toast(getString(LanguageR.string.please_enter_a_valid_value))
                return false
            }
        } else if (currentMode == "FIXED_MAGNIFICATION") {
            if (multiplesPerOrder < mViewModel.minMultiples) {
                toast(getString(LanguageR.string.please_enter_a_valid_value))
                return false
            }
        } else if (currentMode == "FORMULA") {
            if (usedMarginMultiples < mViewModel.minUsedMarginMultiples) {
                mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.setText("")
                toast(getString(LanguageR.string.please_enter_a_valid_value))
                return false
            }
        } else {
            if (usedMarginMultiples < mViewModel.minUsedMarginMultiples) {
                mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.setText("")
                toast(getString(LanguageR.string.please_enter_a_valid_value))
                return false
            }
        }

        // 5 until 96 covers 5 through 95, so 95 passes and 96 fails. An empty value fails unless
        // parseIntOrDefault gives at least 5.
        if (stopLossPercent !in 5 until 96) {
            toast(getString(LanguageR.string.stop_loss_should_95_percent))
            return false
        }

        // The take profit is checked only while the switch is on, with the same 5-95 bounds.
        if (takeProfitEnabled && (takeProfitPercent < 5 || takeProfitPercent >= 96)) {
            toast(getString(LanguageR.string.take_profit_should_95_percent))
            return false
        }

        return true
    }

    /**
     * 页面销毁时解绑键盘监听。
     */
    override fun onDestroy() {
        // Removes the listener registered in initListener before the base class tears the activity
        // down.
        KeyboardUtil.unregisterKeyboardListener(window, keyboardCallback)
        super.onDestroy()
    }

    /**
     * 更新成功后缓存当前复制模式、滑点保护开关与权益比例倍数，并弹出成功提示框。
     */
    fun onUpdateSuccess() {
        // A null mode is cached as EQUITY_RATIO.
        val currentMode = mViewModel.currentMode.value ?: "EQUITY_RATIO"
        SpManager.setCopyMode(currentMode)
        SpManager.setSlippageProtection(slippageProtectionEnabled)
        // This check uses the raw mode without the default, so the multiplier is cached only for
        // an explicit EQUITY_RATIO. It is stored as float text, so "3" becomes "3.0".
        if (mViewModel.currentMode.value == "EQUITY_RATIO") {
            SpManager.setCopyMultiplier(
                mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.text.toString()
                    .parseFloatOrDefault()
                    .toString()
            )
        }

        val content = getString(LanguageR.string.update_successful)
        val btText = getString(LanguageR.string.ok)
        // The page stays open until OK is pressed. Only then is StrategyCopyUpdatedEvent posted
        // and the activity finished.
        val openTradeDialog = BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle(content)
            .setStartText(btText)
            .setSingleButton(true)
            .setEndListener {
                AppEventBus.post(StrategyCopyUpdatedEvent)
                finish()
            }
            .build()
        openTradeDialog.showDialog()
    }

    /**
     * 点击复制模式选项后，需要支持两类切换：
     * 1. 普通可选模式之间的直接切换；
     * 2. 从 formula 切到其他模式时先弹确认框。
     */
    private fun onCopyModeSelected(
        @Suppress("UNUSED_PARAMETER") adapter: BaseQuickAdapter<*, *>,
        @Suppress("UNUSED_PARAMETER") view: View,
        index: Int,
    ) {
        // An out-of-range index, a null title or a title missing from copyModeTitles returns early
        // and leaves the list dialog open.
        val item = copyModeAdapter.data.getOrNull(index) ?: return
        val title = item.title ?: return
        val copyModeKey = copyModeTitles.entries.firstOrNull { entry ->
            entry.value.title == title
        }?.key ?: return

        // Leaving FORMULA needs one confirmation. After it, formulaMode is false and
        // modeSwitchConfirmed is true, so later picks switch directly. Choosing to keep the
        // current mode changes nothing.
        if (formulaMode && !modeSwitchConfirmed) {
            confirmCopyModeSwitch(copyModeKey) {
                modeSwitchConfirmed = true
                formulaMode = false
                mBinding.layoutStrategyCopyMode.auSelectCopyModel.setContent(title)
                mViewModel.setCopyMode(copyModeKey)
            }
        } else {
            mBinding.layoutStrategyCopyMode.auSelectCopyModel.setContent(title)
            mViewModel.setCopyMode(copyModeKey)
        }
        // Closes the list dialog on every matched pick, while a confirmation dialog opened above
        // may still be showing.
        copyModeDialog.dismiss()
    }

    /**
     * 从已弃用的 formula 模式切换前，需要给用户一个明确确认入口。
     */
    fun confirmCopyModeSwitch(copyModel: String, onConfirmCopyMode: () -> Unit) {
        // 选项点击埋点
        JSONObject().apply {
            // The label is the localized mode name, or an empty string for an unknown key.
            put("copy_mode_id", getCopyModeLabel(copyModel))
            put("strategy_id", mViewModel.strategyId)
        }.let { obj ->
            AnalyticsReporter.trackWithProperties("Switching_Copy_Mode_Option_Click", obj)
        }

        // Both buttons report the same event name with the same properties. Only the end button
        // runs onConfirmCopyMode and changes the mode.
        val dialog = BottomActionDialog.Builder(this)
            .setTitle(getString(LanguageR.string.switch_copy_mode_title))
            .setContent(getString(LanguageR.string.switch_copy_mode_desc, getCopyModeLabel(copyModel)))
            .setSingleButton(true)
            .setEndText(getString(LanguageR.string.confirm))
            .setStartText(getString(LanguageR.string.keep_current_mode))
            .setDismissOnClick(false)
            .setEndListener { btn ->
                onConfirmCopyMode.invoke()
                // 上报确认点击埋点，包含当前复制模式与策略 ID
                val props = JSONObject().apply {
                    put("copy_mode_id", getCopyModeLabel(copyModel))
                    put("strategy_id", mViewModel.strategyId)
                }
                AnalyticsReporter.trackWithProperties("Switching_Copy_Mode_Confirm_Click", props)
            }
            .setStartListener {
                // 保持当前模式同样上报该事件，参数一致
                val props = JSONObject().apply {
                    put("copy_mode_id", getCopyModeLabel(copyModel))
                    put("strategy_id", mViewModel.strategyId)
                }
                AnalyticsReporter.trackWithProperties("Switching_Copy_Mode_Confirm_Click", props)
            }
            .build()
        // Link text inside the confirmation dialog is styled by styleLinkText.
        dialog.setLinkTextStyle { textView ->
            styleLinkText(textView)
        }
        dialog.showDialog()
    }

    /**
     * 打开复制模式弹窗前，重设列表并把当前选中值同步到列表高亮状态。
     */
    private fun onCopyModeContentClick(auSelectWithTag: AuSelectWithTag, view: View) {
        // The list is reset and highlighted from the selector's visible content before showing. In
        // FORMULA that content is the equivalent_used_margin title.
        copyModeAdapter.setList(copyModeDetails)
        copyModeAdapter.setSelectedTitle(auSelectWithTag.content)
        copyModeAdapter.notifyItemRangeChanged(0, copyModeAdapter.data.size)
        copyModeDialog.show()
    }

    /** 根据焦点切换输入框背景。 */
    private fun setFocusBackground(view: View?, hasFocus: Boolean) {
        // A null view is a no-op. Focused inputs get the stroked background, and unfocused inputs
        // get the plain one.
        view?.setBackgroundResource(
            if (hasFocus) {
                CommonR.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10
            } else {
                CommonR.drawable.draw_shape_c0a1e1e1e_c262930_r10
            }
        )
    }

    private fun onSlippageClick(view: View) {
        slippageProtectionEnabled = !slippageProtectionEnabled
        mBinding.layoutStrategySwitch.sbSlippageProtection.isChecked = slippageProtectionEnabled
    }

    private fun onLotRoundUpClick(view: View) {
        // formula 模式也需要继续响应 Lot Round Up，只有 fixed lots / fixed multiple 明确不支持。
        val currentMode = mViewModel.currentMode.value
        // Round-up can be toggled only in EQUITY_RATIO and FORMULA. The toggle also updates
        // lotRoundUpPreference, so the choice survives a trip through a fixed mode; other modes
        // show a toast.
        if (currentMode == "EQUITY_RATIO" || currentMode == "FORMULA") {
            lotRoundUpEnabled = !lotRoundUpEnabled
            lotRoundUpPreference = lotRoundUpEnabled
            mBinding.layoutStrategySwitch.sbLotRoundUp.isChecked = lotRoundUpEnabled
        } else {
            showToast(getString(LanguageR.string.The_feature_is_ratio_mode))
        }
    }

    /**
     * 滑杆被用户拖动时，把数值同步到 ViewModel。
     */
    private fun onStopLossSeek(value: Int) {
        // Only values dragged by the user reach the ViewModel.
        if (mBinding.layoutStrategyRiskManagement.seekStopLoss.isTouching) {
            mViewModel.setSL(value.toString())
        }
    }

    private fun onTakeProfitSeek(value: Int) {
        if (mBinding.layoutStrategyRiskManagement.seekTakeProfit.isTouching) {
            mViewModel.setTP(value.toString())
        }
    }

    private fun onTakeProfitSwitch(isChecked: Boolean) {
        mViewModel.setTakeProfitEnabl(isChecked)
    }

    private fun onRefresh() {
        // The value 100 passed to finishRefresh is the delay in milliseconds.
        mBinding.mSmartRefreshLayout.finishRefresh(100)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 打开杠杆差说明二级弹窗。
     */
    private fun showLeverageDetails() {
        // Opened from the details link in tvLeverageDiffTip.
        BottomInfoListDialog.BottomInfoListBuilder(this)
            .setTitle(getString(LanguageR.string.equivalent_used_margin))
            .setDataList(
                buildLeverageHints(mViewModel)
            ).build().showDialog()
    }

    /** 杠杆差详情文案。 */
    fun buildLeverageHints(model: StStrategyCopyViewModel): List<HintLocalData> = listOf(
        HintLocalData(getString(LanguageR.string.your_leverage_ratio_x, model.selfLeverage), ""),
        HintLocalData(getString(LanguageR.string.strategy_leverage_ratio_x, model.strategyLeverage), ""),
        HintLocalData(getString(LanguageR.string.discrepancies_between_copier_order_sizes)),
        HintLocalData(getString(LanguageR.string.leverage_ratio_and_order_size), ""),
        HintLocalData(getString(LanguageR.string.copier_s_order_strategy_hence_of_capital)),
        HintLocalData(getString(LanguageR.string.for_margin_calculation_cfd_leverage)),
        HintLocalData(getString(LanguageR.string.order_size_strategy_margin_percentage)),
        HintLocalData(getString(LanguageR.string.for_other_margin_calculation_modes)),
        HintLocalData(getString(LanguageR.string.order_size_strategy_margin_percentage_2)),
        HintLocalData(getString(LanguageR.string.margin_calculation_mode_each_symbols))
    )

    /**
     * 根据当前投资金额和止损百分比计算页面展示的预计亏损。
     * 无入参和返回值，直接刷新风控区域的预计亏损文案。
     */
    private fun updateEstimatedLoss() {
        // The estimated loss is investmentAmount times the stop loss divided by 100, rounded to 2
        // places. For example, 1000 and "35" give 350.00 before formatMoney; an empty stop loss
        // counts as 0.
        val usermBudget = mViewModel.investmentAmount.toString()
        mBinding.layoutStrategyRiskManagement.tvEstimatedLoss.text =
            getString(LanguageR.string.estimated_loss) + ": " + divide(multiply(usermBudget, stopLossValue.ifEmpty { "0" }), "100", 2)
                .formatMoney(MoneyStyle.MONEY_STYLE_SPACE)
    }

    /**
     * 根据当前投资金额和止盈百分比计算页面展示的预计盈利。
     */
    private fun updateEstimatedProfit() {
        // Same formula for the take profit. For example, 1000 with 20 gives 200.00, and a disabled
        // take profit, whose value is empty, gives 0.
        val usermBudget = mViewModel.investmentAmount.toString()
        mBinding.layoutStrategyRiskManagement.tvEstimatedProfit.text =
            getString(LanguageR.string.estimated_profit) + ": " + divide(multiply(usermBudget, takeProfitValue.ifEmpty { "0" }), "100", 2)
                .formatMoney(MoneyStyle.MONEY_STYLE_SPACE)
    }

    /**
     * 兜底约束止损与止盈的最小值（5）。
     */
    private fun clampRiskValues() {
        // Writing "5" runs the stop-loss watcher, so the seek bar, label and estimate follow the
        // raised value.
        val stoploss = mBinding.layoutStrategyRiskManagement.etStopLoss.text.parseIntOrDefault()
        if (stoploss < 5) {
            mBinding.layoutStrategyRiskManagement.etStopLoss.editText.setText("5")
        }

        // 仅在开启止盈时校准止盈。
        if (takeProfitEnabled) {
            val takeProfit = mBinding.layoutStrategyRiskManagement.etTakeProfit
                .text.toString().parseIntOrDefault()
            if (takeProfit < 5) {
                mBinding.layoutStrategyRiskManagement.etTakeProfit.setText("5")
            }
        }
        // 清掉当前输入焦点。
        window?.decorView?.clearFocus()
    }

    /**
     * 初始化复制模式。
     *
     * 设置 ViewModel 状态、选项点击监听、模式标题与徽标，
     * 并按模式为对应输入框回填已保存的值。
     */
    fun setCopyMode2(recalculateMode: String, recalculateModeValue: String?) {
        // formulaMode is set only here and cleared only in the confirmation callback of
        // onCopyModeSelected.
        formulaMode = recalculateMode == "FORMULA"
        mViewModel.setCopyMode(recalculateMode)
        // The click listener is set again on every bind, so each settings response reinstalls it.
        copyModeAdapter.setOnThrottleItemClickListener { adapter, view, position ->
            onCopyModeSelected(adapter, view, position)
        }
        val auSelectCopyModel = mBinding.layoutStrategyCopyMode.auSelectCopyModel
        auSelectCopyModel.setHorizontalPadding(2.dp2px(), 10.dp2px())
        // FORMULA shows a deprecated badge with the equivalent_used_margin title. Other modes use
        // the copyModeTitles entry, then the first detail row, then stringOrDefault of that row's
        // title.
        val displayTitle = if (formulaMode) {
            auSelectCopyModel.insertBadge(getString(LanguageR.string.deprecated))
            getString(LanguageR.string.equivalent_used_margin)
        } else {
            auSelectCopyModel.removeBadge()
            (copyModeTitles[mViewModel.currentMode.value] ?: copyModeDetails.firstOrNull())?.title
                ?: copyModeDetails.firstOrNull()?.title.stringOrDefault()
        }
        auSelectCopyModel.setContent(displayTitle)
        auSelectCopyModel.setOnContentClickListener {
            onCopyModeContentClick(auSelectCopyModel, it)
        }
        // The saved value goes only into the input of the saved mode. FIXED_VOLUME is parsed as a
        // Double; the other modes are parsed as a Float, so "3" appears as "3.0". EQUITY_RATIO,
        // FORMULA and unknown modes all fill the margin-multiples input.
        val copyModeValue = recalculateModeValue.stringOrDefault()
        when (recalculateMode) {
            "FIXED_VOLUME" -> {
                mBinding.layoutStrategyCopyMode.etLots.setText(
                    copyModeValue.parseDoubleOrDefault().toString()
                )
            }

            "FIXED_MAGNIFICATION" -> {
                mBinding.layoutStrategyCopyMode.etMultiplesPerOrder.setText(
                    copyModeValue.parseFloatOrDefault().toString()
                )
            }

            else -> {
                mBinding.layoutStrategyCopyMode.etUsedMarginMultiples.setText(
                    copyModeValue.parseFloatOrDefault().toString()
                )
            }
        }
    }

    /**
     * 根据复制模式返回对应的模式名称，用于埋点的 copy_mode_id 字段。
     */
    fun getCopyModeLabel(copyModel: String): String {
        // Unknown keys map to an empty string, which is then sent as copy_mode_id.
        return when (copyModel) {
            "FIXED_VOLUME" -> StringResolver.getString(LanguageR.string.fixed_lots)
            "FIXED_MAGNIFICATION" -> StringResolver.getString(LanguageR.string.fixed_multiples)
            "EQUITY_RATIO" -> StringResolver.getString(LanguageR.string.equity_ratio)
            "FORMULA" -> StringResolver.getString(LanguageR.string.equivalent_used_margin)
            else -> ""
        }
    }

    /**
     * 确认弹窗中链接文字的样式。
     */
    private fun styleLinkText(textView: TextView) {
        // Sets 16 scaled-pixel text in the dialog link colour from ThemeColors.
        textView.textSize = 16f
        textView.setTextColor(ThemeColors.dialogLinkTextColor())
    }
}
