package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 首页金刚卡位包装类。
 *
 * @property kingkongSoltList 金刚卡位数据类的集合。
 */
@Keep
data class KingKongSoltBean(
    var kingkongSoltList: List<KingKongSolt>? = null
)
