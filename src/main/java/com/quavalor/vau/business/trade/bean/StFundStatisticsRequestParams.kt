/*
 * Serializes a query with a type, a date range and a page number to JSON, taking login, server id,
 * token and zone time from session defaults.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ThemeUtils
import unnamed.UserSession

@Keep
data class StFundStatisticsRequestParams(
    val selectType: String="",
    val from: String="",
    val to: String="",
    val pageNum: Int = 1,
    val login: String=UserSession.getLogin(),
    val serverId: String=UserSession.getServerId(),
    val token: String=UserSession.getToken(),
    val zoneTime: Int = ThemeUtils.getZoneTime()
) {
    fun toJson(): String {
        return GsonUtil.toJson(this)
    }
}
