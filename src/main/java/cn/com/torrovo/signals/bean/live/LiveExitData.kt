/*
 * Pairs a user id with a numeric channel id, built on BaseData.
 */
package cn.com.torrovo.signals.bean.live

import cn.com.torrovo.common.base.BaseData

data class LiveExitData(
    val userId: String,
    val channelId: Long,
) : BaseData()
