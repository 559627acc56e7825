package com.torrovo.kline.biz.common

/**
 * #当前Text默认的配置
 */
data class DrawToolTextConfig(
    val textColor: Int,
    val textSize: Int,
    val textBold: Boolean,//是否加粗
    val textItalic: Boolean,//是否意大利体
    val textBackground: Int,
    val show: Boolean = false, //是否显示
)
