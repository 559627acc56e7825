/*
 * Shows the final screen of the ASIC account-opening flow, choosing its icon, texts and next step
 * from two intent extras: the account type and whether the appraisal passed. Both extras are read
 * lazily on first use, and initView and the click handlers read them again. After a passed
 * appraisal, the next button or back press leaves the screen for deposit or account management.
 * After a failed one, the button opens the suitability questionnaire dialog and the screen stays
 * open.
 */
package com.quavalor.vau.user.openAccount

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.language.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.databinding.ActivityOpenAccountSuccessAsicBinding
import org.json.JSONObject
import unnamed.AccountAction
import unnamed.AsicQuestionnaireController
import unnamed.HtmlUrlHelper
import unnamed.LottieAnimHelper
import unnamed.SensorsTracker
import unnamed.UserSession

/**
 *开户成功 ASIC
 */
class OpenAccountSuccessAsicActivity :
    BaseMvvmBindingActivity<ActivityOpenAccountSuccessAsicBinding>() {
    /**
     * Falls back to 1 only when the intent has no extras at all, because Bundle.getInt returns 0
     * for a missing key, and 0 matches no branch in initView.
     */
    private val accountType by lazy {
        readTypeExtra()
    }
    /**
     * True when either the extra or the whole extras bundle is missing, so a bare launch shows the
     * passed layout.
     */
    private val appraisalFlag by lazy {
        readAppraisalExtra()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.mHeaderBar.setStartBackIconVisible(false)
        if (appraisalFlag) {
            showResultIcon(raw.lottie_dialog_ok)
            // Only type 1 replaces the result title; types 1 and 2 offer deposit with the end icon
            // shown, and types 3 and 4 offer getting started without it. Any other value, such as
            // 0, keeps the layout's default texts.
            when (accountType) {
                1 -> {
                    mBinding.tvResult.text = getString(R.string.congratulations)
                    mBinding.tvNext.text = getString(R.string.deposit_now)
                    mBinding.tvOpenAccountHint.text =
                        getString(com.torbedex.config.R.string.you_have_opened_vantage_successfully)
                    mBinding.mHeaderBar.setEndIconVisible(true)
                }

                2 -> {
                    mBinding.tvNext.text = getString(R.string.deposit_now)
                    mBinding.tvOpenAccountHint.text = getString(R.string.your_live_account_it_be_approved)
                    mBinding.mHeaderBar.setEndIconVisible(true)
                }

                3 -> {
                    mBinding.tvNext.text = getString(R.string.get_started)
                    mBinding.tvOpenAccountHint.text = getString(R.string.your_live_account_it_be_approved)
                    mBinding.mHeaderBar.setEndIconVisible(false)
                }

                4 -> {
                    mBinding.tvNext.text = getString(R.string.get_started)
                    mBinding.tvOpenAccountHint.text = getString(R.string.your_live_account_it_be_approved)
                    mBinding.mHeaderBar.setEndIconVisible(false)
                }
            }
        } else {
            showResultIcon(raw.lottie_dialog_warning)
            mBinding.tvResult.text = getString(R.string.successful_submission)
            mBinding.tvOpenAccountHint.text =
                "${getString(R.string.your_trading_journey_to_begin)} ${getString(R.string.to_comply_with_please_please_suitability_quiz)}"
            mBinding.tvNext.text = getString(R.string.asic_questionnaire)
        }
    }

    fun showResultIcon(iconId: Int) {
        // Cancelling first stops any running animation before the source is swapped, so a repeat
        // call restarts from the start.
        mBinding.ivIcon.cancelAnimation()
        LottieAnimHelper.setAnimation(mBinding.ivIcon, iconId) //设置动画源
        mBinding.ivIcon.playAnimation()
        mBinding.ivIcon.visibility = View.VISIBLE

    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setEndIconClickListener {
            AccountManagerActivity.launch(this)
            finish()
        }

        mBinding.tvNext.setOnClickListener {
            // Types 3 and 4 go to account management; other types go to the deposit page when
            // logged in and to account management otherwise. The screen then closes in every case.
            if (appraisalFlag) {
                when(accountType){
                    3, 4 -> AccountManagerActivity.launch(this)
                    else -> if (UserSession.isLoggedIn()) {
                        HtmlUrlHelper.openDepositPage(this, AccountAction.DEPOSIT)
                    } else {
                        AccountManagerActivity.launch(this)
                    }
                }
                finish()
            } else {
                // A failed appraisal keeps this screen open behind the questionnaire dialog and
                // records the click.
                AsicQuestionnaireController(this).showQuestionnaireDialog()
                trackStartQuestionnaireClick()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 101 closes the screen, and the request code is not checked, so any
        // screen launched from here that returns 101 triggers it.
        if (resultCode == 101) {
            finish()
        }
    }

    private fun readTypeExtra(): Int {
        return intent?.extras?.getInt("type") ?: 1
    }

    private fun readAppraisalExtra(): Boolean {
        return intent?.extras?.getBoolean("isAppraisal", true) ?: true
    }

    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        // Back always leads to account management rather than to the previous screen.
        AccountManagerActivity.launch(this)
        finish()
    }

    override fun registerBackPressEvent(): Boolean = true

    private fun trackStartQuestionnaireClick() {
        // Analytics payload for the questionnaire button, tagged with the ASIC level.
        val props = JSONObject().apply {
            put("openidentity_level", "ASIC")
            put("openidentity_step", "")
            put("button_name", "Start Questionnaire")
        }
        SensorsTracker.trackWithProperties("OpenIdentityPage_Click", props)
    }
}
