/*
 * Pairs one domain with its HTTPS and WSS health-check paths and a timeToken that defaults to
 * zero.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
data class SortedBizDomainBean(var domain: String? = null,
                               val healthCheckHttpsPath: String? = null,
                               val healthCheckWssPath: String? = null,
                               var timeToken: Long = 0)
