/*
 * Describes one live stream: its channel, cover image, pull and playback addresses, planned and
 * actual times, status, and virtual viewer and like counts.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class LiveInfoDetailBean(
    // 直播频道
    val channel: String? = null,
    // 直播封面图
    val coverPicture: String? = null,
    // 拉流地址
    val extractionServerUrl: String? = null,
    val id: Int,
    // 直播介绍
    val introduction: String? = null,
    val isDisplay: String? = null,
    val ivestreamTitle: String? = null,
    // 直播状态
    val liveStatus: Int? = null,
    val messageNode: String? = null,
    val planEndTime: String? = null,
    val planStartTime: String? = null,
    // 回看地址
    val playbackUrl: String? = null,
    val startTime: String? = null,

    val streamKey: String? = null,
    // 虚拟数量
    val virtualCount: Int? = null,
    // 虚拟点赞数量
    val virtualLikeCount: Int? = null,
)
