/*
 * Shared root of the channel pushes. A missing arg object leaves arg null and a missing channel
 * leaves it empty, so readers use arg?.channel.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 逐仓-ws 公共返回数据
 * 除开登录和消息ack回调外 channel 用于过滤具体的推送
 */
open class BasePerpetualWsResponse: Serializable {

    @SerializedName("arg")
    val arg: ChannelInfo? = null

    class ChannelInfo: Serializable {
        @SerializedName("channel")
        val channel: String = ""
    }
}
