/*
 * Groups lists of SortedBizDomainBean by string key in the data and resourceData maps, alongside
 * refresh timing, media URLs and an enable flag.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

/**
 * refreshInterval and lastUpdateTime have no defaults, so every construction must pass them,
 * though null is accepted.
 */
@Keep
data class SortedDomainBean(var refreshInterval: Long?,
                            var lastUpdateTime: Long?,
                            var mediaUrls: List<String>? = null,
                            var enable: Boolean = false,
                            var data: MutableMap<String, List<SortedBizDomainBean>>? = null,
                            var resourceData: MutableMap<String, List<SortedBizDomainBean>>? = null)
