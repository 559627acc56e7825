/*
 * Builds the fund statistics query and turns it into a JSON string through GsonUtil.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.common.util.GsonUtil
import unnamed.AppInfo
import unnamed.UserSession

/**
 * Login, server id, token and zone time default to the current session and app values, read each
 * time an instance is built without them.
 */
@Keep
@StabilityInferred(parameters = 1)
data class FundStatisticsRequestParams(
    val selectType: String = "",
    val from: String = "",
    val to: String = "",
    val login: String = UserSession.getAccount(),
    val serverId: String = UserSession.getServerId(),
    val token: String = UserSession.getToken(),
    val zoneTime: Int = AppInfo.getZoneTime()
) {
    /**
     * Serializes every property, including the defaulted session values.
     */
    fun toJson(): String {
        return GsonUtil.toJson(this)
    }
}
