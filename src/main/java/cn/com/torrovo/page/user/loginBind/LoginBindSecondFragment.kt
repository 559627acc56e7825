/*
 * Runs the second step of binding a phone number. It shows the number passed in the arguments,
 * takes a six-digit code in a PasswordView and hands it to the presenter for binding. The SMS,
 * WhatsApp and resend controls all go through presenter.phoneIsUsedApi. When the view callback
 * showServiceButton fires, a captcha is built, and a non-empty validate token from it leads to
 * presenter.getCodeApi. A SendCodeUtil countdown held by the presenter disables those controls
 * while it ticks and restores them when it ends; it is stopped in onDetach, and the captcha is
 * destroyed in onDestroy.
 */
package cn.com.torrovo.page.user.loginBind

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.com.torrovo.R
import cn.com.torrovo.common.view.PasswordView
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.widget.dialog.BottomInfoWithIconListDialog
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.delay
import unnamed.AttrResourceUtil
import unnamed.BaseMvpFragment
import unnamed.CaptchaUtil
import cn.com.torrovo.databinding.FragmentLoginBindSecondBinding
import unnamed.LoginBindSecondView
import unnamed.SendCodeUtil
import unnamed.TextHighlighter

@SuppressLint("SetTextI18n")
class LoginBindSecondFragment :
    BaseMvpFragment<LoginBindSecondPresenter, LoginBindModel>(),
    LoginBindSecondView,
    PasswordView.PasswordListener {
    /**
     * Null until showServiceButton first runs, then replaced by each initCaptcha call; onDestroy
     * releases whichever instance is current.
     */
    var captcha: Captcha? = null

    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView hands back
     * this same root each time.
     */
    val binding by lazy {
        FragmentLoginBindSecondBinding.inflate(layoutInflater)
    }
    /**
     * Resolved from a theme attribute through requireContext, so it follows the current theme and
     * must first be read while the fragment is attached.
     */
    private val disabledTextColor by lazy {
        AttrResourceUtil.getColor(
            requireContext(),
            R.attr.color_c1e1e1e_cebffffff,
        )
    }
    /**
     * Used for the resend text once the countdown ends, and as the highlight colour for the
     * seconds inside the countdown text.
     */
    private val enabledTextColor by lazy {
        requireContext().getColor(R.color.ce35728)
    }
    private val countdownFormatter by lazy {
        TextHighlighter(enabledTextColor)
    }

    // A new captcha instance is created for every verification request
    private fun initCaptcha() {
        val captchaListener =
            object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Handler(Looper.getMainLooper()).post {
                        }
                    }
                }

                override fun onValidate(
                    result: String?,
                    validate: String?,
                    message: String?,
                ) {
                    // A code is requested only when the captcha returns a non-empty validate
                    // token. The mobile is trimmed unless trimming leaves nothing: " 138 " becomes
                    // "138", while "  " and null are passed on unchanged.
                    if (!TextUtils.isEmpty(validate)) {
                        val mobile: String? =
                            if (presenter.areaCodeData
                                    ?.mobile
                                    ?.trim()
                                    ?.isEmpty() == false
                            ) {
                                presenter.areaCodeData
                                    ?.mobile
                                    ?.trim()
                            } else {
                                presenter.areaCodeData
                                    ?.mobile
                            }
                        presenter.getCodeApi(mobile, validate)
                    }
                }

                override fun onError(code: Int, msg: String) {
                }

                override fun onReady() {
                }
            }
        // The listener above is attached to the new instance, and only that instance's results
        // reach getCodeApi.
        captcha = CaptchaUtil.createCaptcha(requireContext(), captchaListener)
    }

    private fun showNotReceivedCodeDialog() {
        // The code keyboard is hidden before the bottom sheet opens. The sheet lists three tips
        // with theme-dependent icons, and its link opens the help centre.
        binding.passwordView.hideKeyboard()
        val list =
            arrayListOf(
                HintLocalData(
                    getString(R.string.double_check_your_phone_number),
                    getString(R.string.ensure_you_have_it_correctly),
                    AttrResourceUtil.getDrawable(
                        requireContext(),
                        R.attr.imgNotReceiveCodeTips1,
                    ),
                ),
                HintLocalData(
                    getString(R.string.wait_a_few_minutes),
                    getString(R.string.delays_can_happen_occasionally),
                    AttrResourceUtil.getDrawable(
                        requireContext(),
                        R.attr.imgNotReceiveCodeTips2,
                    ),
                ),
                HintLocalData(
                    getString(R.string.try_another_verification_method),
                    getString(R.string.switch_verification_methods_your_otp),
                    AttrResourceUtil.getDrawable(
                        requireContext(),
                        R.attr.imgNotReceiveCodeTips3,
                    ),
                ),
            )
        BottomInfoWithIconListDialog
            .Builder(requireActivity())
            .setTitle(getString(R.string.did_not_receive_verification_code))
            .setDataList(list)
            .setLinkText(getString(R.string.contact_support_for_help))
            .setLinkListener {
                openActivity(HelpCenterActivity::class.java)
            }.build()
            .show()
    }
    fun navigateBackOrFinish() {
        // popBackStack returns false when there is nothing to pop, and the host activity is then
        // finished so that back still leaves the screen.
        val popped = findNavController().popBackStack()
        if (!popped) {
            activity?.finish()
        }
    }

    override fun initView() {
        binding.headerBar
            .setBackClickListener {
                navigateBackOrFinish()
            }.setEndIconClickListener {
                openActivity(HelpCenterActivity::class.java)
            }
        // These three controls are handled by onClick below; the other views get their own
        // lambdas.
        binding.tvReSendEms.setOnClickListener(this)
        binding.tvSendEms.setOnClickListener(this)
        binding.llWhatsApp.setOnClickListener(this)
        binding.tvNotReceiveCode.setOnClickListener {
            showNotReceivedCodeDialog()
        }

        presenter.initSendCodeUtil(
            object : SendCodeUtil.SendCodeListener {
                override fun onTick(num: Int) {
                    // Both callbacks stop early once the host is gone, finishing or destroyed, or
                    // the fragment is no longer added, since getString and requireActivity need an
                    // attached fragment.
                    if (activity == null || activity?.isFinishing == true) return
                    if (activity == null || activity?.isDestroyed == true || !isAdded) return
                    // 更新发送验证码按钮状态
                    val countdownText = getString(R.string.resend_code_in_x_seconds, num.toString())
                    binding.tvReSendEms.setTextColor(disabledTextColor)
                    // For num = 42 the text is resend_code_in_x_seconds filled with "42". Only the
                    // "42" takes enabledTextColor, and the rest is disabledTextColor.
                    binding.tvReSendEms.text = countdownFormatter.highlight(countdownText, num.toString())
                    binding.tvReSendEms.isEnabled = false
                    binding.tvSendEms.isEnabled = false
                    binding.llWhatsApp.isEnabled = false
                    // The visible control offers the other channel: after the SMS button sets type
                    // "1", WhatsApp is shown, and after WhatsApp sets "2", the SMS button is
                    // shown.
                    if (presenter.smsSendType == "1") {
                        binding.llWhatsApp.isVisible = true
                        binding.tvSendEms.isVisible = false
                    } else {
                        binding.tvSendEms.isVisible = true
                        binding.llWhatsApp.isVisible = false
                    }

                    // The disabled-looking backgrounds are applied only to whichever control is
                    // visible, and onCountdownFinish swaps them back the same way.
                    if (binding.tvSendEms.isVisible) {
                        binding.tvSendEms.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100)
                        binding.tvSendEms.setTextColor(AttrResourceUtil.getColor(requireActivity(), R.attr.color_c731e1e1e_c61ffffff))
                    }
                    if (binding.llWhatsApp.isVisible) {
                        binding.llWhatsApp.setBackgroundResource(R.drawable.shape_c3325d366_r100)
                    }
                }

                override fun onCountdownFinish() {
                    if (activity == null || activity?.isFinishing == true) return
                    if (activity == null || activity?.isDestroyed == true || !isAdded) return
                    // 倒计时结束，恢复按钮状态
                    binding.tvReSendEms.text = getHostContext().getString(R.string.resend)
                    binding.tvReSendEms.isEnabled = true
                    binding.tvReSendEms.setTextColor(enabledTextColor)
                    binding.tvSendEms.isEnabled = true
                    binding.llWhatsApp.isEnabled = true
                    if (binding.tvSendEms.isVisible) {
                        binding.tvSendEms.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
                        binding.tvSendEms.setTextColor(AttrResourceUtil.getColor(requireActivity(), R.attr.color_cebffffff_c1e1e1e))
                    }
                    if (binding.llWhatsApp.isVisible) {
                        binding.llWhatsApp.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
                    }
                }
            },
        )
        // 启动倒计时
        if (presenter.isFirstCount) {
            presenter.startSendCodeUtil()
            presenter.isFirstCount = false
        }
    }

    override fun initData() {
        super.initData()
        val bundle = arguments
        if (bundle != null) {
            // Nothing is set when there are no arguments. If the bundle lacks "smsSendType", the
            // channel defaults to "1".
            presenter.areaCodeData = bundle.getSerializable("bind_data_bean") as SelectCountryNumberObjDetail?
            presenter.smsSendType = bundle.getString("smsSendType") ?: "1"
        }
    }

    override fun initListener() {
        super.initListener()
        binding.passwordView.setPasswordListener(this)
        // For countryNum "86" and mobile "13800000000" this shows "+86 13800000000".
        binding.tvPhoneNumber.text = "+" + presenter.areaCodeData?.countryNum + " " + presenter.areaCodeData?.mobile
        binding.tvCodeSentTip.text = getString(R.string.the_verification_code_has_been_sent_to) + ":"
        prepareCodeInput()
        // The block waits until the lifecycle is STARTED and then 500 ms more before opening the
        // keyboard. It is cancelled along with lifecycleScope.
        lifecycleScope.launchWhenStarted {
            delay(500)
            binding.passwordView.showKeyboard()
        }
    }

    private fun prepareCodeInput() {
    }

    override fun onPasswordInput(password: String?, isComplete: Boolean) {
    }

    override fun onPasswordChanged(changeText: String?) {
    }

    override fun onPasswordComplete() {
        val password = binding.passwordView.password
        // Binding is requested only when exactly six characters are entered. The keyboard is
        // closed after the request is sent, not after the result comes back.
        if (password.length == 6) {
            presenter.bindEmailApi(presenter.areaCodeData?.mobile, password)
            binding.passwordView.hideKeyboard()
        }
    }

    override fun onPasswordCleared() {
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // SMS and WhatsApp first switch the channel and clear any entered code, while resend keeps
        // both. All three paths then check the number through phoneIsUsedApi.
        when (v.id) {
            R.id.tvReSendEms -> {
                presenter.phoneIsUsedApi(presenter.areaCodeData?.mobile)
            }

            R.id.tvSendEms -> {
                presenter.smsSendType = "1"
                binding.passwordView.clearPassword()
                presenter.phoneIsUsedApi(presenter.areaCodeData?.mobile)
            }

            R.id.llWhatsApp -> {
                presenter.smsSendType = "2"
                binding.passwordView.clearPassword()
                presenter.phoneIsUsedApi(presenter.areaCodeData?.mobile)
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    /**
     * Left empty, so this fragment does not react when the base class forwards a back press.
     */
    override fun onBackPressed() {
    }

    override fun showServiceButton() {
        // A fresh captcha is built and validated at once. Its token reaches getCodeApi through
        // onValidate.
        initCaptcha()
        captcha?.validate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha held in the field, if one was ever created.
        captcha?.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the presenter's countdown so that no more ticks arrive for a fragment that is no
        // longer attached.
        presenter.stopSendCodeUtil()
    }

    companion object
}
