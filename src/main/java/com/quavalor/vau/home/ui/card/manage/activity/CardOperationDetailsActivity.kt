/*
 * Shows one card operation record that arrives as a Parcelable in the launch Intent. openActivity
 * stores the bean under a private key, initParam reads it back into cardOperationBean, and
 * initView maps its fields to labels, so initParam has to run before initView. A missing bean
 * leaves every field null, and most labels then show fallback values.
 */
package com.quavalor.vau.home.ui.card.manage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.wallet.databinding.ActivityCardOperationDetailsBinding
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.language.R
import unnamed.TimeFormatUtils

class CardOperationDetailsActivity :
    BaseMvvmBindingActivity<ActivityCardOperationDetailsBinding>() {
    companion object {
        private const val KEY_CARD_OPERATION_HISTORY_BEAN = "key_card_operation_history_bean"

        fun openActivity(context: Context?, bean: CardOperationHistoryItemBean) {
            if (null != context) {
                val intent = Intent(context, CardOperationDetailsActivity::class.java).apply {
                    putExtra(KEY_CARD_OPERATION_HISTORY_BEAN, bean)
                }
                context.startActivity(intent)
            }
        }
    }

    private var cardOperationBean: CardOperationHistoryItemBean? = null

    override fun initParam(savedInstanceState: Bundle?) {
        cardOperationBean =
            intent.getParcelableExtra(KEY_CARD_OPERATION_HISTORY_BEAN)
    }

    override fun initView() {
        // Operation codes 1 to 5 map to apply, freeze, unfreeze, terminate and upgrade; any other
        // code, a null code or a null bean shows a dash.
        when (cardOperationBean?.operationType) {
            1 -> {
                mBinding.tvOperationTypeValue.text = getString(R.string.apply_for_card)
            }

            2 -> {
                mBinding.tvOperationTypeValue.text = getString(R.string.freeze_card)
            }

            3 -> {
                mBinding.tvOperationTypeValue.text = getString(R.string.unfreeze_card)
            }

            4 -> {
                mBinding.tvOperationTypeValue.text = getString(R.string.terminate_card)
            }

            5 -> {
                mBinding.tvOperationTypeValue.text = getString(R.string.upgrade_card)
            }

            else -> {
                mBinding.tvOperationTypeValue.text = "-"
            }
        }

        // Only the exact string "0" counts as virtual; a null bean, a null card type or any other
        // value such as "1" shows Physical.
        if (cardOperationBean?.cardType == "0") {
            mBinding.tvCardTypeValue.text = "Virtual"
        } else {
            mBinding.tvCardTypeValue.text = "Physical"
        }

        mBinding.tvCardEndingValue.text = cardOperationBean?.cardNo
        // A missing timestamp is formatted as 0L; present millis are rendered as year-month-day
        // hour:minute:second.
        mBinding.tvCardTimeValue.text = TimeFormatUtils.formatTime(
            cardOperationBean?.createTimeMillis ?: 0L,
            "yyyy-MM-dd HH:mm:ss"
        )
        mBinding.tvCardNoteValue.text = cardOperationBean?.note ?: "-"

        // The status label is always the success text, whatever the bean holds.
        mBinding.tvStatusValue.text = getString(R.string.card_successful)

        CardDataTrackUtil.track("CardOperationHistoryPage_View")
    }
}
