/*
 * Collects a six-digit one-time code in a PasswordView and drives sending and verifying it through
 * OTPViewModel. initParam restores the page state from the intent bean or a saved bundle and
 * decides whether a code must be sent. initData then sends it, unless the type is GOOGLE.
 * createObserver wires the view model's LiveData to the UI: a captcha request starts a captcha
 * whose token resends the code, a successful send starts the countdown, and countdown ticks drive
 * the resend button. A successful verify passes the next steps to OtpVerifyHelper. The send type
 * in the view model's otpSendRequestBean is the shared state: user actions change it and then call
 * updateViewForType so the layout matches.
 */
package com.quavalor.vau.user.src.otp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.databinding.ActivityOtpBinding
import com.quavalor.vau.user.src.passkey.PasskeyVerificationActivity
import com.quavalor.vau.user.src.pof.FaceVerificationActivity
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CaptchaHelper
import unnamed.EventMessage
import unnamed.OtpVerifyController
import unnamed.OtpVerifyHelper
import unnamed.RouterLauncher
import unnamed.SwitchMethodAdapter
import unnamed.ToastHelper2
import unnamed.emptyBundle
import unnamed.postEvent
import unnamed.setDebouncedClickListener
import unnamed.setDebouncedItemClickListener

class OTPActivity : BaseMvvmActivity<ActivityOtpBinding, OTPViewModel>() {

    /**
     * Set only in initParam from initPageState's result and read only in initData, which uses it
     * to decide whether to send a code when the screen opens.
     */
    private var shouldSendCode = false
    /**
     * Kept so it can be destroyed on a fold change and in onDestroy; each initCaptcha call
     * replaces it.
     */
    private var captcha: Captcha? = null

    // 验证失败后重置输入框的回调
    private var onRetry: (() -> Unit)? = null

