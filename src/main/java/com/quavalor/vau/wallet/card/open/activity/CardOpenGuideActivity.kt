/*
 * Hosts the card-opening guide by placing one CardOpenGuideFragment into the binding's fragment
 * container. The activity is launched through the companion start method.
 */
package com.quavalor.vau.wallet.card.open.activity

import android.content.Context
import android.content.Intent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.card.open.fragment.CardOpenGuideFragment
import com.quavalor.vau.wallet.databinding.ActivityCardOpenGuideBinding

/**
 * @desc: 开卡引导页面
 */
class CardOpenGuideActivity :
    BaseMvvmBindingActivity<ActivityCardOpenGuideBinding>() {

    override fun initView() {
        // Checks the container first, so a recreated activity whose fragment manager restores the
        // existing fragment does not stack a second copy.
        if (supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) == null) {
            addFragment()
        }
    }

    fun addFragment() {
        // Adds rather than replaces, relying on initView's check to keep a single guide fragment
        // in the container.
        supportFragmentManager.beginTransaction().add(
            mBinding.fragmentContainer.id,
            createGuideFragment()
        ).commit()
    }

    fun createGuideFragment(): CardOpenGuideFragment = CardOpenGuideFragment.newInstance()

    companion object {
        fun start(context: Context?) {
            // A null context is ignored and no activity starts.
            if (context == null) {
                return
            }
            val intent = Intent(context, CardOpenGuideActivity::class.java)
            context.startActivity(intent)
        }
    }
}
