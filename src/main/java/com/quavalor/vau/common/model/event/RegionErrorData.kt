/*
 * Region details for an error event; each nullable field defaults empty.
 */
package com.quavalor.vau.common.model.event

import androidx.annotation.Keep

@Keep
data class RegionErrorData(
    val countryCode: String? = "",
    val userRegion: String? = "",
    val accountRegion: String? = "",
    val serverId: String? = ""
)
