/*
 * Wraps a response holding an integer code, a nullable list of agent detail entries and an
 * optional message that defaults to null.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StrategyDetailsAgentResBean(
    val code: Int,
    val data: List<StrategyDetailsAgentDataBean>?,
    val message: String? = null
)
