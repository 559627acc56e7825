/*
 * Holds the paging and date-range query values for a position request, fills login, server id,
 * token and zone time from the current session by default, and builds the JSON body by hand in
 * toString.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import unnamed.ThemeUtils
import unnamed.UserSession

/**
 * Session defaults are read when an instance is built, not when toString runs.
 */
@Keep
data class PositionRequestParams(
    val symbol: String = "",
    val from: String = "",
    val to: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 0,
    val login: String = UserSession.getLogin(),
    val serverId: String = UserSession.getServerId(),
    val token: String = UserSession.getToken(),
    val zoneTime: Int = ThemeUtils.getZoneTime(),
) {
    // Renders the parameters as a JSON object
    override fun toString(): String =
        "{\"symbol\":\"$symbol\",\"from\":\"$from\",\"to\":\"$to\",\"pageNum\":$pageNum" +
            ",\"pageSize\":$pageSize,\"login\":\"$login\",\"serverId\":\"$serverId" +
            "\",\"token\":\"$token\",\"zoneTime\":$zoneTime}"
}
