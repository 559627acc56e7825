package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 位置数据类。
 *
 * @property name 位置名。
 * @property iconUrl 图标url。
 * @property iconUrlDark 黑暗主题下图标url。
 * @property jumpRoute 跳转路由。
 * @property code 位置code。
 * @property newDisplay 是否显示新tag
 */
@Keep
data class KingKongSolt(
    var name: String? = null,
    var iconUrl: String? = null,
    var iconUrlDark: String? = null,
    var jumpRoute: String? = null,
    var code: String? = null,
    var newDisplay: Boolean = false,
)
