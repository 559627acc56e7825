/*
 * Screen where a user adds money to, or removes money from, a copy-trading strategy they follow,
 * and sees how the amount splits between account balance and credit. initParam reads the intent
 * extras into the view model and picks the currency-based minimum. initView computes the upper
 * limit for the chosen direction and stores it in viewModel.maxAllocatedMoney. The amount field's
 * text watcher and updateAllocationInputs then clamp each entry to that limit and redraw the
 * balance/credit split. The copy-settings request in initData can replace the minimum or close the
 * screen. The Next button validates the amount and calls stTradeUpdateAllocationApi, whose success
 * dialog finishes the activity.
 */
package cn.com.torrovo.trade.st.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.strategy.StStrategyCopySettingsData
import cn.com.torrovo.signals.stsignal.dialog.BottomGSTipDialog
import cn.com.torrovo.trade.st.StrategyOrderBaseData
import cn.com.torrovo.trade.st.model.StStrategyAddOrRemoveViewModel
import cn.com.torrovo.util.KeyboardUtil
import cn.com.torrovo.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog

import unnamed.ActivityCallbacks
import unnamed.AllocationUtils
import unnamed.ClickDebouncer
import unnamed.CollectionUtils2
import unnamed.EventBus2
import unnamed.ImageLoader
import unnamed.StStrategyAddOrRemoveFundsBinding
import unnamed.StringUtils
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.NumberUtils2

/**
 * Besides the binding and view model, it implements ActivityCallbacks, whose onCallback hook fills
 * in the return-rate text.
 */
