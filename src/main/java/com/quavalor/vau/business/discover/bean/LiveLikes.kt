package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

/**
 * 直播点赞
 */
@Keep
class LiveLikes(
    val data: LikeCount
) : BaseBean()
