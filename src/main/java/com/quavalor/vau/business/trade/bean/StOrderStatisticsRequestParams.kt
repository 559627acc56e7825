/*
 * Serializes a symbol and a date range to JSON, with login and zone time filled at construction
 * from session and theme helpers.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ThemeUtils
import unnamed.UserSession

@Keep
data class StOrderStatisticsRequestParams(
    val symbol: String="",
    val from: String="",
    val to: String="",
    val login: String=UserSession.getLogin(),
    val zoneTime: Int = ThemeUtils.getZoneTime(),
) {
    fun toJson(): String {
        return GsonUtil.toJson(this)
    }
}
