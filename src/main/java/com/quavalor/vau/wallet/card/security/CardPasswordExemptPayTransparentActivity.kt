/*
 * Runs a transparent screen that turns card password-exempt payment on or off, reports the outcome
 * once as a PasswordExemptPaySettingResult through FlowCache, and then finishes. Disabling goes
 * straight to the pay-setting update. Enabling first fetches bind info, then either signs with a
 * stored key through biometrics or, when there is no key or biometrics returns code 7, starts a
 * tracked verification whose answer comes back as an EventMessage. ViewModel replies arrive on
 * eventFlow and are dispatched by EventFlowCollector, while pendingResult and stoppedWhilePending
 * follow that wait across stop and resume.
 */
package com.quavalor.vau.wallet.card.security

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.wallet.databinding.ActivityCardPaySettingTransparentBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.AnalyticsSink2
import unnamed.AppInfoUtils
import unnamed.BiometricUtil
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction
import unnamed.ErrorEvent
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.KeyStoreUtil
import unnamed.PasswordExemptPaySettingResult
import unnamed.PaySwitchResult
import unnamed.ServiceLocator
import unnamed.ThemeUtils
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.bindLifecycle

class CardPasswordExemptPayTransparentActivity :
    BaseMvvmActivity<ActivityCardPaySettingTransparentBinding, CardPasswordExemptPayViewModel>() {

    /**
     * This is the requested target state from the intent; every failure path reports its negation,
     * which is the state before the change.
     */
    @JvmField
    var passwordExemptEnabled: Boolean = false
    /**
     * Set when the tracked verification starts; cleared when its EventMessage, an ErrorEvent or
     * the resume check ends the wait.
     */
    @JvmField
    var pendingResult: Boolean = false
    @JvmField
    var stoppedWhilePending: Boolean = false

    override fun registerBackPressEvent(): Boolean = true

    override fun initParam(savedInstanceState: Bundle?) {
        ViewUtils.setLastThrottleTime(0)
        passwordExemptEnabled = intent.getBooleanExtra(
            "key_wallet_card_password_exempt_pay_enable",
            false
        )
        // Enabling needs verification first, so only bind info is requested here; disabling sends
        // isFrictionless 0 with empty srcId, sign and verifyMethod, and its reply comes back as
        // EVENT_KEY_CLOSE_RESULT.
        if (passwordExemptEnabled) {
            mViewModel.requestUserBindInfoApi()
        } else {
            mViewModel.updatePaySettingApi(0, "", "", "")
        }
    }

    override fun initTheme() {
        ThemeUtils.applyTheme(this)
    }

    override fun initView() {
    }

    override fun createObserver() {
        lifecycleScope.launch {
            mViewModel.eventFlow.collect(EventFlowCollector(this@CardPasswordExemptPayTransparentActivity))
        }

        // 监听免密开通验证结果：成功则提交设置，失败则结束并返回原状态
        FlowCache.getFlow(EventMessage::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            if (it.tag == CardPasswordExemptPayViewModel.CARD_OPEN_PASSWORD_EXEMPT_EVENT) {
                // A failure finishes the screen only while it is still waiting, so a failure that
                // arrives after the wait was cleared does nothing.
                if (!it.success) {
                    if (pendingResult) {
                        pendingResult = false
                        finishWithResult(PaySwitchResult(false, !passwordExemptEnabled, "", false))
                    }
                    return@bindLifecycle
                }
                // On success, the enable request is sent with the returned srcId (empty if absent)
                // and verifyMethod "1"; its outcome later arrives as EVENT_KEY_OPEN_RESULT.
                mViewModel.updatePaySettingApi(1, it.data.srcId.orEmpty(), "", "1")
                pendingResult = false
            }
        }

        // 收到该事件时结束并返回原状态
        FlowCache.getFlow(ErrorEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            // Any ErrorEvent ends the screen with the original state, whether or not a wait is
            // pending.
            finishWithResult(PaySwitchResult(false, !passwordExemptEnabled, "", false))
            pendingResult = false
        }
    }

    override fun handleBackPressEvent() {
        // This is the only path that reports backPressed as true.
        finishWithResult(PaySwitchResult(false, !passwordExemptEnabled, "", true))
    }

    override fun onResume() {
        super.onResume()
        // Both flags must be set: the screen must have been covered by another activity during the
        // wait, and it is now back in front, which counts as a failed verification.
        if (stoppedWhilePending && pendingResult) {
            finishWithResult(PaySwitchResult(false, !passwordExemptEnabled, "", false))
            pendingResult = false
            stoppedWhilePending = false
        }
    }

    override fun onStop() {
        super.onStop()
        // 等待结果时被其他页面覆盖，回到前台后按失败处理
        if (pendingResult) {
            // The flag is set only when the tracker's last activity is a different one; if this
            // screen is still last, the flag stays unset.
            if (ActivityTracker.getInstance().getActivities().last() != this) {
                stoppedWhilePending = true
            }
        }
    }

    fun handleSwitchResult(dataEvent: DataEvent) {
        val isSuccess = dataEvent.data == true
        // Success reports the requested state and failure reports the old one. For example,
        // enabling (passwordExemptEnabled true) with data false gives success false and enabled
        // false.
        val newValue = if (isSuccess) passwordExemptEnabled else !passwordExemptEnabled
        val result = PaySwitchResult(
            success = isSuccess,
            enabled = newValue,
            message = "",
            backPressed = false
        )
        finishWithResult(result)
    }

    fun finishWithResult(result: PaySwitchResult) {
        // Every outcome path of this screen ends here, emitting the result before calling
        // finish().
        FlowCache.tryEmitSticky(
            PasswordExemptPaySettingResult(
                result.success,
                result.enabled,
                result.message,
                result.backPressed
            )
        )
        finish()
    }

    class EventFlowCollector(
        private val activity: CardPasswordExemptPayTransparentActivity
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value !is DataEvent) return

            val dataEvent = value
            when (dataEvent.tag) {
                CardPasswordExemptPayViewModel.EVENT_KEY_OPEN_RESULT,
                CardPasswordExemptPayViewModel.EVENT_KEY_CLOSE_RESULT -> {
                    activity.handleSwitchResult(dataEvent)
                }

                CardPasswordExemptPayViewModel.EVENT_KEY_BIND_INFO_RESULT -> {
                    // The key is looked up only when bind info reports true; a false flag and a
                    // missing key both lead to tracked verification.
                    val privateKey = if (dataEvent.data == true) {
                        KeyStoreUtil.getPrivateKey(UserSession.getUserId())
                    } else {
                        null
                    }
                    if (privateKey != null) {
                        activity.hideLoadDialog()
                        // Loading is hidden before the prompt; a signed value goes to
                        // submitPassword, and errors go to handlePasswordResult.
                        BiometricUtil.authenticateWithSignature(
                            activity,
                            privateKey,
                            AppInfoUtils.getVersionName(),
                            { password -> submitPassword(activity, password) },
                            { code, msg -> handlePasswordResult(activity, code, msg) }
                        )
                    } else {
                        val analytics = activity.getTracker()
                        analytics?.track(
                            CardApplyAction.CARD_OPEN_PASSWORD_EXEMPT,
                            resultEventTag = CardPasswordExemptPayViewModel.CARD_OPEN_PASSWORD_EXEMPT_EVENT
                        )
                        activity.pendingResult = true
                    }
                }

                CardPasswordExemptPayViewModel.EVENT_KEY_NOT_SUCCESS -> {
                    // A payload that is not a String becomes an empty message.
                    val message = dataEvent.data as? String ?: ""
                    activity.finishWithResult(PaySwitchResult(false, !activity.passwordExemptEnabled, message, false))
                }
            }
        }

        private fun submitPassword(
            activity: CardPasswordExemptPayTransparentActivity,
            password: String
        ) {
            // On the signature path, srcId is empty, the signed value is sent as sign, and
            // verifyMethod is "0".
            activity.mViewModel.updatePaySettingApi(1, "", password, "0")
        }

        private fun handlePasswordResult(
            activity: CardPasswordExemptPayTransparentActivity,
            code: Int,
            errorMsg: String
        ) {
            // Code 7 falls back to the same tracked verification used when no key exists; any
            // other code finishes with the original state.
            if (code == 7) {
                val analytics = activity.getTracker()
                analytics?.track(
                    CardApplyAction.CARD_OPEN_PASSWORD_EXEMPT,
                    resultEventTag = CardPasswordExemptPayViewModel.CARD_OPEN_PASSWORD_EXEMPT_EVENT
                )
                activity.pendingResult = true
            } else {
                activity.finishWithResult(PaySwitchResult(false, !activity.passwordExemptEnabled, "", false))
            }
        }
    }

    /**
     * When this returns null, callers skip the track call but still set pendingResult.
     */
    private fun getTracker(): AnalyticsSink2? {
        return ServiceLocator.resolve(AnalyticsSink2::class.java)
    }
}
