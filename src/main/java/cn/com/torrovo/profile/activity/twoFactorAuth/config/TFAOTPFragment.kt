/*
 * Runs the one-time-code step of the two-factor unbind and reset flows. It shares an
 * activity-scoped TwoFactorAuthViewModel with the password step. initView wires the resend,
 * WhatsApp and SMS buttons to sendCode and, once the code entry is complete, submits the code
 * through unbindTFA or resetTFA depending on handleType. createObserver reacts to the view model's
 * LiveData: a successful send starts a 60-second timer, each countDown value disables or
 * re-enables the send buttons, and an unbind or reset result either navigates onward or shows its
 * message. After each send, the channel just used is hidden and the other channel is shown, unless
 * isUnifySite is true.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import cn.com.torrovo.R
import cn.com.torrovo.common.view.PasswordView
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.launch
import unnamed.AccountDefaults
import unnamed.BaseFragment
import unnamed.ColorResolver
import unnamed.ConfigSwitches
import unnamed.TfaOtpBinding
import unnamed.ToastUtils
import unnamed.TwoFactorAuthViewModel

class TFAOTPFragment : BaseFragment() {
    /**
     * activityViewModels scopes this to the host activity, so sendCodeResult, handleType and
     * phoneInfo set by TFAPwdFragment are still there after navigating here.
     */
    private val viewModel: TwoFactorAuthViewModel by activityViewModels()

    /**
     * Inflated lazily once per fragment instance, so onCreateView always returns the same root
     * view.
     */
    private val binding by lazy {
        TfaOtpBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun createObserver() {
        super.createObserver()
        viewModel.currentStep.o(3)
        // 验证结果
        viewModel.sendCodeResult.observe(this) { data ->
            if (data != null) {
                if (data.resultCode == "V00000") {
                    // A timer is started only while countDown holds no value, so a second
                    // successful send during a running countdown does not launch another
                    // startTimer.
                    if (viewModel.countDown.value == null) {
                        startCountdown()
                    }
                    // The send buttons are disabled right away; only a countDown value of 0
                    // enables them again.
                    binding.tvResend.isEnabled = false
                    binding.tvSendSms.isEnabled = false
                    binding.tvSendWhatsApp.isEnabled = false
                    // sendType "1" is the SMS channel (tvSendSms sends "1"), so SMS is hidden and
                    // WhatsApp is offered; "2" does the reverse. Any other value leaves visibility
                    // unchanged.
                    when (viewModel.sendType.value) {
                        "1" -> {
                            binding.tvSendSms.visibility = View.GONE
                            binding.llWhatsApp.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
                        }
                        "2" -> {
                            binding.tvSendSms.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
                            binding.llWhatsApp.visibility = View.GONE
                        }
                    }
                }
            }
            // Only a null result reaches this branch; a non-null result with another resultCode
            // leaves the countdown and buttons as they are.
            if (data == null) {
                viewModel.countDown.o(null)
            }
        }
        // 倒计时
        viewModel.countDown.observe(this) { integer ->
            if (integer != null) {
                // 0 marks the end of the countdown: the resend text gets the accent colour and all
                // three buttons become clickable. Backgrounds change only for buttons that are
                // currently visible.
                if (integer == 0) {
                    binding.tvResend.setTextColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
                    binding.tvResend.text = getString(R.string.resend)
                    binding.tvResend.isEnabled = true
                    binding.tvSendSms.isEnabled = true
                    binding.tvSendWhatsApp.isEnabled = true
                    if (binding.tvSendSms.visibility == View.VISIBLE) binding.tvSendSms.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10)
                    if (binding.tvSendWhatsApp.visibility == View.VISIBLE) binding.tvSendWhatsApp.setBackgroundResource(R.drawable.shape_cbf25d366_r10)
                } else {
                    // For any non-zero value, e.g. 42, the string resource is formatted with "42"
                    // and every button stays disabled.
                    binding.tvResend.setTextColor(ColorResolver.getInstance().getStyleAttrColor(requireContext(), R.attr.color_c3d3d3d_cdeffffff))
                    binding.tvResend.text =  getString(R.string.resend_code_in_x_seconds,integer.toString())
                    binding.tvResend.isEnabled = false
                    binding.tvSendSms.isEnabled = false
                    binding.tvSendWhatsApp.isEnabled = false
                    // Visibility is recomputed on every tick so it keeps matching the current
                    // sendType.
                    when (viewModel.sendType.value) {
                        "1" -> {
                            binding.tvSendSms.visibility = View.GONE
                            binding.llWhatsApp.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
                        }
                        "2" -> {
                            binding.tvSendSms.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
                            binding.llWhatsApp.visibility = View.GONE
                        }
                    }
                    if (binding.tvSendSms.visibility == View.VISIBLE) binding.tvSendSms.setBackgroundResource(R.drawable.draw_shape_c733d3d3d_c1fffffff_r10)
                    if (binding.tvSendWhatsApp.visibility == View.VISIBLE) binding.tvSendWhatsApp.setBackgroundResource(R.drawable.shape_c4d25d366_r10)
                }
            }
        }

        //解绑结果
        viewModel.unbindResult.observe(this, Observer {
            it?.apply {
                // Unbind checks for "00000000", not the "V00000" used by the send and reset
                // results.
                if (this.resultCode == "00000000") {
                    findNavController().navigate(R.id.action_global_TFAUnBindVerifyFragment)
                    KeyboardUtils.e(requireActivity())
                } else {
                    // A failure without msgInfo shows nothing.
                    if (this.msgInfo != null) ToastUtils.showToast(this.msgInfo)
                }
            }
        })
        // 重置结果
        viewModel.resetResult.observe(this, Observer {
            it?.apply {
                // Both "V00000" and "V50004" lead to the reset result screen; any other code only
                // shows msgInfo.
                if (this.resultCode == "V00000" || this.resultCode == "V50004") {
                    findNavController().navigate(R.id.action_global_reset_TFAResultFragment)
                    KeyboardUtils.e(requireActivity())
                } else {
                    if (this.msgInfo != null) ToastUtils.showToast(this.msgInfo)
                }
            }
        })
    }

    /**
     * Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    fun startCountdown() {
        lifecycleScope.launch {
            viewModel.startTimer(60)
        }
    }

    override fun initView() {
        super.initView()

        // Resend calls sendCode with no channel argument, whereas the two channel buttons pass "2"
        // or "1" explicitly.
        binding.tvResend.setOnClickListener {
            viewModel.sendCode()
        }

        binding.tvSendWhatsApp.setOnClickListener {
            viewModel.sendCode("2")
        }

        binding.tvSendSms.setOnClickListener {
            viewModel.sendCode("1")
        }

        binding.tvCodeSentTo.setText("${getString(R.string.the_verification_code_has_been_sent_to)}:")
        // Each part falls back to AccountDefaults on its own when phoneInfo or that field is null,
        // giving "+<areaCode> <mobile>".
        binding.tvPhone.setText("+${viewModel.phoneInfo.value?.areaCode ?: AccountDefaults.areaCode()} ${viewModel.phoneInfo.value?.mobile ?: AccountDefaults.phone()}")

        binding.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun passwordChange(password: String) {
            }
            override fun keyEnterPress(password: String, isComplete: Boolean) {
            }

            // Any handleType other than "unbind" or "reset" makes a completed code do nothing
            // here.
            override fun passwordComplete() {
                if (viewModel.handleType == "unbind") {
                    viewModel.unbindTFA(binding.passwordView.password)
                } else if (viewModel.handleType == "reset") {
                    viewModel.resetTFA(binding.passwordView.password)
                }
            }
        })

        // Sets the starting visibility before any send; on a unified site all alternative channels
        // stay hidden.
        binding.tvSendSms.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
        binding.llWhatsApp.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
        binding.tvOtherMethods.visibility = if (ConfigSwitches.isUnifySite()) View.GONE else View.VISIBLE
    }


}
