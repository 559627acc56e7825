/*
 * Wraps one mutable, nullable integer hasCompleteAddressInfo, which has no default value.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class KycAddressBean(
    var hasCompleteAddressInfo: Int?
)
