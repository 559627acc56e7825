/*
 * Builds websocket channel key strings by putting a type-specific prefix in front of a channel's
 * name, and caches each result so repeat lookups return the same String. The four public getters
 * all route to getDetailKey, which looks keys up in a two-level concurrent map, first by channel
 * and then by key type.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

import java.util.concurrent.ConcurrentHashMap
import unnamed.PerpetualChannelType

/**
 * 获取合约websocket channel key，
 * 避免每次都重新拼接字符串，减少内存开销
 */
object PerpetualChannelKeyGenerator {

    /**
     * key分为几类：
     * push: 全网推送
     * rs: 用户返回
     * rs.sub: 订阅后返回
     * sub: 订阅
     */
    enum class KeyType {
        SUBSCRIBE,
        RESPONSE,
        PUSH,
        SUB_RESPONSE,
    }

    /**
     * The outer map is keyed by channel and the inner map by key type, so each channel and type
     * pair is built once and then reused.
     */
    private val cache = ConcurrentHashMap<PerpetualChannelType, ConcurrentHashMap<KeyType, String>>()

    fun getKeyForSub(channel: PerpetualChannelType): String = getDetailKey(channel, KeyType.SUBSCRIBE)

    fun getKeyForResponse(channel: PerpetualChannelType): String = getDetailKey(channel, KeyType.RESPONSE)

    fun getKeyForSubResponse(channel: PerpetualChannelType): String = getDetailKey(channel, KeyType.SUB_RESPONSE)

    fun getKeyForPush(channel: PerpetualChannelType): String = getDetailKey(channel, KeyType.PUSH)

    private fun getDetailKey(channel: PerpetualChannelType, type: KeyType): String {
        val channelKeys = cache.getOrPut(channel) { ConcurrentHashMap() }
        // If several threads make the first call at the same moment, the builder may run more than
        // once, but getOrPut returns the value that ends up stored in the map.
        return channelKeys.getOrPut(type) {
            // For a channel whose channelName is "depth", SUB_RESPONSE yields "rs.sub.depth" and
            // PUSH yields "push.depth".
            val keyPrefix = when (type) {
                KeyType.SUBSCRIBE -> "sub."
                KeyType.RESPONSE -> "rs."
                KeyType.PUSH -> "push."
                KeyType.SUB_RESPONSE -> "rs.sub."
            }
            "$keyPrefix${channel.channelName}"
        }
    }
}
