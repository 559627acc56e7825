/*
 * Shows a fixed English disclaimer about the risks of downloading and using third-party software.
 * The text is written into the layout's text view when the base activity calls initView. The
 * activity has no view model, no launch parameters and no state of its own.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.annotation.SuppressLint

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.user.databinding.ActivityDisclaimerBinding

/**
 * Relies on BaseMvvmBindingActivity to provide mBinding for ActivityDisclaimerBinding, because
 * nothing in this class creates or inflates the binding.
 */
class DisclaimerActivity : BaseMvvmBindingActivity<ActivityDisclaimerBinding>() {


    /**
     * The text is a hard-coded literal, not a string resource. The lint check for literal setText
     * is therefore silenced, and the disclaimer always appears in English whatever the device
     * language.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Every piece is a string literal joined with +, so the whole disclaimer is one constant.
        // Each pair of \n leaves a blank line between paragraphs, and a few paragraphs keep a
        // trailing space before the break. Any change to the wording must be made here, since no
        // resource or translation holds it.
        mBinding.text.text =
            "Using any downloadable third-party software from the internet carries inherent risks. " +
                    "You are strongly advised to thoroughly understand these potential risks before proceeding with any downloads. \n" +
                    "\n" +
                    "Links to third-party software on this website are provided without any warranties, " +
                    "either expressed or implied, including fitness for a specific purpose or non-infringement. " +
                    "Such software is to be used/downloaded at your discretion and risk, " +
                    "under the agreement that you accept sole responsibility for any harm caused to your computer system, devices or loss of data.\n" +
                    "\n" +
                    "You are solely responsible for adequately protecting and backing up your data and equipment related to the linked software on this website. " +
                    "We are and will not be liable for any damages you may experience from downloading, installing, using, modifying, or distributing such software. \n" +
                    "\n" +
                    "We do not provide any warranty for the usage of any third-party software, " +
                    "nor do we guarantee the accuracy of information or advice obtained by you from us or this website, whether it is conveyed orally or in writing. \n" +
                    "\n" +
                    "By using third-party software links on this website, you agree to absolve us of any accountability and commit not to bring forth any legal claims," +
                    " including those associated with loss of data, work delays, loss of profits, or any other possible risks resulting from using the software.\n" +
                    "\n" +
                    "You are aware that we make no guarantee regarding the use of third-party software, including it meeting your requirements, " +
                    "being uninterrupted, timely, secure, error-free, effective, accurate, or reliable. " +
                    "We also do not guarantee the quality of the software will be up to your expectation and we will not be liable for any errors or problems arising from downloads on this website.\n" +
                    "\n" +
                    "The links to third-party software and related documentation may be subject to technical mistakes, inaccuracies, typographical errors, changes to third-party links and documentation without prior notice, and outdated software information." +
                    " We take no responsibility for errors or omissions in third-party software or documentation available on their respective websites.\n" +
                    "\n" +
                    "Under no circumstances, whether or not we were informed of the possibility of such damages, shall we be held liable for any special, punitive, incidental, indirect, or consequential damages, including loss of use, data, profits, or any liability, arising from or in connection with the use of third-party software.\n"

    }
}
