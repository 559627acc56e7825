/*
 * Shows the details of one fund order and, for some withdrawals, lets the user cancel it.
 * initSavedState puts the account id and the intent's orderType into the view model. Later steps
 * read orderType to choose the title, the detail query result fields ("00" uses the deposit
 * fields, any other value the withdrawal fields) and the method label. The cancel button is shown
 * only for withdrawal statuses "1" and "5". The cancel result arrives through fundCancelLiveData
 * and either closes the page or shows a message.
 */
package cn.com.torrovo.profile.activity.manageFundsDetails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.profile.viewmodel.FundsDetailsViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import unnamed.ActivityFundsDetailsBinding
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.formatDollar

class FundsDetailsActivity : BaseMvvmActivity<ActivityFundsDetailsBinding, FundsDetailsViewModel>() {

    /**
     * True only for orderType "01"; other types that are not "00" still use the withdrawal fields
     * but keep the default method label.
     */
    var isWithdrawal = false

    override fun initFinished() {
        super.initFinished()
        binding.tvNext.setOnClickListener(this)
    }

    /**
     * initListeners and the detail observer read viewModel.orderType, so it must be set here
     * first; a missing extra gives "", which is treated as a withdrawal.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        val accountId = UserManager.getAccountId()
        viewModel.accountId = accountId
        viewModel.orderType = intent.extras?.getString("orderType", "").orEmpty()

        val orderType = viewModel.orderType
        isWithdrawal = TextUtils.equals(orderType, "01")
    }

    override fun initObservers() {
        viewModel.depositDetailsLiveData.observe(this) {
            it?.apply {
                binding.tvUserName.text = userName.orEmpty()
                binding.tvAccountId.text = accountId.orEmpty()
                binding.tvAmount.text = amount.formatDollar()
                binding.tvCurrency.text = currency
                val orderType = viewModel.orderType
                // For example, "00" fills method, note, status, time and number from the deposit
                // fields and never changes tvNext, while "01" uses the withdrawal fields.
                if (TextUtils.equals(orderType, "00")) {
                    binding.tvMethod.text = payType
                    binding.tvNote.text = proccessNote.let {
                        // An empty or null note shows the placeholder text instead.
                        if (TextUtils.isEmpty(it)) "--- -- " else it
                    }
                    binding.tvStatus.text = tranStatus
                    binding.tvTime.text = createdTime
                    binding.tvOrderNumber.text = orderNo
                } else {
                    binding.tvMethod.text = withdrawMethod
                    binding.tvNote.text = failReason.let {
                        if (TextUtils.isEmpty(it)) "-----" else it
                    }
                    binding.tvStatus.text = orderStatus
                    binding.tvTime.text = applyTime
                    binding.tvOrderNumber.text = orderNum
                    // statusCode "1" or "5" shows cancel, and for example "2" hides it; INVISIBLE
                    // keeps the button's layout space.
                    binding.tvNext.visibility = if (("1" == statusCode) || ("5" == statusCode)) View.VISIBLE else View.INVISIBLE
                }
            }
        }
        viewModel.fundCancelLiveData.observe(this) {
            // first marks success, which closes the page; otherwise second is shown as a toast.
            if (it.first) finish() else ToastUtil.showToast(it.second)
        }
    }

    override fun initData() {
        // Relabels the method heading only for "01" orders.
        if (isWithdrawal) {
            val tvFundMethod = findViewById<TextView>(R.id.tvFundMethod)
            tvFundMethod.text = getString(R.string.withdraw_method)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvNext -> {
                CenterActionDialog.Builder(this).setTitle(getString(R.string.withdrawal_cancellation))
                    .setContent(getString(R.string.please_confirm_that_request))
                    .setStartText(getString(R.string.back))
                    .setEndText(getString(R.string.confirm))
                    .setOnEndListener { viewModel.fundCancelWithdrawalOrder() }
                    .build().showDialog()
            }
        }
    }

    override fun initListeners() {
        // The title reads deposit for "00" and withdrawal for any other orderType.
        binding.titleBar.setTitleText(
            getString(
                if (TextUtils.equals(
                        viewModel.orderType,
                        "00"
                    )
                ) R.string.deposit_details else R.string.withdrawal_details
            )
        )
        // Queries with the login token and the intent's orderNo, which becomes "" when the extra
        // is missing.
        viewModel.queryDepositDetails(
            UserManager.getLoginToken(),
            intent.extras?.getString("orderNo", "").orEmpty()
        )
    }
}
