/*
 * Holds a level's code, pass flag, status and submission flags, each nullable and defaulting to
 * null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class LevelInfo(
    val levelCode: String? = null,
    val passFlag: Boolean? = null,
    val levelStatus: Int? = null,
    val levelStatusDesc: String? = null,
    val submitBasicInfo: Boolean? = null,
    val submitPoiInfoFlag: Boolean? = null
)
