/*
 * Drives the employment and finance questionnaire step of account opening. getListData fetches the
 * questions into employmentList, then, unless isResetQuestion is set, getRealInfo loads the saved
 * answers and fills employmentSelected. saveRealInfo checks that every question has an answer
 * before posting them. employmentSelected, keyed by question id with -1 for no answer, is the
 * state shared by all three methods. saveRealInfo expects getListData to have run first, because
 * with an empty employmentList it returns at once.
 */
package cn.com.torrovo.page.user.openAccountSecond

import android.os.Bundle

import cn.com.torrovo.data.account.EmploymentBean
import com.quavalor.vau.business.account.bean.EmploymentQuestionObj
import cn.com.torrovo.data.account.RealAccountCacheBean
import cn.com.torrovo.data.account.RealAccountCacheObj
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountCacheContract
import cn.com.torrovo.page.user.openAccountThird.OpenAccountThirdActivity

import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.OpenAccountForthView
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull
import unnamed.toIntCatching

class OpenAccountSecondPresenter : OpenAccountCacheContract.Presenter() {
    /**
     * Saved data returned by getRealInfo. saveRealInfo reads its supervisionType to choose the
     * step and the analytics prefix, and it is passed to the view both on display and on the
     * result codes below.
     */
    var cacheData: RealAccountCacheObj? = null

    /**
     * Sent unchanged as the isGoToNextStep request parameter when saving.
     */
    var isGoToNextStep = 0
    /**
     * When true, getListData shows the existing cacheData after loading questions instead of
     * calling getRealInfo, so saved selections are not reloaded.
     */
    var isResetQuestion = false
    /**
     * Passed through unchanged to showResult.
     */
    var isFrom = -1
    /**
     * Filled with the same questions as employmentList; nothing in this presenter reads it.
     */
    var dataList: MutableList<EmploymentQuestionObj> = mutableListOf()
    val employmentList: MutableList<EmploymentQuestionObj> = mutableListOf()
    /**
     * Maps question id to chosen option id; -1 marks a question still unanswered.
     */
    val employmentSelected: HashMap<Int, Int> = hashMapOf()

