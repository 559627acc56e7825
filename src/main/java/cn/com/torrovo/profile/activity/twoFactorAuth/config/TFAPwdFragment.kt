/*
 * Runs the password step shared by the bind, reset and unbind two-factor flows. For "bind", Next
 * verifies the password; for any other handleType it sends a code. The observers then navigate on
 * success: a successful send leads to the reset or unbind OTP screen, and a successful
 * verification leads to the bind verify screen.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.com.torrovo.R
import com.blankj.utilcode.util.KeyboardUtils
import unnamed.BaseFragment
import unnamed.TfaPwdBinding
import unnamed.ToastUtils
import unnamed.TwoFactorAuthViewModel

class TFAPwdFragment : BaseFragment() {
    private val viewModel: TwoFactorAuthViewModel by activityViewModels()

    private val binding by lazy {
        TfaPwdBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun createObserver() {
        super.createObserver()
        viewModel.currentStep.o(2)
        // 验证结果
        viewModel.sendCodeResult.observe(this) { data ->
            if (data != null) {
                if (data.resultCode == "V00000") {
                        // Any other handleType gets no navigation but still reaches the
                        // KeyboardUtils.e call.
                        when (viewModel.handleType) {
                            "reset" -> {
                                findNavController().navigate(R.id.action_global_reset_TFAOTPFragment)
                            }
                            "unbind" -> {
                                findNavController().navigate(R.id.action_global_unbind_TFAOTPFragment)
                            }
                        }
                    KeyboardUtils.e(requireActivity())
                }
            }
        }

        viewModel.verifyPasswordResult.observe(this, {
            if (it != null) {
                // A successful verification whose handleType is not "bind" falls through to the
                // toast branch.
                if (it.resultCode == "V00000" && viewModel.handleType == "bind") {
                    findNavController().navigate(R.id.action_global_bind_TFAVerifyFragment)
                } else {
                    ToastUtils.showToast(it.msgInfo)
                }
            }
        })
    }

    override fun initView() {
        super.initView()

        binding.tvNext.setOnClickListener {
            // A blank password ignores the tap. The password is not passed here; afterTextChanged
            // sends every edit to passwordText.
            if (!binding.etPassword.text.isBlank()) {
                if (viewModel.handleType == "bind") {
                    viewModel.verifyPassword()
                } else {
                    viewModel.sendCode()
                }
            }
        }

        binding.etPassword.afterTextChanged {
            viewModel.passwordText.o(it.toString())
            updateConfirmButton()
        }
    }

    /**
     * The style uses isNotEmpty while the click handler uses isBlank, so text of only spaces shows
     * the active background but Next does nothing.
     */
    fun updateConfirmButton() {
        binding.tvNext.setBackgroundResource(if (binding.etPassword.text.isNotEmpty()) R.drawable.draw_shape_c034854_ce35728_r10 else R.drawable.draw_shape_c733d3d3d_c1fffffff_r10)
    }

}
