/*
 * Sets the toolbar title of an otherwise empty disclaimer screen for batch closing to the
 * disclaimer string resource.
 */
package cn.com.torrovo.trade.activity

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import unnamed.ActivityBatchCloseDisclaimerBinding

class BatchCloseDisclaimerActivity : BaseMvvmActivity<ActivityBatchCloseDisclaimerBinding, BaseViewModel>() {

    override fun initData() {
        binding.toolbar.setTitleText(getString(R.string.disclaimer))
    }

}
