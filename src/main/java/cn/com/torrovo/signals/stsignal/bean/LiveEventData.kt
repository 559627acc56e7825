package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

/**
 * Describe:直播相关数据
 */
@Keep
data class LiveEventData(

    var liveId: Long,//直播ID

    var type: Int,//直播室类型

    var isInner: Int//跳转直播状态

)
