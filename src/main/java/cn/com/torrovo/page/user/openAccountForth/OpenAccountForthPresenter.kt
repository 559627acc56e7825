/*
 * Drives the fourth account-opening step: it loads the step-4 data cached on the server, then
 * submits the user's agreement acceptance and routes them by the server's result code. getRealInfo
 * and saveRealInfo both send the user token with step "4" and add their subscriptions to
 * mRxManager. A successful save closes the earlier login, sign-up and open-account screens, then
 * opens a web page or the fifth step, or shows a success message. Blocked results show a dialog
 * whose OK button logs out or dismisses the page, depending on rejectOpenAccount.
 */
package cn.com.torrovo.page.user.openAccountForth

import android.os.Bundle
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.RealAccountCacheBean
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.login.activity.SignUpActivity
import cn.com.torrovo.page.login.activity.SignUpAsicActivity
import cn.com.torrovo.page.login.activity.SignUpAsicPwdActivity
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFifthActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFirstActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFirstSecondActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountCacheContract
import cn.com.torrovo.page.user.openAccountSecond.OpenAccountSecondActivity
import cn.com.torrovo.page.user.openAccountThird.OpenAccountThirdActivity
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import unnamed.ActivityStack
import unnamed.ApiObserver
import unnamed.AccountSwitcher
import unnamed.AnalyticsTracker2
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull

class OpenAccountForthPresenter : OpenAccountCacheContract.Presenter() {
    var accountType = 1
    var currency: String? = null
    /**
     * Starts at 1 and is replaced by data.obj.type on a successful save (1 again if absent), then
     * persisted and passed to the fifth step.
     */
    var skipType = 1
    /**
     * saveRealInfo sends nothing while this is false; no code in this class sets it.
     */
    var isChecked = false
    /**
     * Filled from the server in getRealInfo, 0 when the field is missing.
     */
    var readingProtocol = 0
    /**
     * Stays null until a successful save whose skipNextStep is true.
     */
    var isAppraisal: Boolean? = null

