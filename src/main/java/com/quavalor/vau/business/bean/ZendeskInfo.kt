/*
 * Groups five nullable string fields, each defaulting to empty, so an instance can be built with
 * no arguments.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class ZendeskInfo(
    var countryName: String? = "",
    var langCode: String? = "",
    var userJWT: String? = "",
    var tierCode: String? = "",
    var vipBlackList: String? = "",
)
