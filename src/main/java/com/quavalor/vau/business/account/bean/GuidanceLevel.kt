/*
 * Holds one level entry: number, description, document, two status codes and a nullable
 * VerifyRelation list; every field defaults to null, so absent values stay null rather than zero.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class GuidanceLevel(
    val level: Int? = null,
    val levelDesc: String? = null,
    val levelGuidedDocument: String? = null,
    val levelStatus: Int? = null,
    val showLevelStatus: Int? = null,
    val verifyRelationList: List<VerifyRelation>? = null
)
