/*
 * Three nullable flags, so each one may be true, false or absent.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class CollectDataObj(
    val switch: Boolean?, // 数据采集功能主开关
    val display: Boolean?, // 显示数据上报入口
    val currentSwitch: Boolean?, // 该属性用来判断当前数据上报功能是否打开
)
