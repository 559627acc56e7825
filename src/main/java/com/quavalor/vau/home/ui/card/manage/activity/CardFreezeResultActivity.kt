/*
 * Shows a result page after a card is frozen or unfrozen: openActivity puts the outcome into the
 * launch Intent, initParam reads it back into isFreeze, and initView picks the title and
 * description from it, so initParam has to run before initView. The single button only closes the
 * page.
 */
package com.quavalor.vau.home.ui.card.manage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.databinding.ActivityCardFreezeResultBinding
import com.quavalor.vau.language.R

/**
 * 卡片冻结/解冻成功
 */
class CardFreezeResultActivity : BaseMvvmBindingActivity<ActivityCardFreezeResultBinding>() {
    companion object {
        private const val KEY_IS_FREEZE = "key_is_freeze"

        /**
         * @param isFreeze true,冻结成功；false：解冻成功
         */
        fun openActivity(context: Context?, isFreeze: Boolean) {
            // A null context opens nothing and raises no error.
            if (null != context) {
                val intent = Intent(context, CardFreezeResultActivity::class.java).apply {
                    putExtra(KEY_IS_FREEZE, isFreeze)
                }
                context.startActivity(intent)
            }
        }
    }

    private var isFreeze: Boolean = false

    override fun initParam(savedInstanceState: Bundle?) {
        // A launch without this extra reads as false, so it shows the unfreeze title and
        // description.
        isFreeze = intent.getBooleanExtra(KEY_IS_FREEZE, false)
    }

    override fun initView() {
        if (isFreeze) {
            mBinding.tvResultTitle.text = getString(R.string.card_frozen_successfully)
            mBinding.tvResultDesc.text = getString(R.string.your_card_has_any_time)
        } else {
            mBinding.tvResultTitle.text = getString(R.string.card_unfreeze_successfully)
            mBinding.tvResultDesc.text = getString(R.string.your_card_has_and_consumption)
        }
    }

    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            finish()
        }
    }
}
