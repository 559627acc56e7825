/*
 * Hosts CardOpenGuideFragment in the layout's fragment container; openActivity starts this screen
 * and does nothing when given a null context.
 */
package com.quavalor.vau.home.ui.card.open.activity

import android.content.Context
import android.content.Intent

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.databinding.ActivityCardOpenGuideBinding
import com.quavalor.vau.home.ui.card.open.fragment.CardOpenGuideFragment

class CardOpenGuideActivity : BaseMvvmBindingActivity<ActivityCardOpenGuideBinding>() {
    companion object {
        fun openActivity(context: Context?){
            if (context==null){
                return
            }
            context.startActivity(Intent(context, CardOpenGuideActivity::class.java))
        }
    }
    private fun addFragment() {
        val fragment = createFragment()
        supportFragmentManager.beginTransaction().add(mBinding.fragmentContainer.id, fragment).commit()
    }

    private fun createFragment() = CardOpenGuideFragment.Companion.newInstance()

    override fun initView() {
        // The fragment manager restores its fragments when the activity is recreated, so a
        // fragment is added only when the container is empty, which avoids a second copy.
        if (supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) == null){
            addFragment()
        }
    }
}
