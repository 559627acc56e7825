/*
 * Serializable watcher entry whose three string fields decode to null when absent.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StWatchersListBean (
    val avatar: String? = null,
    val crmUserId: String? = null,
    val createTime: String? = null
)