    /**
     * Set true for V10044 or V10039 and false on success; the dialog's OK listener reads it at
     * click time to choose between logging out and dismissing.
     */
    var rejectOpenAccount = false //是否是驳回开户
    override fun getRealInfo() {
        mView?.showLoading()
        val params: MutableMap<String, Any> = HashMap()
        params["token"] = UserManager.getToken()
        params["step"] = "4"
        mModel?.getRealInfo(params, object : ApiObserver<RealAccountCacheBean>() {
            override fun onSuccess(result: RealAccountCacheBean) {
                onRealInfoResult(result)
            }

            override fun onSubscribe(bh: Disposable) {
                mRxManager.add(bh)
            }

            fun onRealInfoResult(bean: RealAccountCacheBean) {
                mView?.hideLoading()
                // Only "V00000" counts as success; any other code just toasts msgInfo and leaves
                // the view unchanged.
                if ("V00000" == bean.resultCode) {
                    val realObj = bean.data?.obj
                    readingProtocol = realObj?.readingProtocol ?: 0
                    // A missing supervisionType is stored as "0".
                    SpManager.setSuperviseNum(realObj?.supervisionType?:"0")
                    mView?.showRealInfo(realObj)
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Hides the spinner on failure too, so loading never stays on screen after an
                // error.
                mView?.hideLoading()
            }
        })
    }

    override fun saveRealInfo() {
        // Returns before showLoading, so an unchecked agreement neither shows a spinner nor sends
        // a request.
        if (!isChecked) {
            ToastUtil.show(context.getString(R.string.please_read_and_registration_agreement))
            return
        }

        mView?.showLoading()
        val params: MutableMap<String, Any> = HashMap()
        params["token"] = UserManager.getToken()
        params["step"] = "4"
        // Always 1, because reaching this line means the agreement box was checked.
        params["readingProtocol"] = 1

        mModel?.saveRealInfo(params, object : ApiObserver<RealAccountCacheBean>() {
            override fun onSuccess(result: RealAccountCacheBean) {
                onSaveRealInfoResult(result)
            }

            override fun onSubscribe(bh: Disposable) {
                mRxManager.add(bh)
            }

            fun onSaveRealInfoResult(bean: RealAccountCacheBean) {
                mView?.hideLoading()
                // Checks run in order: V10042 gives a warning dialog, V10044 or V10039 give a
                // rejection dialog, any other non-V00000 code toasts, and only V00000 proceeds.
                // The V10042 branch leaves rejectOpenAccount unchanged.
                if ("V10042" == bean.resultCode) {
                    disallowedOpenDialog(
                        false,
                        bean.msgInfo.ifNull()
                    )
                } else if ("V10044" == bean.resultCode ||
                    "V10039" == bean.resultCode
                ) {
                    rejectOpenAccount = true
                    disallowedOpenDialog(
                        true,
                        bean.msgInfo.ifNull()
                    )
                } else if ("V00000" != bean.resultCode) {
                    ToastUtil.show(bean.msgInfo)
                } else {
                    rejectOpenAccount = false
                    // For example, a missing type gives skipType 1, and that value is stored and
                    // later sent to the fifth step.
                    skipType = bean.data?.obj?.type ?: 1
                    SpManager.setSkipTypeOpenAccount(skipType)
                    // Earlier screens are finished before navigating, so going back does not
                    // reopen login, sign-up or previous steps.
                    closeOtherOpenActivity()
                    AnalyticsTracker2.trackEmailEvent(bean.data?.obj?.emailEventID)
                    // When skipNextStep is true there is no navigation; the view shows the server
                    // message and isAppraisal is kept.
                    if (bean.data?.obj?.skipNextStep == true) {
                        isAppraisal = bean.data?.isAppraisal
                        mView?.showSuccessMessage(bean.msgInfo)
                    } else {
                        val verifyMethod = bean.data?.obj?.verifyMethod
                        // For "greenid", the URL is the H5 base plus the green-ID path and the
                        // token. The page opens with tradeType 3, and the early return stops the
                        // fifth step from being opened.
                        if (verifyMethod == "greenid") {
                            val bundle = Bundle()
                            bundle.putString(
                                "url",
                                AccountSwitcher.getH5Url() + "h5/feature/noTitle/greenId?token=" + UserManager.getToken()
                            )
                            bundle.putInt("tradeType", 3)
                            openActivity(HtmlActivity::class.java, bundle)
                            mView?.getActivity()?.finish()
                            return
                        }

                        // Every other verify method, including null, goes to the fifth step.
                        val bundle = Bundle()
                        bundle.putInt(
                            "skipType",
                            skipType
                        )
                        openActivity(OpenAccountFifthActivity::class.java, bundle)
                        mView?.dismissPage()
                        mView?.getActivity()?.finish()

                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Finishes each listed activity through the shared ActivityStack. It runs both on save success
     * and after every blocking dialog is built.
     */
    private fun closeOtherOpenActivity() {
        ActivityStack.getInstance().finishActivity(OpenAccountFirstActivity::class.java)
        ActivityStack.getInstance().finishActivity(OpenAccountFirstSecondActivity::class.java)
        ActivityStack.getInstance().finishActivity(OpenAccountSecondActivity::class.java)
        ActivityStack.getInstance().finishActivity(OpenAccountThirdActivity::class.java)
        ActivityStack.getInstance().finishActivity(LoginActivity::class.java)
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
        ActivityStack.getInstance().finishActivity(SignUpActivity::class.java)
        ActivityStack.getInstance().finishActivity(SignUpAsicActivity::class.java)
        ActivityStack.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityStack.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
        ActivityStack.getInstance().finishActivity(SignUpAsicPwdActivity::class.java)
    }


    /**
     * isRejected only picks the icon, error or warning. What OK does depends on rejectOpenAccount.
     */
    private fun disallowedOpenDialog(isRejected: Boolean, content: String) {
        mView?.getActivity()?.let {
            CenterActionWithIconDialog
                .Builder(it)
                .setTitle(it.getString(R.string.application_status))
                .setContent(content)
                .setIcon(
                    if (isRejected) R.raw.lottie_dialog_error
                    else R.raw.lottie_dialog_warning
                )
                .setCancelable(false)
                .setCancelOnTouchOutside(true)
                .setPositiveText(it.getString(R.string.ok))
                .setPositiveListener {
                    // For V10042 this flag still holds whatever an earlier response set, because
                    // that branch does not reset it.
                    if (rejectOpenAccount) {
                        // Posts the plain string "logout_account" on the default EventBus; the
                        // logout itself happens in whatever subscribes to it.
                        EventBus.getDefault().post("logout_account")
                    } else {
                        mView?.dismissPage()
                    }
                    // The current activity is finished after either choice.
                    mView?.getActivity()?.finish()
                }
                .build()
                .show()
        }
        // Sits outside the let block, so earlier screens are closed even when no activity is
        // available and no dialog is shown.
        closeOtherOpenActivity()
    }
}
