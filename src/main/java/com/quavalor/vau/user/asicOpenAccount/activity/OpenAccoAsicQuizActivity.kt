/*
 * Runs a questionnaire screen. On start it asks the view model for the question list, and each
 * loadQuestionNotify hands quizQuestionList to the adapter and re-evaluates the submit button. The
 * adapter and the view model share quizAnswerMap, and the adapter's callback re-checks the button.
 * Tapping tvNext sends that map for checking. Outcomes arrive through rejectLiveData, failedNotify
 * and successfulLiveData, and each opens its own dialog. Both the header back icon and the system
 * back press go through exitQuiz.
 */
package com.quavalor.vau.user.asicOpenAccount.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.DialogCenterActionBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.ActivityAsicQuestionnaireBinding
import unnamed.AppLogger
import unnamed.ColorResolver
import unnamed.FlowCache
import unnamed.QuizAnswerAdapter
import unnamed.QuizEvents
import unnamed.RouterLauncher
import unnamed.UserSession

/**
 * Suppresses the lint warning for the full notifyDataSetChanged call made when the quiz is
 * retried.
 */
@SuppressLint("NotifyDataSetChanged")
class OpenAccoAsicQuizActivity : BaseMvvmActivity<ActivityAsicQuestionnaireBinding, OpenAccoAsicViewModel>() {

    /**
     * Built on first use in initView, so mViewModel must already exist. The adapter writes into
     * the same quizAnswerMap that updateNextButton and onClick read, and its callback refreshes
     * the button.
     */
    val mAdapter by lazy {
        QuizAnswerAdapter(mViewModel.quizAnswerMap) {
            updateNextButton()
        }
    }

