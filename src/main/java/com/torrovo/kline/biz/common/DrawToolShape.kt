/*
 * Mutable description of a drawing shape's style, owning pair, lock state and display flags.
 */
package com.torrovo.kline.biz.common

/**
 * Fields are var, so editing a shared instance changes it for every holder.
 */
data class DrawToolShape(
    var shapeColor: Int,
    var shapeFillColor: Int,
    var shapeType: String,
    var shapeLineWidth: Int,
    var shapeLineStyle: Int,
    var pairName: String,
    var business: String,
    var shapeIsLock: Boolean,
    var canDelete: Boolean = false, //是否可以删除
    var isSelect: Boolean = false, // 是否被选择
    var isHasFillColor: Boolean = false,//是否有填充
    var show: Boolean = false, //是否显示
    var showBottom: Boolean = false, //是否让系统的底部高度
)
