/*
 * Runs a transparent screen with no visible content that switches card password-free payment on or
 * off, then reports the outcome on the app event bus and finishes. initParam reads the requested
 * state from the intent. False sends a close request straight away. True first asks the view model
 * for bind info, then either signs with the biometric private key or falls back to OTP
 * verification. View-model outcomes arrive through createObserver and OTP outcomes through
 * onMsgEvent on the event bus. Each finish() call here is made by finishWithResult, and
 * pendingSettingResult lets onResume fail the flow when an OTP page returns without a result.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityCardPaySettingTransparentBinding
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppEventBus
import unnamed.BiometricChecker
import unnamed.DeviceInfo
import unnamed.PaySettingResult
import unnamed.SecureSigner
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

/**
 * 设置：卡片免密开关 弹框 生物识别信息输入 透明中转页面
 */
class CardPasswordExemptPayTransparentActivity :
    BaseMvvmActivity<ActivityCardPaySettingTransparentBinding, CardPasswordExemptPayViewModel>() {

    /**
     * Requested target state read from the intent. Failure results report its negation, while
     * successful results report it unchanged.
     */
    private var exemptPayEnabled = false
    /**
     * Set when OTP verification is launched and cleared once an OTP outcome is handled. If it is
     * still set when onResume runs, the flow ends as a failure.
     */
    private var pendingSettingResult = false

    /**
     * True ORs in the light-status-bar flag, which gives dark status bar icons. False clears only
     * that bit with an inverted mask, so the other system UI flags are kept.
     */
    private fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (bDark) {
            systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * The event data is the server's boolean result, and anything that is not true counts as
     * failure. The reported state is the requested one on success and its negation otherwise. For
     * example, with exemptPayEnabled true, a true result gives (true, true) and a false result
     * gives (false, false).
     */
    fun handleSettingEvent(event: DataEvent) {
        val setOpen = event.data as? Boolean == true
        val resultEnabled = if (setOpen) exemptPayEnabled else !exemptPayEnabled
        finishWithResult(PaySettingResult(result = setOpen, exemptPayEnabled = resultEnabled, message = ""))
    }

    /**
     * The result is posted before finish() so that subscribers listening for this tag still
     * receive it while the screen closes.
     */
    fun finishWithResult(settingResult: PaySettingResult) {
        AppEventBus.getDefault().post(
            DataEvent(
                "card_password_exempt_pay_setting_result",
                settingResult
            )
        )
        finish()
    }

    override fun createObserver() {
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        // Events that are not DataEvents, and unknown tags, are ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect { event ->
                when (event) {
                    is DataEvent -> {
                        when (event.tag) {
                            // Open and close outcomes are handled the same way. The view model
                            // picks the tag from the direction it sent.
                            CardPasswordExemptPayViewModel.EVENT_KEY_OPEN_RESULT -> handleSettingEvent(
                                event
                            )
                            CardPasswordExemptPayViewModel.EVENT_KEY_CLOSE_RESULT -> handleSettingEvent(
                                event
                            )
                            CardPasswordExemptPayViewModel.EVENT_KEY_BIND_INFO_RESULT -> {
                                // True only when both the device check and the server report a
                                // biometric binding.
                                if (event.data as? Boolean == true) {
                                    hideLoadDialog()
                                    val privateKey = BiometricChecker.getPrivateKey(
                                        UserInfoHolder.getUserId()
                                    )
                                    if (privateKey != null) {
                                        // The first callback sends the signature to the server as
                                        // an open request. The second handles the verification
                                        // outcome when no signature is produced.
                                        SecureSigner.sign(
                                            this@CardPasswordExemptPayTransparentActivity,
                                            privateKey,
                                            DeviceInfo.getDeviceId(),
                                            { sign -> onSignEntered(sign) },
                                            { verifyMethod, sign ->
                                                handleVerifyResult(verifyMethod, sign)
                                            }
                                        )
                                    }
                                } else {
                                    // 未绑定生物识别时，走OTP安全验证
                                    OTPHelper.applySecurityVerify(
                                        OTPHelper.OTPBusinessCode.CARD_OPEN_PASSWORD_EXEMPT,
                                        eventTag = CardPasswordExemptPayViewModel.CARD_OPEN_PASSWORD_EXEMPT_EVENT
                                    )
                                    // Marks OTP as pending so that coming back from it without a
                                    // result ends the flow in onResume.
                                    pendingSettingResult = true
                                }
                            }
                            CardPasswordExemptPayViewModel.EVENT_KEY_NOT_SUCCESS -> {
                                // Uses the server message, or an empty string when the payload is
                                // not a String.
                                val msg = event.data as? String ?: ""
                                finishWithResult(
                                    PaySettingResult(
                                        result = false,
                                        exemptPayEnabled = !exemptPayEnabled,
                                        message = msg
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun onSignEntered(sign: String) {
        // Open request (1) carrying the biometric signature, an empty srcId and verifyMethod "0".
        // The OTP path instead sends a srcId with verifyMethod "1".
        mViewModel.updatePaySettingApi(1, "", sign, "0")
    }

    private fun handleVerifyResult(verifyMethod: Int, sign: String?) {
        // Method 7 falls back to the same OTP verification used when the device is not bound. Any
        // other value ends with a failure result.
        if (verifyMethod == 7) {
            OTPHelper.applySecurityVerify(
                OTPHelper.OTPBusinessCode.CARD_OPEN_PASSWORD_EXEMPT,
                eventTag = CardPasswordExemptPayViewModel.CARD_OPEN_PASSWORD_EXEMPT_EVENT
            )
            pendingSettingResult = true
        } else {
            finishWithResult(
                PaySettingResult(
                    result = false,
                    exemptPayEnabled = !exemptPayEnabled,
                    message = ""
                )
            )
        }
    }

    /**
     * cancelByUser separates a user back press from the other failure results, which otherwise
     * carry the same values.
     */
    override fun handleBackPressEvent() {
        finishWithResult(
            PaySettingResult(
                result = false,
                exemptPayEnabled = !exemptPayEnabled,
                message = "",
                cancelByUser = true
            )
        )
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Must be registered before any OTP result can arrive at onMsgEvent. It is paired with
        // unregister in onDestroy.
        AppEventBus.getDefault().register(this)
        ViewClickUtils.setInterval(0)
        exemptPayEnabled = intent.getBooleanExtra(
            "key_wallet_card_password_exempt_pay_enable", false
        )
        // Enabling goes through bind info and verification first. Disabling sends isFrictionless 0
        // with empty srcId, sign and verifyMethod.
        if (exemptPayEnabled) {
            mViewModel.requestUserBindInfoApi()
        } else {
            mViewModel.updatePaySettingApi(0, "", "", "")
        }
    }

    override fun initTheme() {
        // Dark mode selects AppTransparentTheme and passes true to setDarkStatusIcon. Light mode
        // selects the tinted theme and clears the flag.
        val isDarkMode = DeviceInfo.isDarkMode()
        setTheme(
            if (isDarkMode) R.style.AppTransparentTheme else R.style.TintAppTransparentTheme
        )
        setDarkStatusIcon(isDarkMode)
    }

    override fun initView() {}

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the view-model calls and finish() run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(data: DataEvent) {
        when (data.tag) {
            CardPasswordExemptPayViewModel.CARD_OPEN_PASSWORD_EXEMPT_EVENT -> {
                // If the payload is not an OtpNoticeBean, nothing is sent and pendingSettingResult
                // stays set, so the next onResume reports failure.
                val bean = data.data as? OtpNoticeBean
                bean?.let {
                    // A null srcId is sent as an empty string.
                    mViewModel.updatePaySettingApi(1, it.srcId ?: "", "", "1")
                    pendingSettingResult = false
                }
            }
            "notice_get_src_id_failed_or_error" -> {
                finishWithResult(
                    PaySettingResult(
                        result = false,
                        exemptPayEnabled = !exemptPayEnabled,
                        message = ""
                    )
                )
                pendingSettingResult = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingSettingResult) {
            // 从安全验证页面返回且未收到验证结果时，回传失败结果并关闭
            finishWithResult(
                PaySettingResult(
                    result = false,
                    exemptPayEnabled = !exemptPayEnabled,
                    message = ""
                )
            )
            // Cleared so that a further onResume before the activity is gone does not post a
            // second result.
            pendingSettingResult = false
        }
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

}
