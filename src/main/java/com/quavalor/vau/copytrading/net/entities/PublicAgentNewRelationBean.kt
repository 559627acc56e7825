/*
 * Wraps one optional relation id, which defaults to null.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class PublicAgentNewRelationBean(
    val publicAgentRelationId: Long? = null,
)
