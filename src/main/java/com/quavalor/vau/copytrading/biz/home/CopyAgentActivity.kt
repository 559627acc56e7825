/*
 * Shows a header titled with the strategy_promoter string and hosts a single
 * MyCopyPublicAgentFragment in the container.
 */
package com.quavalor.vau.copytrading.biz.home

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.copytrading.biz.mycopy.MyCopyPublicAgentFragment
import com.quavalor.vau.copytrading.databinding.ActivityMyCopyPublicAgentBinding
import com.quavalor.vau.language.R

class CopyAgentActivity : BaseMvvmBindingActivity<ActivityMyCopyPublicAgentBinding>() {

    override fun initView() {
        mBinding.mHeaderBar.setTitleText(getString(R.string.strategy_promoter))

        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second copy from being added.
        if (supportFragmentManager.findFragmentById(mBinding.mFragmentContainer.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(mBinding.mFragmentContainer.id, MyCopyPublicAgentFragment())
                .commit()
        }
    }
}
