/*
 * Sends Unit to the view model's verify event, suspending while the send is pending.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

private suspend fun KycPoiVerificationViewModel.sendVerifyEventAfterStep2() {
    _verifyEvent.send(Unit)
}
