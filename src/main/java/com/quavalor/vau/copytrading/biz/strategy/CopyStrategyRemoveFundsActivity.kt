/*
 * Lets the user take money out of a copied strategy. initParam records the portfolio, marks the
 * view model for a reduction and sets a minimum amount by currency. initView builds the amount
 * field, and initData requests the copy settings with type "Reduce". When the settings arrive,
 * bindSettings fills the header and the removable limits. The text watcher then clamps each typed
 * amount to those limits and splits it into balance and credit parts through updateUsedAmounts.
 * Tapping Next checks the amount and, after a confirmation dialog, asks the view model to change
 * funds; the success observer then shows a dialog that closes the screen.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.R as CopyTradingR
import com.quavalor.vau.copytrading.biz.strategy.entity.CopyStrategyHeaderData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyAddOrRemoveViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategyRemoveFundsBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import unnamed.AccountProvider
import unnamed.AllocationCalculator
import unnamed.DecimalMath
import unnamed.DialogStatus
import unnamed.LiveDataObserver
import unnamed.MoneyStyle
import unnamed.StringResolver
import unnamed.ThemeColors
import unnamed.ToastHelper
import unnamed.TrailingTextBinder
import unnamed.formatAmount
import unnamed.formatCurrency
import unnamed.formatMoneyWithStyle
import unnamed.formatPlainAmount
import unnamed.integerToStringOrDefault
import unnamed.moveCursorToEnd
import unnamed.nullToEmpty
import unnamed.nullableDoubleOrDefault
import unnamed.parseDoubleOrDefault
import unnamed.parseDoubleOrZero
import unnamed.parseFloatOrDefault
import unnamed.stringOrDefault

/**
 * The activity writes the view model's minAllocatedMoney and maxAllocatedMoney, then reads
 * maxAllocatedMoney back whenever it clamps input.
 */
