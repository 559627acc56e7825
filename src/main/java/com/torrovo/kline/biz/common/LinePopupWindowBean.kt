package com.torrovo.kline.biz.common

/**
 * 线宽弹窗item数据
 */
data class LinePopupWindowBean(var lineWidth: DrawToolsLineWidth)
