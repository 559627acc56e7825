/*
 * Shows the outcome of a document submission, either failed or under review, from two flags set
 * through setResultState. These flags choose the icon animation, the texts, whether the second
 * button is shown, and which method of the activity-scoped EddUploadViewModel each button calls.
 * Flags set before the view exists are only stored, and initView applies them once it does.
 */
package com.quavalor.vau.user.src.edd.upload

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentEddResultBinding
import unnamed.LottieAnimHelper
import unnamed.setDebouncedClickListener

class EddResultFragment : BaseMvvmBindingFragment<FragmentEddResultBinding>() {

    /**
     * activityViewModels shares this instance with the host activity, so the button actions reach
     * the same view model that drives the upload flow.
     */
    private val viewModel by activityViewModels<EddUploadViewModel>()

    private var isFailed = false
    private var showContinue = false

    companion object {
        fun newInstance(): EddResultFragment {
            return EddResultFragment()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.btnEddPrimary.setDebouncedClickListener {
            onPrimaryAction()
        }
        binding.btnEddSecondary.setDebouncedClickListener {
            onSecondaryAction()
        }
    }

    override fun initView() {
        updateUi()
    }

    fun setResultState(isFailed: Boolean, showContinue: Boolean) {
        this.isFailed = isFailed
        this.showContinue = showContinue
        // updateUi uses the binding, so it runs only when a view exists; otherwise initView calls
        // it later with the stored flags.
        if (view != null) {
            updateUi()
        }
    }

    private fun updateUi() {
        // isFailed wins over showContinue. With isFailed=true and showContinue=true, the buttons
        // still read Resubmit and Back.
        if (isFailed) {
            playIconAnimation(com.torrovo.ui.R.raw.dialog_warning)
            binding.tvEddResultTitle.text = getString(R.string.submission_failed_please_try_again_2)
            binding.tvEddResultDesc.visibility = View.GONE
            binding.btnEddPrimary.text = getString(R.string.resubmit)
            binding.btnEddSecondary.text = getString(R.string.back_2)
            binding.btnEddSecondary.visibility = View.VISIBLE
            // Returning early keeps the description hidden and skips the success button setup.
            return
        }

        playIconAnimation(com.torrovo.ui.R.raw.dialog_wait)
        binding.tvEddResultTitle.text = getString(R.string.submitted_and_under_review_2)
        binding.tvEddResultDesc.text = getString(R.string.You_can_follow_Update_from_Profile)
        binding.tvEddResultDesc.visibility = View.VISIBLE

        if (showContinue) {
            binding.btnEddPrimary.text = getString(R.string._continue_2)
            binding.btnEddSecondary.text = getString(R.string.confirm_3)
            binding.btnEddSecondary.visibility = View.VISIBLE
        } else {
            binding.btnEddPrimary.text = getString(R.string.confirm_3)
            binding.btnEddSecondary.visibility = View.GONE
        }
    }

    /**
     * The resulting mapping is: failed gives resubmit; success with continue gives continue;
     * otherwise confirm. It matches the primary button labels set in updateUi.
     */
    private fun onPrimaryAction() {
        if (isFailed) {
            viewModel.onResultResubmit()
        } else if (showContinue) {
            viewModel.onResultContinue()
        } else {
            viewModel.onResultConfirm()
        }
    }

    private fun onSecondaryAction() {
        // The secondary button is visible only when the submission failed or showContinue is set.
        // In every success case it confirms.
        if (isFailed) {
            viewModel.onResultBack()
        } else {
            viewModel.onResultConfirm()
        }
    }

    private fun playIconAnimation(rawResId: Int) {
        // Cancelling first stops the previous animation before a state change loads a different
        // one.
        binding.ivEddResultIcon.cancelAnimation()
        LottieAnimHelper.setAnimation(binding.ivEddResultIcon, rawResId)
        binding.ivEddResultIcon.playAnimation()
    }
}
