/*
 * Runs the SMS code step of registration. It shows the phone number from the presenter's request
 * bean, lets the user ask for a code by one of two send types, and submits the six-digit code once
 * the input view is filled. The send type lives in the activity-scoped RegisterViewModel, so other
 * registration screens share it. The request bean arrives and leaves through arguments under the
 * key "registerRequestBean", and onCreate must set it before initData reads it. The presenter
 * calls back through the view methods: onStartCountdown starts the resend timer, showCaptcha opens
 * a captcha that repeats the code request, and navigateToSecondStep or navigateToLoginPwd leave
 * this screen.
 */
package cn.com.torrovo.page.user.register

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import cn.com.torrovo.R
import cn.com.torrovo.common.view.PasswordView
import cn.com.torrovo.page.RegisterRequestBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import unnamed.ActivityStack
import unnamed.BaseMvpFragment
import unnamed.CaptchaManager
import cn.com.torrovo.databinding.FragmentRegisterFirstSecondBinding
import unnamed.SendCodeUtil
import unnamed.ThemeColorResolver
import unnamed.click

@SuppressLint("SetTextI18n")
class RegisterFirstSecondFragment :
    BaseMvpFragment<RegisterFirstSecondPresenter, RegisterModel>(),
    RegisterView,
    PasswordView.PasswordListener {
    private val viewModel by activityViewModels<RegisterViewModel>()
    /**
     * Inflated once for each fragment instance, so onCreateView hands back the same view tree
     * every time it is called.
     */
    private val binding by lazy {
        FragmentRegisterFirstSecondBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Replaced each time showCaptcha runs; kept so that onDestroy can release the latest one.
     */
    var captcha: Captcha? = null

    override fun initListener() {
        super.initListener()
        binding.titleBar.onLeftClick {
            // navigateUp returns false when this graph has no earlier destination, and then the
            // whole activity is closed.
            if (!NavHostFragment.findNavController(this).navigateUp()) {
                activity?.finish()
            }
        }.onRightClick {
            navigateTo(HelpCenterActivity::class.java)
        }
        binding.passwordView.setPasswordListener(this)
        binding.tvResend.click {
            // An empty validate code means the request carries no captcha fields, and the current
            // send type is reused.
            presenter!!.getCodeApi("", viewModel.smsSendType)
        }
        binding.tvSmsTypeOne.click {
            viewModel.smsSendType = "1"
            // Switching the send type clears any partly typed code before a new code is requested.
            binding.passwordView.reset()
            presenter!!.getCodeApi("", viewModel.smsSendType)
        }
        binding.tvSmsTypeTwo.click {
            viewModel.smsSendType = "2"
            binding.passwordView.reset()
            presenter!!.getCodeApi("", viewModel.smsSendType)
        }

        // The presenter sets its timer up with 60 and this listener. The timer only starts later,
        // from onStartCountdown or after a successful resend.
        presenter!!.initSendCodeUtil(object : SendCodeUtil.Listener {
            override fun onTick(second: Int) {
                binding.tvResend.setTextColor(
                    ThemeColorResolver.resolve(
                        requireContext(),
                        R.attr.color_c1e1e1e_cebffffff
                    )
                )
                binding.tvResend.text = getString(R.string.resend_code_in_x_seconds, second.toString())
                // While the countdown runs, both resend and the send-type buttons are disabled, so
                // no new request can start until onFinish.
                binding.tvResend.isEnabled = false
                binding.tvSmsTypeOne.isEnabled = false

                // Only the visible alternative is changed, because initData hides one of the two
                // type buttons.
                if (binding.tvSmsTypeTwo.visibility == View.VISIBLE) {
                    binding.tvSmsTypeTwo.isEnabled = false
                    binding.tvSmsTypeTwo.setBackgroundResource(R.drawable.shape_c3325d366_r100)
                }
            }

            override fun onFinish() {
                binding.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
                binding.tvResend.text = getString(R.string.resend)
                binding.tvResend.isEnabled = true
                binding.tvSmsTypeOne.isEnabled = true
                if (binding.tvSmsTypeTwo.visibility == View.VISIBLE) {
                    binding.tvSmsTypeTwo.isEnabled = true
                    binding.tvSmsTypeTwo.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        binding.tvTip.text = getString(R.string.the_verification_code_has_been_sent_to) + ":"
        binding.tvPhone.text =
            "+${presenter!!.getRegisterRequestBean().countryNum} ${presenter!!.getRegisterRequestBean().phone}"

        // Offers only the other send type: with type "1" active, the type "2" button shows, and
        // otherwise the type "1" button shows.
        if (viewModel.smsSendType == "1") {
            binding.tvSmsTypeTwo.visibility = View.VISIBLE
            binding.tvSmsTypeOne.visibility = View.GONE
        } else {
            binding.tvSmsTypeTwo.visibility = View.GONE
            binding.tvSmsTypeOne.visibility = View.VISIBLE
        }
        // launchWhenStarted suspends this block while the fragment is below STARTED. After 500 ms
        // the code input asks for the keyboard.
        lifecycleScope.launchWhenStarted {
            delay(500)
            binding.passwordView.showKeyboard()
        }
    }

    override fun onStartCountdown() {
        // isFirstCount lets only the first call start the timer. Later restarts come from the
        // presenter after a "V00000" answer.
        if (presenter!!.isFirstCount) {
            presenter!!.startSendCodeUtil()
            presenter!!.isFirstCount = false
        }
    }

    override fun onPasswordTextChanged(changeText: String) {

    }

    override fun onPasswordInputComplete(password: String, isComplete: Boolean) {

    }

    override fun onPasswordFilled() {
        val password = binding.passwordView.getPassword()
        // Submits only with exactly six characters. The input is cleared at once, whatever the
        // server later answers.
        if (password.length == 6) {
            presenter!!.checkSmsCodeApi(password)
            binding.passwordView.clearPassword()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the presenter keeps its default bean.
        getArguments()?.let {
            presenter!!.setRegisterRequestBean(it.getSerializable("registerRequestBean") as RegisterRequestBean)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha created by showCaptcha, if one was made.
        captcha?.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the timer so that onTick and onFinish, which call requireContext, no longer fire
        // once the fragment has left its activity.
        presenter!!.stopSendCodeUtil()
    }

    override fun navigateToSecondStep() {
        val bundle = Bundle()
        // The bean now holds the code verified by checkSmsCodeApi and goes on to the next
        // destination.
        bundle.putSerializable("registerRequestBean", presenter!!.getRegisterRequestBean())
        NavHostFragment.findNavController(this).navigate(
            R.id.actionRegisterFirstToSecond,
            bundle
        )
    }

    override fun navigateToLoginPwd(handleType: Int, msg: String) {
        // Any open LoginPwdActivity is finished first, so only the new one, started with
        // handle_type 99, remains before this activity closes.
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("handle_type", 99)
        navigateTo(LoginPwdActivity::class.java, bundle)
        activity?.finish()
    }

    override fun showCaptcha() {
        // The captcha result is passed as the validate code, so the repeated request carries the
        // recaptcha and smsCodeId fields.
        this.captcha = CaptchaManager.createCaptcha(requireContext()) {
            presenter!!.getCodeApi(it, viewModel.smsSendType)
        }
        this.captcha?.validate()
    }
}
