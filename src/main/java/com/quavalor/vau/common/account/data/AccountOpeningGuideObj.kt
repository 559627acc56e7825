/*
 * Carries four nullable fields: regulator, step, type and homeGuideType.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class AccountOpeningGuideObj(var regulator: Int?, var step: String?,var type: Int?,var homeGuideType:Int?)
