/*
 * Carries a single integer document type, defaulting to zero when omitted.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class FaceVerificationDetails(val documentType: Int = 0)
