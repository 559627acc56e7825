/*
 * Shows one perpetual funds adjustment record. The record number arrives as an intent extra and is
 * stored on the view model, and initData asks the view model to load the detail. The observed
 * LiveData result is then bound to the amount, time, record number, remark and status views. A
 * null record still binds, and its fields fall back to placeholders.
 */
package com.quavalor.vau.funds.activity

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpAdjustmentRecordData
import com.quavalor.vau.funds.viewmodel.PerpAdjustDetailsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityPerpAdjustDetailsBinding
import unnamed.AmountFormatter
import unnamed.DateUtils
import unnamed.StatusViewHelper
import unnamed.setTextValue
import unnamed.stringOrDefault
import unnamed.stringOrEmpty

class PerpetualAdjustDetailsActivity : BaseMvvmActivity<ActivityPerpAdjustDetailsBinding, PerpAdjustDetailsViewModel>() {

    companion object {
        const val KEY_ADJUSTMENT_RECORD_NO = "adjustmentRecordNo"
    }

    /**
     * Resolved lazily, so the string is read only when the copy binding runs, after the activity
     * has its resources.
     */
    private val copiedText by lazy { buildCopiedText() }

    private fun buildCopiedText(): String {
        return getString(R.string.number_copied)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string rather than null.
        mViewModel.adjustmentRecordNo = intent?.extras?.getString(KEY_ADJUSTMENT_RECORD_NO, "").stringOrEmpty()
    }

    override fun initTheme() {
        super.initTheme()
        StatusViewHelper.applyStatusBar(window)
    }

    override fun initView() {
        StatusViewHelper.applyHeaderInsets(mBinding.root, mBinding.mHeaderBar)
    }

    override fun initListener() {
        mBinding.mHeaderBar.setStartBackIconClickListener {
            closePage()
        }
        StatusViewHelper.bindCopy(mBinding.tvOrderNo, mBinding.ivCopy, copiedText)
    }

    override fun createObserver() {
        mViewModel.adjustDetailLiveData.observe(
            this,
            FunctionObserver<PerpAdjustmentRecordData?> { bindDetail(it) }
        )
    }

    override fun initData() {
        //获取调整详情
        mViewModel.fundAdjustDetail()
    }

    private fun bindDetail(item: PerpAdjustmentRecordData?) {
        updateStatus(item)
        // The same formatted amount fills both the headline and the detail row.
        val amountText = AmountFormatter.format(item)
        mBinding.tvAmount.setTextValue(amountText)
        mBinding.tvAmountValue.setTextValue(amountText)
        mBinding.tvTime.setTextValue(
            runCatching {
                // A missing record formats epoch zero, and any formatting exception yields "--"
                // instead. A non-blank time zone is appended in parentheses, for example
                // "...(UTC+8)".
                val ts = item?.updatedTimestamp ?: 0L
                DateUtils.formatTime(ts, "dd/MM/yyyy HH:mm:ss") + (if(item?.timeZone.isNullOrBlank()) "" else "(${item?.timeZone})")
            }.getOrNull().stringOrDefault("--")
        )
        mBinding.tvOrderNo.setTextValue(item?.adjustmentRecordNo.stringOrEmpty())
        // Blank or missing remarks show "--".
        mBinding.tvComment.setTextValue(item?.remark?.takeIf { value -> value.isNotBlank() }.stringOrDefault("--"))
    }

    private fun updateStatus(item: PerpAdjustmentRecordData?) {
        // Only the exact "COMPLETED" status shows success; any other value, including a null
        // record, shows processing.
        if (item?.status == "COMPLETED") {
            StatusViewHelper.showStatus(
                mBinding.ivStatus,
                mBinding.ivTopBg,
                mBinding.tvStatusContent,
                StatusViewHelper.Status.SUCCESS,
                getString(R.string.adjustment_successful)
            )
        } else {
            StatusViewHelper.showStatus(
                mBinding.ivStatus,
                mBinding.ivTopBg,
                mBinding.tvStatusContent,
                StatusViewHelper.Status.PROCESSING,
                getString(R.string.adjustment_processing)
            )
        }
    }

    private fun closePage() {
        finish()
    }

}
