/*
 * Collects free-text feedback and submits it through FeedbackViewModel. A submit tap trims the
 * text, rejects blank input with a toast, stores the text in viewModel.feedbacks and then triggers
 * the request. initData observes feedBackLiveData to end the loading state, then shows either the
 * server's message or a confirmation dialog that closes the screen.
 */
package cn.com.torrovo.ui.mine.activity

import android.text.TextUtils

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.ui.common.UserLogsData
import cn.com.torrovo.ui.mine.viewmodel.FeedbackViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog

import unnamed.FeedbackFormBinding
import unnamed.ToastUtil

class FeedbackFormActivity : BaseMvvmActivity<FeedbackFormBinding, FeedbackViewModel>() {
    override fun initFinished() {
        super.initFinished()
        mBinding.tvSubmit.setOnClickListener {

            // Input made only of whitespace counts as empty because the text is trimmed before the
            // check.
            if (TextUtils.isEmpty(mBinding.etFeedback.text.toString().trim())) {
                ToastUtil.show(getString(R.string.please_enter_feedback))
            } else {
                // Must be set before submitFeedback, because the request reads feedbacks when it
                // runs.
                viewModel.feedbacks = mBinding.etFeedback.text.toString().trim()
                submitFeedback()
            }

        }
    }

    fun submitFeedback() {
        showLoading()
        viewModel.sendFeedbacks()
    }

    override fun initData() {
        viewModel.feedBackLiveData.observe(this) {
            dismissLoading()
            it.onFailure { return@observe }
            val result = it.getOrNull()
            if (result !is UserLogsData) return@observe
            // Any resultCode other than V00000 shows msgInfo and leaves the form open for another
            // try.
            if (result.resultCode != "V00000") {
                ToastUtil.show(result.msgInfo)
                return@observe
            }
            CenterActionDialog.Builder(this@FeedbackFormActivity)
                .setContent(getString(R.string.feedback_submitted))
                .setSingleButton(true)
                .setSingleButtonConfirmText(getString(R.string.confirm))
                .setOnSingleButtonListener {
                    finish()
                }
                .build()
                .showDialog()
        }
    }
}