    // 提示框
    private val notReceiveDialog: BottomNotReceiveCodeTipsDialog by lazy {
        BottomNotReceiveCodeTipsDialog.DialogFactory(this)
            .build()
    }
    /**
     * Built once; showSwitchMethodDialog gives it the shared adapter with a freshly built list
     * each time it opens.
     */
    private val switchMethodDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle3(getString(string.switch_verification))
            .create()
    }
    private val methodAdapter: SwitchMethodAdapter by lazy { SwitchMethodAdapter() }

    private val passwordListener = object : PasswordView.PasswordListener {
        // Every keystroke restarts the view model's show-view timer, as most user actions below
        // also do.
        override fun onTextChanged(value: String?) {
            mViewModel.resetShowViewTimer()
        }

        override fun onPasswordChanged(value: String?, flag: Boolean) = Unit

        // The length check means only a six-character code is submitted; the keyboard is hidden
        // first. If the bean is null the code is not stored, but verifyCode(true) still runs.
        override fun onInputComplete() {
            val password = mBinding.passwordView.password
            if (password.length == 6) {
                mBinding.passwordView.hiddenSoftInputFromWindow()
                mViewModel.otpSendRequestBean?.validCodes = password
                mViewModel.verifyCode(true)
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // The key must match the one written by start in the companion object.
        val bean = intent.getParcelableExtra<OTPSendRequestBean>("OTPSendRequestBean")
        // After recreation, savedInstanceState holds the bundle stored under "otpPageState" by
        // onSaveInstanceState; the Boolean result decides whether initData sends a code.
        shouldSendCode = mViewModel.initPageState(bean, savedInstanceState)
    }

    override fun initView() {
        updateViewForType()
        // Used here only to hide the switch entry when there are no alternatives; the dialog
        // rebuilds the list each time it opens.
        val switchMethods = OtpVerifyHelper.buildSwitchMethods(this, mViewModel.otpSendRequestBean)
        if (switchMethods.isEmpty()) {
            mBinding.tvSwitchTips.visibility = View.GONE
        }
        // repeatOnLifecycle runs the block again each time the activity reaches RESUMED, so the
        // keyboard reopens on return from another screen. If the activity pauses within the 300 ms
        // delay, the block is cancelled and no keyboard is shown.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(300)
                mBinding.passwordView.showSoftInput()
            }
        }
    }

    override fun onFoldChanged(isOpen: Boolean) {
        captcha?.destroy()
    }

    override fun createObserver() {
        // The emitted value is ignored; each emission builds a new captcha and starts validation.
        mViewModel.showCaptchaLiveData.observe(this, Observer {
            initCaptcha()
        })
        // Only a true result starts the countdown; a failed send leaves the resend button as it
        // was.
        mViewModel.sendCodeResultLiveData.observe(this, Observer { result ->
            if (result) {
                mViewModel.handleCountdown()
            }
        })
        // Example: progress 42 shows the resend_in text followed by "42s" and disables the button;
        // 0 or less restores the resend label and enables it.
        mViewModel.countdownLiveData.observe(this, Observer { progress ->
            if (progress > 0) {
                mBinding.tvResend.setButtonText("${getString(string.resend_in)} ${progress}s")
                mBinding.tvResend.isEnabled = false
            } else {
                mBinding.tvResend.setButtonText(getString(string.resend_verification_code))
                mBinding.tvResend.isEnabled = true
            }
        })
        // responseBean may be null, in which case a null list is passed and OtpVerifyHelper picks
        // the next step from the request bean alone.
        mViewModel.verifyCodeSuccessLiveData.observe(this) { responseBean ->
            OtpVerifyHelper.dispatchVerification(
                this,
                responseBean?.nextVerifyList,
                mViewModel.otpSendRequestBean
            )
        }

        // 统一处理验证结果Toast显示
        mViewModel.showCustomToastDialogLiveData.observe(this) { customToastDialogUiModel ->
            if (customToastDialogUiModel.isSuccess) {
                ToastHelper2.showText(
                    customToastDialogUiModel.message,
                    if (customToastDialogUiModel.showIcon) R.drawable.icon2_otp_success else null
                )
            } else {
                // Failure marks the input as wrong; retryBlock, which the toast runs as its
                // callback, clears the digits and removes the error state so the user can type
                // again.
                mBinding.passwordView.setErrorState(true)
                val retryBlock: (() -> Unit) = {
                    //恢复输入密码框状态
                    mBinding.passwordView.clearInput()
                    mBinding.passwordView.setErrorState(false)
                }
                // 设置onRetry回调为重试逻辑
                this.onRetry = retryBlock
                ToastHelper2.showTextWithCallback(
                    customToastDialogUiModel.message,
                    if (customToastDialogUiModel.showIcon) R.drawable.icon2_otp_fail else null,
                    gravity = 17,
                    callback = retryBlock
                )
            }
        }
        mViewModel.showBubbleLiveData.observe(this) {
            mBinding.tipsBubble.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Runs after every observer above is attached, starting the page in the type restored by
        // initParam.
        mViewModel.switchType(mViewModel.currentType)
    }

    override fun initListener() {
        // The system back action and the header's back icon take the same path, so the event is
        // posted whichever way the user leaves.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    postOtpEvent()
                    finish()
                }
            })
        mBinding.mHeaderBar.setLeadingIconClickListener {
            postOtpEvent()
            finish()
        }
        // Only the first trailing element is handled; other indexes do nothing.
        mBinding.mHeaderBar.setOnTrailingElementClickListener { index: Int ->
            if (index == 0) {
                mViewModel.resetShowViewTimer()
                RouterLauncher.postOpen("/account/help_center")
            }
        }
        mBinding.passwordView.setPasswordListener(passwordListener)
        // Toggles the channel: PHONE becomes VOICE, and any other type becomes PHONE. The type is
        // changed before sendCode so the new code goes out through the new channel, and then the
        // layout is refreshed.
        mBinding.tvVoiceCall.setDebouncedClickListener {
            mViewModel.resetShowViewTimer()
            if (mViewModel.otpSendRequestBean?.sendCodeType == OTPVerifyType.PHONE) {
                mViewModel.otpSendRequestBean?.sendCodeType = OTPVerifyType.VOICE
            } else {
                mViewModel.otpSendRequestBean?.sendCodeType = OTPVerifyType.PHONE
            }
            mViewModel.sendCode()
            updateViewForType()
        }
        mBinding.tvResend.setDebouncedClickListener {
            mViewModel.resetShowViewTimer()
            mViewModel.sendCode()
        }
        mBinding.tvPaste.setDebouncedClickListener {
            mViewModel.resetShowViewTimer()
            // A failed paste shows nothing; only success gives a toast.
            val result: Boolean = mBinding.passwordView.copyFromClip()
            if (result) { //粘贴成功
                ToastHelper2.showText(
                    getString(string.paste_successful),
                    R.drawable.icon2_otp_success
                )
            }
        }
        mBinding.tvNotReceiveTips.setDebouncedClickListener {
            mViewModel.resetShowViewTimer()
            mBinding.passwordView.hiddenSoftInputFromWindow()
            // The type is set before every show because the dialog is shared and the type may have
            // changed since it was last shown.
            notReceiveDialog.setOtpType(mViewModel.otpSendRequestBean?.sendCodeType)
            notReceiveDialog.showDialog()
        }
        mBinding.tvSwitchTips.setDebouncedClickListener {
            showSwitchMethodDialog()
        }
        // A tap on the background hides the keyboard.
        mBinding.root.setDebouncedClickListener {
            mBinding.passwordView.hiddenSoftInputFromWindow()
        }
    }

    override fun initData() {
        // Nothing is sent for GOOGLE, whose layout also hides the resend and not-received
        // controls; for that type the show-view timer is not started here either.
        if (shouldSendCode && mViewModel.otpSendRequestBean?.sendCodeType != OTPVerifyType.GOOGLE) {
            mViewModel.sendCode()
            mViewModel.startShowViewTimer()
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model's state is stored under "otpPageState", the bundle initParam gets back
        // after recreation.
        outState.putBundle("otpPageState", mViewModel.savePageState())
    }

    override fun traceLoadTime(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // 页面销毁时释放验证码资源
        captcha?.destroy()

        // 清理 OtpVerifyController 中的资源
        OtpVerifyController.clearAll()
    }

    private fun initCaptcha() {
        // The callback's token is passed to sendCode, so the send is retried with the captcha
        // result.
        captcha = CaptchaHelper.initWithCallback(this) { token ->
            mViewModel.sendCode(token)
        }
        captcha?.validate()
    }


    companion object {
        fun start(context: Context, bean: OTPSendRequestBean?) {
            // An activity that is finishing or destroyed starts nothing; a context that is not an
            // activity always goes on.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return

            val intent = Intent(context, OTPActivity::class.java)
            val bundle = emptyBundle()
            bundle.putParcelable("OTPSendRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    fun postOtpEvent() {
        val sendRequestBean = mViewModel.otpSendRequestBean
        // Nothing is posted without a bean; otherwise the event carries srcId, businessId and
        // passThrough under the bean's eventTag, with false as the third argument.
        if (sendRequestBean != null) {
            val noticeBean = OtpNoticeBean(
                sendRequestBean.srcId,
                sendRequestBean.businessId,
                sendRequestBean.passThrough
            )

            postEvent(
                EventMessage(
                    sendRequestBean.eventTag,
                    noticeBean,
                    false
                )
            )
        }
    }

    fun showSwitchMethodDialog() {
        mViewModel.resetShowViewTimer()
        mBinding.passwordView.hiddenSoftInputFromWindow()
        // The list is built fresh on each call and captured by the click listener below, so a
        // position indexes the same list that is shown.
        val switchMethods = OtpVerifyHelper.buildSwitchMethods(this, mViewModel.otpSendRequestBean)
        methodAdapter.setList(switchMethods)
        methodAdapter.setDebouncedItemClickListener { _, _, position ->
            switchMethodDialog.dismissDialog()
            // getOrNull ignores a position outside the list. The chosen type is written into the
            // bean before branching, so the next activity or the send uses it.
            switchMethods.getOrNull(position)?.let { item ->
                mViewModel.otpSendRequestBean?.sendCodeType = item.otpType
                // DRABELIO and PASSKEY_OTHERS move to another activity and close this one.
                if (item.otpType == OTPVerifyType.DRABELIO) {
                    FaceVerificationActivity.start(this, mViewModel.otpSendRequestBean)
                    finish()
                } else if (item.otpType == OTPVerifyType.PASSKEY_OTHERS) {
                    PasskeyVerificationActivity.start(this, mViewModel.otpSendRequestBean)
                    finish()
                } else {
                    // GOOGLE changes type through switchType without sending anything; every other
                    // type sends a code of the new type. Both paths then refresh the layout.
                    if (item.otpType == OTPVerifyType.GOOGLE) {
                        mViewModel.switchType(item.otpType)
                    } else {
                        mViewModel.sendCode()
                    }
                    updateViewForType()
                }
            }
        }
        switchMethodDialog.setAdapter(methodAdapter)
        switchMethodDialog.showDialog()
    }

    fun updateViewForType() {
        // Each listed type sets the title and the visibility of the same group of views, so
        // switching types leaves no view from the previous type shown by mistake. Any other type,
        // or a null bean, leaves the views unchanged.
        when (mViewModel.otpSendRequestBean?.sendCodeType) {
            OTPVerifyType.GOOGLE -> {
                mBinding.tvTitleName.text = getString(string.authenticator_app)
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text =
                    getString(string.authenticator_app_verification_30_seconds)
                mBinding.tvAccount.visibility = View.GONE
                mBinding.tvVoiceCall.visibility = View.GONE
                mBinding.flResend.visibility = View.GONE
                mBinding.tvNotReceiveTips.visibility = View.GONE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.EMAIL -> {
                mBinding.tvTitleName.text = getString(string.old_email_verification)
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.old_verification_code_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text =
                    OtpVerifyHelper.getEmailHint(mViewModel.otpSendRequestBean)
                mBinding.tvVoiceCall.visibility = View.GONE
                mBinding.flResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.PHONE -> {
                mBinding.tvTitleName.text = getString(string.phone_verification)
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.old_verification_code_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text =
                    OtpVerifyHelper.getPhoneHint(mViewModel.otpSendRequestBean)
                // In PHONE mode the toggle offers voice, labelled voice_call and shown only when
                // isHasVoice is true; VOICE mode below mirrors this with the message label and
                // isHasPhone.
                if (mViewModel.isHasVoice()) {
                    mBinding.tvVoiceCall.visibility = View.VISIBLE
                    mBinding.tvVoiceCall.text = getString(string.voice_call)
                } else {
                    mBinding.tvVoiceCall.visibility = View.GONE
                }
                mBinding.flResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.VOICE -> {
                mBinding.tvTitleName.text = getString(string.phone_verification)
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.old_verification_code_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text =
                    OtpVerifyHelper.getPhoneHint(mViewModel.otpSendRequestBean)
                if (mViewModel.isHasPhone()) {
                    mBinding.tvVoiceCall.visibility = View.VISIBLE
                    mBinding.tvVoiceCall.text = getString(string.message)
                } else {
                    mBinding.tvVoiceCall.visibility = View.GONE
                }
                mBinding.flResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                // VOICE is the only type that hides the paste action.
                mBinding.tvPaste.visibility = View.GONE
            }

            OTPVerifyType.WHATSAPP -> {
                // WhatsApp and Zalo both use the phone hint and hide the voice toggle, so the user
                // can change channel only through the switch dialog.
                mBinding.tvTitleName.text = "WhatsApp ${getString(string.verification)}"
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.old_verification_code_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text =
                    OtpVerifyHelper.getPhoneHint(mViewModel.otpSendRequestBean)
                mBinding.tvVoiceCall.visibility = View.GONE
                mBinding.flResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            OTPVerifyType.ZALO -> {
                mBinding.tvTitleName.text = "Zalo ${getString(string.verification)}"
                mBinding.tvSendToKey.visibility = View.VISIBLE
                mBinding.tvSendToKey.text = getString(string.old_verification_code_sent_to)
                mBinding.tvAccount.visibility = View.VISIBLE
                mBinding.tvAccount.text =
                    OtpVerifyHelper.getPhoneHint(mViewModel.otpSendRequestBean)
                mBinding.tvVoiceCall.visibility = View.GONE
                mBinding.flResend.visibility = View.VISIBLE
                mBinding.tvNotReceiveTips.visibility = View.VISIBLE
                mBinding.tvPaste.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }
}
