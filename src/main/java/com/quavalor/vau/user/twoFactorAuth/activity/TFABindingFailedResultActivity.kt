/*
 * Shows the failure screen for enabling, changing or disabling an authenticator. The business_type
 * extra chooses the title and description. A sentence names the support email and highlights it as
 * a link. Next closes the screen, and for most types it also emits a close event and passes each
 * two-factor flow activity to ActivityTracker.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityTfaBindingFailedResultBinding

import unnamed.ActivityTracker
import unnamed.BindingCloseEvent
import unnamed.FlowCache
import unnamed.ThemeColors3
import unnamed.ThemeUtils
import unnamed.setDebouncedClickListener

class TFABindingFailedResultActivity : BaseMvvmBindingActivity<ActivityTfaBindingFailedResultBinding>() {

    companion object {

        fun launch(context: Context, businessType: String) {
            val intent = Intent(context, TFABindingFailedResultActivity::class.java)
            intent.putExtra("business_type", businessType)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent once, on first access. An empty value falls into the else branches in
     * initView and so shows the enable texts.
     */
    val busiType: String by lazy { loadBusiType() }

    private fun loadBusiType(): String {
        return intent?.extras?.getString("business_type", "") ?: ""
    }


    private fun onLinkClick() {
        // The link needs no extra action on click
    }

    private fun onNextClick(it: View) {
        // For every type except type_not_login_verify_reset, this emits BindingCloseEvent and
        // passes each listed flow activity to ActivityTracker.finishActivity. The not-logged-in
        // reset skips this block, and only this screen is then passed on.
        if (busiType != "type_not_login_verify_reset") {
            FlowCache.instance.tryEmit(BindingCloseEvent.instance)
            ActivityTracker.getInstance().finishActivity(TFAVerifyingActivity::class.java)
            ActivityTracker.getInstance().finishActivity(TFAVerifyActivity::class.java)
            ActivityTracker.getInstance().finishActivity(TFABindingActivity::class.java)
            ActivityTracker.getInstance().finishActivity(TFAUnbindingConfirmActivity::class.java)
            ActivityTracker.getInstance()
                .finishActivity(TFABindingSuccessResultActivity::class.java)
        }
        ActivityTracker.getInstance().finishActivity(TFABindingFailedResultActivity::class.java)
    }


    override fun registerBackPressEvent(): Boolean {
        return true
    }

    override fun initView() {
        // type_unbinding and type_not_login_verify_reset share the disable texts, type_changing
        // uses the change texts, and any other value uses the enable texts. For example,
        // type_changing gives change_authenticator here and to_change_the_please_for_verification
        // below.
        mBinding.tvTfaTitle.setText(
            when (busiType) {
                "type_unbinding", "type_not_login_verify_reset" -> getString(R.string.disable_authenticator)
                "type_changing" -> getString(R.string.change_authenticator)
                else -> getString(R.string.enable_authenticator)
            }
        )
        mBinding.tvTfaDesc.setText(
            when (busiType) {
                "type_unbinding", "type_not_login_verify_reset" -> getString(
                    R.string.to_disable_the_please_for_verification
                )

                "type_changing" -> getString(R.string.to_change_the_please_for_verification)
                else -> getString(R.string.to_enable_the_please_for_verification)
            }
        )

        // The support email is formatted into the sentence and also passed as linkText. That
        // substring therefore gets the brand colour and a click handler that does nothing.
        mBinding.tvCSIntro.apply {
            text = getString(R.string.old_please_send_this_and_as_possible, ThemeUtils.supportEmail())
            set(
                linkText = ThemeUtils.supportEmail(),
                color = ThemeColors3.instance.brandContentColor(),
                click = {
                    onLinkClick()
                }
            )
        }

        mBinding.tvNext.setDebouncedClickListener { onNextClick(it) }
    }
}
