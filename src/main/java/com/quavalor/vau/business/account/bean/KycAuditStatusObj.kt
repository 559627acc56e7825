/*
 * Holds audit state: config code and id, user id and two PrimaryDependOnLevel lists. Defaults are
 * empty lists and 0, unlike GuidanceLevel's nulls, yet every field stays nullable, so readers must
 * still handle null.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.accountApi.dto.PrimaryDependOnLevel

@Keep
data class KycAuditStatusObj(
    val independenceDependOnLevels: List<PrimaryDependOnLevel>? = listOf(),
    val kycConfigCode: String? = "",
    val kycConfigId: Int? = 0,
    val primaryDependOnLevels: List<PrimaryDependOnLevel>? = listOf(),
    val userId: Int? = 0
)
