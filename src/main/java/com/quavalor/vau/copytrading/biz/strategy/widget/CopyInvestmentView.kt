/*
 * Lays out and drives a copy-trading investment form: a balance amount, a credit amount, a running
 * total and one parameter input per copy mode (lots, multiples per order, used-margin multiples).
 * initResponseView sets the balance, credit and total caps. The balance watcher derives
 * currentMaxAvailableCredit from the typed balance times maxRatio, bounded by maxAvailableCredit,
 * and pulls the credit field down to it. Both amount watchers end in updateTotalAmount, which
 * notifies investmentBalanceChangeListener. The copy mode comes from SpManager through
 * getDefaultMode, is pushed into StStrategyCopyViewModel and picked again from a bottom dialog,
 * and currentModeObserver shows the matching input group. Callers must set callbacks and run
 * initViewModel and initListener before initResponseView and updateFromModel, because the caps and
 * the add-funds icon depend on that order.
 */
package com.quavalor.vau.copytrading.biz.strategy.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.EditTextVerifyComponent
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.common.widget.dialog.bean.TitleContentData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyCopyViewModel
import com.quavalor.vau.copytrading.databinding.ViewCopyInvestmentBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.copytrading.R as CopyTradingR
import com.torrovo.ui.R as UiR
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.torrovo.ui.component.AuSelect
import com.torrovo.ui.component.AuSingleInput
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.BottomSelectAdapter
import unnamed.CopyModeListAdapter
import unnamed.CopyModeRepository
import unnamed.DecimalMath
import unnamed.DensityUtils
import unnamed.Dimens
import unnamed.Logger4
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.StringResolver
import unnamed.ThemeColors
import unnamed.TrailingTextRegistry
import unnamed.UserSession
import unnamed.applyNumberRangeFilter
import unnamed.findActivity
import unnamed.format
import unnamed.formatCurrency
import unnamed.formatDecimalString
import unnamed.formatRoundedValue
import unnamed.moveCursorToEnd
import unnamed.normalizeNumberInput
import unnamed.parseDoubleOrDefault
import unnamed.parseFloatOrDefault
import unnamed.throttleClick
import unnamed.throttleItemClick
import unnamed.toStringOrEmpty

/**
 * Nothing is set up at construction apart from the field initializers; callers drive setup through
 * initViewModel, initListener, initResponseView and updateFromModel. The class is its own click
 * listener, and only tvMaxAvailableCredit is routed to it.
 */
class CopyInvestmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Inflates with attachToRoot true, so the child views are added to this layout the first time
     * any member reads binding.
     */
    private val binding: ViewCopyInvestmentBinding by lazy {
        ViewCopyInvestmentBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Prefers the tracked current activity and falls back to findActivity; checkNotNull throws
     * IllegalStateException if neither yields one. Only the dialogs opened from
     * showCopyModeDialog, onClick and showEquivalentMarginDialog use it.
     */
    private val activity: Activity by lazy {
        ActivityTracker.getInstance().getCurrentActivity() ?: checkNotNull(findActivity())
    }


    /**
     * Maps mode keys to localized titles. initViewModel reads it forward to show the stored mode
     * and inverts it to turn a picked title back into a key, so the titles must stay distinct.
     * FORMULA has no entry, so picking from the dialog can never produce it.
     */
    private val copyModeMap = mapOf("EQUITY_RATIO" to // 权益比例
                StringResolver.getString(R.string.equity_ratio), "FIXED_VOLUME" to // 固定手数
                StringResolver.getString(R.string.fixed_lots), "FIXED_MAGNIFICATION" to // 固定倍数
                StringResolver.getString(R.string.fixed_multiples)
        )

    /**
     * Titles for the mode picker, fed to copyModeAdapter at creation, in initViewModel and again
     * on every selector click.
     */
    private val copyModeTitles: List<TitleContentData> by lazy {
        CopyModeRepository.copyModeTitles()
    }

    /**
     * Loaded eagerly at construction, unlike copyModeTitles, and used only by the info-icon dialog
     * in showCopyModeDialog.
     */
    private val copyModeTitleItems = CopyModeRepository.copyModeItems()

    /**
     * Read from the session once on first use, so a later currency change is not picked up. It
     * feeds the input suffixes, the summary labels and minInvestedShowValue.
     */
    private val currencyType by lazy {
        UserSession.getUserInfo().currencyType
    }

    //最大可用余额
    var maxAvailableBalance = 0.0

    //最大可用信用额度
    var maxAvailableCredit = 0.0

    //当前最大可用信用额度-可直接转换为Double类型，可比较大小
    var currentMaxAvailableCredit = "0.0"

    //最大可用投资额度
    var maxAvailableInvestment = 0.0

    // 投资额度余额变化监听器
    var investmentBalanceChangeListener: ((isMaxCreditChanged: Boolean) -> Unit)? = null

    // 余额利用率、杠杆比例
    var maxRatio = 1.5

    // 最大可用信用额度字符串
    var maxAvailableCreditStr: String = ""

    /**
     * Stored by showAddFundsDialog and run by the ivAddFunds click. Whether it is null also
     * decides the icon's visibility in initResponseView, so it must be set before that call.
     */
    private var addFundsCallback: (() -> Unit)? = null
    /**
     * Run at the end of every balance edit, including the early-return clamp path. The credit
     * watcher never calls it.
     */
    private var afterInputCallback: (() -> Unit)? = null

    private val copyModeAdapter: BottomSelectAdapter by lazy {
        BottomSelectAdapter().apply {
            setTitles(copyModeTitles)
        }
    }

    /**
     * Built once on first use and reused. The cast requires the view's own context to be an
     * Activity. Confirming resets the selector to NORMAL status.
     */
    private val copyModePopup: BottomListDialog by lazy {
        BottomListDialog.Builder(context as Activity)
            .setAdapter2(copyModeAdapter)
            .setItemDecoration(SpacingItemDecoration(Dimens.itemSpacing, bottomSpacing = Dimens.bottomSpacing))
            .setTitle3(StringResolver.getString(R.string.copy_mode))
            .setConfirmCallback {
                binding.auSelectCopyModel.setStatus(AuSelect.Status.NORMAL)
            }.create()
    }

    /**
     * A separate adapter for the read-only mode explanation list in showCopyModeDialog. It is not
     * used by the selectable popup.
     */
    private val copyModeListAdapter = CopyModeListAdapter()

    /**
     * These getters expose the inner inputs so callers can read or validate the entered values
     * directly.
     */
    val etInvestmentBalance: AuSingleInput get() = binding.etInvestmentBalance

    val etInvestmentCredit: AuSingleInput get() = binding.etInvestmentCredit

    val etLots: EditTextVerifyComponent get() = binding.etLots

    val etMultiplesPerOrder: EditTextVerifyComponent get() = binding.etMultiplesPerOrder

    val etUsedMarginMultiples: EditTextVerifyComponent get() = binding.etUsedMarginMultiples


    /**
     * Returns an empty string when no mode has been stored, which getDefaultMode turns into
     * EQUITY_RATIO.
     */
    private fun getCopyModeSelectedMode(): String {
        return SpManager.getStrategyOrderCopyMode("")
    }

    /**
     * Collapses FORMULA and an empty value to EQUITY_RATIO and returns any other stored key
     * unchanged. For example, stored FIXED_VOLUME gives FIXED_VOLUME, and stored FORMULA gives
     * EQUITY_RATIO.
     */
    private fun getDefaultMode(): String {
        return if (getCopyModeSelectedMode() == "FORMULA") {
            "EQUITY_RATIO"
        } else {
            getCopyModeSelectedMode().ifEmpty { "EQUITY_RATIO" }
        }
    }

    /**
     * Hides the add-funds icon, which only initResponseView can show again. It gives each amount
     * input a currency suffix and a max-cap trailing text. The tags text_balance_max and
     * text_credit_max must match the strings checked by the trailing-element click listeners in
     * initListener.
     */
    private fun initView() {
        binding.ivAddFunds.visibility = View.GONE
        binding.tvTotalInvestmentCurrency.text = currencyType
        binding.etInvestmentBalance.currencyType = currencyType
        binding.etInvestmentCredit.currencyType = currencyType
        binding.etInvestmentBalance.addTrailingText(
            "text_balance_currency",
            currencyType,
            ThemeColors.contentSecondaryColor
        )

        // 记录 max_cap 元素
        val balanceMaxCapElement = binding.etInvestmentBalance.addTrailingText(
            "text_balance_max",
            StringResolver.getString(R.string.max_cap),
            ThemeColors.contentPrimaryColor
        )
        TrailingTextRegistry.register(balanceMaxCapElement)

        binding.etInvestmentCredit.addTrailingText(
            "text_credit_currency",
            currencyType,
            ThemeColors.contentSecondaryColor
        )

        val creditMaxCapElement = binding.etInvestmentCredit.addTrailingText(
            "text_credit_max",
            StringResolver.getString(R.string.max_cap),
            ThemeColors.contentPrimaryColor
        )
        TrailingTextRegistry.register(creditMaxCapElement)
    }

    /**
     * Ten hint rows for the equivalent-margin dialog. Only the first two are formatted with the
     * model's own and the strategy's leverage. The list is rebuilt on each open, so it reflects
     * the model's current values.
     */
    private fun buildHintItems(model: StStrategyCopyViewModel): List<HintLocalData> = listOf(
        HintLocalData(StringResolver.getFormattedString(R.string.your_leverage_ratio_x,model.selfLeverage), ""),
        HintLocalData(StringResolver.getFormattedString(R.string.strategy_leverage_ratio_x,model.strategyLeverage), ""),
        HintLocalData(StringResolver.getString(R.string.discrepancies_between_copier_order_sizes)),
        HintLocalData(StringResolver.getString(R.string.leverage_ratio_and_order_size), ""),
        HintLocalData(StringResolver.getString(R.string.copier_s_order_strategy_hence_of_capital)),
        HintLocalData(StringResolver.getString(R.string.for_margin_calculation_cfd_leverage)),
        HintLocalData(StringResolver.getString(R.string.order_size_strategy_margin_percentage)),
        HintLocalData(StringResolver.getString(R.string.for_other_margin_calculation_modes)),
        HintLocalData(StringResolver.getString(R.string.order_size_strategy_margin_percentage_2)),
        HintLocalData(StringResolver.getString(R.string.margin_calculation_mode_each_symbols)),
    )

    /**
     * Resets every input to defaults derived from the model and overwrites whatever the user
     * typed. It is called directly and through netSuccess. It syncs the model's mode but does not
     * change the text shown in auSelectCopyModel.
     */
    fun updateFromModel(model: StStrategyCopyViewModel) {
        binding.tvLeverageSelf.text = StringResolver.getFormattedString(R.string.your_leverage_ratio_x,model.selfLeverage)
        binding.tvLeverageStrategy.text = StringResolver.getFormattedString(R.string.strategy_leverage_ratio_x,model.strategyLeverage)


        // 1. 记录日志
        Logger4.logDebugMessage("getCopyModeSelectedMode()--->" + getCopyModeSelectedMode())


        // The model's mode is overwritten from storage on each call, so a pick made in the popup
        // is replaced by the stored mode whenever this runs again.
        val mode = getDefaultMode()
        // 2. 将当前的选中模式同步到 ViewModel
        model.setCopyMode(mode)

        // 固定手数
        binding.etLots.setText("0.01")
        // The hint text states the same 0.01–100 bounds that normalizeNumberInput enforces on the
        // lots field.
        binding.etLots.setHint("0.01-100")
        binding.etLots.normalizeNumberInput(0.01, 100)

        // 3. 倍数模式
        binding.etMultiplesPerOrder.setText(model.minMultiples.formatRoundedValue(1, false))
        // The lower bound is capped at 50 so it never exceeds the fixed maximum. With minMultiples
        // 2.0 the hint reads "2.0-50.0"; with 60.0 it reads "50.0-50.0".
        binding.etMultiplesPerOrder.setHint(
            (model.minMultiples.coerceAtMost(50.0)).toString() + "-" + (50.0).toString())
        binding.etMultiplesPerOrder.applyNumberRangeFilter(
            minValue = model.minMultiples.coerceAtMost(50.0),
            maxValue = 50.0,
            decimalPlaces = 1,
        )

        // 4. 占用保证金倍数：取缓存值与最小值中的较大者
        val formulaMultiplesValueCache = SpManager.getFormulaCopyModeValue()
        // The start value is the larger of the model minimum and the cached formula value; with no
        // cache the floor is 1.0 instead. For example, minimum 0.5 with cache "3" gives 3.0,
        // minimum 0.5 with no cache gives 1.0, and minimum 5 with cache "3" gives 5.0.
        var hintValue = model.minUsedMarginMultiples
        if (formulaMultiplesValueCache.isNotEmpty()) {
            val cacheValue = formulaMultiplesValueCache.parseDoubleOrDefault()
            hintValue = hintValue.coerceAtLeast(cacheValue)
        }else{
            hintValue = hintValue.coerceAtLeast(1.0)
        }
        binding.etUsedMarginMultiples.setText(hintValue.formatRoundedValue(1, false))
        // Uses the same 50-capped range as the multiples field, here with minUsedMarginMultiples
        // as the lower bound.
        binding.etUsedMarginMultiples.setHint((model.minUsedMarginMultiples.coerceAtMost(50.0)).toString() + "-" + (50.0).toString())
        binding.etUsedMarginMultiples.applyNumberRangeFilter(
            minValue = model.minUsedMarginMultiples.coerceAtMost(50.0),
            maxValue = 50.0,
            decimalPlaces = 1
        )

        // 5. 投资金额：提示最小值
        val displayValue = Math.max(minInvestedShowValue().toDouble(), model.minFollowAmount)
        // The start amount is the larger of the currency minimum and minFollowAmount; for JPY with
        // minFollowAmount 5000 it is 7000. If initListener is attached, this setText runs the
        // balance watcher. Before initResponseView has raised maxAvailableBalance above 0, that
        // watcher clamps the amount down to the formatted 0.
        binding.etInvestmentBalance.getEditText().setText(displayValue.format())
        // The hint shows minFollowAmount, not the possibly larger start value above.
        binding.etInvestmentBalance.getEditText().hint = StringResolver.getString(R.string.min_dot) + model.minFollowAmount.format()
    }

    /**
     * Writing through the Editable fires the credit watcher again. The inequality check stops a
     * write of identical text, which is what ends the watcher's clamp-and-rewrite cycle.
     */
    fun setCreditText(value: String) {
        val editable = binding.etInvestmentCredit.getEditText().getEditableText()
        if (editable != null && editable.toString() != value) {
            editable.replace(0, editable.length, value)
            binding.etInvestmentCredit.getEditText().moveCursorToEnd()
        }
    }

    /**
     * initResponseView shows this group only when the computed credit cap is above zero.
     */
    fun setCreditGroupVisible(visible: Boolean) {
        binding.groupCreditBalanceUtilizationRatio.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Marks the input as an error and shows the tip only when the input exists and its text is
     * empty. Any other state clears the error, and a null input just hides the tip. When showTip
     * is false the tip's visibility is left untouched.
     */
    fun setBackgroundBorder(input: AuSingleInput?, hasFocus: Boolean, tipView: TextView, showTip: Boolean = true) {
        val text = input?.text

        // 边框处理：为空时显示错误边框，否则清除
        if (input != null && text != null && text.isEmpty()) {
            input.setError()
        } else {
            input?.clearError()
        }


        // 提示文案处理：为空才显示
        if (showTip) {
            tipView.visibility =
                if (input != null && text != null && text.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a new dialog on each call and reloads the items into the shared info adapter. Opened
     * from the mode label's info icon.
     */
    fun showCopyModeDialog() {
        copyModeListAdapter.setItems(copyModeTitleItems)
        BottomListDialog.Builder(activity).setTitle3(StringResolver.getString(R.string.copy_mode))
            .setAdapter2(copyModeListAdapter).create().showDialog()
    }

    fun afterInput(after: (() -> Unit)? = null) {
        afterInputCallback = after
    }

    /**
     * Only stores the callback. The icon shows only if this runs before initResponseView.
     */
    fun showAddFundsDialog(addFundsCallback: (() -> Unit)? = null) {
        this.addFundsCallback = addFundsCallback
    }


    /**
     * For each known mode, exactly one of the three parameter groups is visible; EQUITY_RATIO and
     * FORMULA share the used-margin group. The leverage tip appears only for FORMULA when the
     * user's and the strategy's leverage differ. An unknown key leaves all visibilities as they
     * were.
     */
    fun currentModeObserver(it: String, mViewModel: StStrategyCopyViewModel) {
        when (it) {
            "EQUITY_RATIO" -> {
                binding.groupUsedMarginMultiples.visibility = View.VISIBLE
                binding.groupLotsPerOrder.visibility = View.GONE
                binding.groupMultiplesPerOrder.visibility = View.GONE
                binding.groupLeverageTip.visibility = View.GONE
            }

            "FORMULA" -> {
                binding.groupUsedMarginMultiples.visibility = View.VISIBLE
                binding.groupLotsPerOrder.visibility = View.GONE
                binding.groupMultiplesPerOrder.visibility = View.GONE
                binding.groupLeverageTip.visibility =
                    if (mViewModel.selfLeverage != mViewModel.strategyLeverage) View.VISIBLE else View.GONE
            }

            "FIXED_MAGNIFICATION" -> {
                binding.groupUsedMarginMultiples.visibility = View.GONE
                binding.groupLotsPerOrder.visibility = View.GONE
                binding.groupMultiplesPerOrder.visibility = View.VISIBLE
                binding.groupLeverageTip.visibility = View.GONE
            }

            "FIXED_VOLUME" -> {
                binding.groupUsedMarginMultiples.visibility = View.GONE
                binding.groupLotsPerOrder.visibility = View.VISIBLE
                binding.groupMultiplesPerOrder.visibility = View.GONE
                binding.groupLeverageTip.visibility = View.GONE
            }
        }
    }

    /**
     * Attaches watchers and click handlers and should run once, because each call adds another
     * TextWatcher to the same fields. The final clearing of the credit field fires the credit
     * watcher, so the total is computed once here.
     */
    fun initListener() {
        binding.etInvestmentBalance.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Worked case: maxAvailableBalance 1000, maxRatio 1.5, maxAvailableCredit 800. Typing
            // 600 gives 600 × 1.5 = 900, and the credit cap becomes min(900, 800) = 800. Typing
            // 1200 exceeds 1000, so the text is replaced with the formatted 1000 and the rest of
            // this method runs in that nested pass.
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    val formattedBalance = editable.toString()
                    // 校验最大可用余额
                    val validatedBalanceStr = maxAvailableBalance.coerceAtLeast(0.0).format()

                    // A result of 1 is the over-cap case. A negative maxAvailableBalance is
                    // treated as 0, so any positive amount is clamped to the formatted 0.
                    if (DecimalMath.compare(formattedBalance, validatedBalanceStr) == 1) {
                        // The replace synchronously re-enters this watcher with the capped text.
                        // That inner pass does the border, cap and total work, and this pass only
                        // fires the callback again and returns.
                        editable.replace(0, editable.length, validatedBalanceStr)
                        binding.etInvestmentBalance.getEditText().moveCursorToEnd()
                        afterInputCallback?.invoke()
                        return
                    }

                    // 更新UI状态
                    setBackgroundBorder(
                        binding.etInvestmentBalance,
                        binding.etInvestmentBalance.hasFocus(),
                        binding.tvBalanceTips,
                        true
                    )

                    // 计算信用额度上限
                    val multipliedCredit = DecimalMath.multiply2(formattedBalance, maxRatio.toString())
                    // The product is computed on strings by DecimalMath, then bounded by the
                    // response-derived maxAvailableCredit and floored at 0 before it is stored as
                    // the comparable cap string.
                    val calculatedAmount = multipliedCredit.parseDoubleOrDefault()
                    currentMaxAvailableCredit = minOf(calculatedAmount, maxAvailableCredit).coerceAtLeast(0.0).format(isMoneyFormat = true)

                    // When the cap is 0 the hint shows only the formatted 0; otherwise it shows
                    // the range from 0 to the cap.
                    if (0.0 == currentMaxAvailableCredit.parseDoubleOrDefault()) {

                        binding.etInvestmentCredit.getEditText().hint = "0".formatDecimalString()
                    } else {
                        binding.etInvestmentCredit.getEditText().hint = "${"0".formatDecimalString()}-$currentMaxAvailableCredit"
                    }
                    // 检查信用额度是否超过新的上限
                    val currentCredit = binding.etInvestmentCredit.text.parseDoubleOrDefault()
                    val maxCredit = currentMaxAvailableCredit.parseDoubleOrDefault()

                    // Either branch updates the total once. setCreditText fires the credit
                    // watcher, and that watcher calls updateTotalAmount itself.
                    if (currentCredit > maxCredit) {
                        // 重置信用额度为上限值
                        setCreditText(currentMaxAvailableCredit.formatDecimalString())
                    } else {
                        // 更新总投资金额
                        updateTotalAmount()
                    }

                    afterInputCallback?.invoke()
                }
            }
        })


        binding.etInvestmentCredit.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Checks against the cap last computed by the balance watcher. Its initial value
                // is "0.0", so until a balance edit runs, any positive credit is reset to the
                // formatted 0.
                val editText = s.toString().toStringOrEmpty()
                // Cap 800 and typed 900: the text becomes the formatted 800, and the re-entered
                // pass stays under the cap and updates the border and total.
                if (DecimalMath.compare(editText, currentMaxAvailableCredit) == 1) {
                    setCreditText(currentMaxAvailableCredit.formatDecimalString())
                    return
                }

                setBackgroundBorder(
                    binding.etInvestmentCredit,
                    binding.etInvestmentCredit.hasFocus(),
                    binding.tvCreditTips,
                    true
                )
                // 更新总投资金额
                updateTotalAmount()
            }
        })

        //焦点监听器
        val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (v is AuSingleInput) {
                // Acts only when the focused view is an AuSingleInput. It passes showTip false, so
                // the balance tip is not touched from these fields.
                setBackgroundBorder(v, hasFocus, binding.tvBalanceTips, false)
            }
        }

        binding.etLots.setOnFocusChangeListener(onFocusChangeListener)


        // Unlike the shared listener, this one may toggle tvBalanceTips.
        binding.etInvestmentBalance.setOnFocusChangeListener { v, hasFocus ->
            if (v is AuSingleInput) {
                setBackgroundBorder(v, hasFocus, binding.tvBalanceTips, true)
            }
        }

        binding.etMultiplesPerOrder.setOnFocusChangeListener(onFocusChangeListener)
        binding.etUsedMarginMultiples.setOnFocusChangeListener(onFocusChangeListener)

        binding.auLabelCopyMode.setOnInfoIconClickListener {
            showCopyModeDialog()
        }
        binding.tvMaxAvailableCredit.setOnClickListener(this)

        // throttleClick limits repeat taps. The callback runs before the analytics event is
        // tracked.
        binding.ivAddFunds.throttleClick {
            addFundsCallback?.invoke()
            val properties = JSONObject()
            properties.put("button_name", "Add Funds")
            SensorsTracker.track("CopyTradePage_Overview_Click", properties)
        }

        // Fills the full balance cap. The balance watcher then recomputes the credit cap and total
        // without clamping, because the value equals the cap.
        binding.etInvestmentBalance.setOnTrailingElementClickListener { _, _, tag ->
            when (tag) {
                "text_balance_max" -> {
                    binding.etInvestmentBalance.getEditText()
                        .setText(maxAvailableBalance.format())
                    binding.etInvestmentBalance.getEditText().moveCursorToEnd()
                }
            }
        }

        // Fills the credit field with the cap last derived by the balance watcher.
        binding.etInvestmentCredit.setOnTrailingElementClickListener { _, _, tag ->
            when (tag) {
                "text_credit_max" -> {
                    setCreditText(currentMaxAvailableCredit.formatDecimalString())
                }
            }
        }

        // 监听"每次下单倍数/仓位金额"编辑框变化，更新提示文案中的数字部分
        binding.etMultiplesPerOrder.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // no-op
            }

            // Keeps the tip's number in step with the field, showing 1 when the input parses to 0.
            // Float.toString renders "2" as "2.0".
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                var inputStr = s.toString()
                // 以小数点开头时补前导 0
                if (inputStr.startsWith(".")) {
                    // Typing ".5" becomes "0.5". The insert re-enters this watcher, which then
                    // finds no leading dot.
                    s.insert(0, "0")
                    inputStr = s.toString()
                    binding.etMultiplesPerOrder.setSelection(s.length)
                }
                val inputValue = inputStr.parseFloatOrDefault()
                val displayValue = if (inputValue == 0.0f) {
                    "1"
                } else {
                    inputValue.toString()
                }
                binding.tvMultiplesPerOrderTip.text =
                    StringResolver.getFormattedString(R.string.the_position_opened_the_strategy, displayValue)
            }
        })
        // Clearing fires the credit watcher attached above, so the border, tip and total are
        // refreshed right after setup.
        binding.etInvestmentCredit.getEditText().setText("")
    }

    /**
     * Resets the whole form from the model after a successful load.
     */
    fun netSuccess(mViewModel: StStrategyCopyViewModel) {
        updateFromModel(mViewModel)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            CopyTradingR.id.tvMaxAvailableCredit -> {
                BottomContentDialog.Builder(activity).setTitleText(StringResolver.getString(R.string.max_available_credit))
                    .setContent6(
                        StringResolver.getString(R.string.max_available_credit_available_credit)
                    ).create().showDialog()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initResponseView(responseMaxBalance: String, responseMaxCredit: String) {

        // The cleaned string is reused for both the stored number and the label, so both show the
        // same digits.
        val formattedBalanceStr = responseMaxBalance.formatDecimalString(isMoneyFormat = false)

        maxAvailableBalance = formattedBalanceStr.parseDoubleOrDefault()
        binding.tvMaxAvailableBalance.text =
            StringResolver.getString(R.string.max_available_balance) + ":" + " ${formattedBalanceStr.formatCurrency()} ${currencyType}"

        // 信用额度上限不超过 可用余额 * 比例
        maxAvailableCredit = responseMaxCredit.parseDoubleOrDefault()
        // The product uses plain Double arithmetic, unlike the string-based multiply in the
        // balance watcher.
        val calculatedMaxCredit = maxAvailableBalance * maxRatio
        maxAvailableCredit = minOf(maxAvailableCredit, calculatedMaxCredit)
        maxAvailableCreditStr = maxAvailableCredit.format(isMoneyFormat = false)
        binding.tvMaxAvailableCredit.text =
            StringResolver.getString(R.string.max_available_credit) + ":" + " ${maxAvailableCreditStr.formatCurrency()} ${currencyType}"

        // Parsed back from the formatted string so that the stored cap and the displayed cap carry
        // the same rounding.
        maxAvailableCredit = maxAvailableCreditStr.parseDoubleOrDefault()
        setCreditGroupVisible(maxAvailableCredit > 0)


        // 最大可用投资额度 = 可用余额 + 可用信用额度
        val totalInvestment = DecimalMath.addAsDouble(maxAvailableBalance, maxAvailableCredit).coerceAtLeast(0.0)

        maxAvailableInvestment = totalInvestment

        binding.tvMaxAvailableInvestment.text =
            StringResolver.getString(R.string.max_available_investment) + ": ${maxAvailableInvestment.format().formatCurrency()} ${currencyType}"

        // The icon shows only if showAddFundsDialog has already stored a callback.
        binding.ivAddFunds.visibility = if (addFundsCallback == null) View.GONE else View.VISIBLE
    }

    /**
     * Setup for use without a model: it hides the mode selector, pulls the balance input up by a
     * standard inset, adds the trailing texts and draws the first total.
     */
    fun initViewModel() {
        // 1. 隐藏复制模式组件
        binding.groupCopyModel.visibility = View.GONE

        // 2. 调整投资金额输入框的上边距
        val params = binding.etInvestmentBalance.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = context.resources.getDimension(  UiR.dimen.dimensions_spacing_inset_md
            ).toInt()
        binding.etInvestmentBalance.layoutParams = params

        initView() // 初始化 Trailing Text 等
        updateTotalAmount()
    }

    /**
     * A currency-specific floor for the initial balance text, used by updateFromModel. Any
     * currency not listed gets 50.
     */
    fun minInvestedShowValue(): Int {
        when (currencyType) {
            "USC" -> return 4000
            "JPY" -> return 7000
            "HKD" -> return 400
            "INR" -> return 4000
            else -> return 50
        }
    }

    /**
     * 设置余额最小要求文案
     * @param minAmount 最小余额值
     */
    fun setMinAmountText(minAmount: String) {
        // Puts a space between label and amount, which the hint in updateFromModel does not. The
        // credit hint is reset to the bare 0 until the next balance edit restores the range.
        binding.etInvestmentBalance.getEditText().hint = StringResolver.getString(R.string.min_dot) + " " + minAmount
        binding.etInvestmentCredit.getEditText().hint = "0".formatDecimalString()
        setBackgroundBorder(
            binding.etInvestmentBalance,
            binding.etInvestmentBalance.hasFocus(),
            binding.tvBalanceTips
        )
    }

    /**
     * Worked case: balance 600 and credit 800 with maxAvailableInvestment 1800 gives 1400. Empty
     * fields count as 0 if parseDoubleOrDefault falls back to 0. A sum above the cap shows the
     * cap.
     */
    fun updateTotalAmount() {
        // 获取余额输入框的数值
        val balance = binding.etInvestmentBalance.getText().parseDoubleOrDefault()

        // 获取信用额度输入框的数值
        val credit = binding.etInvestmentCredit.getText().parseDoubleOrDefault()

        // 计算合计金额并限制在 0 与最大可用投资额度之间
        val total = (balance + credit).coerceAtMost(maxAvailableInvestment).coerceAtLeast(0.0)

        // 更新总投资额显示
        binding.tvTotalInvestmentAmount.text = total.format().formatCurrency()

        //投资额度余额变化监听器
        investmentBalanceChangeListener?.invoke(hasBothInputs())
    }

    /**
     * True only when neither amount field is empty. Content is not checked, so "0" counts as
     * filled.
     */
    fun hasBothInputs(): Boolean {
        return binding.etInvestmentBalance.getText().toStringOrEmpty().isNotEmpty() && binding.etInvestmentCredit.getText().toStringOrEmpty().isNotEmpty()
    }

    /**
     * Setup with a model: makes "details" in the tip a link to the margin dialog, wires popup
     * selection back into the model, shows the stored mode on the selector and adds the trailing
     * texts.
     */
    @SuppressLint("SetTextI18n")
    fun initViewModel(mViewModel: StStrategyCopyViewModel) {
        // 1. 设置提示文案中的“详情”高亮文案
        val detailText = StringResolver.getString(R.string.details)
        binding.tvLeverageDiffTip.text = StringResolver.getString(R.string.discrepancies_between_copier_order_sizes) + " " + detailText
        // The highlighted span is matched by the same detailText that was appended to the tip, so
        // both must come from one string.
        binding.tvLeverageDiffTip.set(detailText, ThemeColors.contentLinkColor, false) {
            showEquivalentMarginDialog(mViewModel)
        }

        // 2. 配置复制模式选择弹窗 (BottomListDialog)
        copyModeAdapter.throttleItemClick { _, _, position ->
            val item = copyModeAdapter.data.getOrNull(position)

            // 更新 Adapter 的选中状态
            copyModeAdapter.selectedTitle = item?.title
            // Every row is refreshed so the old check mark clears and the new one appears.
            copyModeAdapter.notifyItemRangeChanged(0, copyModeAdapter.data.size)

            binding.auSelectCopyModel.setContent(copyModeAdapter.selectedTitle.toStringOrEmpty())

            // 由显示标题反查模式 Key (如 EQUITY_RATIO) 并更新 ViewModel
            val mode = copyModeMap.entries.associate { (k, v) -> v to k }
                .getOrDefault(copyModeAdapter.selectedTitle, "EQUITY_RATIO") // 默认兜底 key

            // The key is found by inverting copyModeMap; a title with no match falls back to
            // EQUITY_RATIO.
            mViewModel.setCopyMode(mode)

            // 关闭弹窗
            copyModePopup.dismiss()
        }
        // 绑定数据到 Adapter
        copyModeAdapter.setTitles(copyModeTitles)

        // 3. 配置 "复制模式" 选择按钮 (AuSelect)
        binding.auSelectCopyModel.apply {
            // 设置内部水平边距
            setHorizontalPadding(DensityUtils.dpToPx(2), DensityUtils.dpToPx(10))

            // 初始化显示内容
            val currentModeCode = getDefaultMode() // 默认获取逻辑
            // 从 Map 中获取显示文案（Code -> Title），如果获取不到则默认“权益比例”
            val displayTitle = copyModeMap[currentModeCode] ?: StringResolver.getString(R.string.equity_ratio)

            // A stored key missing from copyModeMap, such as an unknown value, is shown as the
            // equity-ratio title, while the raw key still goes to the model below.
            setContent(displayTitle)

            // 【重要】确保 ViewModel 也是同步的，否则逻辑可能对不上
            mViewModel.setCopyMode(currentModeCode)


            // Pre-selects the matching row so the popup opens with the current mode checked.
            copyModeAdapter.selectedTitle = displayTitle
            copyModeAdapter.notifyItemRangeChanged(0, copyModeAdapter.data.size)
            // 绑定点击事件
            setOnContentClickListener {
                // 每次点击时设置数据并展示
                copyModeAdapter.setTitles(copyModeTitles)
                // The selection is taken from the selector's current text, so the checked row
                // follows the last pick.
                copyModeAdapter.selectedTitle = content

                // 刷新适配器以更新选中态
                copyModeAdapter.notifyItemRangeChanged(0, copyModeAdapter.data.size)

                // 显示
                copyModePopup.show()
            }
        }
        // 调用已有的初始化
        initView()
    }

    /**
     * 显示等价保证金 (Equivalent Used Margin) 弹窗
     */
    private fun showEquivalentMarginDialog(model: StStrategyCopyViewModel) {
        // Built fresh on each tap so the hint rows carry the model's current leverage values.
        BottomInfoListDialog.BottomInfoListBuilder(activity).setTitle6(StringResolver.getString(R.string.equivalent_used_margin)) // 等价保证金
            .setDataList2(buildHintItems(model)).build().showDialog()
    }
}
