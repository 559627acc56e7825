package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 首页金刚卡位数据类。
 *
 * @property obj 金刚卡位包装类对象。
 */
@Keep
data class KingKongSoltData(
    var obj: KingKongSoltBean? = null,
)
