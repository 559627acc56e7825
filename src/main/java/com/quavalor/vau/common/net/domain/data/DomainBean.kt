/*
 * Top-level domain configuration holding BizDomainBean lists; enable defaults to false when not
 * passed.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep

data class DomainBean(
    var refreshInterval: Long?,
    var enable: Boolean = false,
    var mediaUrls: List<String>? = null,
    var data: List<BizDomainBean>? = null,
    var resourceData: List<BizDomainBean>? = null
) {
}
