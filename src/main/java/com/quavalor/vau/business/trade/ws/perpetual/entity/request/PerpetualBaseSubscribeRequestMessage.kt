/*
 * Builds a subscribe or unsubscribe frame that Gson serializes as a method plus a param map. Call
 * initParams before sending, because method, which is also the message id, stays empty until then.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.request

import com.google.gson.annotations.SerializedName
import unnamed.PerpetualChannelType
import unnamed.SubscribeRequest

/**
 * 逐仓-公共请求参数类
 */
class PerpetualBaseSubscribeRequestMessage(
    @Transient private val isSub: Boolean//是否是订阅 true为订阅 false为取消订阅
) : SubscribeRequest {
    @SerializedName("method")
    private var method = ""

    @SerializedName("param")
    private val param: MutableMap<String, Any> = mutableMapOf<String, Any>()

    override fun getMessageId() = method

    private fun buildChannel(channel: PerpetualChannelType): String {
        // For a channel whose channelName is depth, isSub true gives sub.depth and false gives
        // unsub.depth.
        return "${ if (isSub) "sub." else "unsub." }${channel.channelName}"
    }


    /**
     * 自行合并参数
     */
    fun initParams(
        channel: PerpetualChannelType,
        symbol: String? = null,
        otherParams: Map<String,Any>? = null
    ){
        this.method = buildChannel(channel)
        //默认设置symbol参数
        symbol?.let {
            // A null or empty symbol adds no key to the map.
            if (it.isNotEmpty()) {
                this.param.put("symbol",symbol)
            }
        }
        //处理其他参数
        otherParams?.let {
            // These are added after symbol, so a symbol key in otherParams overrides it. The map
            // is never cleared, so repeated calls keep adding keys.
            param.putAll(it)
        }
    }

    override fun isUnSubscribe() = !isSub
}
