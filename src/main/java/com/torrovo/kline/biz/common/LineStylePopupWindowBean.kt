package com.torrovo.kline.biz.common

/**
 * 画线风格弹窗item数据
 */
data class LineStylePopupWindowBean(var lineStyle: DrawToolsLineStyle)
