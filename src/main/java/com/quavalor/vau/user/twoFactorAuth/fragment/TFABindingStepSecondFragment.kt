/*
 * Second binding step: shows the secret key and its QR image once the shared view model publishes
 * them through loadQrLiveData, and lets the user copy the key. Next only advances the page.
 */
package com.quavalor.vau.user.twoFactorAuth.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.account.data.GoogleSecretGetBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentTfaBindingStepSecondBinding
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFABindingViewModel
import unnamed.ImageLoader
import unnamed.copyToClipboard
import unnamed.setDebouncedClickListener

class TFABindingStepSecondFragment : BaseMvvmBindingFragment<FragmentTfaBindingStepSecondBinding>() {

    /**
     * Same activity-scoped instance as the first step, so the secret fetched there is what gets
     * displayed here.
     */
    private val viewModel by activityViewModels<TFABindingViewModel>()

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewModel.loadQrLiveData.observe(viewLifecycleOwner, ::showSecret)
    }

    override fun initView() {
        binding.tvCopy.setDebouncedClickListener(onClick = ::onCopyClicked)
        binding.tvNext.setDebouncedClickListener(onClick = ::onNextClicked)
    }

    private fun showSecret(bean: GoogleSecretGetBean?) {
        // A null emission changes nothing, so the copy button stays in its layout state.
        if (bean != null) {
            binding.tvCode.text = bean.secretKey
            binding.tvCopy.visibility = View.VISIBLE
            ImageLoader.loadImage(this, bean.qrcodeImage, binding.ivQrCode)
        }
    }

    private fun onCopyClicked(view: View) {
        // Copies the text currently shown in tvCode, with the localized success string as the
        // second argument.
        binding.tvCode.text.copyToClipboard(getString(R.string.success))
    }

    private fun onNextClicked(view: View) {
        viewModel.nextPage()
    }

}
