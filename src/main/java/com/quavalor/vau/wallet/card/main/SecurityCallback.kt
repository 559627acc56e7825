/*
 * Listens to the binding-apply controller on behalf of the card main fragment. It dismisses the
 * touch ID dialog when loading ends or OTP succeeds, and shows an authentication error toast when
 * the feature is unavailable.
 */
package com.quavalor.vau.wallet.card.main

import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.card.security.BindingApplyController
import unnamed.ToastHelper

class SecurityCallback(
    private val fragment: CardMainFragment,
) : BindingApplyController.BindingApplyListener {
    /**
     * This override and the other plain super calls keep the listener interface's default
     * behaviour.
     */
    override fun onBindingFailed() {
        super.onBindingFailed()
    }

    override fun onBindingHandled() {
        super.onBindingHandled()
    }

    override fun onHideLoading() {
        // If the dialog is null, nothing is dismissed. The same holds in onOtpSuccess.
        val dialog: BottomDialog? = fragment.provideTouchIdDialog()
        dialog?.dismissDialog()
    }

    override fun onOtpDismissed() {
        super.onOtpDismissed()
    }

    override fun onOtpSuccess() {
        val dialog: BottomDialog? = fragment.provideTouchIdDialog()
        dialog?.dismissDialog()
    }

    override fun onProceed() {
        super.onProceed()
    }

    override fun onSkipped() {
        super.onSkipped()
    }

    override fun onUnavailable() {
        ToastHelper.show(fragment.getString(R.string.authentication_error))
    }
}
