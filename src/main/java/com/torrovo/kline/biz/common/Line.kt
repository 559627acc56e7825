/*
 * Holds one drawn chart line: its style, pair and business type, anchor and path points, text
 * formatting, Fibonacci settings, and delete and sync flags with timestamps, with the raw type
 * strings resolved to enums on demand.
 */
package com.torrovo.kline.biz.common

import androidx.annotation.Keep

/**
 * Stops R8/ProGuard from stripping or renaming this class and its members.
 */
@Keep
data class Line (
    var color: Int = 0,  //颜色
    var fillColor: Int = 0,  //填充色
    var lineStyle: Int = 0,  //画线风格
    var lineWidth: Int = 0,  //线宽
    var pairName: String = "",  //产品id
    var businessType: String = "",  //业务类型
    var createTime: Long = 0,   //创建时间
    var lineType: String = "",   //画线类型
    var isLock: Boolean = false,   //是否锁定画线
    var points: MutableList<DrawPoint>? = null,  //DrawPoint坐标
    var text: String = "",  //文字
    var textSize: Int = 12,  //字体大小
    var isTextBold: Boolean = false,  //字体是否加粗
    var isTextItalic: Boolean = false,   //字体是否倾斜
    var pathPoints: MutableList<DrawPoint>? = null, //路径点
    var fibonacciPoints: MutableList<FibonacciPoint>? = null,
    var isFibonacciLeftExpand: Boolean = false, // 是否向左延长
    var isFibonacciRightExpand: Boolean = false, // 是否向右延长
    var lineId: String = "", // 画线的ID
    var ext: String? = null, // 保存其他的存储
    var isNeedDelete: Boolean = false,  //是否需要删除
    var isNeedSync: Boolean = false,  //是否需要同步
    var updateTime: Long = 0  //更新时间
) {
    // 获取业务类型enum
    fun getBusinessTypeEnum(): DrawBusinessType {
        // Looks the type up again on every call, so changes to businessType show at once.
        return DrawBusinessType.getByType(businessType)
    }

    /**
     * Computed on each read and outside the constructor, so it is left out of equals, hashCode and
     * copy; it is false when the lookup returns null.
     */
    val supportSync: Boolean
        get() = DrawToolsType.getDrawByNameNonDefault(lineType)?.supportSync ?: false
}
