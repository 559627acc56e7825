/*
 * Outcome of starting POF KYC: Success carries data, UnableVerification the code.
 */
package com.quavalor.vau.user.pof

import com.quavalor.vau.business.accountApi.dto.KycStartData

sealed class KycResult {
    data class Success(val data: KycStartData?) : KycResult()
    data class UnableVerification(val code: String?) : KycResult()
}