class StStrategyAddOrRemoveFundsActivity :
    BaseMvvmActivity<StStrategyAddOrRemoveFundsBinding, StStrategyAddOrRemoveViewModel>(),
    ActivityCallbacks {

    /**
     * Evaluated once on first use, so every label and format call in this activity uses the same
     * currency code even if the user's setting changes while the screen is open.
     */
    private val currency by lazy { UserManager.getCurrencyType() }
    /**
     * Shared account snapshot read once on first access; in add mode its equity, margin, credit,
     * profit and balance feed the limits, and onClick checks its balance before a removal.
     */
    private val accountInfo by lazy { TradeDataManager.getShareAccountInfo() }
    /**
     * Green and red text colours for the return rate; they resolve lazily because a Context is
     * only usable after the activity is attached.
     */
    private val positiveColor by lazy { ContextCompat.getColor(this, R.color.c00c79c) }
    private val negativeColor by lazy { ContextCompat.getColor(this, R.color.cf44040) }

    /**
     * Credit that can still be used in add mode, parsed back from its formatted display string so
     * it matches what the user sees. It is only set in the add branch of initView, so in remove
     * mode it stays 0 and updateAllocationInputs does not read it.
     */
    private var availableCredit = 0f
    /**
     * Strategy minimum follow amount taken from the intent; only the remove branch of initView
     * uses it, as an input to the removable-amount cap.
     */
    private var minFollowAmount = 0.0

    /**
     * Must run before initView and initListener, because those read viewModel.isAdd and this
     * class's minFollowAmount, and both are set here.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        // Paired with the unregister call in onDestroy so the bus does not keep a reference to a
        // destroyed activity.
        EventBus2.getInstance().register(this)

        if (intent != null && intent.extras != null) {
            intent.extras?.getSerializable("data_strategy")?.let {
                // Posting the strategy header lets the baseDataLiveData observer in createObserver
                // fill in the avatar and name.
                viewModel.baseDataLiveData.p(it as StrategyOrderBaseData)
            }
        }

        // Called after the base data is posted so the view model can build shareStrategyData and
        // calcStrategyData, which initView reads for the strategy id, profit share and removal
        // limits.
        viewModel.initShareFollowStrategyData()

        intent?.let { inter ->
            inter.extras?.let {
                // isAdd is only assigned when the extra is present; without SOURCE_TYPE the view
                // model keeps its own default.
                if (it.containsKey("SOURCE_TYPE")) {
                    viewModel.isAdd = (intent != null
                            && intent.extras != null
                            && intent.extras!!.getString("SOURCE_TYPE") == "REMOVE")
                }
            }
        }
        // A missing extra arrives as null or the empty default, and ifNullString turns null into a
        // string before parsing, so parsing never sees null.
        minFollowAmount = NumberUtils2.toDoubleCatching(
            StringUtils2.ifNullString(
                if (intent != null && intent.extras != null)
                    intent.extras!!.getString("strategy_min_follow_amount", "")
                else null
            )
        )

        // Fallback minimum: 1.0 for USC and JPY, 0.01 for every other currency. It holds until the
        // copy-settings response supplies minCurrencyFollowingAmount.
        viewModel.minAllocatedMoney = if ("USC" == currency || "JPY" == currency) 1.0 else 0.01
    }

    /**
     * Lets KeyboardUtil hide the soft keyboard for a touch on the layout, then still passes the
     * event on so normal clicks and scrolling work.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.hideSoftInputOnTouch(this, binding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun createObserver() {

        // Fires whenever the strategy header is posted in initParam; a null name shows as empty
        // text.
        viewModel.baseDataLiveData.observe(this) { baseData ->
            ImageLoader.loadImage(
                this,
                baseData.profilePictureUrl,
                binding.ivAvatar,
                com.torbedex.config.R.mipmap.ic_launcher
            )

            binding.tvStrategyName.text = baseData.signalStrategyName ?: ""
        }

        viewModel.stStrategyCopySettingsLiveData.observe(this) { t: StStrategyCopySettingsData? ->
            if (t == null || StringUtils2.ifNullDouble(t.minFollowVolume) == 0.0) {
                showDataExceptionDialog()
                updateMinAmountHint()
                return@observe
            }

            // Settlement codes 1, 2 and 3 map to daily, weekly and monthly; a null or any other
            // code shows empty text.
            binding.tvSettlement.text = when (t.settlementFrequency?.toInt()) {
                1 -> getString(R.string.daily)
                2 -> getString(R.string.weekly)
                3 -> getString(R.string.monthly)
                else -> ""
            }

            binding.tvGSUserBalanceTip.text = getString(
                R.string.to_qualify_for_the_x_other_currencies,
                StringUtils2.ifNullString(t.eligibleFundLevel) + " USD"
            )
            // The eligible-funds tip and its click target are only visible for profit-shield
            // strategies.
            binding.tvGSUserBalanceTip.visibility = if (t.isProfitShieldStrategy == true) View.VISIBLE else View.GONE
            binding.tvStopLoss.text = StringUtils.formatPair(
                getString(R.string.stop_loss) + ": " +
                        NumberUtils2.percentFormat(t.stopLossPercentage) + "%",
                ":"
            )
            // The server minimum replaces the currency fallback from initParam; if the field
            // cannot be parsed, the fallback stays. For example, with the fallback 0.01 and
            // minCurrencyFollowingAmount "50", the minimum becomes 50.0.
            viewModel.minAllocatedMoney =
                NumberUtils2.toDoubleOrDefault(t.minCurrencyFollowingAmount, viewModel.minAllocatedMoney)
            // The hint depends on minAllocatedMoney, so it must be redrawn after the assignment
            // above.
            updateMinAmountHint()
        }

        // Any emission means the allocation request succeeded; the success dialog's only button
        // ends the activity.
        viewModel.stTradeUpdateAllocationLiveData.observe(this) { updateAmount ->
            CenterActionWithIconDialog.Builder(this)
                .setLottieIcon(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.success))
                .setSingleButton(true)
                .setSingleButtonText(getString(R.string.ok))
                .setOnSingleButtonListener { finish() }
                .build().showDialog()
        }
    }

    override fun initView() {
        // Title, amount label and every info text below switch on viewModel.isAdd, so it must
        // already be set by initParam.
        binding.headerBar.setTitleText(getString(if (viewModel.isAdd) R.string.add_funds else R.string.remove_funds))

        binding.tvStrategyId.text = StringUtils.formatPair(
            (getString(R.string.strategy_id) + "：" + viewModel.shareStrategyData?.strategyNo),
            "："
        )

        // The ratio is a fraction that is multiplied by 100 and shown with no decimals: "0.2"
        // becomes "20%". A null ratio is passed as an empty string.
        binding.tvProfitSharing.text = NumberUtils2.formatScale(
            NumberUtils2.multiply(viewModel.shareStrategyData?.profitShareRatio ?: "", "100"),
            0
        ) + "%"

        binding.tvMoneyTitle.text = getString(if (viewModel.isAdd) R.string.money_allocated else R.string.money_removed)

        binding.tvCurrency.text = currency

        binding.etAmount.setCurrencyType(UserManager.getCurrencyType())

        binding.tvUsedCreditCurrency.text = currency
        binding.tvUsedBalanceCurrency.text = currency

        if (viewModel.isAdd) {
            binding.tvUsedCredit.text = getString(R.string.used_credit)
            binding.tvUsedBalance.text = getString(R.string.used_balance)

            // With open share orders, the usable balance comes from equity, margin, credit and
            // profit. With none, it is the raw balance, floored at 0 so a negative balance gives
            // nothing to allocate.
            val usedBalance = if (TradeDataManager.getShareOrderList().isNotEmpty()) {
                AllocationUtils.calcAvailableBalance(
                    accountInfo.equity,
                    accountInfo.margin,
                    accountInfo.credit,
                    accountInfo.profit
                )
            } else {
                accountInfo.balance.coerceAtLeast(0.0)
            }
            val usedBalanceStr = NumberUtils2.numCurrencyFormat(usedBalance, currency, false)
            val usedBlancePairStr = StringUtils.formatPair("$usedBalanceStr $currency", " ")

            // Parsed back from the formatted string, so the limits below use the same rounded
            // value the user sees.
            val availableBalance = NumberUtils2.toDoubleCatching(usedBalanceStr)
            binding.tvAvailableBalance.text = StringUtils.formatPair(
                getString(R.string.available_balance) + ": " + usedBlancePairStr,
                ": "
            )

            // Worked example: with available balance 500 and usable credit 200, maxAllocatedMoney
            // becomes 700, which is the cap the text watcher enforces.
            val usedCredit =
                AllocationUtils.calcAvailableCredit(availableBalance, accountInfo.equity, accountInfo.credit)
            val usedCreditStr = NumberUtils2.numCurrencyFormat(usedCredit, currency, false)
            val usedCreditPairStr = StringUtils.formatPair("$usedCreditStr $currency", " ")
            // Stored in the field so updateAllocationInputs can cap the credit share of an add at
            // this value.
            availableCredit = NumberUtils2.toFloatCatching(usedCreditStr)
            binding.tvAvailableCredit.text = StringUtils.formatPair(
                getString(R.string.available_credit) + ": " + usedCreditPairStr,
                ": "
            )

            // 剩余可投资金额
            viewModel.maxAllocatedMoney = NumberUtils2.add(availableBalance, availableCredit.toDouble())
                .coerceAtLeast(0.0)
            // The limit is shown with numFormat, while the clamp and split paths use
            // numCurrencyFormat.
            val maxAllocatedMoneyStr = NumberUtils2.numFormat(viewModel.maxAllocatedMoney, currency)
            val maxAllocatedMoneyPairStr = StringUtils.formatPair("$maxAllocatedMoneyStr $currency", " ")
            binding.tvAvailableInvestment.text = StringUtils.formatPair(
                getString(R.string.available_investment) + ": " + maxAllocatedMoneyPairStr,
                ": "
            )
            // Draws the initial split for whatever the amount field holds, using account equity
            // and credit as totals.
            updateAllocationInputs(accountInfo.equity, accountInfo.credit)
        } else {
            binding.tvUsedCredit.text = getString(R.string.removed_credit)
            binding.tvUsedBalance.text = getString(R.string.removed_balance)

            // Remove mode works on the strategy's own allocation. usedEquity below is balance plus
            // profit plus credit; for example, balance 800, profit -50 and credit 200 give 950.
            val usedCredit = NumberUtils2.toDoubleCatching(viewModel.calcStrategyData?.investmentCredit)
            val usedBalance = NumberUtils2.toDoubleCatching(viewModel.calcStrategyData?.balance)

            // 剩余可删除总投资金额
            val usedEquity = NumberUtils2.add(
                NumberUtils2.add(
                    usedBalance,
                    StringUtils2.ifNullDouble(viewModel.calcStrategyData?.profit)
                ),
                usedCredit
            )
            // Two limits apply, and the smaller wins: what margin in use leaves free of
            // usedEquity, and the limit from balance, credit and the strategy minimum follow
            // amount.
            val maxRemovableInvestment = AllocationUtils.calcRemovableInvestment(
                usedEquity,
                StringUtils2.ifNullDouble(viewModel.calcStrategyData?.marginUsed)
            ).coerceAtMost(AllocationUtils.calcRemovableLimit(usedBalance, usedCredit, minFollowAmount))
            // Only the stored limit is floored at 0; the unfloored maxRemovableInvestment is still
            // used for the balance and credit splits below.
            viewModel.maxAllocatedMoney = maxRemovableInvestment.coerceAtLeast(0.0)
            val maxRemovableInvestmentStr = NumberUtils2.numFormat(viewModel.maxAllocatedMoney, currency)
            val maxRemovableInvestmentTotalStr = StringUtils.formatPair("$maxRemovableInvestmentStr $currency", " ")
            binding.tvAvailableInvestment.text = StringUtils.formatPair(
                getString(R.string.max_removable_investment) + ": " + maxRemovableInvestmentTotalStr,
                ": "
            )

            // 可删除余额
            val removeBalance = if (usedCredit == 0.0) {
                // With no credit in the strategy, the whole removable amount comes out of balance.
                maxRemovableInvestment.toFloat()
            } else {
                AllocationUtils.calcRemovableBalance(maxRemovableInvestment, usedEquity, usedCredit)
            }
            val removeBalanceStr = NumberUtils2.numCurrencyFormat(removeBalance, currency, false)
            val removeBalancePairStr = StringUtils.formatPair("$removeBalanceStr $currency", " ")
            // The removable credit is derived from this rounded, displayed balance, so the balance
            // and credit labels add up to the shown maximum.
            val availableBalance = NumberUtils2.toFloatCatching(removeBalanceStr)
            binding.tvAvailableBalance.text = StringUtils.formatPair(
                getString(R.string.removable_balance) + ": " + removeBalancePairStr,
                ": "
            )

            // 可删除Credit
            val removeCredit =
                NumberUtils2.subtract(maxRemovableInvestment, availableBalance.toDouble()).coerceAtLeast(0.0)
            // Credit is what remains of the maximum after the balance share, floored at 0. For
            // example, maximum 300 and removable balance 250 give 50 removable credit.
            val removeCreditStr = NumberUtils2.numCurrencyFormat(removeCredit, currency, false)
            val removeCreditPairStr = StringUtils.formatPair("$removeCreditStr $currency", " ")
            binding.tvAvailableCredit.text = StringUtils.formatPair(
                getString(R.string.removable_credit) + ": " + removeCreditPairStr,
                ": "
            )
            // Same totals that the text watcher recomputes in remove mode, so the first draw
            // matches later redraws.
            updateAllocationInputs(usedEquity, usedCredit)
        }

        // Delayed 100 ms so the field is laid out and focusable before the keyboard is requested.
        binding.etAmount.postDelayed({ KeyboardUtil.showSoftInput(binding.etAmount) }, 100)
    }

    override fun initListener() {
        super.initListener()
        // The refresh layout calls here use the library's short member names as they stand; the
        // listener only finishes each refresh after 100 ms without reloading anything.
        binding.refreshLayout.F(false)
        binding.refreshLayout.K { refreshLayout -> binding.refreshLayout.d(100) }

        // All these views route to this activity's onClick, where the view id selects the dialog
        // or the submit path.
        binding.tvProfitSharingTitle.setOnClickListener(this)
        binding.tvSettlementTitle.setOnClickListener(this)
        binding.tvAvailableInvestment.setOnClickListener(this)
        binding.tvUsedCredit.setOnClickListener(this)
        binding.tvUsedBalance.setOnClickListener(this)
        binding.tvGSUserBalanceTip.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)

        // The field's background depends on focus: a stroked shape while focused and a plain one
        // when not.
        binding.etAmount.setOnFocusChangeListener { v, hasFocus ->
            v?.setBackgroundResource(
                if (hasFocus) R.drawable.draw_shape_stroke_c1e1e1e_cebffffff_r10 else R.drawable.draw_shape_c0a1e1e1e_c0affffff_r10
            )
        }

        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Calling setText inside afterTextChanged runs this watcher again; the second pass
            // sees text equal to the limit, so the comparison is no longer 1 and the recursion
            // stops.
            override fun afterTextChanged(s: Editable?) {
                // Clamp the input to the maximum allocatable amount
                if (NumberUtils2.compare(
                        StringUtils2.ifNullChars(s).toString(),
                        NumberUtils2.numFormat(viewModel.maxAllocatedMoney, isRound = true)
                    ) == 1
                ) {
                    // Replaces over-limit input with the limit and moves the cursor to the end.
                    // For example, typing 900 with a limit of 700 leaves "700" in the field.
                    binding.etAmount.setText(NumberUtils2.numCurrencyFormat(viewModel.maxAllocatedMoney, currency, true))
                    binding.etAmount.setSelection(
                        NumberUtils2.numCurrencyFormat(viewModel.maxAllocatedMoney, currency, true).length
                    )
                }

                // Recomputes the split on every edit with the same totals initView used for the
                // current mode.
                if (viewModel.isAdd) {
                    updateAllocationInputs(accountInfo.equity, accountInfo.credit)
                } else {
                    val usedCredit = NumberUtils2.toDoubleCatching(viewModel.calcStrategyData?.investmentCredit)
                    val usedBalance = NumberUtils2.toDoubleCatching(viewModel.calcStrategyData?.balance)
                    val usedEquity = NumberUtils2.add(
                        NumberUtils2.add(
                            usedBalance,
                            StringUtils2.ifNullDouble(viewModel.calcStrategyData?.profit)
                        ),
                        usedCredit
                    )
                    updateAllocationInputs(usedEquity, usedCredit)
                }
            }
        })
    }

    /**
     * Splits the entered amount into a balance share and a credit share and writes both labels.
     * The totals are account equity and credit when adding, or the strategy's
     * balance-plus-profit-plus-credit and its credit when removing.
     */
    private fun updateAllocationInputs(totalAvailableMoney: Double, totalAvailableCredit: Double) {
        // An empty field counts as "0", so clearing the input shows a zero split instead of
        // failing to parse.
        val inputAmount = StringUtils2.defaultIfEmpty(binding.etAmount.text.toString(), "0")
        val maxAllocatable = NumberUtils2.numCurrencyFormat(viewModel.maxAllocatedMoney, currency, true)
        // Second clamp to the limit, because this method also runs from initView and
        // updateMinAmountHint, outside the text watcher.
        val effectiveAmount = if (NumberUtils2.compare(inputAmount, maxAllocatable) == 1) {
            maxAllocatable
        } else {
            inputAmount
        }

        // AllocationUtils decides the balance share. It is formatted for display, then parsed back
        // into a local availableCredit that shadows the field, which is why the field is reached
        // through this.availableCredit.
        val availableMoney = NumberUtils2.numCurrencyFormat(
            AllocationUtils.calcUsedBalance(effectiveAmount, totalAvailableMoney, totalAvailableCredit),
            currency,
            false
        )
        val availableCredit = NumberUtils2.toFloatCatching(availableMoney)
        binding.tvUsedBalanceAmount.setText(availableMoney)

        // The credit share is the effective amount minus the parsed balance share; it is floored
        // at 0 only for display.
        val availableBlance =
            NumberUtils2.toDoubleCatching(NumberUtils2.subtractStr(effectiveAmount, availableCredit.toString()))
        binding.tvUsedCreditAmount.setText(
            NumberUtils2.numCurrencyFormat(availableBlance.coerceAtLeast(0.0), currency, false)
        )

        if (viewModel.isAdd) {
            // In add mode the credit share cannot exceed the usable credit from initView. For
            // example, input 700 with a balance share of 450 gives a credit share of 250; with
            // only 200 usable, credit shows 200 and balance shows 500.
            if (availableBlance > this.availableCredit) {
                binding.tvUsedCreditAmount.setText(
                    NumberUtils2.numCurrencyFormat(this.availableCredit.coerceAtLeast(0f), currency, false)
                )
                binding.tvUsedBalanceAmount.setText(
                    NumberUtils2.strCurrencyFormat(
                        NumberUtils2.subtractStr(inputAmount, this.availableCredit.toString()),
                        currency,
                        false
                    )
                )
            }
        } else {
            // In remove mode the credit share is capped at the strategy's credit total, and the
            // rest of the input is shown as balance.
            if (availableBlance > totalAvailableCredit) {
                binding.tvUsedCreditAmount.setText(
                    NumberUtils2.numCurrencyFormat(totalAvailableCredit.coerceAtLeast(0.0), currency, false)
                )
                binding.tvUsedBalanceAmount.setText(
                    NumberUtils2.strCurrencyFormat(
                        NumberUtils2.subtractStr(inputAmount, totalAvailableCredit.toString()),
                        currency,
                        false
                    )
                )
            }
        }
    }

    /**
     * The hint shows the minimum only in add mode; in remove mode the minimum is 0.
     */
    private fun updateMinAmountHint() {
        val minAmount = NumberUtils2.numFormat(if (viewModel.isAdd) viewModel.minAllocatedMoney else 0.0)
        binding.etAmount.hint = getString(R.string.min_dot) + " " + minAmount

        if (!viewModel.isAdd) {
            // In remove mode the field is prefilled with the formatted zero, which also runs the
            // text watcher and redraws the split.
            binding.etAmount.setText(minAmount)
            ClickDebouncer.attach(binding.etAmount)
        }
    }

    override fun onClick(v: View?) {
        // The base handler runs first; this method then handles the views registered in
        // initListener.
        super.onClick(v)
        when (v?.id) {
            R.id.tvGSUserBalanceTip -> {
                BottomGSTipDialog.Builder(this, BottomGSTipDialog.TipType.BALANCE)
                    .setTitle(getString(R.string.growth_shield_fund_eligible_funds))
                    .build().showDialog()
            }
            R.id.tvAvailableInvestment -> {
                BottomInfoListDialog.Builder(this)
                    .setTitle(getString(if (viewModel.isAdd) R.string.available_investment else R.string.max_removable_investment))
                    .setDataList(
                        CollectionUtils2.listOf(
                            HintLocalData(getString(if (viewModel.isAdd) R.string.the_sum_of_level_requirement else R.string.the_sum_of_signal_provider))
                        )
                    )
                    .build().showDialog()
            }
            R.id.tvUsedCredit -> {
                BottomInfoListDialog.Builder(this)
                    .setTitle(getString(if (viewModel.isAdd) R.string.used_credit else R.string.removed_credit))
                    .setDataList(
                        CollectionUtils2.listOf(
                            HintLocalData(getString(if (viewModel.isAdd) R.string.the_use_of_the_equity_credit else R.string.the_removal_of_the_equity_credit))
                        )
                    )
                    .build().showDialog()
            }
            R.id.tvUsedBalance -> {
                BottomInfoListDialog.Builder(this)
                    .setTitle(getString(if (viewModel.isAdd) R.string.used_balance else R.string.removed_balance))
                    .setDataList(
                        CollectionUtils2.listOf(
                            HintLocalData(getString(if (viewModel.isAdd) R.string.based_on_the_the_the_if_the_the_strategy else R.string.based_on_the_the_the_credit_equity))
                        )
                    )
                    .build().showDialog()
            }
            R.id.tvSettlementTitle -> {
                BottomInfoListDialog.Builder(this)
                    .setTitle(getString(R.string.settlement_frequency))
                    .setDataList(CollectionUtils2.listOf(HintLocalData(getString(R.string.the_profit_sharing_amount_settlement_cycle))))
                    .build().showDialog()
            }
            R.id.tvProfitSharingTitle -> {
                BottomInfoListDialog.Builder(this)
                    .setTitle(getString(R.string.profit_sharing_ratio))
                    .setDataList(CollectionUtils2.listOf(HintLocalData(getString(R.string.the_percentage_of_signal_provider))))
                    .build().showDialog()
            }

            R.id.tvNext -> {
                val inputAmount = StringUtils2.ifNullString(binding.etAmount.text?.toString())
                // Blank input or input equal to zero is rejected before any other check.
                if (TextUtils.isEmpty(inputAmount) || NumberUtils2.compare(inputAmount, "0") == 0) {
                    ToastUtil.showToast(getString(R.string.please_enter_a_valid_value))
                    return
                }

                // In add mode an amount below the minimum is replaced by the minimum, with the
                // cursor at the end, and a toast shows the required amount. Nothing is sent, so
                // the user must press Next again.
                if (viewModel.isAdd && NumberUtils2.compare(inputAmount, viewModel.minAllocatedMoney.toString()) == -1) {
                    binding.etAmount.setText(NumberUtils2.numFormat(viewModel.minAllocatedMoney))
                    binding.etAmount.setSelection(binding.etAmount.text.toString().length)

                    ToastUtil.showToast(
                        getString(
                            R.string.the_minimum_required_amount_is_x,
                            NumberUtils2.strFormat(viewModel.minAllocatedMoney.toString(), currency) + " " + currency
                        )
                    )
                    return
                }
                // A negative account balance blocks removal; the dialog only informs and no
                // request is made.
                if (!viewModel.isAdd && accountInfo.balance < 0) {
                    CenterActionDialog.Builder(this)
                        .setContent(getString(R.string.cannot_remove_copy_you_stop_copying))
                        .setSingleButtonText(getString(R.string.ok))
                        .setSingleButton(true)
                        .build().showDialog()
                    return
                }

                // Removals need an explicit confirmation, and the request is sent from the confirm
                // button.
                if (!viewModel.isAdd) {
                    CenterActionDialog.Builder(this)
                        .setTitle(getString(R.string.confirm_remove_funds))
                        .setContent(getString(R.string.this_action_will_any_be_deducted))
                        .setConfirmText(getString(R.string.confirm))
                        .setCancelText(getString(R.string.cancel))
                        .setOnConfirmListener { view -> viewModel.stTradeUpdateAllocationApi(inputAmount) }
                        .build().showDialog()
                    return
                }
                // Adds are sent at once; success is reported through
                // stTradeUpdateAllocationLiveData.
                viewModel.stTradeUpdateAllocationApi(inputAmount)
            }
        }


    }

    /**
     * Computes the return rate from shareStrategyData; nothing is drawn while that data is null.
     */
    override fun onCallback() {
        viewModel.shareStrategyData?.let {
            // Worked example: total history profit 30 plus current profit 20 gives 50; with
            // investmentAmount "1000" the rate is 50 / 1000 * 100 = 5, shown as "5.00%".
            val profit =
                it.totalHistoryProfit + it.profit
            val initialTotalHistoryProfit = if (it.investmentAmount != null) {
                NumberUtils2.toDoubleCatching(it.investmentAmount)
            } else {
                0.0
            }
            // A zero or unset investment gives a rate of 0, which avoids dividing by zero.
            val otherProfit =
                if (initialTotalHistoryProfit == 0.0) 0.0 else profit /
                        initialTotalHistoryProfit * 100
            // A number is shown only when the investment is positive; otherwise the text is "∞".
            binding.tvReturnRate.text =
                if (NumberUtils2.compare(it.investmentAmount, "0") == 1) {
                    NumberUtils2.numFormat(otherProfit, "2") + "%"
                } else {
                    "∞"
                }
            // A rate of exactly 0, including the "∞" case, counts as positive and is coloured
            // green.
            binding.tvReturnRate.setTextColor(if (otherProfit >= 0) positiveColor else negativeColor)
        }
    }

    /**
     * Shown when the copy settings are missing or invalid; OK closes the screen because the limits
     * cannot be trusted without them.
     */
    private fun showDataExceptionDialog() {
        CenterActionDialog.Builder(this)
            .setTitle(getString(R.string.data_exception_please_try_again_later))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .setOnSingleButtonListener { finish() }
            .build().showDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus registration made in initParam.
        EventBus2.getInstance().unregister(this)
    }

    override fun initData() {
        super.initData()
        // Requests the copy settings; the response arrives in the stStrategyCopySettingsLiveData
        // observer, which sets the settlement text, stop loss and minimum amount.
        viewModel.stStrategyCopySettingsApi()
    }
}
