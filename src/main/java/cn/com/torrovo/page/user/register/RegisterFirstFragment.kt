/*
 * Collects the phone number, an optional referral code and policy consent for the first
 * registration step, then asks RegisterPresenter to send a verification code. The input is stored
 * in the presenter's registerRequestBean, which the fragment fills before each getCodeApi call.
 * The activity-scoped RegisterViewModel supplies the account type and remembers which send button
 * was pressed. Among the RegisterView callbacks, showCaptcha retries the request with a captcha
 * validate string, navigateToNextStepDelayed passes the bean to the next nav destination, and
 * onFinish hands off to login. Phone and referral text are saved when the page is hidden and
 * restored when it is shown.
 */
package cn.com.torrovo.page.user.register

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.system.setLinkSpan
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.common.selectArea.NewSelectAreaCodeActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.login.activity.SignUpActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import com.netease.nis.captcha.Captcha
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ActivityStack
import unnamed.BaseMvpFragment
import unnamed.CaptchaManager
import unnamed.RegisterFragmentBinding
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.clickNoRepeat
import unnamed.delayInMs

@SuppressLint("SetTextI18n")
class RegisterFirstFragment : BaseMvpFragment<RegisterPresenter, RegisterModel>(),
    RegisterView {

    /**
     * Set by showCaptcha and released in onDestroy; stays null until a captcha is first requested.
     */
    private var captcha: Captcha? = null
    /**
     * Inflated once on first access and reused, so every onCreateView call returns the same root
     * view instead of a fresh layout.
     */
    val binding: RegisterFragmentBinding by lazy {
        RegisterFragmentBinding.inflate(layoutInflater)
    }

    /**
     * This is the same instance the host activity fills with accountType from its intent.
     */
    private val viewModel: RegisterViewModel by activityViewModels()

    companion object {}

    /**
     * Holds phone and referral text under the keys userTel and referral while the page is hidden.
     * It is empty until the first hide, so the first show passes null to setInputText.
     */
    private val userInputCache = HashMap<String, String>()

    /**
     * Both send buttons are enabled only when the phone field has non-blank text and the agreement
     * box is ticked. For example, typing only spaces with the box ticked keeps them disabled. The
     * alternate button also swaps its background drawable to match.
     */
    private fun updateNextButtonState() {
        val isEnabled = binding.viewPhone.inputText.isNotBlank() && binding.cbAgreement.isChecked
        binding.tvSendCode.isEnabled = isEnabled
        if (isEnabled) {
            binding.tvSendCodeAlt.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
            binding.tvSendCodeAlt.isEnabled = true
        } else {
            binding.tvSendCodeAlt.setBackgroundResource(R.drawable.shape_c3325d366_r100)
            binding.tvSendCodeAlt.isEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the intent lacks handle_type; a value of 1 switches the login link
        // wording in updateLinkText.
        presenter.registerRequestBean.setHandleType(mActivity.intent.getIntExtra("handle_type", 0))
    }

    override fun initViews() {
        // A stored invite code pre-ticks the referral box and fills the field; otherwise the field
        // starts hidden.
        val cacheInviteCode = SpManager.getInviteCodeRegister("")
        if (cacheInviteCode.isNotBlank()) {
            binding.cbReferral.isChecked = true
            binding.viewReferral.setInputText(cacheInviteCode)
            binding.viewReferral.visibility = View.VISIBLE
        } else {
            binding.cbReferral.isChecked = false
            binding.viewReferral.visibility = View.GONE
        }
        //ibc,cx,thr,Business,注册页面，不展示referral和enter code
        val ibc = SpManager.getCid("")
        val cx = SpManager.getCxd("")
        val thr = SpManager.getRaf("")
        val Business = SpManager.getAgentAccountNum("")
        // Any single non-empty stored value hides the whole referral section, even when a cached
        // invite code was filled in above.
        val isHide = ibc.isNotEmpty() || cx.isNotEmpty() || thr.isNotEmpty() || Business.isNotEmpty()
        if (isHide) {
            binding.tvReferralTitle.visibility = View.GONE
            binding.cbReferral.visibility = View.GONE
            binding.viewReferral.visibility = View.GONE
        }
        val tv = binding.tvAgreement
        tv.setLinkSpan(
            getString(R.string.privacy_policy),
            ThemeColorResolver.getAttrColor(requireContext(), R.attr.color_c1e1e1e_cebffffff)
        ) {
            val bundle = Bundle()
            bundle.putInt("tradeType", 9)
            bundle.putString("title", getString(R.string.privacy_policy))
            startActivityWithBundle(HtmlActivity::class.java, bundle)
        }
        // Both buttons start disabled; only updateNextButtonState, run on phone edits and
        // agreement toggles, enables them.
        binding.tvSendCode.isEnabled = false
        binding.tvSendCodeAlt.isEnabled = false
    }

    override fun bindListeners() {
        binding.mHeaderBar.setEndIconClickListener { startActivityTo(HelpCenterActivity::class.java) }
        binding.viewPhone.setOnAreaCodeClickListener {
            val data = Bundle().apply {
                // Sends the current area code, or "61" when the bean's is null; the chosen code
                // comes back through onActivityResult.
                putString("selectAreaCode", presenter.registerRequestBean.getAreaCode() ?: "61")
            }
            startActivityForResultWithBundle(NewSelectAreaCodeActivity::class.java, data, 10000)
        }
        binding.viewPhone.setOnTextChangedListener {
            updateNextButtonState()
        }
        binding.cbReferral.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.viewReferral.visibility = if (isChecked) View.VISIBLE else View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }

        binding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            updateNextButtonState()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
        // Toggling the box here also fires its checked listener above, which re-evaluates the send
        // buttons.
        binding.tvAgreement.setOnClickListener {
            binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        // Each button records its send type ("1" or "2") before requesting, so a later captcha
        // retry in showCaptcha resends with the same type.
        binding.tvSendCode.clickNoRepeat {
            viewModel.setSmsSendType("1")
            sendVerificationCode()
        }
        binding.tvSendCodeAlt.clickNoRepeat {
            viewModel.setSmsSendType("2")
            sendVerificationCode()
        }
    }

    /**
     * If the referral box is ticked, an empty referral field stops the request with a toast.
     * Otherwise the mobile number, consent and optional referral are copied into the bean, and a
     * code is requested with an empty validate string. An unticked box leaves any referral code
     * set by an earlier attempt in the bean.
     */
    fun sendVerificationCode() {
        if (binding.cbReferral.isChecked) {
            if (TextUtils.isEmpty(binding.viewReferral.inputText)) {
                ToastUtil.show(getString(R.string.please_enter_who_referred_you))
                return
            }
            presenter.registerRequestBean.setReferralCode(binding.viewReferral.inputText)
        }
        presenter.registerRequestBean.setMobile(binding.viewPhone.inputText)
        presenter.registerRequestBean.setAgreePolicy(binding.cbAgreement.isChecked)

        presenter.getCodeApi("", viewModel.getSmsSendType())
    }

    override fun showCaptcha() {
        // The callback repeats getCodeApi with the validate string and the send type stored in the
        // view model.
        captcha = CaptchaManager.createCaptcha(requireContext()) { validate: String ->
            presenter.getCodeApi(validate, viewModel.getSmsSendType())
        }
        captcha?.validate()
    }

    override fun navigateToNextStepDelayed() {
        // After the delay, the whole registerRequestBean is passed to the next destination as a
        // Serializable under the key registerRequestBean.
        delayInMs {
            val controller = NavHostFragment.findNavController(this)
            val data = Bundle().apply {
                putSerializable("registerRequestBean", presenter.registerRequestBean)
            }
            controller.navigate(R.id.action_register_first_to_first_second, data)
        }
    }


    // 更新区号显示
    override fun refreshAreaCode() {
        binding.viewPhone.setAreaCodeText(presenter.registerRequestBean.getAreaCode())
    }

    fun updateLinkText() {
        // handleType 1 shows the link-your-account wording and any other value shows the log-in
        // wording; both links call navigateToLoginPassword.
        if (presenter.registerRequestBean.getHandleType() == 1) {
            binding.tvLogin.setText(getString(R.string.already_have_an_account_link_your_account))
            binding.tvLogin.setLinkSpan(
                getString(R.string.link_your_account),
                ContextCompat.getColor(requireContext(), R.color.ce35728),
                isBolden = false
            ) {
                navigateToLoginPassword()
            }
        } else {
            binding.tvLogin.setText(getString(R.string.already_have_an_account_login))
            binding.tvLogin.setLinkSpan(
                getString(R.string.log_in),
                ContextCompat.getColor(requireContext(), R.color.ce35728),
                isBolden = false
            ) {
                navigateToLoginPassword()
            }
        }
    }

    override fun initRegisterData() {
        presenter.setDefaultAreaCode()
        presenter.registerRequestBean.setAccountType(viewModel.accountType)
        // Gives an integer from 1 to 3, because Math.random() in [0,1) maps to [1,4) before
        // truncation; for example, 0.9 becomes 3.7, which becomes 3.
        presenter.registerRequestBean.setRandomValue((Math.random() * 3 + 1).toInt())
        updateLinkText()
    }

    fun navigateToLoginPassword() {
        // Closes any LoginPwdActivity tracked by ActivityStack, starts a new one with the current
        // handle_type, then finishes the host activity.
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
        val bundle = Bundle().apply {
            putInt("handle_type", presenter.registerRequestBean.getHandleType())
        }
        startActivityWithBundle(LoginPwdActivity::class.java, bundle)
        mActivity.finish()
    }

    /**
     * The handleType and msg arguments are not used. It always opens LoginPwdActivity with
     * handle_type 99, then finishes this activity and SignUpActivity.
     */
    override fun onFinish(handleType: Int, msg: String) {
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
        val bundle = Bundle().apply {
            putInt("handle_type", 99)
        }
        startActivityWithBundle(LoginPwdActivity::class.java, bundle)
        activity?.finish()
        ActivityStack.getInstance().finishActivity(SignUpActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Checks resultCode, not requestCode, against 10000. A missing extra, or one of another
        // type, makes the cast null and nothing changes.
        if (resultCode == 10000) {
            val selectCountryNumberObjDetail = data?.extras?.get("select_area_code") as? SelectCountryNumberObjDetail
            selectCountryNumberObjDetail?.let { presenter.setAreaCodeData(it) }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha created by showCaptcha, if there is one.
        captcha?.destroy()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean, isOnResume: Boolean) {
        super.onUserVisibilityChanged(isVisibleToUser, isOnResume)
        // Restores cached text on show and saves it on hide; see userInputCache for the first-show
        // null case.
        if (isVisibleToUser) {
            binding.viewPhone.setInputText(userInputCache["userTel"])
            binding.viewReferral.setInputText(userInputCache["referral"])
        } else {
            userInputCache["userTel"] = binding.viewPhone.inputText
            userInputCache["referral"] = binding.viewReferral.inputText
        }
    }

}
