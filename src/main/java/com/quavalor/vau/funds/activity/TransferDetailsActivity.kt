/*
 * Shows a transfer detail keyed by a numeric state code. initParam copies the order number and
 * account ID from the intent into the view model, and initData triggers fundTransferDetail. The
 * observer set up in createObserver paints status, amount, accounts and separate date and time
 * rows from each TransferDetailObj. initView installs an insets listener that pushes the header
 * below the system bars, and the header's end icon opens the help center route.
 */
package com.quavalor.vau.funds.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.depositcoupon.bean.TransferDetailObj
import com.quavalor.vau.funds.viewmodel.TransferDetailsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityTransferDetailsBinding
import unnamed.CurrencyDigits
import unnamed.DateUtils
import unnamed.LottieAnimHelper
import unnamed.RouterLauncher
import unnamed.UserSession
import unnamed.WindowColorHelper
import unnamed.formatString
import unnamed.parseIntOrDefault
import unnamed.stringOrDefault
import unnamed.stringOrEmpty

class TransferDetailsActivity :
    BaseMvvmActivity<ActivityTransferDetailsBinding, TransferDetailsViewModel>() {
    /**
     * Holds the latest emitted detail; each emission replaces it before binding.
     */
    private var transferDetail: TransferDetailObj? = null
    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.applyStatusBar(window)
        WindowColorHelper.applyNavBar(window)
    }

    override fun initView() {
        // 1,Header顶部安全区.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            applyInsets(v, insets)
        }
    }

    override fun initListener() {
        mBinding.setOnClickListener(this)
        mBinding.mHeaderBar.setStartBackIconClickListener {
            closePage()
        }
        mBinding.mHeaderBar.setEndIconClickListener {
            openHelpCenter()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.orderNo = intent?.extras?.getString("orderNo", "").stringOrEmpty()
        // stringOrDefault chooses between the "accountID" extra and the session's default account
        // ID when the extra is absent.
        mViewModel.accountID =
            stringOrDefault(intent?.extras?.getString("accountID", ""), UserSession.defaultAccountId())
    }

    override fun initData() {
        mViewModel.fundTransferDetail()
    }

    override fun createObserver() {
        mViewModel.transferDetailLiveData.observe(this) {
            transferDetail = it
            // A missing currency falls back to the session default, which also sets the precision
            // used for the amount.
            val currency = transferDetail?.currency ?: UserSession.defaultCurrency()
            // State 2 maps to success, and states 3 or 4 map to failure. Any other value,
            // including whatever parseIntOrDefault yields for a missing state, shows processing.
            when (transferDetail?.state.parseIntOrDefault()) {
                2 -> {
                    LottieAnimHelper.play(mBinding.ivStatus, com.torrovo.ui.R.raw.dialog_success)
                    mBinding.ivTopBg.setImageResource(com.torrovo.ui.R.drawable.au_dialog_bg_success)
                    mBinding.tvStatus.text = getString(R.string.old_transfer_successfully)
                    mBinding.tvStatusContent.text =
                        getString(R.string.your_transfer_request_is_processed)
                }

                3, 4 -> {
                    LottieAnimHelper.play(mBinding.ivStatus, com.torrovo.ui.R.raw.dialog_error)
                    mBinding.ivTopBg.setImageResource(com.torrovo.ui.R.drawable.au_dialog_bg_error)
                    mBinding.tvStatus.text = getString(R.string.old_transfer_failed)
                    mBinding.tvStatusContent.text =
                        getString(R.string.please_try_again_later)
                }

                else -> {
                    LottieAnimHelper.play(mBinding.ivStatus, com.torrovo.ui.R.raw.dialog_wait)
                    mBinding.ivTopBg.setImageResource(com.torrovo.ui.R.drawable.au_dialog_bg_information)
                    mBinding.tvStatus.text = getString(R.string.transfer_processing)
                    mBinding.tvStatusContent.text =
                        getString(R.string.your_transfer_request_is_processing)
                }
            }
            // Every branch only selects a raw animation, so playback is started and the view made
            // visible once, here, for all states.
            mBinding.ivStatus.playAnimation()
            mBinding.ivStatus.visibility = View.VISIBLE
            val precision = CurrencyDigits.precisionOf(currency)
            // The amount is formatted to the currency precision with no placeholder, so a missing
            // amount is passed on as an empty string.
            mBinding.tvAmount.text =
                "${
                    transferDetail?.amount.stringOrEmpty().formatString(
                        precision
                    )
                } $currency"
            mBinding.tvFrom.text = transferDetail?.fromAccountId.toString()
            mBinding.tvTo.text = transferDetail?.toAccountId.toString()
            mBinding.tvDate.text = DateUtils.formatTime(
                transferDetail?.createTime ?: 0L,
                "dd/MM/yyyy"
            )
            // The same createTime feeds the date row and the time row. The time zone is always
            // appended in parentheses.
            mBinding.tvTime.text =
                DateUtils.formatTime(
                    transferDetail?.createTime ?: 0L,
                    "HH:mm:ss"
                ) + "(${transferDetail?.timeZone})"
        }
    }

    private fun openHelpCenter() {
        // Hands the help center route path to RouterLauncher.
        RouterLauncher.postOpen("/account/help_center")
    }

    private fun closePage() {
        finish()
    }

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        (mBinding.mHeaderBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = systemBars.b
            mBinding.mHeaderBar.layoutParams = this
        }
        // Root padding is cleared so only the header margin handles the top inset. The insets are
        // returned unchanged for further dispatch.
        v.setPadding(0, 0, 0, 0)
        return insets
    }
}
