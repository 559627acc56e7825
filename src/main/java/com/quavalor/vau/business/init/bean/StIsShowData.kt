package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * 极简模式总盈亏显示隐藏
 */
@Keep
data class StIsShowData(
    var value: Boolean?
)
