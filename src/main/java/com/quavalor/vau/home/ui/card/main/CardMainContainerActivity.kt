/*
 * Hosts a single CardMainFragment built from intent extras. initView adds it only when the
 * container is empty. openActivity is the entry point that writes the four string extras.
 * onNewIntent replaces the activity's intent and passes the new extras to the existing fragment,
 * or adds a fresh fragment if none is present.
 */
package com.quavalor.vau.home.ui.card.main

import android.content.Context
import android.content.Intent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.databinding.ActivityCardMainContainerBinding

class CardMainContainerActivity: BaseMvvmBindingActivity<ActivityCardMainContainerBinding>() {

    override fun initView() {
        // After recreation the fragment manager has already restored the fragment, so adding
        // another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id) == null) {
            addFragment()
        }
    }

    private fun addFragment() {
        val selectFragment = createFragment()
        // 执行事务
        supportFragmentManager.beginTransaction()
            .add(mBinding.fragmentContainer.id, selectFragment)
            .commit()
    }

    private fun createFragment(): CardMainFragment {
        // Missing extras become empty strings, the same as openActivity's defaults.
        val cardId = intent.getStringExtra(KEY_CARDID) ?: ""
        val cardNo = intent.getStringExtra(KEY_CARDNO) ?: ""
        val cardLevel = intent.getStringExtra(KEY_CARDLEVEL) ?: ""
        val cardApplyStatus = intent.getStringExtra(KEY_CARDAPPLYSTATUS) ?: ""
        return CardMainFragment.newInstance(cardId, cardNo, cardLevel, cardApplyStatus)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 关键：更新 Activity 的默认 intent
        setIntent(intent)
        // 通知当前的 Fragment
        val fragment = supportFragmentManager.findFragmentById(mBinding.fragmentContainer.id)
        if (fragment is CardMainFragment) {
            fragment.onNewIntent(intent.extras)
        }else{
            addFragment()
        }
    }

    companion object {
        private const val KEY_CARDID = "cardId"
        private const val KEY_CARDNO = "cardNo"
        private const val KEY_CARDLEVEL = "cardLevel"
        private const val KEY_CARDAPPLYSTATUS = "cardApplyStatus"

        fun openActivity(context: Context, cardId: String = "", cardNo: String = "", cardLevel: String = "", cardApplyStatus: String = "") {
            val intent = android.content.Intent(context, CardMainContainerActivity::class.java)
            intent.putExtra(KEY_CARDID, cardId)
            intent.putExtra(KEY_CARDNO, cardNo)
            intent.putExtra(KEY_CARDLEVEL, cardLevel)
            intent.putExtra(KEY_CARDAPPLYSTATUS, cardApplyStatus)
            context.startActivity(intent)
        }

    }

}
