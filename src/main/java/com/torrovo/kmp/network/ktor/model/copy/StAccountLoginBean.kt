/*
 * Decodes a login response; absent code, data or msg fields become null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StAccountLoginBean(
    val code: String? = null,
    val data: StAccountLoginData? = null,
    val msg: String? = null
)
