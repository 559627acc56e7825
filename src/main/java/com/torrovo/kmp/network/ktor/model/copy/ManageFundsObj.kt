/*
 * Holds a funds record for kotlinx.serialization; every field defaults to null, so JSON missing
 * any key still decodes.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class ManageFundsObj (
	val userId: String? = null,
	val accountId: String? = null,
	val profit: String? = null,
	val fundFlows: List<ManageFundsObjFundFlows>? = null,
	val discountIcon: String? = null,
	val currency: String? = null
)
