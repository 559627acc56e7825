/*
 * Feedback entry screen. The debounced submit button sends the trimmed, non-blank text through
 * FeedbackViewModel, and when feedBackLiveData emits, a confirmation dialog closes the screen.
 */
package com.quavalor.vau.home.ui.mine.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.home.databinding.ActivityFeedBackFormBinding
import com.quavalor.vau.home.ui.mine.viewmodel.FeedbackViewModel
import com.quavalor.vau.language.R as LanguageR
import unnamed.ToastHelper
import unnamed.ViewUtils

/**
 *   反馈表格
 */
class FeedbackFormActivity : BaseMvvmActivity<ActivityFeedBackFormBinding, FeedbackViewModel>() {

    override fun initView() {
    }


    override fun createObserver() {
        // Any emission counts as success, because the emitted value itself is never read.
        mViewModel.feedBackLiveData.observe(this) {
            CenterActionDialog.Builder(this)
                .setMessage(getString(LanguageR.string.submitted_successfully_thank_your_feedback))
                .setSingleButton(true)
                .setPositiveText(getString(LanguageR.string.confirm))
                .setPositiveCallback {
                    finish()
                }
                .build()
                .showDialog()
        }
    }


    @SuppressLint("SdCardPath")
    override fun initListener() {
        super.initListener()
        ViewUtils.setDebouncedClickListener(mBinding.tvSubmit) {
            // Trimming first means text made only of spaces or line breaks is rejected with a
            // toast; for example, "  " trims to empty.
            if (TextUtils.isEmpty(mBinding.etFeedBacks.text.trim().toString())) {
                ToastHelper.show(getString(LanguageR.string.please_enter_feedback_content))
            } else {
                // Only the trimmed text is stored, so " ok \n" is sent as "ok".
                mViewModel.feedbacks = mBinding.etFeedBacks.text.trim().toString()
                mViewModel.sendFeedback()
            }
        }
    }

}
