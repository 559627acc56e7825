/*
 * Holds JSON text through a custom serializer; toString returns it unchanged.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable(with = RawJsonStringSerializer::class)
data class RawJsonString(val raw: String) {
    override fun toString(): String = raw
}
