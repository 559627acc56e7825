/*
 * Loads and submits the questionnaire for AsicQuestionnaireActivity. dataList is the same list
 * object the activity's adapter renders, so a load rewrites it in place and then asks the view to
 * refresh. questionNum from the last successful load is sent back with the answers. Submission
 * checks the answer count twice, builds userAnswer[index] keys that match dataList positions, and
 * forwards the outcome to onSubmitResult, either directly or after a message dialog. Every request
 * shows loading first and hides it on success or error.
 */
package cn.com.torrovo.page.user.question

import android.text.TextUtils

import cn.com.torrovo.R
import cn.com.torrovo.data.account.AuditQuestionData
import cn.com.torrovo.page.user.openAccountSecond.bean.QuestionObj
import com.quavalor.vau.base.ui.dialog.CenterActionDialog

import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNullInt
import unnamed.ifNullStr

class AsicQuestionnairePresenter : AsicQuestionnaireContract.Presenter() {

    var dataList: MutableList<QuestionObj> = ArrayList()
    /**
     * submitAnswer sends whatever the last successful load stored here.
     */
    var questionNum = ""

    override fun getQustionList() {
        val map = java.util.HashMap<String, Any?>()
        mView?.showLoading()
        map["userId"] = UserManager.getUserId()
        mModel?.getQustionList(map, object : ApiObserver<AuditQuestionData>() {
            override fun onHandleSuccess(auditQuestionData: AuditQuestionData) {
                mView?.hideLoading()
                if (auditQuestionData.resultCode == "V00000") {
                    val list = auditQuestionData.data.obj?.list
                    questionNum = auditQuestionData.data.obj?.questionNum.ifNullStr()
                    // An empty or missing list leaves the previous questions and the view
                    // untouched.
                    if (!list.isNullOrEmpty()) {
                        // Cleared and refilled rather than reassigned, because the adapter holds
                        // this exact list object.
                        dataList.clear()
                        dataList.addAll(list)
                        mView?.refreshList()
                    }
                } else if (auditQuestionData.resultCode == "V10034"){
                    // A V10034 answer on load shows the incorrect-answer prompt at once, before
                    // any question is answered.
                    mView?.showIncorrectAnswer(auditQuestionData.data.obj?.incorrectAnswerPrompt, auditQuestionData.data.obj?.jumpLink)
                } else {
                    ToastUtil.showToast(auditQuestionData.msgInfo)
                }
            }

            override fun onAddDisposable(d: Disposable) {
                // Tracked in mRxManager alongside the presenter's other subscriptions.
                mRxManager.add(d)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView?.hideLoading()
            }
        })
    }

    override fun submitAnswer(selectMap: MutableMap<Int, String>?) {
        // First gate: fewer than ten selected entries stops here with a prompt and no request.
        if (selectMap?.size.ifNullInt() < 10) {
            ToastUtil.showToast(mView?.getViewContext()?.getString(R.string.please_finish_the_questionnaire))
            return
        }
        val map = HashMap<String, Any?>()
        map["userId"] = UserManager.getUserId()
        map["questionNum"] = questionNum
        //userAnswer[0]：1
        dataList.forEachIndexed { index, questionObj ->
            val selectVal = selectMap?.get(index).ifNullStr()
            if (!TextUtils.isEmpty(selectVal)) {
                // Keys follow dataList positions; for example, choice "1" for the first question
                // becomes userAnswer[0]=1. Blank choices are skipped, and selections at positions
                // beyond dataList are never sent.
                map["userAnswer[${index}]"] = selectVal
            }
        }
        // The map holds userId and questionNum plus one key per written answer, so fewer than 11
        // entries means fewer than nine answers were added; for example, ten selections with two
        // blank values give 10 entries and are rejected.
        if (map.size < 11) {
            ToastUtil.showToast(mView?.getViewContext()?.getString(R.string.please_finish_the_questionnaire))
            return
        }
        mView?.showLoading()
        mModel?.submitAnswer(map, object : ApiObserver<AuditQuestionData>() {
            override fun onHandleSuccess(submitResult: AuditQuestionData) {
                mView?.hideLoading()
                // Only these two codes reach the view directly. Any other code, V00000 included,
                // first shows msgInfo in a dialog that outside taps cannot dismiss, and
                // onSubmitResult runs when OK is pressed.
                if (submitResult.resultCode == "V10033" || submitResult.resultCode == "V10034") {
                    mView?.onSubmitResult(submitResult)
                } else {
                    CenterActionDialog.Builder(context)
                        .setContent(submitResult.msgInfo)
                        .setSingleButton(true)
                        .setDismissOnTouchOutside(false)
                        .setSingleButtonText(context.getString(R.string.ok))
                        .setOnSingleButtonListener {
                            mView?.onSubmitResult(submitResult)
                        }.build().showDialog()
                }
            }

            override fun onAddDisposable(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                mView?.hideLoading()
            }
        })
    }
}
