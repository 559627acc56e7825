/*
 * Shows a batch-close disclaimer screen whose only setup is putting the localized disclaimer title
 * on the header bar, backed by a plain BaseViewModel.
 */
package com.quavalor.vau.trade.activity

import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ActivityDisclaimerBatchCloseBinding

class BatchCloseDisclaimerActivity :
    BaseMvvmActivity<ActivityDisclaimerBatchCloseBinding, BaseViewModel>() {

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(R.string.old_disclaimer))
    }

}
