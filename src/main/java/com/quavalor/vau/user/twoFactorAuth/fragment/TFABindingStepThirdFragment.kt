/*
 * Third step of authenticator binding: the user enters the one-time code from the new
 * authenticator, and submitting it asks the view model to bind it. A success notification from the
 * view model posts a BindTfaEvent and opens the success screen with the view model's business
 * type.
 */
package com.quavalor.vau.user.twoFactorAuth.fragment

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentTfaBindingStepThirdBinding
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingSuccessResultActivity
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFABindingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppEventBus
import unnamed.BindTfaEvent
import unnamed.setDebouncedClickListener

class TFABindingStepThirdFragment :
    BaseMvvmBindingFragment<FragmentTfaBindingStepThirdBinding>() {


    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity's other fragments.
     */
    private val viewModel: TFABindingViewModel by activityViewModels()

    override fun initView() {
        binding.layoutVerify.tvDesc.text = getString(R.string.submit_the_otp_new_authenticator)
        binding.layoutVerify.tvPaste.setDebouncedClickListener {
            binding.layoutVerify.passwordView.copyFromClip()
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()


        binding.layoutVerify.passwordView.setPasswordListener(object :
            PasswordView.PasswordListener {
            override fun onPasswordChanged(psw: String?) {
                // Next is enabled only at exactly six characters; five digits leave it disabled.
                binding.layoutVerify.tvNext.isEnabled = binding.layoutVerify.passwordView.password.length == 6
            }

            override fun onPasswordStateChanged(ok: String?, success: Boolean) {

            }

            override fun onPasswordSubmitted() {
                binding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
                viewModel.businessGoogleSecretBindApi(binding.layoutVerify.passwordView.password)
            }
        })

        // Tied to the view lifecycle, so the observer is removed when this fragment's view is
        // destroyed.
        viewModel.bindTFASuccessNotify.observe(viewLifecycleOwner) {
            AppEventBus.post(BindTfaEvent(true))

            TFABindingSuccessResultActivity.start(requireActivity(), viewModel.businessType)

        }
        lifecycleScope.launch {
            // Runs again each time the fragment reaches RESUMED, so the keyboard reopens, after
            // 300 ms, whenever the user returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(300)
                binding.layoutVerify.passwordView.showSoftInput()
            }
        }

    }


}
