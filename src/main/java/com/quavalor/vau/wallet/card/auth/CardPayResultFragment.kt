/*
 * Fragment form of the card verification result. An integer code from the "result" argument picks
 * the animation and texts, and the button finishes the host activity. newInstance supplies the
 * code.
 */
package com.quavalor.vau.wallet.card.auth

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.databinding.FragmentCardPayResultBinding

class CardPayResultFragment :
    BaseMvvmBindingFragment<FragmentCardPayResultBinding>() {

    /**
     * When arguments or the key are missing, the value falls back to 0x02, so failure is the
     * default screen.
     */
    private val resultCode by lazy { arguments?.getInt("result", 0x02) ?: 0X02 }
    override fun initView() {
        val binding = mBinding
        // A code outside 0x01 to 0x04 matches no branch; the views keep their layout defaults, but
        // playAnimation still runs.
        when (resultCode) {
            0x01 -> {   //  验证成功
                binding.lavState.setAnimation(raw.lottie_dialog_ok)
                binding.tvTitle.text = getString(string.authentication_completed)
                binding.tvContent.text = getString(string.you_have_successfully_please_thank_v_card)
            }

            0x02 -> {   //  验证失败
                binding.lavState.setAnimation(raw.lottie_dialog_error)
                binding.tvTitle.text = getString(string.authentication_failed)
                binding.tvContent.text = getString(string.for_security_reasons_this_thank_your_understanding)
            }

            0x03 -> {   //  验证错误
                binding.lavState.setAnimation(raw.lottie_dialog_error)
                binding.tvTitle.text = getString(string.authentication_error)
                binding.tvContent.text = getString(string.something_wrong_with_please_thank_your_understanding)
            }

            0x04 -> {   //  验证超时
                binding.lavState.setAnimation(raw.lottie_dialog_warning)
                binding.tvTitle.text = getString(string.authentication_timed_out)
                binding.tvContent.text = getString(string.please_head_to_thank_your_understanding)
            }
        }
        binding.lavState.playAnimation()
        binding.tvNext.setOnClickListener {
            // activity is null once the fragment is detached, so a click then does nothing.
            this@CardPayResultFragment.activity?.finish()
        }
    }

    companion object FragmentFactory {
        /**
         * Pass 0x01 for success, 0x02 for failure, 0x03 for error or 0x04 for timeout; for
         * example, newInstance(0x04) shows the timed-out texts with the warning animation.
         */
        fun newInstance(result: Int) = CardPayResultFragment().apply {
            arguments = Bundle().apply {
                putInt("result", result)
            }
        }
    }
}
