/*
 * Dispatches DataEvent objects sent to the card main fragment by their string tag, driving the
 * sensitive-info dialog, the agreement dialogs, the touch-id dialog and the password-exempt key
 * flow. Input that is not a DataEvent, and any unknown tag, is ignored.
 */
package com.quavalor.vau.home.ui.card.main

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.home.ui.card.sensitive.model.CardSensitiveInfo
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import unnamed.BiometricChecker
import unnamed.DeviceInfo
import unnamed.KeyVerifier
import unnamed.UserInfoHolder

internal fun CardMainFragment.handleDataEvent(eventData: Any) {
    // 只处理 DataEvent，按 tag 分发
    if (eventData !is DataEvent) return

    when (eventData.tag) {
        "EVENT_SHOW_CARD_SENSITIVE_INFO" -> {
            cardInfoDialogHelper?.showLoading()
        }
        "EVENT_UPDATE_CARD_SENSITIVE_INFO" -> {
            // A null payload passes through as null, but a payload of another type throws
            // ClassCastException here.
            val info = eventData.data as CardSensitiveInfo?
            cardInfoDialogHelper?.showCardInfo(info)
        }
        "EVENT_DISMISS_CARD_SENSITIVE_INFO" -> {
            cardInfoDialogHelper?.dismiss()
        }
        "EVENT_KEY_BIND_RESULT" -> {
        }
        "EVENT_KEY_OPEN_RESULT" -> {
            showAgreeDialog()
        }
        "EVENT_KEY_OPEN_EXEMPT_FAIL" -> {
            showFailAgreeDialog()
        }
        "CARD_MAIN_EVENT_KEY_BIND_INFO_RESULT" -> {
            // Anything other than Boolean true, including null, takes the else branch and starts
            // OTP verification directly.
            if (eventData.data == true) {
                hideLoadDialog()
                val key = BiometricChecker.privateKey(UserInfoHolder.userInfo())
                // With no key, or with the fragment detached from its activity, the flow stops
                // here after hiding the loading dialog, and no OTP fallback runs.
                if (key != null) {
                    activity?.let {
                        // On success the verified value goes to updatePaySettingApi; on failure
                        // only code 7 falls back to the same OTP verification as the else branch,
                        // and other codes end the flow.
                        KeyVerifier.verify(
                            it,
                            key,
                            DeviceInfo.deviceId(),
                            { value ->
                                mViewModel.updatePaySettingApi(1,"",value,"0")
                            },
                            { code, msg ->
                                if (code == 7) {
                                    OTPHelper.applySecurityVerify(
                                        OTPHelper.OTPBusinessCode.CARD_OPEN_PASSWORD_EXEMPT,
                                        eventKey = "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT"
                                    )
                                }
                            })
                    }
                }
            } else {
                OTPHelper.applySecurityVerify(
                    OTPHelper.OTPBusinessCode.CARD_OPEN_PASSWORD_EXEMPT,
                    eventKey = "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT"
                )
            }
        }
        "EVENT_KEY_BINDING_APPLY_FAIL" -> {
            touchIdDialog?.dismissDialog()
        }
    }
}
