/*
 * Holds account login details as a kotlinx.serialization data class, with every field nullable so
 * absent keys decode without error.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults: null for each field except isSignal, which becomes false.
 */
@Serializable
data class StAccountLoginData (
   val appUserId: String? = null,
   val token: String? = null,
   val stUserId: String? = null,
   val accountId: String? = null,
   val portfolioId: String? = null,
   val area: String? = null,
   val isAgent: Boolean? = null,
   val accountRegion: String? = null,
   val groupName: String? = null,
   val isSignal: Boolean? = false,
   val isVirtual : Boolean? = null,
   val currency :String? = null
)
