/*
 * Shows deposit and withdrawal limits under a title. Each amount has its own group, which is
 * hidden when the value is null or empty. The whole view hides when both groups are hidden.
 * Tapping the title opens a bottom dialog explaining the limits.
 */
package com.quavalor.vau.user.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.AccountLayoutKycAuthCenterLimitViewBinding
import unnamed.setDebouncedClickListener

/***
 * 交易额度
 */
class KycAuthCenterLimitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountLayoutKycAuthCenterLimitViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        mBinding.tvTitle.setDebouncedClickListener {
            showLimitDetail(context, it)
        }
    }

    //显示详情
    private fun showLimitDetail(context: Context, view: View) {
        // Without an Activity context the tap does nothing, because the dialog builder needs an
        // Activity.
        val activity = context as? Activity ?: return
        BottomContentDialog.Builder(activity)
            .setTitleText(context.getString(R.string.limit_detail))
            .setContent6(context.getString(R.string.the_limit_stated_and_withdrawals))
            .create()
            .showDialog()
    }

    fun updateVisibility() {
        // The view stays visible while at least one of the two groups is showing.
        visibility = if (mBinding.groupDeposit.visibility == GONE && mBinding.groupWithdraw.visibility == GONE) GONE
        else VISIBLE
    }

    fun setDepositNumber(number: String?) {
        mBinding.tvDepositNumber.text = number
        // An empty string hides the group just as null does. The text is still assigned either
        // way.
        mBinding.groupDeposit.visibility = if (number.isNullOrEmpty()) GONE else VISIBLE
        // Each setter recomputes the whole view's visibility, so the two setters can be called in
        // any order.
        updateVisibility()
    }

    /**
     *
     * @param periodSuffix 标题后缀，为空时不追加
     */
    fun setNumberTitle(periodSuffix: String?) {
        // The suffix is appended with no separator. For example, a suffix of " (30 days)" must
        // carry its own leading space. Null appends nothing.
        val title = context.getString(R.string.live_trading_account_limit) + (periodSuffix ?: "")
        mBinding.tvTitle.text = title

        mBinding.tvTitle.set(title)
    }

    fun setWithdrawalNumber(number: String?) {
        mBinding.tvWithdrawalNumber.text = number
        // Same rule as the deposit setter: null or empty hides the withdrawal group.
        mBinding.groupWithdraw.visibility = if (number.isNullOrEmpty()) GONE else VISIBLE
        updateVisibility()
    }
}
