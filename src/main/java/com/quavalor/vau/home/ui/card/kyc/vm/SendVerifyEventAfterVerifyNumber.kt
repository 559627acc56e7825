/*
 * Sends the same Unit verify event as the step-two sender, so a receiver cannot tell which path
 * sent it.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

private suspend fun KycPoiVerificationViewModel.sendVerifyEventAfterVerifyNumber() {
    _verifyEvent.send(Unit)
}
