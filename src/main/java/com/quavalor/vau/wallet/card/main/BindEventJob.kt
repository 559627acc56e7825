/*
 * Dispatches events that reach the card main screen. CardInfoEvent and MessageEvent are handled
 * first, and tagged DataEvents then drive the biometric password-exempt flow. When binding info
 * arrives with data true and a private key is stored, the user signs through BiometricUtil and the
 * signature goes to updatePaySettingApi. If there is no key, or biometrics reports code 7, the
 * auth service starts password-exempt authentication instead. Other tags dismiss the touch ID
 * dialog or report success or failure to the fragment.
 */
package com.quavalor.vau.wallet.card.main

import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import java.security.PrivateKey
import unnamed.BiometricUtil
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction
import unnamed.CardInfoEvent
import unnamed.KeyStoreUtil
import unnamed.MessageEvent
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UserSession

class BindEventJob(
    private val fragment: CardMainFragment,
) {
    /**
     * Items of any other type are ignored, and unknown tags fall through the when with no effect.
     */
    suspend fun handle(item: Any?) {
        if (item is CardInfoEvent) {
            val windowHelper = fragment.provideWindowHelper()
            // A missing window helper and a false result from showCardInformation both show the
            // generic retry toast.
            if (windowHelper == null || !windowHelper.showCardInformation(item.cardInfo)) {
                ToastHelper.show(fragment.getString(R.string.something_went_wrong_try_again))
            }
            return
        }
        if (item is MessageEvent) {
            ToastHelper.show(item.message)
            return
        }
        if (item !is DataEvent) {
            return
        }

        val event = item
        val tag = event.tag
        when (tag) {
            "EVENT_KEY_BIND_RESULT" -> {
                // No action for the bind result here
            }

            "EVENT_KEY_BINDING_APPLY_FAIL" -> {
                // A failed apply only dismisses the touch ID dialog, if one exists.
                val dialog: BottomDialog? = fragment.provideTouchIdDialog()
                dialog?.dismissDialog()
            }

            "EVENT_KEY_OPEN_RESULT" -> {
                fragment.onPasswordExemptSuccess()
            }

            "CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT" -> {
                // The key is looked up only when data is exactly true, so null, false or
                // non-Boolean data go straight to the auth service branch.
                val key: PrivateKey? = if (event.data == true) {
                    KeyStoreUtil.getPrivateKey(UserSession.getKeyAlias())
                } else {
                    null
                }
                if (key != null) {
                    fragment.hideLoadDialog()
                    // If the fragment is detached, this returns without authenticating, and the
                    // loading dialog has already been hidden.
                    val activity: FragmentActivity = fragment.activity ?: return
                    val s = ThemeUtils.getSignContent()
                    // The one-argument callback passes its string to updatePaySetting, and the
                    // two-argument callback passes its code and string to onExemptPasswordResult.
                    BiometricUtil.authenticateWithSignature(
                        activity,
                        key,
                        s,
                        { s1 -> updatePaySetting(fragment, s1) },
                        { i, s1 -> onExemptPasswordResult(fragment, i, s1) }
                    )
                } else {
                    // If the auth service is null, nothing happens on this path.
                    val authService = fragment.provideAuthService()
                    authService?.startAuth(
                        service = CardApplyAction.CARD_OPEN_PASSWORD_EXEMPT,
                        tag = "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT"
                    )
                }
            }

            "EVENT_KEY_OPEN_EXEMPT_FAIL" -> {
                fragment.onPasswordExemptError()
            }
        }
    }

    /**
     * Sends changeType 1 with an empty payPwd, payPwdFlag "0" and the string produced by the
     * signature callback as biometric.
     */
    private fun updatePaySetting(fragment: CardMainFragment, s: String) {
        fragment.provideViewModel().updatePaySettingApi(
            changeType = 1,
            payPwd = "",
            biometric = s,
            payPwdFlag = "0"
        )
    }

    private fun onExemptPasswordResult(fragment: CardMainFragment, i: Int, s: String) {
        // Only code 7 restarts the flow through the auth service, with the same service and tag as
        // the no-key branch; every other code is ignored.
        if (i == 7) {
            val authService = fragment.provideAuthService()
            authService?.startAuth(
                service = CardApplyAction.CARD_OPEN_PASSWORD_EXEMPT,
                tag = "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT"
            )
        }
    }
}
