/*
 * Carries mutable profile and account fields, all nullable and null by default except the two Int
 * ids.
 */
package cn.com.torrovo.page.user.openAccoGuide.bean

import androidx.annotation.Keep

/**
 * nationalityId and countryId are non-null Ints that default to -1, so a no-arg instance still has
 * both set.
 */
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
)