    /**
     * 获取题目列表
     */
    override fun getListData() {
        val paramsMap = hashMapOf<String, String>()
        paramsMap["token"] = UserManager.getToken()
        (mView as OpenAccountForthView?)?.showLoading()
        mModel?.getEmploymentData(paramsMap, object : ApiObserver<EmploymentBean>() {
            override fun onNext(bean: EmploymentBean) {
                if ("V00000" == bean.resultCode) {
                    // Questions are appended, and a null obj adds nothing.
                    employmentList.addAll(bean.data?.obj ?: mutableListOf())
                    dataList.addAll(bean.data?.obj ?: mutableListOf())
                    //重置
                    if (isResetQuestion) {
                        (mView as OpenAccountForthView?)?.hideLoading()
                        (mView as OpenAccountForthView?)?.showData(cacheData)
                        return
                    }
                    getRealInfo()
                } else {
                    (mView as OpenAccountForthView?)?.hideLoading()
                    ToastUtil.showToast(bean.msgInfo)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                (mView as OpenAccountForthView?)?.hideLoading()
            }

            override fun onSubscribe(bh: Disposable?) {
                mRxManager.add(bh)
            }
        })

    }


    /**
     * 获取页面信息
     */
    override fun getRealInfo() {
        val paramsMap: HashMap<String, Any> = hashMapOf()
        paramsMap["token"] = UserManager.getToken()
        paramsMap["step"] = "2-1"
        mModel?.getRealInfo(paramsMap, object : ApiObserver<RealAccountCacheBean>() {
            override fun onNext(bean: RealAccountCacheBean) {
                (mView as OpenAccountForthView?)?.hideLoading()
                if ("V00000" == bean.resultCode) {
                    cacheData = bean.data?.obj
                    //数据回显
                    if (cacheData?.employmentFinanceAnswers?.size ?: 0 == 0) {
                        employmentList.forEach {
                            // With no saved answers, every question is marked -1 so saveRealInfo
                            // will ask for each one.
                            employmentSelected[it.questionId.toIntCatching()] = -1
                        }
                    } else {
                        cacheData?.employmentFinanceAnswers?.forEach { answer ->
                            employmentList.forEach {
                                if (answer.questionId.toIntCatching() == it.questionId.toIntCatching()) {
                                    // Only the first saved answer id is used; a null or empty list
                                    // gives -1, and the question is skipped.
                                    val id: Int = answer.answers?.getOrNull(0) ?: -1
                                    if (id != -1) {

                                        // The saved id is kept only if it is still one of the
                                        // question's options. For example, a saved 7 with options
                                        // 5 and 6 leaves the entry untouched.
                                        val select = it.questionOptions?.find { option ->
                                            option.id == id
                                        }
                                        if (select != null) {
                                            employmentSelected[it.questionId.toIntCatching()] = id
                                        }

                                    }
                                }
                            }

                        }

                    }
                    (mView as OpenAccountForthView?)?.showData(cacheData)
                } else {
                    ToastUtil.showToast(bean.msgInfo)
                }

            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                (mView as OpenAccountForthView?)?.hideLoading()
            }

            override fun onSubscribe(bh: Disposable?) {
                mRxManager.add(bh)
            }
        })
    }

    /**
     * 保存
     */
    override fun saveRealInfo() {
        // With no questions loaded, there is nothing to validate or send.
        if (employmentList.isEmpty()) {
            return
        }
        if (employmentSelected.values.contains(-1)) {
            // Walks questions in list order, toasts only the first unanswered one, then stops. For
            // example, selections {3:-1, 5:2} with order [5, 3] toast question 3's desc.
            employmentList.forEach {
                if ((employmentSelected[it.questionId.toIntCatching()] ?: -1) == -1) {
                    ToastUtil.showToast(it.desc.ifNull())
                    return
                }
            }
        } else {
            val paramsMap: HashMap<String, Any> = hashMapOf()
            paramsMap["token"] = UserManager.getToken()
            // supervisionType "1" saves as step "2"; any other value, including a null cacheData,
            // saves as "2-1".
            paramsMap["step"] = if (("1" == cacheData?.supervisionType)) "2" else "2-1"
            paramsMap["isGoToNextStep"] = isGoToNextStep
            employmentList.forEachIndexed { index, item ->


                val questionId = item.questionId.toIntCatching()
                val select = item.questionOptions?.find { option ->
                    option.id == (employmentSelected[questionId] ?: -1)
                }

                // For example, supervisionType "1" and desc "Income" give the property name
                // ASIC_Income.
                val name = (if (("1" == cacheData?.supervisionType)) "ASIC_" else "CIMA_") + item.desc

                AnalyticsTracker.getFirebaseAnalytics().setUserProperty(name, select?.desc)

                // Answers are flattened into indexed keys, so the first question becomes
                // employmentFinanceAnswers[0].questionId and
                // employmentFinanceAnswers[0].answers[0]. If no option matches, 0 is sent.
                paramsMap["employmentFinanceAnswers[${index}].questionId"] = questionId
                paramsMap["employmentFinanceAnswers[${index}].answers[0]"] = select?.id ?: 0
            }
            (mView as OpenAccountForthView?)?.showLoading()
            mModel?.saveRealInfo(paramsMap, object : ApiObserver<RealAccountCacheBean>() {
                override fun onNext(bean: RealAccountCacheBean) {
                    (mView as OpenAccountForthView?)?.hideLoading()
                    // These two codes hand the message, returned url, isFrom and cacheData to the
                    // view instead of moving on.
                    if ("V10031" == bean.resultCode || "V10032" == bean.resultCode) {
                        (mView as OpenAccountForthView?)?.also {
                            it.showResult(bean.resultCode, bean.msgInfo, bean.data?.obj?.url, isFrom, cacheData)
                        }
                    } else if ("V00000" == bean.resultCode) {
                        //开户跳转点
                        AnalyticsTracker2.logEmailEvent(bean.data?.obj?.emailEventID)
                        val bundle = Bundle()
                        bundle.putInt("souce_open_acount",isFrom)
                        // Opens the next step before telling the view the save succeeded.
                        openActivity(OpenAccountThirdActivity::class.java)
                        (mView as OpenAccountForthView?)?.onSaveSuccess()
                    } else {
                        ToastUtil.showToast(bean.msgInfo)
                    }

                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    (mView as OpenAccountForthView?)?.hideLoading()
                }

                override fun onSubscribe(bh: Disposable?) {
                    mRxManager.add(bh)
                }
            })

        }
    }
}
