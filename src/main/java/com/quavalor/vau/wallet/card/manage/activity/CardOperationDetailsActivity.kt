/*
 * Displays one card-operation record that arrives as a Parcelable extra. initParam stores the
 * record, and initView copies each of its fields into a label, falling back to a placeholder or
 * default text when the record or a field is null.
 */
package com.quavalor.vau.wallet.card.manage.activity

import android.os.Bundle

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityCardOperationDetailsBinding

import unnamed.CardDataTrackUtil
import unnamed.DateUtils

/**
 * desc   : 操作记录详情
 */
class CardOperationDetailsActivity : BaseMvvmBindingActivity<ActivityCardOperationDetailsBinding>() {

    companion object

    private var historyItem: CardOperationHistoryItemBean? = null

    override fun initParam(savedInstanceState: Bundle?) {
        historyItem = intent.getParcelableExtra("key_card_operation_history_bean")
    }

    override fun initView() {
        // Operation codes 1 to 5 map to apply, freeze, unfreeze, terminate and upgrade. Null or
        // any other code, such as 7, shows "-".
        val operationTypeText = when (historyItem?.operationType) {
            1 -> getString(R.string.apply_for_card)
            2 -> getString(R.string.freeze_card)
            3 -> getString(R.string.unfreeze_card)
            4 -> getString(R.string.terminate_card)
            5 -> getString(R.string.upgrade_card)
            else -> {
                "-"
            }
        }
        mBinding.tvOperationTypeValue.text = operationTypeText
        // Only cardType "0" counts as Virtual. Any other value, a null value or a missing record
        // all show Physical.
        mBinding.tvCardTypeValue.text = if (historyItem?.cardType == "0") "Virtual" else "Physical"
        mBinding.tvCardEndingValue.text = historyItem?.cardNo
        // A null time becomes 0L, so the formatter always receives a number.
        val createTime = historyItem?.createTimeMillis ?: 0L
        mBinding.tvCardTimeValue.text = DateUtils.formatTime(
            createTime,
            "yyyy-MM-dd HH:mm:ss"
        )
        mBinding.tvCardNoteValue.text = historyItem?.note ?: "-"
        // The status label always shows the success text, whatever the record contains.
        mBinding.tvStatusValue.text = getString(R.string.old_successful_2)
        CardDataTrackUtil.trackEvent("CardOperationHistoryPage_View")
    }
}
