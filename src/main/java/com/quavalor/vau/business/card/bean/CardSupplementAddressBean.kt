/*
 * Holds a residence address as mutable, nullable strings with no defaults, so every field must be
 * passed.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardSupplementAddressBean(
    var residenceCountry: String?,
    var residenceCountryId: String?,
    var residenceCity: String?,
    var residenceStreet: String?,
    var residencePostalCode: String?,
    var residenceBuilding: String?
)
