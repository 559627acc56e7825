/*
 * Holds the request body serialized to JSON for the funding list call; @Keep stops shrinking from
 * renaming the fields that Gson reads reflectively.
 */
package com.quavalor.vau.copytrading.biz.funds

import androidx.annotation.Keep
import unnamed.ThemeUtils

@Keep
data class CopyFundingRequestParams(
    val selectType: String = "",
    val from: String = "",
    val to: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 20,
    val login: String = "",
    val serverId: String = "",
    val token: String = "",
    val zoneTime: Int = ThemeUtils.getZoneOffset()
)
