/*
 * Public agent link state, with every field nullable, including a numeric effectiveDate.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class PublicAgentGetRelationBean(
    val publicAgentFeeRatio: Double?,
    val publicAgentLinked: Boolean?,
    val publicAgentRelationId: String?,
    val effectiveDate : Long?
)
