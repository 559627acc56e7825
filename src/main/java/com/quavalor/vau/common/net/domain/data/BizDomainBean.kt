/*
 * Groups domains for one bizName: a per-region list plus a single global entry.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep

data class BizDomainBean(
    var bizName: String? = null,
    var regionDomains: List<RegionDomain>? = null,
    var globalDomains: RegionDomain? = null
) {
}
