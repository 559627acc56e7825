/*
 * Describes one event image by eventId, imgUrl and a PushBean in appJumpDefModel; all are nullable
 * with no defaults.
 */
package cn.com.torrovo.home.bean.home

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.push.PushBean

@Keep
/**
 * 首页活动图片弹框显示
 */
data class HomeEventImgObj (
    val eventId: String?,
    val appJumpDefModel: PushBean?,
    val imgUrl: String?
)
