/*
 * Pairs a benefit type string with a nullable enabled flag.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class VipBenefitBean(
        val benefitType: String?,

        val enabled: Boolean?
) {
    companion object {
        /**
         * Holds a benefitType value that callers can compare against.
         */
        const val BENEFIT_TYPE_PRIORITY_SUPPORT = "PRIORITY_SUPPORT"
    }
}
