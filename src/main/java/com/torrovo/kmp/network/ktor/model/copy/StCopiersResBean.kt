/*
 * Serializable holder for a StCopiersListBean list plus size, totalNum and page kept as strings;
 * each field is null when its key is absent.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StCopiersResBean(
    val content: List<StCopiersListBean>? = null,
    val size: String? = null,
    val totalNum: String? = null,
    val page: String? = null
)
