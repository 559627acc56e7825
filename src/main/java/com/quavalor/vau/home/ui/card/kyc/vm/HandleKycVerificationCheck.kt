/*
 * Picks the view model's next step once the step-two submission and the number verification have
 * both reported back.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ToastUtil

private fun KycPoiVerificationViewModel.handleKycVerificationCheck(
    step2Result: ApiResponse<Any>?,
    verifyResult: ApiResponse<*>?,
) {
    // Only when both succeed are the audit submitted and proofs reloaded; a step-two failure is
    // checked first, so only its message is shown; a null paired with a success matches no branch.
    when {
        step2Result != null && step2Result.isSuccess() && verifyResult != null && verifyResult.isSuccess() -> {
            requestSubmitKycAuditApi()
            requestGetAllLastProof(true)
        }

        step2Result != null && !step2Result.isSuccess() -> {
            ToastUtil.show(step2Result.message())
            hideLoading()
        }

        verifyResult != null && !verifyResult.isSuccess() -> {
            ToastUtil.show(verifyResult.message())
            hideLoading()
        }
    }
}
