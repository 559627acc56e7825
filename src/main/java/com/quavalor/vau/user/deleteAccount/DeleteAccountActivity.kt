/*
 * Lets the user delete their account after typing a confirmation word, then tells other screens
 * about it. The activity checks the typed text and calls the view model's unbind request. When the
 * view model reports success through its LiveData, the activity posts two notifications and sets
 * its result to RESULT_OK.
 */
package com.quavalor.vau.user.deleteAccount

import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityDeleteAccountBinding
import unnamed.EventCenter
import unnamed.MessageBus
import unnamed.ToastUtil
import unnamed.UnbindAccountEvent

class DeleteAccountActivity : BaseMvvmActivity<ActivityDeleteAccountBinding, DeleteAccountViewModel>() {

    override fun initView() {
        // The two strings are joined with a period between them.
        val prompt = getString(R.string.account_cancellation_will_not_be_restored)+ "." + getString(R.string.if_you_are_you_delete_input_box)
        mBinding.tvPrompt.text = prompt
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvSubmit.setOnClickListener {
            // The check ignores case because the input is lowercased first, so "DELETE" and
            // "Delete" both pass.
            if (mBinding.auSingleInput.getText().lowercase() != "delete") {
                ToastUtil.show(getString(R.string.please_enter_the_correct_content))
                return@setOnClickListener
            }

            mViewModel.unbindPhoneApi()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // This runs only when the view model sets the value after a successful request.
        mViewModel.unbindSrcLiveData.observe(this) {
            MessageBus.getDefault().post("unbind_account")
            EventCenter.post(UnbindAccountEvent)

            // The caller receives RESULT_OK only when this activity finishes.
            setResult(RESULT_OK)
        }
    }
}
