package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

/**
 * @description 黑名单国家
 */
@Keep
data class CardBlacklistCountryBean(
    val countryId: String?,
    val countryName: String?,
    val isoCode: String?
)
