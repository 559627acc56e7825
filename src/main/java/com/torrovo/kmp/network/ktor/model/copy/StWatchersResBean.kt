/*
 * Serializable response pairing a nullable StWatchersListBean list with a string total count.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StWatchersResBean(
     val fansList: List<StWatchersListBean>?=null,
     val totalCount: String ?= null,
)
