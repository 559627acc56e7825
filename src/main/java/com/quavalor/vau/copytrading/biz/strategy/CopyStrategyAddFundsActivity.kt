/*
 * Screen for adding funds to an existing copy-trading strategy. initParam stores the portfolio id,
 * switches the view model to add mode and sets a minimum based on currency. initData then requests
 * copy settings with type "Append", and a full response fills the header, stop-loss text and
 * balances and may replace that minimum. Tapping tvNext adds the balance and credit inputs, checks
 * the total against the minimum and the maximum, and calls stTradeChangeFundsApi; a success shows
 * a dialog that closes the screen. The awaitingSettings flag links the dialog callbacks, onResume
 * and onSettingsLoaded, so that after a transfer or deposit only the balances are reloaded.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomAddFundsDialog
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.strategy.entity.CopyStrategyHeaderData
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyAddOrRemoveViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategyAddFundsBinding
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import unnamed.AccountProvider
import unnamed.DecimalMath
import unnamed.DialogStatus
import unnamed.SensorsTracker
import unnamed.UserSession
import unnamed.formatAmount
import unnamed.formatNumber
import unnamed.observeState
import unnamed.parseDoubleOrDefault
import unnamed.showToast
import unnamed.toDoubleSafely
import unnamed.toStringOrDefault

class CopyStrategyAddFundsActivity : BaseMvvmActivity<ActivityCopyStrategyAddFundsBinding, StStrategyAddOrRemoveViewModel>() {

    /**
     * Stays null until bindSettings runs; onClick passes its strategyId and strategyName straight
     * to the funds request.
     */
    private var copySettings: StStrategyCopySettingsData? = null
    /**
     * Intent extras are read on first use, and a missing extra becomes an empty string.
     */
    private val avatarUrl: Lazy<String> = lazy { intent.getStringExtra("avatar").orEmpty() }
    private val nickname: Lazy<String> = lazy { intent.getStringExtra("nickname").orEmpty() }
    private val strategyNo: Lazy<String> = lazy { intent.getStringExtra("strategyNo").orEmpty() }
    /**
     * Currency of the current account, read once and used both for the fallback minimum and for
     * the minimum-amount toast.
     */
    private val currencyType: Lazy<String> = lazy { AccountProvider.currentAccount().currencyType }

    // Set when the user leaves for a transfer or deposit; the next settings response then only refreshes the balances
    private var awaitingSettings = false
    /**
     * Built once, on first show; both transfer and deposit set awaitingSettings so that onResume
     * fetches settings again. The same account id is passed under both keys.
     */
    private val addFundsDialog: BottomAddFundsDialog by lazy(LazyThreadSafetyMode.NONE) {
        BottomAddFundsDialog.AddFundsDialogBuilder(this@CopyStrategyAddFundsActivity)
            .setOnTransferClick {
                markAwaitingSettings()
            }
            .setOnDepositClick {
                markAwaitingSettings()
            }
            .setParamMap(mapOf(
                "serverAccountId" to UserSession.current().accountId(),
                "accountId" to UserSession.current().accountId()
            ))
            .build()
    }

    private fun getAvatarUrl() = avatarUrl.value

    private fun getNickname() = nickname.value

    private fun getStrategyNo() = strategyNo.value

    private fun getCurrencyType2() = currencyType.value

    private fun getAddFundsDialog() = addFundsDialog

    override fun initListener() {
        super.initListener()

        mBinding.investmentView.initListener()
        mBinding.tvNext.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        mViewModel.stStrategyCopySettingsKmpUi.observeState(this, onSuccess = ::onSettingsLoaded)

        mViewModel.stTradeUpdateAllocationKmpUi.observeState(this, onSuccess = ::onAllocationUpdated)
    }

    override fun initData() {
        super.initData()
        // First settings load; its response goes through onSettingsLoaded to bindSettings because
        // awaitingSettings is still false.
        mViewModel.stStrategyCopySettingsApi(type = "Append")
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Hides the keyboard for touches outside the inputs before normal dispatch, so touch
        // handling is not consumed here.
        KeyboardUtil.hideKeyboardOnTouch(this@CopyStrategyAddFundsActivity, mBinding.root, event)
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("SetTextI18n")
    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.portfolioId = intent.getStringExtra("portfolioId").orEmpty()
        mViewModel.setAdd(true)
        // Fallback minimum until settings arrive: 1.0 for USC or JPY, 0.01 for any other currency;
        // bindSettings may replace it.
        val minAllocated = when (getCurrencyType2()) {
            "USC", "JPY" -> 1.0
            else -> 0.01
        }
        mViewModel.minAllocatedMoney = minAllocated
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(LanguageR.string.add_funds))

        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }

        initParamsAssetInfo()
        mBinding.investmentView.initViewModel()
        mBinding.investmentView.showAddFundsDialog {
            getAddFundsDialog().show()
            SensorsTracker.trackDefault("AddFundsPopup_View")
        }
    }

    private fun initParamsAssetInfo() {
        mBinding.strategyHeaderView.setParamsHeaderInfo(getAvatarUrl(), getNickname(), getStrategyNo())
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.tvNext) {
            val availBln = mBinding.investmentView.etInvestmentBalance.text.toStringOrDefault()
            val availCredit = mBinding.investmentView.etInvestmentCredit.text.toStringOrDefault()
            // The total is balance plus credit, e.g. "10" and "5" give 15.0, and it is the value
            // checked against both limits.
            val inputAmount = DecimalMath.add2(availBln, availCredit).toDoubleSafely()

            if (TextUtils.isEmpty(inputAmount.toString())) {
                getString(LanguageR.string.please_enter_a_valid_value).showToast()
                return
            }
            // The toast shows the minimum in its formatted form followed by the currency code.
            if (inputAmount < mViewModel.minAllocatedMoney) {
                getString(LanguageR.string.the_minimum_required_amount_is_x, mViewModel.minAllocatedMoney.formatAmount() + " " + getCurrencyType2()).showToast()
                return
            }

            if (inputAmount > mBinding.investmentView.maxAvailableInvestment) {
                getString(LanguageR.string.free_margin_is_not_enough).showToast()
                return
            }

            // Sends the total as amount, along with the credit and balance strings exactly as
            // typed.
            mViewModel.stTradeChangeFundsApi(
                strategyId = copySettings?.strategyId,
                strategyName = copySettings?.strategyName,
                amount = inputAmount.toString(),
                creditAmount = availCredit,
                balanceAmount = availBln
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a prior transfer or deposit click, resuming does not fetch anything.
        if (awaitingSettings) {
            mViewModel.stStrategyCopySettingsApi(type = "Append")
        }
    }

    private fun onSettingsLoaded(data: StStrategyCopySettingsData?) {
        // Clearing the flag on a null response makes the next response take the full binding path.
        if (data == null) {
            awaitingSettings = false
            return
        }

        // After a transfer or deposit only the balances are refreshed and the keyboard reopened;
        // the header, stop loss and minimum keep their earlier values. The flag is cleared first,
        // so only this one response is treated this way.
        if (awaitingSettings) {
            awaitingSettings = false
            // The keyboard request is posted on the root view with a 100 ms delay rather than run
            // at once.
            mBinding.root.postDelayed({
                KeyboardUtil.showKeyboard(mBinding.investmentView.etInvestmentBalance.editText)
            }, 100L)

            mBinding.investmentView.initResponseView(
                data.availBln ?: "0",
                data.availCredit ?: "0"
            )
            return
        }

        bindSettings(data)
    }

    private fun markAwaitingSettings() {
        awaitingSettings = true
    }

    private fun onAllocationUpdated(response: String?) {
        // Every success response shows the dialog; the response string is not read.
        showAddFundsSuccessDialog()
    }

    private fun showAddFundsSuccessDialog() {
        // The single OK button finishes the activity, returning the user to the previous screen.
        BottomActionWithIconDialog.Builder(this@CopyStrategyAddFundsActivity)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle2(getString(LanguageR.string.add_funds_successful))
            .setSingleButton3(true)
            .setSingleButtonText2(getString(LanguageR.string.ok))
            .setSingleButtonListener2(
                onButtonClickListener2 = { button ->
                    finish()
                }
            )
            .build()
            .showDialog()
    }

    private fun bindSettings(settings: StStrategyCopySettingsData) {
        // The same delayed keyboard request as in the refresh-only path, so the balance field is
        // focused after either kind of load.
        mBinding.root.postDelayed({
            KeyboardUtil.showKeyboard(mBinding.investmentView.etInvestmentBalance.editText)
        }, 100L)

        mBinding.investmentView.initResponseView(
            settings.availBln ?: "0",
            settings.availCredit ?: "0"
        )

        copySettings = settings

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

        mBinding.tvSl.text =
            settings.stopLossPercentage.formatNumber() + "%"

        // The server minimum replaces the currency fallback; the current minimum is passed as the
        // default, so a missing or unparsable value keeps e.g. 0.01.
        mViewModel.minAllocatedMoney = settings.minCurrencyFollowingAmount.parseDoubleOrDefault(
            mViewModel.minAllocatedMoney
        )
        // The displayed minimum follows the value that onClick checks against.
        mBinding.investmentView.setMinAmountText(mViewModel.minAllocatedMoney.formatAmount())
    }

}
