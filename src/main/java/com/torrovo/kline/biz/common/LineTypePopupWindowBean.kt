package com.torrovo.kline.biz.common

/**
 * 画线类型弹窗item数据
 */
data class LineTypePopupWindowBean(
    val trendLineType: DrawToolsType
)
