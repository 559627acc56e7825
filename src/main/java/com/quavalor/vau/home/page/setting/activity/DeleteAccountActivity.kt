/*
 * Asks the user to type "delete", ignoring case, before the view model's unbindPhoneApi call is
 * made. Whenever unbindSrcLiveData emits, the screen posts AccountDeleteEvent through FlowCache
 * and sets RESULT_OK.
 */
package com.quavalor.vau.home.page.setting.activity

import android.app.Activity
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.home.databinding.ActivityDeleteAccountBinding
import com.quavalor.vau.home.page.setting.viewmodel.DeleteAccountViewModel
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AccountDeleteEvent
import unnamed.FlowCache
import unnamed.ToastHelper

class DeleteAccountActivity : BaseMvvmActivity<ActivityDeleteAccountBinding, DeleteAccountViewModel>() {

    override fun createObserver() {
        super.createObserver()
        mViewModel.unbindSrcLiveData.observe(this, ::onUnbindResult)
    }

    /**
     * The emitted value is ignored, so false or null also posts the event and sets RESULT_OK. The
     * activity is not finished here.
     */
    private fun onUnbindResult(unbind: Boolean?) {
        FlowCache.tryEmit(AccountDeleteEvent)
        setResult(Activity.RESULT_OK)
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvSubmit.setOnClickListener { view -> onSubmitClicked(view) }
    }

    private fun onSubmitClicked(view: View) {
        // Only case is ignored: "DELETE" passes, but " delete" with spaces fails because the text
        // is not trimmed.
        if (mBinding.auSingleInput.text.lowercase() != "delete") {
            ToastHelper.show(getString(R.string.please_enter_the_correct_content))
            // The click is tracked on both paths, so this call must come before the early return.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        mViewModel.unbindPhoneApi()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun initView() {
        // A period is appended between the two strings, with no space added before the second one.
        val cancelReminder = getString(R.string.account_cancellation_will_not_be_restored) + "."
        val deleteReminder = getString(R.string.if_you_are_you_input_box)
        mBinding.tvPrompt.text = cancelReminder + deleteReminder
    }

}
