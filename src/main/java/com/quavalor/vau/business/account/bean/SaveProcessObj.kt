/*
 * Groups user, profile and account fields in one mutable data class. Every field except
 * emailEventID has a default, so emailEventID is the only argument a caller must pass.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SaveProcessObj(
    var userId: String? = null,
    var step: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var dob: String? = null,
    var tradingPlatform: String? = null,
    var accountType: String? = null,
    var currency: String? = null,
    var accountCreated: Boolean? = null,
    var accountReadOnly: Boolean? = null,
    var source: String? = null,
    var skipNextStep: Boolean? = null,
    var hideAccountType: Boolean? = null,
    var nationalityId: Int = -1,
    var countryId: Int = -1,
    var flag: Boolean? = null,
    val emailEventID: String?
)
