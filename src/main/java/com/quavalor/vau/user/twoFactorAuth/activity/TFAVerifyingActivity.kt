/*
 * Asks a user who already has an authenticator bound to enter its current 6-digit code, then
 * routes on the outcome. launch stores a business number and type as extras, initParam copies them
 * into TFAChangeViewModel, and finishing input calls businessGoogleSecretOldValidApi. Failures
 * arrive on the view model's eventFlow and open either the failed-result screen or a security
 * warning dialog. Successes arrive through two EventBus tags: one goes on to TFABindingActivity
 * for a change, the other to TFAUnbindingConfirmActivity for an unbind, and both finish this
 * screen.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityTfaVerifyingBinding
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFAChangeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.DialogStatus
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.TfaChangeStateEvent
import unnamed.TfaSecurityRejectEvent
import unnamed.ViewUtils
import unnamed.ifNull

/**
 * TFA 旧用户验证
 * */
class TFAVerifyingActivity : BaseMvvmActivity<ActivityTfaVerifyingBinding, TFAChangeViewModel>() {

    /**
     * Set in initParam and passed to both EventBus.observeEvent calls. It holds the restored state
     * only if initParam has run before createObserver.
     */
    private var recreated = false

    companion object {

        fun launch(context: Context, businessNo: String?, businessType: String?) {
            val intent = Intent(context, TFAVerifyingActivity::class.java)
            intent.putExtra("param_bind_business_no", businessNo)
            intent.putExtra("business_type", businessType)
            context.startActivity(intent)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Collection runs in lifecycleScope, so it keeps going while the activity is paused or
        // stopped and ends only on destroy.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect { event ->
                if (event == "event_tag_google_tfa_bind_failed_to_custom") {
                    // Only these two event strings are handled, and any other value is ignored.
                    TFABindingFailedResultActivity.launch(
                        this@TFAVerifyingActivity,
                        mViewModel.businessType
                    )
                } else if (event == "event_tag_google_tfa_bind_security_reject") {
                    BottomActionWithIconDialog.Builder(this@TFAVerifyingActivity)
                        .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                        .setTitle2(getString(R.string.safety_reminder))
                        .setContent4(getString(R.string.sorry_google_contact_lift_restrictions))
                        .dismissOnClick(false).status(false)
                        .showViewLine(false).setSingleButtonText2(
                            getString(R.string.ok)
                        ).setSingleButton3(
                            true
                        ).setSingleButtonListener2 {
                            // The reject event goes out before resetAndFinish, which then emits
                            // TfaChangeStateEvent(false) and closes both screens.
                            FlowCache.instance.tryEmit(TfaSecurityRejectEvent)
                            this@TFAVerifyingActivity.resetAndFinish()
                        }.build().showDialog()
                }
            }
        }
        EventBus.observeEvent(
            this,
            "event_tag_google_tfa_change_bind_src_verify_success",
            recreated
        ) {
            onVerifyBindSuccess(it)
        }
        EventBus.observeEvent(
            this,
            "event_tag_google_tfa_un_bind_src_verify_success",
            recreated
        ) {
            onVerifyUnbindSuccess(it)
        }
    }

    private fun onVerifyBindSuccess(event: EventMessage) {
        if (event.isSuccess) {
            val srcId = event.data.srcId
            val businessId = event.data.businessId
            TFABindingActivity.launch(
                this,
                businessId,
                srcId,
                "type_changing"
            )
        }
        // This runs whether or not the event reports success, so a failed event still closes the
        // screen without opening the next one.
        finish()
    }

    /**
     * Called from the security-reject dialog button. The state event is emitted before either
     * activity is finished.
     */
    fun resetAndFinish() {
        FlowCache.instance.tryEmit(TfaChangeStateEvent(false))
        ActivityTracker.getInstance().finishActivity(TFAChangingPromptActivity::class.java)
        finish()
    }

    private fun onVerifyUnbindSuccess(event: EventMessage) {
        if (event.isSuccess) {
            val srcId = event.data.srcId
            val businessId = event.data.businessId
            TFAUnbindingConfirmActivity.launch(this, businessId, srcId)
        }
        // As in onVerifyBindSuccess, the screen finishes even when isSuccess is false.
        finish()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setEndIconClickListener { onHelpClick() }
        mBinding.layoutVerify.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun onPasswordChanged(password: String?) {
                // The next button is enabled only at exactly 6 characters, so 5 or 7 leave it
                // disabled. The callback argument is ignored and the view is read again.
                val result = mBinding.layoutVerify.passwordView.getPassword().length == 6
                mBinding.layoutVerify.tvNext.isEnabled = result
            }

            override fun onInput(password: String?, isInput: Boolean) {}

            override fun onInputFinished() {
                // The keyboard is hidden first. The code sent is read from the view, not taken
                // from a callback argument.
                mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
                mViewModel.businessGoogleSecretOldValidApi(mBinding.layoutVerify.passwordView.getPassword())
            }
        })
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A non-null bundle means the activity is being restored, for example after a
        // configuration change.
        recreated = savedInstanceState != null
        mViewModel.setChangeBusinessNo(
            intent?.extras?.getString(
                "param_bind_business_no",
                ""
            )
        )
        mViewModel.setBusinessType(
            intent?.extras?.getString("business_type", "").ifNull()
        )
    }

    override fun initView() {
        mBinding.layoutVerify.tvDesc.text =
            getString(R.string.authenticator_app_verification_30_seconds)
        ViewUtils.setDebouncedClickListener(mBinding.layoutVerify.tvPaste) {
            onPasteClick()
        }
        ViewUtils.setDebouncedClickListener(mBinding.tvForgetButton) {
            onForgetClick()
        }
        lifecycleScope.launch {
            // Each time the activity reaches RESUMED, the block waits 300 ms and then opens the
            // keyboard. Leaving RESUMED within that time cancels the wait, so no keyboard appears.
            this@TFAVerifyingActivity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(300)
                mBinding.layoutVerify.passwordView.showSoftInput()
            }
        }
    }

    private fun onHelpClick() {
        openActivity(HelpCenterActivity::class.java)
    }

    private fun onPasteClick() {
        mBinding.layoutVerify.passwordView.copyFromClip()
    }

    private fun onForgetClick() {
        // Calls the forget API without reading the entered code.
        mViewModel.businessGoogleSecretForgetApi()
    }
}