    /**
     * Set once in initParam; reading it earlier throws because it is lateinit.
     */
    lateinit var fromSource: String

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A missing intent, missing extras or missing "from" key all become an empty string, so
        // the comparison in exitQuiz never sees null.
        fromSource = intent?.extras?.getString("from", "") ?: ""
    }

    override fun initView() {
        mBinding.mRecyclerView.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setStartBackIconClickListener {
            exitQuiz()
        }
    }

    private fun exitQuiz() {
        // Only an exact match opens the account manager before closing; any other value just
        // finishes the screen.
        if (fromSource == "235") {
            AccountManagerActivity.start(this)
        }
        finish()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.apply {
            // A null payload passes two nulls, which showIncorrectAnswerDialog treats as empty
            // text with no link.
            rejectLiveData.observe(this@OpenAccoAsicQuizActivity) { mData ->
                showIncorrectAnswerDialog(mData?.incorrectAnswerPrompt, mData?.jumpLink)
            }

            loadQuestionNotify.observe(this@OpenAccoAsicQuizActivity) {
                mAdapter.setQuestions(quizQuestionList)
                // Called after setQuestions so the button's enabled state reflects the size of the
                // new question list.
                updateNextButton()
            }

            failedNotify.observe(this@OpenAccoAsicQuizActivity) {
                showNotPassedDialog()
            }

            successfulLiveData.observe(this@OpenAccoAsicQuizActivity) { message ->
                CenterActionDialog.Builder(this@OpenAccoAsicQuizActivity).apply {
                    msg(message)
                    singleButton(true)
                    cancelableOnTouchOutside(false)
                    singleButtonText(getString(LanguageR.string.ok))
                    singleButtonCallback {
                        // Code 101 and a true "submitResult" extra go back to the caller. The
                        // extra is put on this activity's own launch intent. The event is emitted
                        // before finish so listeners hear of the submission.
                        setResult(101, intent.putExtra("submitResult", true))
                        FlowCache.tryEmit(QuizEvents.submitEvent)
                        finish()
                    }
                }.build().showDialog()
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.getQustionListApi()
    }

    override fun handleBackPressEvent() {
        // registerBackPressEvent returns true, which routes back presses here, and exitQuiz then
        // decides where to go.
        super.handleBackPressEvent()
        exitQuiz()
    }

    fun showNotPassedDialog() {
        CenterActionDialog.Builder(this).apply {
            title(getString(LanguageR.string.you_have_not_passed_the_questionnaire))
            msg(getString(LanguageR.string.unfortunately_you_please_try_again))
            leftText(getString(LanguageR.string.return_to_home))
            rightText(getString(LanguageR.string.old_try_again))
            cancelableOnTouchOutside(false)
            leftTextCallback {
                // Users with an opened account return home with CLEAR_TOP; others go to the
                // account manager and this screen finishes.
                if (UserSession.isAccountOpened()) {
                    RouterLauncher.open("/home/main", Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    openAccountManager()
                }
            }
            rightTextCallback {
                // Clearing the answers and notifying the adapter wipes visible selections before
                // the list is reloaded. The next loadQuestionNotify then disables the button
                // again.
                mViewModel.quizAnswerMap.clear()
                mAdapter.notifyDataSetChanged()
                mBinding.mRecyclerView.scrollToPosition(0)
                mViewModel.getQustionListApi()
            }
        }.build().showDialog()
    }

    fun openAccountManager() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing account manager instance in the back stack
        // and drops the activities above it.
        AccountManagerActivity.start(
            this,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
        )
        finish()
    }

    /**
     * 在选择答案或加载题目后触发
     */
    fun updateNextButton() {
        AppLogger.logDebugWithTag(
            "wj",
            "quizAnswerMap.size: ${mViewModel.quizAnswerMap.size}\n" +
                "quizQuestionList.size: ${mViewModel.quizQuestionList.size}"
        )

        val isAnsweredAllQuestion = mViewModel.quizAnswerMap.size == mViewModel.quizQuestionList.size
        val isQuizAnswerListNotEmpty = mViewModel.quizAnswerMap.values.none {
            it.isEmpty()
        }

        AppLogger.logDebugWithTag(
            "wj",
            "1: $isAnsweredAllQuestion\n" +
                "2: $isQuizAnswerListNotEmpty"
        )

        // An empty question list keeps submit disabled even though 0 answers equals 0 questions.
        // Example: 3 questions and 3 map entries, one holding an empty list, gives none{} false,
        // so the button stays disabled.
        val enableSubmit = mViewModel.quizQuestionList.isNotEmpty() &&
            mViewModel.quizAnswerMap.size == mViewModel.quizQuestionList.size &&
            mViewModel.quizAnswerMap.values.none { it.isEmpty() }

        mBinding.tvNext.apply {
            // A null listener makes taps on the disabled button do nothing. When enabled, the
            // activity itself receives the click in onClick.
            setOnClickListener(if (enableSubmit) this@OpenAccoAsicQuizActivity else null)
            setBackgroundResource(
                if (enableSubmit) {
                    CommonR.drawable.draw_shape_c1e1e1e_cebffffff_r100
                } else {
                    CommonR.drawable.draw_shape_c0a1e1e1e_c0affffff_r100
                },
            )
            setTextColor(
                if (enableSubmit) {
                    ColorResolver.getAttrColor(
                        this@OpenAccoAsicQuizActivity,
                        CommonR.attr.color_cebffffff_c1e1e1e,
                    )
                } else {
                    ColorResolver.getAttrColor(
                        this@OpenAccoAsicQuizActivity,
                        CommonR.attr.color_c731e1e1e_c61ffffff,
                    )
                },
            )
        }
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvNext -> {
                // The whole answer map is sent, and the verdict comes back through the observers
                // set up in createObserver.
                mViewModel.auditRightAnswerApi(mViewModel.quizAnswerMap)
            }
        }
    }

    fun showIncorrectAnswerDialog(
        prompt: String?,
        jumpLink: String?,
    ) {
        val dialog = CenterActionDialog.Builder(this).apply {
            title(getString(LanguageR.string.you_have_not_passed_the_questionnaire))
            cancelableOnTouchOutside(false)
            singleButton(true)
            singleButtonText(getString(LanguageR.string.confirm))
            singleButtonCallback {
                openAccountManager()
            }
        }.build()
        // The cast assumes the dialog's content binding is DialogCenterActionBinding, so tvDetail
        // can be given link handling.
        val textView = (dialog.getContentViewBinding() as DialogCenterActionBinding).tvDetail
        val spannableString = SpannableString(prompt.orEmpty())
        val subString = (jumpLink.orEmpty())

        // Finds the first occurrence of the link text in the prompt. Example: prompt "Read the
        // guide here" with link "guide" gives startIndex 9 and a span from 9 to 14, which passes
        // the bound check against length 19.
        val startIndex = prompt.orEmpty().indexOf(subString)
        if (startIndex != -1 && startIndex + subString.length <= prompt.orEmpty().length) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openAccountManager()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = true
                        ds.color = ContextCompat.getColor(this@OpenAccoAsicQuizActivity, CommonR.color.ce35728)
                    }
                },
                startIndex,
                startIndex + subString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
            // stops a coloured flash on press.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = ContextCompat.getColor(this, CommonR.color.transparent)
        }

        // The prompt is shown even when the link text was not found, just without a clickable
        // span.
        dialog.setContent(spannableString)
        dialog.showDialog()
    }

    companion object
}
