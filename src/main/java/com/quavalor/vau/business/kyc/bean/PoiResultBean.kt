/*
 * First and last names must be non-null; the id type, id number and the two Long fields may be
 * null.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class PoiResultBean(
    var firstName: String,
    var lastName: String,
    var idType: Int?,
    var idNumber: String?,
    var poiIssuedDate: Long?,
    var poiValidUntil: Long?
)
