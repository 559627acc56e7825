/*
 * Holds one region's HTTPS and WSS address lists, with a health-check path for each protocol.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
data class RegionDomain(
    var region: String? = null,
    val healthCheckHttpsPath: String? = null,
    val healthCheckWssPath: String? = null,
    var https: List<String>? = null,
    var wss: List<String>? = null
)
