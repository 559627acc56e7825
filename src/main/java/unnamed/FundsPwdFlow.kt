/*
 * Runs the add and reset flows for a funds password from a host activity. Each start method seeds
 * a fresh SignUpRequestBean with its origin page. It then either opens SetFundsPwdAsicActivity
 * directly or asks for an auth config that decides between an email and an SMS code. Replies
 * arrive through LiveData observers, which chain a level query, the auth config, an optional
 * captcha and the code send, ending on the email or SMS verification screen. The three lazily
 * created view models are shared by the start methods and the observers, and the bean on
 * sendCodeViewModel carries state between steps. Observers must be registered before the first
 * request whose result they handle.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.page.security.SecurityViewModel
import com.quavalor.vau.user.fundspwd.SetFundsPwdAsicActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.security.AuthConfigViewModel

class FundsPwdFlow(private val activity: AppCompatActivity) {

    /**
     * The FROM_ values go into the bean's fromPage; the FUNDS_PWD_ values are passed to
     * getAuthConfigApi and later matched against pair.first.
     */
    companion object {
        private const val FROM_ADD_FUNDS_PWD = "from_page_add_funds_pwd"
        private const val FROM_FORGET_FUNDS_PWD = "from_page_forget_funds_pwd"
        // 鉴权配置场景
        private const val FUNDS_PWD_ADD_KYC = "add-fund-code"
        private const val FUNDS_PWD_FORGET_KYC = "reset-fund-code"
    }

    private val sendCodeViewModel by lazy { SendCodeViewModel() }
    private val authConfigViewModel by lazy { AuthConfigViewModel() }
    private val securityViewModel by lazy { SecurityViewModel() }

    /**
     * For KYC accounts a level of -1 queries the level first and continues in
     * queryUserLevelSuccessLiveData, 1 or more fetches the add auth config, and anything else (for
     * example 0) opens AccountService with code "1".
     */
    fun startAddFundsPwd() {
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean().apply {
            fromPage = FROM_ADD_FUNDS_PWD
        }

        if (securityViewModel.isKycAccount()) {
            observeViewModelsOnUi()

            val level = securityViewModel.kycLevel()
            when {
                level == -1 -> {
                    securityViewModel.userQueryUserLevelApi()
                }

                level >= 1 -> {
                    showLoading()
                    authConfigViewModel.getAuthConfigApi(FUNDS_PWD_ADD_KYC)
                }

                else -> {
                    // The safe call means nothing opens when ServiceLocator has no AccountService.
                    ServiceLocator.resolve(AccountService::class.java)?.openWithParams(
                        activity,
                        mapOf("code" to "1")
                    )
                }
            }
        } else {
            SetFundsPwdAsicActivity.start(activity, sendCodeViewModel.signUpRequestBean)
        }
    }

    /**
     * Only supervised-tier users go through auth config verification; everyone else opens
     * SetFundsPwdAsicActivity at once with the forget-origin bean.
     */
    fun startResetFundsPwd() {
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean().apply {
            fromPage = FROM_FORGET_FUNDS_PWD
        }

        if (SpManager.isSupervisedTier()) {
            observeViewModelsOnUi()
            showLoading()
            authConfigViewModel.getAuthConfigApi(FUNDS_PWD_FORGET_KYC)
        } else {
            SetFundsPwdAsicActivity.start(activity, sendCodeViewModel.signUpRequestBean)
        }
    }

    /** 所有 ViewModel LiveData 观察在 UI 线程注册 */
    private fun observeViewModelsOnUi() {
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise.
        activity.runOnUiThread {
            // A captcha request hides the spinner so the captcha can appear, then resends the code
            // with its result.
            sendCodeViewModel.showCaptchaLiveData.observe(activity) {
                hideLoading()
                showCaptchaAndValidate(it)
            }
            sendCodeViewModel.sendCodeSuccessLiveData.observe(activity) {
                // sendCodeType was set by sendEmailCode or sendPhoneCode, so the screen matches
                // the channel the code went to.
                if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                    VerifyEmailCodeActivity.startWithDefaults(
                        activity,
                        sendCodeViewModel.signUpRequestBean
                    )
                } else {
                    VerifySmsCodeActivity.startWithDefaults(
                        activity,
                        sendCodeViewModel.signUpRequestBean
                    )
                }
                hideLoading()
            }
            // Continues startAddFundsPwd after a level query, using the same threshold of 1.
            securityViewModel.queryUserLevelSuccessLiveData.observe(activity) { level ->
                if (level >= 1) {
                    showLoading()
                    authConfigViewModel.getAuthConfigApi(FUNDS_PWD_ADD_KYC)
                } else {
                    ServiceLocator.resolve(AccountService::class.java)?.openWithParams(
                        activity,
                        mapOf("code" to "1")
                    )
                }
            }
            authConfigViewModel.getAuthConfigSuccessLiveData.observe(activity) { pair ->
                val validateType = pair?.second?.validateType
                sendCodeViewModel.signUpRequestBean?.validateType = validateType
                when (pair.first) {
                    FUNDS_PWD_ADD_KYC -> {
                        if (validateType == 0) {
                            hideLoading()
                            ServiceLocator.resolve(AccountService::class.java)?.openWithParams(
                                activity,
                                mapOf("code" to "1")
                            )
                        } else {
                            if (validateType == 2) {
                                sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                                    VerifySmsCodeType.FUNDS_PWD_ADD_KYC
                                sendPhoneCode("5", pair.second)
                            } else {
                                sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType =
                                    VerifyEmailCodeType.FUNDS_PWD_ADD_KYC
                                sendEmailCode("5", pair.second)
                            }
                        }
                    }

                    // The reset scene has no 0 branch, so a validateType of 0 sends an email code
                    // here.
                    FUNDS_PWD_FORGET_KYC -> {
                        if (validateType == 2) {
                            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                                VerifySmsCodeType.FUNDS_PWD_FORGET_KYC
                            sendPhoneCode("6", pair.second)
                        } else {
                            sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType =
                                VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC
                            sendEmailCode("6", pair.second)
                        }
                    }
                }
            }
            // Errors only dismiss the spinner, and the flow stops there.
            authConfigViewModel.getAuthConfigErrorLiveData.observe(activity) {
                hideLoading()
            }
            sendCodeViewModel.requestErrorLiveData.observe(activity) {
                hideLoading()
            }
        }
    }

    /**
     * The callback receives the captcha's validate string, and the trailing safe call skips
     * validate() when initWithCallback returns null.
     */
    private fun showCaptchaAndValidate(source: String) {
        CaptchaHelper.instance.initWithCallback(activity) {
            sendCodeRequest(source, it)
        }?.validate()
    }

    /**
     * Setting sendCodeType here lets a later captcha retry and the success observer pick the email
     * path.
     */
    private fun sendEmailCode(source: String, bean: AuthConfigObjBean?) {
        sendCodeViewModel.signUpRequestBean?.email = bean?.email
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
        sendCodeViewModel.sendEmailCodeApi(source)
    }

    private fun sendPhoneCode(source: String, bean: AuthConfigObjBean?) {
        sendCodeViewModel.signUpRequestBean?.countryCode = bean?.phoneCountryCode
        sendCodeViewModel.signUpRequestBean?.countryNum = bean?.phoneCode
        sendCodeViewModel.signUpRequestBean?.mobile = bean?.phone
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCodeViewModel.sendPhoneCodeApi(source)
    }

    /**
     * A retry after a captcha shows the spinner again and sends the validate string; any
     * sendCodeType other than EMAIL goes to the phone API.
     */
    private fun sendCodeRequest(source: String, validate: String) {
        showLoading()
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            sendCodeViewModel.sendEmailCodeApi(source, validate)
        } else {
            sendCodeViewModel.sendPhoneCodeApi(source, validate)
        }
    }

    /**
     * The dialog call depends on the activity's base class, and other activity types show nothing.
     */
    private fun showLoading() {
        activity.runOnUiThread {
            if (activity is BaseMvvmBindingActivity<*>) {
                activity.showLoadDialog()
            } else if (activity is BaseActivity<*>) {
                activity.showNetDialog()
            }
        }
    }

    private fun hideLoading() {
        activity.runOnUiThread {
            if (activity is BaseMvvmBindingActivity<*>) {
                activity.hideLoadDialog()
            } else if (activity is BaseActivity<*>) {
                activity.hideNetDialog()
            }
        }
    }
}
