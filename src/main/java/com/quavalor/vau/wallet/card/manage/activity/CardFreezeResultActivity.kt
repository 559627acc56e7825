/*
 * Shows the result of a card freeze or unfreeze. initParam reads a boolean extra into isFrozen,
 * and initView uses it to choose the title and description text, so initParam has to run before
 * initView. The single button closes the screen.
 */
package com.quavalor.vau.wallet.card.manage.activity

import android.os.Bundle

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityCardFreezeResultBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * desc   : 冻结、解冻卡结果
 */
class CardFreezeResultActivity : BaseMvvmBindingActivity<ActivityCardFreezeResultBinding>() {

    companion object

    private var isFrozen = false

    override fun initParam(savedInstanceState: Bundle?) {
        // If the extra is missing, the default is false, so the screen shows the unfreeze wording.
        isFrozen = intent.getBooleanExtra("key_is_freeze", false)
    }

    override fun initView() {
        if (isFrozen) {
            mBinding.tvResultTitle.text = getString(R.string.card_frozen_successfully)
            mBinding.tvResultDesc.text = getString(R.string.your_card_has_and_you_any_time)
        } else {
            mBinding.tvResultTitle.text = getString(R.string.card_unfreeze_successfully)
            mBinding.tvResultDesc.text = getString(R.string.your_card_has_and_consumption)
        }
    }

    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            finish()
            // The click is still reported to analytics, because finish() does not stop the rest of
            // the listener from running.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
