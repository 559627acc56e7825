package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * @Description 新用户大礼包
 */
@Keep
data class NewerGiftActivityBean(
    /**底部是否展示*/
    var showBottom: String?,
    var bottomPicUrl: String?,

    /**侧边是否展示*/
    var showSide: String?,
    var sidePicUrl: String?,
    var isDirectJump: String?,
    var jumpUrl: String?,
    var jumpType: String?,

    var tcLink: String?,
)