class CopyStrategyRemoveFundsActivity :
    BaseMvvmActivity<ActivityCopyStrategyRemoveFundsBinding, StStrategyAddOrRemoveViewModel>() {

    private val avatar by lazy {
        extractAvatar()
    }

    private val nickname by lazy {
        extractNickname()
    }

    private val strategyNo by lazy {
        extractStrategyNo()
    }

    /**
     * balance, equity and investmentCredit are the raw strings passed in the intent, each empty
     * when its extra is missing; they are parsed later and never come from the server settings.
     */
    val balance by lazy {
        extractBalance()
    }

    val equity by lazy {
        extractEquity()
    }

    val investmentCredit by lazy {
        extractInvestmentCredit()
    }

    /**
     * Read once from the current account on first access; it drives the minimum amount in
     * initParam and every currency label.
     */
    private val currencyType by lazy {
        loadCurrencyType()
    }

    private fun extractAvatar(): String = intent.getStringExtra("avatar").orEmpty()

    private fun extractNickname(): String = intent.getStringExtra("nickname").orEmpty()

    private fun extractStrategyNo(): String = intent.getStringExtra("strategyNo").orEmpty()

    private fun extractBalance(): String = intent.getStringExtra("balance").orEmpty()

    private fun extractEquity(): String = intent.getStringExtra("equity").orEmpty()

    private fun extractInvestmentCredit(): String = intent.getStringExtra("investmentCredit").orEmpty()

    private fun loadCurrencyType(): String = AccountProvider.getCurrentAccount().currencyType

    /**
     * Stays null until the first settings load succeeds; onClick and updateUsedAmounts fall back
     * to a zero balance while it is null.
     */
    var settingsData: StStrategyCopySettingsData? = null

    /**
     * Set in updateAvailableAmounts; the Max trailing button copies this string into the input
     * field.
     */
    var maxRemovableAmount: String? = null

    private fun initParamsAssetInfo() {
        mBinding.strategyHeaderView.setParamsHeaderInfo(avatar, nickname, strategyNo)
    }

    private fun bindSettings(settings: StStrategyCopySettingsData) {
        updateAvailableAmounts(
            settings.availBln.nullToEmpty(),
            settings.availCredit.nullToEmpty()
        )
        // Stored before resetInputAmount runs, so the text watcher fired by that reset already
        // splits the amount against the new settings.
        settingsData = settings
        mBinding.strategyHeaderView.setHeaderInfo(
            CopyStrategyHeaderData().apply {
                strategyAvatar = settings.avatar
                strategyName = settings.nickname
                strategyId = settings.strategyNo
                strategyReturn = settings.rate
                strategyProfitSharing = settings.profitSharePercentage
                strategySettlement = settings.settlementFrequency
            }
        )
        mBinding.tvSl.text = "${settings.stopLossPercentage.integerToStringOrDefault()}%"
        // The server minimum replaces the currency default from initParam; parseDoubleOrDefault
        // keeps the old value as its fallback.
        mViewModel.minAllocatedMoney =
            settings.minCurrencyFollowingAmount.parseDoubleOrDefault(mViewModel.minAllocatedMoney)
        // New limits make any earlier input stale, so the field goes back to a formatted zero.
        resetInputAmount()
    }

    fun updateAvailableAmounts(availBln: String, availCredit: String) {
        mBinding.tvAvailableBalance.text =
            getString(R.string.removable_balance) + ": " + availBln.formatMoneyWithStyle(
                MoneyStyle.MONEY_STYLE_SPACE
            )
        mBinding.tvAvailableCredit.text =
            getString(R.string.removable_credit) + ": " + availCredit.formatMoneyWithStyle(
                MoneyStyle.MONEY_STYLE_SPACE
            )

        // The ceiling is removable balance plus removable credit, for example "120.5" and "30"
        // giving 150.5, formatted for display.
        maxRemovableAmount = DecimalMath.add2(availBln, availCredit).parseDoubleOrZero()
            .formatAmount()
        mBinding.tvAvailableInvestment.text =
            getString(R.string.max_removable_investment) + ": " + maxRemovableAmount.formatCurrency() + " " + currencyType
        // The same ceiling goes to the view model as a double, floored at 0.0 so a negative sum
        // never becomes a negative limit; nullableDoubleOrDefault covers a string that does not
        // parse.
        mViewModel.maxAllocatedMoney =
            (maxRemovableAmount?.toDoubleOrNull()).nullableDoubleOrDefault().coerceAtLeast(0.0)
    }

    fun resetInputAmount() {
        mBinding.etRemoveMoney.editText.setText(
            0.0.formatAmount()
        )
        // setText leaves the cursor at the start, so it is moved after the new text.
        mBinding.etRemoveMoney.editText.moveCursorToEnd()
    }

    fun showLoadErrorDialog() {
        BottomActionDialog.Builder(this)
            .setTitle(getString(R.string.data_exception_please_try_again_later))
            .setSingleButton2(true)
            .setSingleButtonText(getString(R.string.ok))
            .setSingleButtonListener {
                // Without settings there are no limits to work with, so acknowledging the error
                // leaves the screen.
                finish()
            }
            .build()
            .showDialog()
    }

    fun showRemoveSuccessDialog() {
        BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle2(getString(R.string.remove_funds_successful))
            .setSingleButton3(true)
            .setSingleButtonText2(getString(R.string.ok))
            .setSingleButtonListener2 {
                // The removal is done, so confirming closes this screen.
                finish()
            }
            .build()
            .showDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // A null payload counts as a failed load: the error dialog is shown and the field is
        // zeroed, with no limits bound.
        LiveDataObserver.observe(mViewModel.stStrategyCopySettingsKmpUi, this, onSuccess = { settings ->
            if (settings == null) {
                showLoadErrorDialog()
                resetInputAmount()
            } else {
                bindSettings(settings)
            }
        })
        LiveDataObserver.observe(mViewModel.stTradeUpdateAllocationKmpUi, this, onSuccess = {
            showRemoveSuccessDialog()
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The keyboard is hidden first, and the event is still passed on so the touched view gets
        // it.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        super.initData()
        // This request starts the flow; bindSettings runs only when its result reaches the
        // observer.
        mViewModel.stStrategyCopySettingsApi(type = "Reduce")
    }

    override fun initListener() {
        super.initListener()
        // These views send their clicks to onClick through this activity.
        mBinding.tvAvailableInvestment.setOnClickListener(this)
        mBinding.tvUsedCredit.setOnClickListener(this)
        mBinding.tvUsedBalance.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)

        // Only the "text_remove_max" trailing element reacts; the currency label added with it in
        // initView has no click action.
        mBinding.etRemoveMoney.setOnTrailingElementClickListener { _, _, key ->
            if (key == "text_remove_max") {
                mBinding.etRemoveMoney.editText.setText(
                    maxRemovableAmount.formatPlainAmount()
                )
                mBinding.etRemoveMoney.editText.moveCursorToEnd()
            }
        }

        mBinding.etRemoveMoney.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s ?: return
                val value = s.toString()
                // The ceiling is formatted with isCut = true so it compares against the typed
                // string with the same precision as the text it may replace.
                val maxAmount = mViewModel.maxAllocatedMoney.formatAmount(isCut = true)
                if (DecimalMath.compare(value, maxAmount) == 1) {
                    // Replacing the Editable inside afterTextChanged calls this method again with
                    // the clamped text, and that nested call updates the used amounts, so
                    // returning here avoids a second update.
                    s.replace(0, s.length, maxAmount)
                    mBinding.etRemoveMoney.editText.setSelection(s.length)
                    return
                }
                // The split uses the equity and credit from the intent, not the values in
                // settingsData.
                val creditDouble = investmentCredit.parseDoubleOrZero()
                val balanceDouble = equity.parseDoubleOrZero()
                updateUsedAmounts(balanceDouble, creditDouble)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initParam(savedInstanceState: Bundle?) {
        // The view model uses portfolioId and add = false when it later calls the change-funds
        // API.
        mViewModel.portfolioId = intent.getStringExtra("portfolioId").orEmpty()
        mViewModel.add = false
        // USC and JPY get a minimum of 1.0 and every other currency 0.01; bindSettings may later
        // replace this with the server minimum.
        mViewModel.minAllocatedMoney = when (currencyType) {
            "USC", "JPY" -> {
                1.0
            }

            else -> {
                0.01
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(R.string.remove_funds))
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        initParamsAssetInfo()
        mBinding.etRemoveMoney.setCurrencyType(currencyType)
        mBinding.etRemoveMoney.editText.setEmojiCompatEnabled(false)
        mBinding.tvUsedCreditCurrency.text = currencyType
        mBinding.tvUsedBalanceCurrency.text = currencyType

        // Keys given to addTrailingText are the ones the trailing click listener matches, so
        // "text_remove_max" must keep the same spelling in both places.
        mBinding.etRemoveMoney.addTrailingText(
            "text_remove_currency",
            currencyType,
            ThemeColors.contentSecondaryColor,
        )
        TrailingTextBinder.bind(
            mBinding.etRemoveMoney.addTrailingText(
                "text_remove_max",
                StringResolver.getString(R.string.max_cap),
                ThemeColors.brandBorderHoverColor,
            )
        )
        // The 500 ms delay lets the screen finish laying out before the field takes focus and the
        // keyboard opens.
        mBinding.etRemoveMoney.postDelayed({
            KeyboardUtil.focusAndShowKeyboard(mBinding.etRemoveMoney.editText)
        }, 500)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            CopyTradingR.id.tvAvailableInvestment -> {
                // 弹出说明弹窗
                BottomContentDialog.Builder(this)
                    .setTitleText(getString(R.string.max_removable_investment))
                    .setContent6(getString(R.string.the_sum_of_signal_provider))
                    .create()
                    .show()
            }

            CopyTradingR.id.tvUsedCredit -> {
                // 弹出说明弹窗
                BottomContentDialog.Builder(this)
                    .setTitleText(getString(R.string.removed_credit))
                    .setContent6(getString(R.string.the_removal_of_the_removed_minus_credit))
                    .create()
                    .show()
            }

            CopyTradingR.id.tvUsedBalance -> {
                // 弹出说明弹窗
                BottomContentDialog.Builder(this)
                    .setTitleText(getString(R.string.removed_balance))
                    .setContent6(getString(R.string.based_on_the_the_the_removed_slash_equity))
                    .create()
                    .show()
            }

            CopyTradingR.id.tvNext -> {
                // 点击下一步，弹确认框
                val allocatedMoney = mBinding.etRemoveMoney.text.nullToEmpty()
                // Empty text and any value equal to zero, such as "0.00", are both rejected before
                // any dialog is shown.
                if (TextUtils.isEmpty(allocatedMoney) || DecimalMath.compare(
                        allocatedMoney,
                        "0"
                    ) == 0
                ) {
                    ToastHelper.show(getString(R.string.please_enter_a_valid_value))
                    return
                }
                // A missing or zero availBln from the server falls back to the balance passed in
                // the intent; a negative result blocks the removal below.
                val balance = settingsData?.availBln?.parseDoubleOrZero() ?: 0.0
                val allocationMoneyOrigin = if (0.0 == balance) {
                    // 后端没给balance, 取原始持仓的balance
                    this.balance.parseDoubleOrZero()
                } else {
                    balance
                }
                // 如果不够减资则不能减资
                if (allocationMoneyOrigin < 0) {
                    BottomActionDialog.Builder(this)
                        .setContent3(getString(R.string.cannot_remove_copy_you_stop_copying))
                        .setSingleButtonText(getString(R.string.ok))
                        .setSingleButton2(true)
                        .build()
                        .showDialog()
                    return
                }
                // Strategy id, name and the typed amount are captured on tap, so the confirm
                // button sends those values even if the field changes while the dialog is open.
                val strategyId = settingsData?.strategyId
                val strategyName = settingsData?.strategyName
                // 展示减资确认弹框
                BottomActionDialog.Builder(this)
                    .setTitle(getString(R.string.confirm_remove_funds))
                    .setContent3(getString(R.string.this_action_will_any_be_deducted))
                    .setEndText2(getString(R.string.confirm))
                    .setStartText2(getString(R.string.cancel))
                    .setEndListener2 {
                        mViewModel.stTradeChangeFundsApi(
                            strategyId = strategyId,
                            strategyName = strategyName,
                            allocatedMoney = allocatedMoney,
                            isAdd = false
                        )
                    }
                    .build()
                    .showDialog()
            }
        }
    }

    /**
     * The input is clamped to the ceiling, and the balance part comes from AllocationCalculator,
     * capped at the removable balance from settings. The rest is shown as credit. For example,
     * with input 100, a calculator result of 70, availBln 50 and credit 30, the balance part is
     * capped to 50 and the credit part becomes 50. Because that is more than 30, the credit shown
     * is set to 30 and the balance shown to 100 minus 30, which is 70.
     */
    fun updateUsedAmounts(balanceDouble: Double, creditDouble: Double) {
        val inputAmount = mBinding.etRemoveMoney.text.stringOrDefault("0")
        val allAmount = inputAmount.let { value ->
            val maxAmount = mViewModel.maxAllocatedMoney.formatAmount(isCut = true)
            if (DecimalMath.compare(value, maxAmount) == 1) {
                maxAmount
            } else {
                value
            }
        }
        // When settingsData is null this cap is 0, so the balance part shows no more than zero.
        val allocationMoneyOrigin = (settingsData?.availBln?.toFloat() ?: 0f)
        // 扣除的余额不超过可用余额
        val allocationMoney = AllocationCalculator.calculate(
            allAmount,
            balanceDouble,
            creditDouble
        ).coerceAtMost(allocationMoneyOrigin).formatAmount(isCut = false)
        // The formatted balance part is parsed back so the credit part is computed from the same
        // rounded value that is displayed.
        val allocationMoneyFloat = allocationMoney.parseFloatOrDefault()
        mBinding.tvUsedBalanceAmount.text = allocationMoney.formatCurrency()
        val canRemoveUsedCreditDouble =
            DecimalMath.subtract2(allAmount, allocationMoneyFloat.toString()).parseDoubleOrZero()
        val canRemoveUsedCredit =
            canRemoveUsedCreditDouble.coerceAtLeast(0.0).formatAmount(isCut = false)
        mBinding.tvUsedCreditAmount.text = canRemoveUsedCredit.formatCurrency()

        // 超过 remove credit 的值， 就用 remove balance 计算
        if (canRemoveUsedCreditDouble > creditDouble) {
            val canRemoveUsedCredit = creditDouble.coerceAtLeast(0.0).formatAmount(isCut = false)
            mBinding.tvUsedCreditAmount.text = canRemoveUsedCredit.formatCurrency()

            // This subtracts from the raw inputAmount, not the clamped allAmount, so an amount
            // above the ceiling that reaches this point is split without clamping.
            val canRemoveUsedBalance =
                DecimalMath.subtract2(inputAmount, creditDouble.toString()).formatPlainAmount(isCut = false)
            mBinding.tvUsedBalanceAmount.text = canRemoveUsedBalance.formatCurrency()
        }
    }
}
