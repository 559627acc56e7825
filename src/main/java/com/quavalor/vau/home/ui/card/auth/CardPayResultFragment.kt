/*
 * Shows the same authentication outcome screen as the activity, keyed by an integer code instead
 * of a sealed type. newInstance stores the code in the arguments bundle. The lazy result reads the
 * code once, and initView maps the four codes to an animation, a title and a message. Next
 * finishes the hosting activity.
 */
package com.quavalor.vau.home.ui.card.auth

import android.os.Bundle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.wallet.databinding.FragmentCardPayResultBinding
import com.quavalor.vau.language.R.string
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CardPayResultFragment: BaseMvvmBindingFragment<FragmentCardPayResultBinding>() {

    companion object {
        /**
         * Only these four codes have a branch in initView; any other value leaves the layout's
         * default texts and animation untouched.
         */
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILED = 2
        const val RESULT_ERROR = 3
        const val RESULT_TIMEOUT = 4
        const val FRAGMENT_TAG = "CardPayResultFragment"

        private const val KEY_RESULT = "result"

        fun newInstance(
            result: Int
        ): CardPayResultFragment {
            val f = CardPayResultFragment()
            val args = Bundle()
            args.putInt(KEY_RESULT, result)
            f.arguments = args
            return f
        }
    }

    private val result: Int by lazy {
         // getInt's default covers a missing key, and the elvis covers null arguments; both fall
         // back to RESULT_FAILED. newInstance(7), however, yields 7, which no branch matches.
         this.arguments?.getInt(KEY_RESULT, RESULT_FAILED)?: RESULT_FAILED
    }

    override fun initView() {
        with(getMBinding()) {
            // The label makes it explicit that this is the fragment's property inside the
            // binding's receiver scope.
            when (this@CardPayResultFragment.result) {
                RESULT_SUCCESS -> {
                    lavState.setAnimation(raw.lottie_dialog_ok)
                    tvTitle.text = getString(string.authentication_completed)
                    tvContent.text = getString(string.you_hava_successfully_using_v_card)
                }
                RESULT_FAILED -> {
                    lavState.setAnimation(raw.lottie_dialog_error)
                    tvTitle.text = getString(string.authentication_failed)
                    tvContent.text = getString(string.for_security_resons_this_thank_your_understanding)
                }
                RESULT_ERROR -> {
                    lavState.setAnimation(raw.lottie_dialog_error)
                    tvTitle.text = getString(string.authentication_error)
                    tvContent.text = getString(string.something_wrong_with_please_thank_your_understanding)
                }
                RESULT_TIMEOUT -> {
                    lavState.setAnimation(raw.lottie_dialog_warning)
                    tvTitle.text = getString(string.authentication_timed_out)
                    tvContent.text = getString(string.please_head_to_thank_your_understanding)
                }
            }

            // This runs after the when, so the chosen animation is already set, or the layout
            // default is used for an unknown code.
            lavState.playAnimation()
            tvNext.setOnClickListener { view ->
                activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
