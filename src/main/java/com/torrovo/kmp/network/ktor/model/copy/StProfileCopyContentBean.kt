/*
 * Serializable data holder for one follower's copy entry; every field is nullable and defaults to
 * null, so keys missing from the input decode as null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StProfileCopyContentBean(
    val followerUserId: String? = null,
    val avatar: String? = null,
    val name: String? = null,
    val strategyCopyListItem: List<StrategyCopyListItemBean>? = null,
    val followerAccountId: String? = null,
    val followerAccountNo: String? = null,
    val masterTradeAccountNo: String? = null,
)
