/*
 * Holds integer document type and country codes, each defaulting to zero.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class AddressDetails(
    val documentType: Int = 0,
    val countryId: Int = 0,
)
