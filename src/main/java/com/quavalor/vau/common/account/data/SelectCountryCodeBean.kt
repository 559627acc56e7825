/*
 * Pairs a phone number with a country code and name; every field may be null.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class SelectCountryCodeBean(
    val phoneNum: String?,
    val countryCode: String?,
    val countryName: String?
)
